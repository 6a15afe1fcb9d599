/*
 * Renders the transaction filter sheet: a header, an account picker, a date-range picker and Apply
 * and Clear all buttons, all stacked in one Column. FilterTransactionBottomSheetCompose owns two
 * insertion-ordered sets, one for the chosen account values and one for their ids, and passes the
 * same instances to SetAccountsTextField, SetDateTextField and, through the latter,
 * ShowFilterButtons. The view model's shouldShowAccountsDropDown and shouldShowDateDropDown record
 * which dropdown is open, and opening one closes the other. Clear all raises the view model's
 * isFromClearAll flag, which both fields react to in composition order. Apply passes the sets, the
 * chosen date label and its index to FilterTransactionsInterfaceImpl.onApplyButtonClick.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.gray_200_color
import com.android.mcafee.theme.ns_gray_600_color
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.openSansFontFamily
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.theme.text_field_label_color
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FilterTransactionsBottomSheetViewModel

/**
 * This class will contain UI related methods for the FilterTransaction Bottom Sheet
 */

@Composable
fun FilterTransactionBottomSheetCompose(
    resources: Resources,
    viewModel: FilterTransactionsBottomSheetViewModel,
    filterTransactionsInterfaceImpl: FilterTransactionsInterfaceImpl
) {

    // Chosen account values, counted for the account card's label and passed to the Apply
    // callback; the state wraps one set instance, which SetAccountsTextField clears in place
    // rather than replacing.
    var selectedValues by remember { mutableStateOf(linkedSetOf<String>()) }
    // Ids of the chosen accounts, kept in the same insertion order as selectedValues and handed
    // unchanged to the account list builder and the Apply callback.
    var selectedAccountIds by remember { mutableStateOf(linkedSetOf<String>()) }
    // Remembered once, so later compositions keep the first reference; its value is read at the
    // call to SetAccountsTextField, so the account list follows that holder's current contents.
    val bankAccountsList = remember { viewModel.bankAccountsList }
    // Date options are rebuilt on every composition; their order sets the index reported on Apply,
    // for example the second entry gives index 1.
    val list = arrayListOf<String>()


    // The four ranges must keep this order, because SetDateTextField and ShowFilterButtons map
    // between a label and its position in this list.
    list.add(resources.getString(R.string.last_7_days))
    list.add(resources.getString(R.string.last_30_days))
    list.add(resources.getString(R.string.last_60_days))
    list.add(resources.getString(R.string.last_90_days))

    // White rounded background shared by the whole sheet; the padding and test tag are chained
    // onto it below.
    val modifier =
        Modifier.background(Color.White, RoundedCornerShape(dimensionResource(R.dimen.dimen_18dp)))
    // Horizontal padding only; vertical spacing comes from the children's own top padding and
    // Spacers.
    val baseLayoutModifier = modifier.padding(
        start = dimensionResource(R.dimen.dashboard_padding_dp_32dp),
        end = dimensionResource(R.dimen.dashboard_padding_dp_32dp)
    ).testTag("filter_transactions_layout")
        .semantics(mergeDescendants = false) {}

    // Children are stacked in this order, and SetDateTextField also emits the button Box into this
    // Column, so the buttons appear last.
    Column(
        modifier = baseLayoutModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drag-handle image centred above the title, with its own content description for
        // accessibility.
        Image(
            painter = painterResource(R.drawable.ic_bottom_sheet_divider),
            contentDescription = resources.getString(R.string.bottom_sheet_divider_description),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(R.dimen.dimen_12dp))
                .testTag("filter_transactions_divider")
                .semantics(mergeDescendants = false) {})
        Text(
            text = resources.getString(R.string.filters),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.dimen_8dp))
                .testTag("filter_transactions_filters")
                .semantics(mergeDescendants = false) {},
            color = ns_gray_900_color,
            fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_16dp)))

        // A 1dp-high Box filled with gray acts as a horizontal rule between the title and the
        // filter fields.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = dimensionResource(R.dimen.dimen_8dp))
                .background(gray_200_color)
                .testTag("filter_transactions_line_divider")
                .semantics(mergeDescendants = false) {}

        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_16dp)))

        Text(
            text = resources.getString(R.string.transaction_details_account_text),
            modifier = Modifier
                .testTag("filter_transactions_account")
                .semantics(mergeDescendants = false) {},
            color = ns_gray_900_color,
            fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily
        )

        // Composed before SetDateTextField, so in a composition where the clear-all flag is raised
        // this field empties the sets before the date field passes false to setClearAll.
        SetAccountsTextField(
            resources = resources,
            screenName = "filter_transactions",
            viewModel = viewModel,
            selectedValues = selectedValues,
            filterTransactionsInterfaceImpl = filterTransactionsInterfaceImpl,
            accountsDetailList = bankAccountsList.value,
            selectedAccountIds = selectedAccountIds
        )

        Text(
            text = resources.getString(R.string.transaction_filter_date),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.dimen_13dp))
                .testTag("filter_transactions_date")
                .semantics(mergeDescendants = false) {},
            color = ns_gray_900_color,
            fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily
        )
        // Gets the same sets as the account field so the Apply button it renders can report the
        // current account selection.
        SetDateTextField(
            resources = resources,
            screenName = "filter_transactions",
            viewModel = viewModel,
            radioOptions = list,
            selectedAccountValues = selectedValues,
            filterTransactionsInterfaceImpl = filterTransactionsInterfaceImpl,
            selectedAccountIds = selectedAccountIds
        )
    }
}

/**
 * Draws the account card and, while the view model says the accounts dropdown is open, the list of
 * accounts under it. Open or closed is decided by the icon currently shown: the up arrow means
 * open, so a click closes it, and anything else opens it. While closed, the label shows either the
 * prompt or a count of the chosen accounts; while open, it shows the prompt.
 */
@Composable
fun SetAccountsTextField(
    resources: Resources,
    screenName: String,
    viewModel: FilterTransactionsBottomSheetViewModel,
    selectedValues: LinkedHashSet<String>,
    filterTransactionsInterfaceImpl: FilterTransactionsInterfaceImpl,
    accountsDetailList: List<Accounts>,
    selectedAccountIds: LinkedHashSet<String>,
) {
    // Card label; compared against the prompt string below to choose the muted or the dark text
    // colour.
    var accountText by remember { mutableStateOf(resources.getString(R.string.select_account_type)) }
    // Icon resource id shown on the card; it also serves as the remembered record of whether this
    // dropdown is open.
    var dropDownArrowIcon by remember { mutableStateOf(R.drawable.ic_keyboard_arrow_down) }
    // Plain local copy of the icon id, reset on every composition and read by the click handler to
    // pick the toggle direction.
    var incomingArrow = dropDownArrowIcon
    // Border colour: gray while closed, primary colour while open.
    var cardColor by remember { mutableStateOf(ns_gray_600_color) }
    var shouldClear by remember { mutableStateOf(false) }

    // Reads the view model's clear-all state; the delegate makes this composable recompose when
    // that value changes.
    val clearAll by remember { viewModel.isFromClearAll }
    // Both shared sets are emptied in place here; the flag is not lowered in this function and
    // relies on SetDateTextField passing false to setClearAll.
    if (clearAll) {
        selectedAccountIds.clear()
        selectedValues.clear()
        accountText = resources.getString(R.string.select_account_type)

    }
    val modifier = Modifier
        .testTag("filter_accounts_tab")
        .semantics(mergeDescendants = false) {}


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Runs on every composition while the dropdown is closed, including after it is closed
        // from elsewhere, such as by the date card's click, so the arrow, border and label stay in
        // step with the view model.
        if (!viewModel.shouldShowAccountsDropDown.value) {
            dropDownArrowIcon = R.drawable.ic_keyboard_arrow_down
            incomingArrow = R.drawable.ic_keyboard_arrow_down
            cardColor = ns_gray_600_color
            // With no accounts chosen the prompt is shown; with, say, three chosen,
            // filter_accounts_count is formatted with 3.
            accountText =
                if (selectedValues.size == 0) resources.getString(R.string.select_account_type) else resources.getString(R.string.filter_accounts_count,selectedValues.size)
        }
        // The whole card acts as the toggle button, with an accessibility click label and the
        // Button role.
        val cardModifier = Modifier
            .padding(top = dimensionResource(R.dimen.dimen_13dp))
            .testTag("select_account_card")
            .semantics(mergeDescendants = false) {}
            .clickable(
                onClickLabel = resources.getString(R.string.dropdown_desc),
                role = Role.Button,
                onClick = {
                    if (viewModel.shouldShowDateDropDown.value) {
                        // Only one dropdown may be open at a time, so the date list is closed
                        // first.
                        viewModel.setDateDropDownValue(false)
                    }
                    if (incomingArrow == R.drawable.ic_expand_arrow_up) {
                        // Closing path: restore the closed look and show the prompt or the count,
                        // as in the closed-state block above.
                        dropDownArrowIcon = R.drawable.ic_keyboard_arrow_down
                        incomingArrow = R.drawable.ic_keyboard_arrow_down
                        cardColor = ns_gray_600_color
                        viewModel.setAccountsDropDownValue(false)
                        accountText =
                            if (selectedValues.size == 0) resources.getString(R.string.select_account_type) else resources.getString(R.string.filter_accounts_count,selectedValues.size)
                    } else {
                        // Opening path: up arrow and primary border; the label goes back to the
                        // prompt while the list is open.
                        dropDownArrowIcon = R.drawable.ic_expand_arrow_up
                        incomingArrow = R.drawable.ic_expand_arrow_up
                        cardColor = ns_primary_color
                        viewModel.setAccountsDropDownValue(true)
                        accountText = resources.getString(R.string.select_account_type)
                    }
                }
            )
        // Zero elevation with a 1dp border whose colour signals the open state.
        Card(
            modifier = cardModifier,
            shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_12dp)),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, cardColor),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.dimen_14dp),
                        vertical = dimensionResource(R.dimen.dimen_12dp)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Label takes five of six weight parts and the arrow Row the last part, so the
                // arrow stays at the right edge.
                Text(
                    text = accountText,
                    modifier = Modifier
                        .testTag("${screenName}_select_account")
                        .semantics(mergeDescendants = false) {}
                        .weight(5f),
                    color = if (accountText == resources.getString(R.string.select_account_type)) text_field_label_color else ns_gray_900_color,
                    fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(dropDownArrowIcon),
                        contentDescription = resources.getString(R.string.select_account_type)
                    )
                }
            }
        }
        // The account list is drawn only while the view model's flag is set, whichever card
        // changed it.
        if (viewModel.shouldShowAccountsDropDown.value) {
            // Called from composition, so it runs on each recomposition of this branch while the
            // list is open.
            viewModel.sendFTMFilterTransactionsScreenAnalytics("ftm_transactions_filter_account")
            Card(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.dimen_13dp))
                    .fillMaxWidth()
                    .testTag("select_account_dropdown")
                    .semantics(mergeDescendants = false) {},
                shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_6dp)),
                backgroundColor = Color.White,
                border = BorderStroke(1.dp, ns_primary_color),
                elevation = 0.dp
            ) {
                // The interop connection lets the list's scrolling cooperate with a View-based
                // nested-scrolling parent; the item rows come from AccountItemsBuilder, which
                // receives the same set instances that the Apply button passes on.
                LazyColumn(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    content = {
                        AccountItemsBuilder(accountsDetailList, selectedAccountIds, selectedValues).addAccountItems(this)
                    })
            }
        }
    }
}

/**
 * Draws the date card, a single-choice list of the given options while the date dropdown is open,
 * and then the Apply and Clear all buttons. The choice is kept as selectedIndex into radioOptions,
 * with -1 meaning none. The open and close logic mirrors SetAccountsTextField, but the view
 * model's date flag is written directly instead of through a setter.
 */
@Composable
fun SetDateTextField(
    resources: Resources,
    screenName: String,
    viewModel: FilterTransactionsBottomSheetViewModel,
    radioOptions: ArrayList<String>,
    selectedAccountValues: LinkedHashSet<String>,
    filterTransactionsInterfaceImpl: FilterTransactionsInterfaceImpl,
    selectedAccountIds: LinkedHashSet<String>,
) {
    // Icon resource id; the up arrow doubles as the record that this dropdown is open.
    var dropDownArrowIcon by remember { mutableStateOf(R.drawable.ic_keyboard_arrow_down) }
    // Card label: the prompt, or the chosen option's text once the list is closed.
    var dateText by remember { mutableStateOf(resources.getString(R.string.select_date)) }
    // Local copy of the icon id, reset each composition and read by the click handler and the
    // option handlers.
    var incomingArrow = dropDownArrowIcon
    var cardColor by remember { mutableStateOf(ns_gray_600_color) }
    var shouldClear by remember { mutableStateOf(false) }
    // Index into radioOptions of the chosen range; -1 means nothing is chosen and maps to an empty
    // option string for the buttons.
    var selectedIndex by remember { mutableStateOf(-1) }

    // Same view model clear-all state the account field reads, observed here as well.
    val clearAll by remember { viewModel.isFromClearAll }
    if (clearAll) {
        selectedIndex = -1
        dateText = resources.getString(R.string.select_date)
        // This field is composed after the account field in the parent Column, so by the time
        // false is passed to setClearAll here, the account sets have already been cleared in this
        // composition.
        viewModel.setClearAll(false)
    }
    val modifier = Modifier
        .testTag("date_dropdown")
        .semantics(mergeDescendants = false) {}


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Whenever the dropdown is closed, the label is rebuilt from selectedIndex, so text set to
        // the prompt by the click handler is replaced on the next composition.
        if (!viewModel.shouldShowDateDropDown.value) {
            dropDownArrowIcon = R.drawable.ic_keyboard_arrow_down
            incomingArrow = R.drawable.ic_keyboard_arrow_down
            cardColor = ns_gray_600_color
            // For example, selectedIndex 2 shows the third option; -1 shows the prompt.
            dateText =
                if (selectedIndex == -1) resources.getString(R.string.select_date) else radioOptions[selectedIndex]
        }
        // Card toggle with an accessibility click label and the Button role, like the account
        // card.
        val cardModifier = Modifier
            .padding(top = dimensionResource(R.dimen.dimen_13dp))
            .testTag("select_date_dropdown")
            .semantics(mergeDescendants = false) {}
            .clickable(
                onClickLabel = resources.getString(R.string.dropdown_desc),
                role = Role.Button,
                onClick = {
                    if (viewModel.shouldShowAccountsDropDown.value) {
                        // Opening or closing this card first closes the account list, keeping at
                        // most one dropdown open.
                        viewModel.setAccountsDropDownValue(false)
                    }
                    if (incomingArrow == R.drawable.ic_expand_arrow_up) {
                        // Closing path; the prompt set here is swapped for the chosen option by
                        // the closed-state block once the flag change recomposes this function.
                        dropDownArrowIcon = R.drawable.ic_keyboard_arrow_down
                        incomingArrow = R.drawable.ic_keyboard_arrow_down
                        cardColor = ns_gray_600_color
                        viewModel.shouldShowDateDropDown.value = false
                        dateText = resources.getString(R.string.select_date)
                    } else {
                        dropDownArrowIcon = R.drawable.ic_expand_arrow_up
                        incomingArrow = R.drawable.ic_expand_arrow_up
                        cardColor = ns_primary_color
                        viewModel.shouldShowDateDropDown.value = true
                        // Prompt is shown while the options are visible, even if one was chosen
                        // earlier.
                        dateText = resources.getString(R.string.select_date)
                    }
                }
            )
        // Same card styling as the account field; the border colour tracks the open state.
        Card(
            modifier = cardModifier,
            shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_12dp)),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, cardColor),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.dimen_14dp),
                        vertical = dimensionResource(R.dimen.dimen_12dp)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Prompt text is drawn in the muted label colour, and a chosen option in the
                // darker colour.
                Text(
                    text = dateText,
                    modifier = Modifier
                        .testTag("${screenName}_select_date")
                        .semantics(mergeDescendants = false) {}
                        .weight(5f),
                    color = if (dateText == resources.getString(R.string.select_date)) text_field_label_color else ns_gray_900_color,
                    fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(dropDownArrowIcon),
                        contentDescription = resources.getString(R.string.select_date)
                    )
                }
            }
        }
        // Option list is drawn only while the view model's date flag is true.
        if (viewModel.shouldShowDateDropDown.value) {
            // Runs on each recomposition of this branch while the list is open, since it sits in
            // composition code.
            viewModel.sendFTMFilterTransactionsScreenAnalytics("ftm_transactions_filter_date")
            Card(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.dimen_13dp))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("select_date_field")
                    .semantics(mergeDescendants = false) {},
                shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_6dp)),
                backgroundColor = Color.White,
                border = BorderStroke(1.dp, ns_primary_color),
                elevation = 0.dp
            ) {
                // selectableGroup marks the rows as one single-choice group for accessibility.
                Column(
                    modifier = Modifier
                        .selectableGroup()
                        .testTag("select_group")
                        .semantics(mergeDescendants = false) {}
                ) {
                    // Each row is selectable and marked selected when its index equals
                    // selectedIndex; tapping it records the index, shows its text and closes the
                    // list by clearing the view model flag.
                    radioOptions.forEachIndexed { index, text ->
                        Text(
                            text = text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = (index == selectedIndex),
                                    onClick = {
                                        selectedIndex = index
                                        dateText = radioOptions[index]
                                        dropDownArrowIcon = R.drawable.ic_keyboard_arrow_down
                                        incomingArrow = R.drawable.ic_keyboard_arrow_down
                                        cardColor = ns_gray_600_color
                                        viewModel.shouldShowDateDropDown.value = false
                                    },
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(
                                        color = Color.LightGray
                                    )
                                )
                                .padding(dimensionResource(R.dimen.dimen_15dp))
                                .testTag("select_date_value")
                                .semantics(mergeDescendants = false) {},
                            color = ns_gray_900_color,
                            fontSize = dimensionResource(R.dimen.dashboard_textSize_14sp).value.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = poppinsFontFamily
                        )
                        // Divider goes between rows only: with four options, after indexes 0, 1
                        // and 2 but not after the last.
                        if (index != radioOptions.size - 1)
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(horizontal = dimensionResource(R.dimen.dimen_8dp))
                                    .background(gray_200_color)
                                    .testTag("${screenName}_line_divider")
                                    .semantics(mergeDescendants = false) {}

                            )
                    }
                }
            }
        }
    }
    //apply buttons and clear all
    Box(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.dimen_48dp),
                bottom = dimensionResource(R.dimen.dimen_28dp)
            )
            .testTag("${screenName}_button")
            .semantics(mergeDescendants = false) {}


    ) {
        // Emitted outside this function's Column, so it lands in the parent Column below the date
        // field; the option is passed as text, or as an empty string when selectedIndex is -1.
        ShowFilterButtons(
            resources = resources,
            selectedAccountIds = selectedAccountIds,
            selectedAccountValues = selectedAccountValues,
            selectedOption = if (selectedIndex != -1) radioOptions[selectedIndex] else "",
            filterTransactionsInterfaceImpl = filterTransactionsInterfaceImpl,
            radioOptions = radioOptions,
            viewModel = viewModel
        )

    }
}

/**
 * Renders the full-width Apply button and a centred Clear all text button. Apply forwards the
 * shared account sets, the chosen date label and its position to the interface implementation, and
 * Clear all only raises the view model's clear-all flag, leaving the resetting to the two fields
 * above.
 */
@Composable
fun ShowFilterButtons(
    resources: Resources,
    selectedAccountIds: java.util.LinkedHashSet<String>,
    selectedAccountValues: java.util.LinkedHashSet<String>,
    selectedOption: String,
    filterTransactionsInterfaceImpl: FilterTransactionsInterfaceImpl,
    radioOptions: java.util.ArrayList<String>,
    viewModel: FilterTransactionsBottomSheetViewModel
) {
    // Turns the label back into a position: the date prompt gives -1, otherwise indexOf is used,
    // so an empty label gives -1 and the second option gives 1.
    val index = if(selectedOption == resources.getString(R.string.select_date)) -1 else radioOptions.indexOf(selectedOption)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val buttonModifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = dimensionResource(R.dimen.dashboard_padding_dp_24dp)
            )
            .testTag("filter_transactions_apply_button")
            .semantics(mergeDescendants = false) {}
        // Always enabled; the callback receives the current set contents at click time, because
        // the sets are the same instances the fields work with.
        Button(
            onClick = {
                filterTransactionsInterfaceImpl.onApplyButtonClick(
                    selectedAccountIds,
                    selectedAccountValues,
                    selectedOption,
                    index
                )
            },
            modifier = buttonModifier,
            enabled = true,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dashboard_padding_dp_32dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.primary_button_tint_color),
                contentColor = colorResource(R.color.primary_btn_text_selector)
            ),
            contentPadding = PaddingValues(dimensionResource(R.dimen.dimen_10dp))) {
            Text(
                text = resources.getString(R.string.apply_button),
                color = Color.White,
                fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSansFontFamily,
                letterSpacing = dimensionResource(R.dimen.textSize_0sp).value.sp,
                textAlign = TextAlign.Center
            )

        }

        // Passing true to setClearAll is all this does; on the next composition
        // SetAccountsTextField empties the sets and SetDateTextField resets its choice and passes
        // false back.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = dimensionResource(R.dimen.dimen_12dp),
                    bottom = dimensionResource(R.dimen.dimen_30dp)
                )
                .testTag("ftm_clear_all_button")
                .semantics(mergeDescendants = false) {},
            onClick = {
                viewModel.setClearAll(true)
            }) {
            Text(
                text = resources.getString(R.string.clear_all_button),
                color = ns_primary_color,
                fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSansFontFamily,
                letterSpacing = dimensionResource(R.dimen.textSize_0sp).value.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
