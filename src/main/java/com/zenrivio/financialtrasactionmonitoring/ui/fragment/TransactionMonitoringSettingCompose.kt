/*
 * Builds the Compose settings screen for transaction monitoring. It shows a toolbar, a general
 * section with two fixed action rows, and a list of monitored bank accounts that ends with an
 * unenroll entry. TransactionMonitoringSettingCompose is the entry point: it remembers the view
 * model's account list and passes its current value to RenderBanksListItems, which emits one
 * PopulateSettingsItem row per bank followed by RenderUnEnroll. Taps are forwarded to the
 * NSSettingInterfaceImpl passed in or to goBack. The file-level opt-in is needed because
 * testTagsAsResourceId, used on every tagged element to expose test tags as resource ids, is an
 * experimental Compose UI API.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.no_accounts_desc_text_color
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.ns_subtitle_text_color
import com.android.mcafee.theme.ns_title_text_color
import com.android.mcafee.theme.openSansFontFamily
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingsViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingsViewModel.BankAccountData
import java.util.Locale

/**
 * Draws one tappable bank row: the bank icon, the bank name above a linked-account count, and a
 * trailing arrow. A tap anywhere in the row calls monitorAccountsItemClick with this row's
 * BankAccountData.
 */
@SuppressLint("StringFormatMatches")
@Composable
fun PopulateSettingsItem(
    resources: Resources,
    accounts: BankAccountData,
    viewModel: TransactionMonitoringSettingsViewModel,
    settingInterfaceImpl: NSSettingInterfaceImpl
) {
    // Remembered so the same interaction source survives recomposition and the ripple's press
    // state stays tied to this row.
    val interactionSource = remember { MutableInteractionSource() }
    // mergeDescendants makes the row a single semantics node, so accessibility services and UI
    // tests see the icon and both texts as one clickable item.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication =
                    ripple(
                        color = Color.LightGray
                    ),
                onClick = {
                    settingInterfaceImpl.monitorAccountsItemClick(
                        accounts
                    )
                })
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.dimen_10dp))
            .testTag("ftm_settings_row")
            .semantics(mergeDescendants = true) { testTagsAsResourceId = true },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // The three columns split the row's width by weights 1:8:1, so on a 300dp row the icon
        // column gets 30dp, the text column 240dp and the arrow column 30dp; the weights decide
        // these widths, not fillMaxWidth.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                 ) {
            // Because the row aligns children to the top, this padding moves the icon down from
            // the row's top edge by the 5dp dimension.
            Image(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dimen_5dp))
                    .testTag("ftm_settings_account_icon")
                    .semantics { testTagsAsResourceId = true },
                painter = painterResource(id = accounts.icon),
                contentDescription = null
            )
        }
        Column(
            modifier =
            Modifier
                .padding(start = dimensionResource(id = R.dimen.dimen_4dp))
                .weight(8f)
        )
        {
            // The dimension's numeric value is reused as an sp value, so a resource that resolves
            // to 14 becomes 14.sp.
            Text(
                text = accounts.bankName,
                modifier = Modifier
                    .testTag("ftm_settings_bank_name")
                    .semantics { testTagsAsResourceId = true },
                color = ns_gray_900_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp)
                    .value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )

            // The count is kept as its own string because its length sets the end of the coloured
            // span below.
            val s = "${accounts.accountsList.size}"
            val linked_accounts = resources.getString(R.string.linked_accounts)
            // With 12 accounts the text reads "12 " followed by the linked-accounts label, and the
            // span 0..2 colours only "12" in the primary colour; with no accounts just "0" is
            // coloured.
            val annotatedLinkString: AnnotatedString = buildAnnotatedString {
                append(s)
                append(" ")
                append(linked_accounts)
                addStyle(
                    style = SpanStyle(
                        color = ns_primary_color
                    ),
                    start = 0,
                    end = s.length
                )
            }
            // The plain color argument applies only to the parts the annotated string leaves
            // unstyled, here the space and the label.
            Text(
                modifier = Modifier
                    .testTag("ftm_settings_linked_accounts")
                    .semantics { testTagsAsResourceId = true },
                text = annotatedLinkString,
                color = ns_title_text_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_12sp)
                    .value.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily
            )
        }
        // This column centres the arrow vertically and pushes it to the right edge of its tenth of
        // the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Image(
                modifier =
                Modifier
                    .size(dimensionResource(id = R.dimen.dimen_24dp))
                    .testTag("ftm_settings_right_arrow")
                    .semantics { testTagsAsResourceId = true },
                painter = painterResource(id = R.drawable.ic_right_arrow_cf),
                contentDescription = null
            )
        }
    }
}

/**
 * Shows the monitored-accounts section. An empty list shows only a centred message, and the
 * unenroll entry is not shown in that case; otherwise a lazy list of account rows is shown with
 * the unenroll entry as its last item.
 */
@Composable
fun RenderBanksListItems(
    resources: Resources,
    viewModel: TransactionMonitoringSettingsViewModel,
    accountsList: List<BankAccountData>,
    settingInterfaceImpl: NSSettingInterfaceImpl
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ftm_settings_bank_list_items")
            .semantics { testTagsAsResourceId = true }
    ) {
        if (accountsList.isEmpty()) {
            // weight(1f) gives the message column the height left over in the enclosing column
            // after any unweighted children.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .testTag("ftm_settings_no_monitored_accounts")
                    .semantics { testTagsAsResourceId = true }
            ) {
                Text(
                    text = resources.getString(R.string.ftm_no_accounts_desc),
                    color = no_accounts_desc_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp)
                        .value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = openSansFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        } else {
             // weight(1f) bounds the LazyColumn to the leftover height, so the rows scroll inside
             // that space instead of extending the parent.
             LazyColumn(
                modifier =
                Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .padding(
                        top = dimensionResource(id = R.dimen.dimen_10dp)
                    )
                    .testTag("ftm_settings_items")
                    .semantics { testTagsAsResourceId = true }
            ) {
                // No key is given, so rows are identified by their position in accountsList.
                items(accountsList) { bankAccount ->
                    PopulateSettingsItem(
                        resources,
                        bankAccount,
                        viewModel,
                        settingInterfaceImpl
                    )
                }
                // Unenroll entry shown after the last account
                item { RenderUnEnroll(settingInterfaceImpl) }
            }
        }
    }
}

/**
 * Bottom action area: a full-width "link more accounts" button with a centred unenroll text button
 * beneath it. Each button forwards its click to settingInterfaceImpl, and the unenroll button uses
 * the same callback as RenderUnEnroll.
 */
@Composable
fun RenderBottomButton(
    resources: Resources,
    settingInterfaceImpl: NSSettingInterfaceImpl
) {
    Column(verticalArrangement = Arrangement.Bottom) {
        // Padding comes after defaultMinSize in the chain, so the 35dp top padding counts inside
        // the minimum height rather than adding space outside it.
        Button(
            onClick = { settingInterfaceImpl.clickLinkMoreAccounts() },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minWidth = ButtonDefaults.MinWidth,
                    minHeight = dimensionResource(id = R.dimen.dashboard_padding_dp_24dp)
                )
                .padding(
                    top = dimensionResource(id = R.dimen.dimen_35dp)
                )
                .testTag("ftm_settings_link_more_btn")
                .semantics { testTagsAsResourceId = true },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dashboard_padding_dp_32dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.primary_button_tint_color),
                contentColor = colorResource(R.color.primary_btn_text_selector)

            ),
            contentPadding = PaddingValues(dimensionResource(id = R.dimen.dimen_10dp))

        ) {
            // The label colour is set to white here, which takes precedence over the contentColor
            // given in buttonColors.
            Text(
                text = resources.getString(R.string.link_more_accounts),
                color = Color.White,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp)
                    .value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSansFontFamily,
                letterSpacing = dimensionResource(id = R.dimen.textSize_0sp).value.sp,
                textAlign = TextAlign.Center
            )
        }

        // The Column's default alignment is start, so align centres only this text button
        // horizontally.
        TextButton(
            onClick = { settingInterfaceImpl.clickUnenrollAccounts() },
            modifier =
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = dimensionResource(id = R.dimen.dimen_12dp)
                )
                .testTag("ftm_settings_unenroll_btn")
                .semantics { testTagsAsResourceId = true }

        ) {
            Text(
                text = resources.getString(R.string.unenroll),
                color = ns_primary_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp)
                    .value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSansFontFamily,
                letterSpacing = dimensionResource(id = R.dimen.textSize_0sp).value.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Right-aligned unenroll entry: an icon and a label in one clickable row that calls
 * clickUnenrollAccounts.
 */
@Composable
fun RenderUnEnroll(settingInterfaceImpl: NSSettingInterfaceImpl) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.dimen_20dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {
        // The click target and ripple cover only the icon and label row, not the full-width column
        // that contains it.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication =
                        ripple(
                            color = Color.LightGray
                        ),
                    onClick = { settingInterfaceImpl.clickUnenrollAccounts() })

            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier =
                Modifier.size(dimensionResource(id = R.dimen.dimen_22dp)),
                painter = painterResource(id = R.drawable.ic_ftm_unroll_icon),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.unenroll),
                modifier = Modifier.padding(
                    start =
                    dimensionResource(id = R.dimen.dimen_9dp),
                    top = dimensionResource(id = R.dimen.dimen_5dp)
                ),
                color = ns_primary_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp)
                    .value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )
        }
    }
}

/**
 * One row in the general section, using the same 1:8:1 weight layout as the account rows. It has
 * no per-item callback, so the tap action is chosen by the title text.
 */
@Composable
fun ShowSettingItem(
    resources: Resources,
    icon: Int,
    title: String,
    settingInterfaceImpl: NSSettingInterfaceImpl
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication =
                    ripple(
                        color = Color.LightGray
                    ),
                onClick = {
                    // The action is picked by matching the item's title
                    if (title == resources.getString(R.string.unable_refresh_account_card_desc)) {
                        // This title is compared first, so if both string resources resolved to
                        // the same text, a tap would always take this branch.
                        settingInterfaceImpl.onAboutClick()
                    } else if (title == resources.getString(R.string.link_more_accounts)) {
                        // A title that matches neither string does nothing when tapped.
                        settingInterfaceImpl.clickLinkMoreAccounts()
                    }
                })
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.dimen_15dp))
            .testTag("ftm_settings_general_item")
            .semantics { testTagsAsResourceId = true },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // Here the test tag sits on the column that wraps the icon, not on the Image itself.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("ftm_settings_general_icon")
                .semantics { testTagsAsResourceId = true }
                 ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .weight(8f)
                .testTag("ftm_settings_title_text")
                .semantics { testTagsAsResourceId = true },
            color = ns_gray_900_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp)
                .value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Image(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.dimen_24dp))
                    .testTag("ftm_settings_arrow")
                    .semantics { testTagsAsResourceId = true },
                painter = painterResource(id = R.drawable.ic_right_arrow_cf),
                contentDescription = null
            )
        }
    }
}

/**
 * Screen entry point: a Scaffold whose ToolBarCompose back action calls goBack, with a body column
 * holding the general header, two general rows, the monitored-accounts header and the bank list,
 * in that order.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TransactionMonitoringSettingCompose(
    resources: Resources,
    goBack: () -> Unit,
    goToDashboard: () -> Unit,
    viewModel: TransactionMonitoringSettingsViewModel,
    settingInterfaceImpl: NSSettingInterfaceImpl
) {

    // remember without keys keeps the first viewModel.accountsList reference for as long as this
    // call stays in the composition, so a different view model passed on a later recomposition
    // would not replace it.
    val accountsList = remember {
        viewModel.accountsList
    }
    val title = resources
        .getString(
            R.string.financial_monitoring_setting_toolbar_title
        )
    // Resolved once and reused for both horizontal sides: 30dp start and end and 34dp bottom
    // around the body.
    val padding30Dp = dimensionResource(id = R.dimen.dimen_30dp)
    val padding34Dp = dimensionResource(id = R.dimen.dimen_34dp)

    Scaffold(
        topBar = {
            ToolBarCompose(
                title = title,
                resources = resources,
                goBack = { goBack() }
            )
        }
    ) { it ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    PaddingValues(
                        start = padding30Dp,
                        top = 0.dp,
                        end = padding30Dp,
                        bottom = padding34Dp
                    )
                )
                .testTag("ftm_settings")
                .semantics { testTagsAsResourceId = true }
        ) {

            // Locale.ROOT keeps the uppercasing independent of the device locale, for example so a
            // Turkish locale does not turn "i" into a dotted capital "İ".
            Text(
                text = resources.getString(R.string.general).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dimen_35dp))
                    .testTag("ftm_settings_general")
                    .semantics { testTagsAsResourceId = true },
                color = ns_subtitle_text_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp)
                    .value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )
            // The titles passed here are the same strings ShowSettingItem compares in its click
            // handler, so changing either resource id requires the matching change there, or the
            // row stops responding.
            ShowSettingItem(
                resources,
                R.drawable.ic_link_accounts,
                resources.getString(R.string.link_more_accounts),
                settingInterfaceImpl
            )
            ShowSettingItem(
                resources
                , R.drawable.ic_about_info_ftm,
                resources.getString(R.string.unable_refresh_account_card_desc),
                settingInterfaceImpl
            )
            Text(
                text = resources.getString(R.string.monitored_accounts).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dimen_35dp))
                    .testTag("ftm_settings_monitored_accounts")
                    .semantics { testTagsAsResourceId = true },
                color = ns_subtitle_text_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp)
                    .value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )
            // The list's value is read here during composition, and that snapshot is passed down
            // to the list renderer.
            RenderBanksListItems(
                resources,
                viewModel,
                accountsList.value,
                settingInterfaceImpl
            )
        }
    }
}
