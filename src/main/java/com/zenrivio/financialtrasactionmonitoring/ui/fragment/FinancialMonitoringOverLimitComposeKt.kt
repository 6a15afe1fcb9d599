/*
 * Builds the Compose screen where a user enters over-limit amounts for large deposits, large
 * purchases, bill changes and subscription changes, and then saves them.
 * FinancialMonitoringOverLimitCompose puts a scrollable Column inside a Scaffold and hands off to
 * ShowOverLimitSetUpScreen, which stacks a title, a description, a required-fields note and the
 * four field composables above the save and reset buttons. Each field keeps its own text and
 * error/valid flags and asks the shared view model to judge every edit, so the text reaches the
 * view model only through those validation calls. One screenName prefix flows through every
 * composable and builds the test tag of each node.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.mcafee.theme.ns_gray_600_color
import com.android.mcafee.theme.ns_gray_700_color
import com.android.mcafee.theme.ns_gray_800_color
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.ns_valid_green_color
import com.android.mcafee.theme.openSansFontFamily
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.theme.red_expired_text_color
import com.android.mcafee.theme.red_required_indicator_color
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FinancialMonitoringOverLimitSetOverLimitViewModel

/**
 * Entry point that takes the save callback from the host and passes it unchanged down to the save
 * button. The lint suppression applies to the Scaffold content lambda, which receives
 * paddingValues but builds its Column without them.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FinancialMonitoringOverLimitCompose(resources: Resources,
                                 viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel,
                                 saveAccountLimit: () -> Unit){

    val title = resources.getString(R.string.financial_monitoring_toolbar_title)
    // The content Column fills the available space and scrolls vertically, so the title, the four
    // fields and the buttons stay reachable on short screens or when error lines add height.
    Scaffold(
        topBar = {
            TopAppBar(title = {
                Text(text = title)
            } , modifier = Modifier.fillMaxWidth(), backgroundColor = Color.White,
                contentColor = colorResource(id = R.color.primaryTextColor)
            )
        } ,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            // The literal "ftm_overlimit" becomes the prefix of every tag on this screen. For
            // example, the save button is tagged "ftm_overlimit_save_button" and the deposit input
            // "ftm_overlimit_deposit_value".
            ShowOverLimitSetUpScreen(resources,viewModel,saveAccountLimit, "ftm_overlimit")
        }
    }
}

/**
 * Shows the screen description, then a coloured phrase in the same ClickableText. The OptIn is
 * needed for testTagsAsResourceId, which exposes each testTag as a resource id to UI Automator
 * tests; every composable in this file repeats that pattern on its tagged nodes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LearnMoreCompose(resources: Resources,modifier: Modifier,screenName:String) {
    val learnMore = (resources.getString(R.string.ftm_setup_learn_more))

    val annotatedText = buildAnnotatedString {
        val annotation = "learnMore"
        append(resources.getString(R.string.ftm_overlimit_desc))
        append(" ")
        // start is read after the description and the space are appended, so the range covers
        // exactly the phrase appended next. For example, a 40-character description makes length
        // 41, and a 10-character phrase gives the range 41 until 51, with end exclusive.
        val start = length
        val end = start + learnMore.length
        // Marks the phrase range with the "learnMore" tag, so that a tap offset passed to onClick
        // can be matched to the phrase with getStringAnnotations on the same range.
        addStringAnnotation(
            tag = annotation,
            annotation = "",
            start = start,
            end = end
        )
        // The span style only colours the phrase. Whether a tap on it means anything depends on
        // the tag above and on the onClick handler, not on this style.
        withStyle(style = SpanStyle(color = ns_primary_color)) {
            append(learnMore)
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The font size takes the dp number of the dimension resource and reuses it as sp, so a
        // 16dp resource becomes 16sp and then scales with the user's font-size setting. The other
        // Text sizes in this file follow the same pattern.
        ClickableText(
            text = annotatedText,
            modifier = Modifier.testTag(screenName + "_description").semantics {
                testTagsAsResourceId = true
            },
            style = TextStyle(
                color = ns_gray_800_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = openSansFontFamily
            ),
            onClick = {

            }
        )

    }
}

/**
 * Shows a bill-changed label with a red asterisk, then a numeric outlined field whose border
 * follows the view model's verdict on each edit. Like the other field composables, it emits a Row
 * and a Column as siblings with no wrapper, so it needs a calling Column to stack them vertically.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SetBillChanged(resources: Resources,
                   viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel, screenName:String) {
    // The error and valid flags use rememberSaveable, so they survive activity recreation. The
    // field text below uses plain remember, so it is kept only while this composable stays in the
    // composition.
    var isBillChangedError by rememberSaveable { mutableStateOf(false) }
    var isBillChangedValid by rememberSaveable { mutableStateOf(false) }
    var billChangedText by remember { mutableStateOf(TextFieldValue("")) }

    // The label row sits below the previous field through the dimen_18dp top padding and carries
    // its own tag, separate from the tags of the label text and the asterisk.
    Row(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_18dp)).testTag(screenName + "_bill_changed").semantics { testTagsAsResourceId = true }) {
       Text(
           text = resources.getString(R.string.ftm_overlimit_bill_changed),
           modifier = Modifier.testTag(screenName + "_bill_changed_text").semantics { testTagsAsResourceId = true },
           color = ns_gray_900_color,
           fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
           fontWeight = FontWeight.Normal,
           fontFamily = openSansFontFamily
       )

        Text(
            text = "*",
            modifier = Modifier.testTag(screenName + "_bill_required").semantics { testTagsAsResourceId = true },
            color = red_required_indicator_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )
    }

    Column {
        // The error colour takes precedence over the valid colour: with both flags true the border
        // is red, and with neither it is the gray default. This colour applies only while the
        // field is unfocused; focus switches to the primary colour, and isError switches to
        // errorBorderColor.
        val borderColor = when {
            isBillChangedError -> red_expired_text_color
            isBillChangedValid -> ns_valid_green_color
            else -> ns_gray_900_color
        }
        // Each keystroke stores the new value first and then recomputes both flags from its text.
        // A true result from validateBillChanged is treated as an error. KeyboardType.Number only
        // chooses the soft keyboard layout, so pasted text or text from a hardware keyboard still
        // reaches the validators. heightIn caps the field at the dimen_48dp resource.
        OutlinedTextField(
            value = billChangedText,
            onValueChange = {
                billChangedText = it
                isBillChangedError = viewModel.validateBillChanged(it.text)
                isBillChangedValid = viewModel.isBillChangedValid(it.text)

            },
            modifier = Modifier.padding(
                top = 8.dp
            ).fillMaxWidth().heightIn(max = dimensionResource(id = R.dimen.dimen_48dp))
                .testTag(screenName + "_bill_changed_value").semantics { testTagsAsResourceId = true },
            isError = isBillChangedError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = ns_gray_600_color,
                focusedBorderColor = ns_primary_color,
                unfocusedBorderColor = borderColor,
                errorBorderColor = red_expired_text_color,
                focusedLabelColor = ns_gray_600_color
            )
        )
        // The message appears only while the error flag is set. Its extra height pushes the button
        // layout down, because that layout is constrained to the header's bottom.
        if (isBillChangedError)
        {
            // The 16dp start padding lines the message up with the text inside the outlined field,
            // which the Material outlined field insets horizontally by 16dp.
            Text(
                text = resources.getString(R.string.ftm_bill_changed_error),
                modifier = Modifier.padding(start= 16.dp).testTag(screenName + "_bill_changed_error").semantics { testTagsAsResourceId = true },
                color = red_expired_text_color
            )
        }
    }
}

/**
 * Large-deposit field, built like the bill-changed field: validateLargeDeposit supplies the error
 * flag and isLargeDepositValid supplies the valid flag. As the first field under the required
 * note, its label row uses the dimen_12dp top padding, where the other three use dimen_18dp.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SetLargeDepositFieldCompose(resources: Resources,
                                viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel, screenName:String) {
    var isLargeDepositError by rememberSaveable { mutableStateOf(false) }
    var isLargeDepositValid by rememberSaveable { mutableStateOf(false) }
    var text by remember { mutableStateOf(TextFieldValue("")) }

    Row(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_12dp)).testTag(screenName + "_deposit").semantics { testTagsAsResourceId = true }) {
        Text(
            text = resources.getString(R.string.ftm_overlimit_large_deposit),
            modifier = Modifier.testTag(screenName + "_deposit_text").semantics { testTagsAsResourceId = true },
            color = ns_gray_900_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )

        Text(
            text = "*",
            modifier = Modifier.testTag(screenName + "_deposit_required").semantics { testTagsAsResourceId = true },
            color = red_required_indicator_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )
    }

    Column {
        // Same precedence as in the other fields: red when rejected, green when accepted, gray
        // before any verdict. An empty field starts gray because both saved flags start false.
        val borderColor = when {
            isLargeDepositError -> red_expired_text_color
            isLargeDepositValid -> ns_valid_green_color
            else -> ns_gray_900_color
        }
        // Tests type into the node tagged screenName + "_deposit_value"; the label row, label text
        // and asterisk carry the "_deposit", "_deposit_text" and "_deposit_required" suffixes.
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                isLargeDepositError = viewModel.validateLargeDeposit(it.text)
                isLargeDepositValid = viewModel.isLargeDepositValid(it.text)

            },
            modifier = Modifier.padding(
                top = 8.dp
            ).fillMaxWidth().heightIn(max = dimensionResource(id = R.dimen.dimen_48dp))
                .testTag(screenName + "_deposit_value").semantics { testTagsAsResourceId = true },
            isError = isLargeDepositError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = ns_gray_600_color,
                focusedBorderColor = ns_primary_color,
                unfocusedBorderColor = borderColor,
                errorBorderColor = red_expired_text_color,
                focusedLabelColor = ns_gray_600_color
            )
        )
        // The message text comes from the large-deposit error string and is removed on the next
        // edit that validateLargeDeposit does not flag.
        if (isLargeDepositError)
        {
            Text(
                text = resources.getString(R.string.ftm_large_deposit_error),
                modifier = Modifier.padding(start= 16.dp).testTag(screenName + "_deposit_error").semantics { testTagsAsResourceId = true },
                color = red_expired_text_color
            )
        }
    }
}

/**
 * Large-purchase field with the same label, numeric input and border logic as the deposit field.
 * validateLargePurchase decides the error flag, and the error message comes from the
 * large-purchase string.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SetLargePurchaseCompose(resources: Resources,
                            viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel, screenName:String) {
    var isLargePurchaseError by rememberSaveable { mutableStateOf(false) }
    var isLargePurchaseValid by rememberSaveable { mutableStateOf(false) }
    var purchaseText by remember { mutableStateOf(TextFieldValue("")) }

    Row(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_18dp)).testTag(screenName + "_large_purchase").semantics { testTagsAsResourceId = true }) {
        Text(
            text = resources.getString(R.string.ftm_overlimit_large_purchase),
            modifier = Modifier.testTag(screenName + "_purchase").semantics { testTagsAsResourceId = true },
            color = ns_gray_900_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )
        Text(
            text = "*",
            modifier = Modifier.testTag(screenName + "_purchase_required").semantics { testTagsAsResourceId = true },
            color = red_required_indicator_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )
    }

    Column {
        val borderColor = when {
            isLargePurchaseError -> red_expired_text_color
            isLargePurchaseValid -> ns_valid_green_color
            else -> ns_gray_900_color
        }
        // The input is tagged screenName + "_purchase_text" while the label text uses "_purchase",
        // so a test that looks nodes up by tag must pick the suffix of the node it needs.
        OutlinedTextField(
            value = purchaseText,
            onValueChange = {
                purchaseText = it
                isLargePurchaseError = viewModel.validateLargePurchase(it.text)
                isLargePurchaseValid = viewModel.isLargeDepositValid(it.text)

            },
            modifier = Modifier.padding(
                top = 8.dp
            ).fillMaxWidth().heightIn(max = dimensionResource(id = R.dimen.dimen_48dp))
                .testTag(screenName + "_purchase_text").semantics { testTagsAsResourceId = true },
            isError = isLargePurchaseError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = ns_gray_600_color,
                focusedBorderColor = ns_primary_color,
                unfocusedBorderColor = borderColor,
                errorBorderColor = red_expired_text_color,
                focusedLabelColor = ns_gray_600_color
            )
        )
        // While this flag is true, isError also switches the field's border to errorBorderColor
        // whatever its focus, so the message and the red outline appear together.
        if (isLargePurchaseError)
        {
            Text(
                text = resources.getString(R.string.ftm_large_purchase_error),
                modifier = Modifier.padding(start= 16.dp).testTag(screenName + "_purchase_error").semantics { testTagsAsResourceId = true },
                color = red_expired_text_color
            )
        }
    }
}

/**
 * Subscription-change field, the last one in the header Column. validateSubChanged decides its
 * error flag, and the rest follows the same flow as the other fields: the edit is stored, both
 * flags are recomputed, then the colour is chosen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SetSubscriptionChanged(resources: Resources,
                           viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel, screenName:String) {
    var isSubChangedError by rememberSaveable { mutableStateOf(false) }
    var isSubChangedValid by rememberSaveable { mutableStateOf(false) }
    var subscriptionText by remember { mutableStateOf(TextFieldValue("")) }

    Row(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_18dp)).testTag(screenName + "_parent").semantics { testTagsAsResourceId = true }) {
        Text(
            text = resources.getString(R.string.ftm_overlimit_sub_changed),
            modifier = Modifier.testTag(screenName + "_sub_changed").semantics { testTagsAsResourceId = true },
            color = ns_gray_900_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )
        Text(
            text = "*",
            modifier = Modifier.testTag(screenName + "_sub_required").semantics { testTagsAsResourceId = true },
            color = red_required_indicator_color,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = openSansFontFamily
        )
    }

    Column {
        val borderColor = when {
            isSubChangedError -> red_expired_text_color
            isSubChangedValid -> ns_valid_green_color
            else -> ns_gray_900_color
        }
        // As in the other fields, the flags set on each edit drive both isError and the unfocused
        // border on the next recomposition. The field has no state hoisted outside this
        // composable.
        OutlinedTextField(
            value = subscriptionText,
            onValueChange = {
                subscriptionText = it
                isSubChangedError = viewModel.validateSubChanged(it.text)
                isSubChangedValid = viewModel.isBillChangedValid(it.text)
            },
            modifier = Modifier.padding(
                top = 8.dp
            ).fillMaxWidth().heightIn(max = dimensionResource(id = R.dimen.dimen_48dp))
                .testTag(screenName + "_sub_text").semantics { testTagsAsResourceId = true },
            isError = isSubChangedError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = ns_gray_600_color,
                focusedBorderColor = ns_primary_color,
                unfocusedBorderColor = borderColor,
                errorBorderColor = red_expired_text_color,
                focusedLabelColor = ns_gray_600_color
            )
        )
        // The message shows only while the error flag is true and is indented 16dp like the
        // messages of the other fields.
        if (isSubChangedError)
        {
            Text(
                text = resources.getString(R.string.ftm_bill_changed_error),
                modifier = Modifier.padding(start= 16.dp).testTag(screenName + "_sub_error").semantics { testTagsAsResourceId = true },
                color = red_expired_text_color
            )
        }
    }
}

/**
 * Save and reset actions stacked in a Column. The save Button calls saveAccountLimit directly, so
 * this composable does not check any field's flags before saving.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShowButton(resources: Resources, saveAccountLimit: () -> Unit, screenName: String) {

        Column {
            // The button fills the width and takes its minimum size from ButtonDefaults.MinWidth
            // and a dimension resource. The label's explicit white colour overrides the
            // contentColor from the colour resource, because a Text with its own color ignores
            // LocalContentColor.
            Button(
                onClick = saveAccountLimit,
                modifier = Modifier.fillMaxWidth()
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = dimensionResource(id = R.dimen.dashboard_padding_dp_24dp)
                    )
                    .testTag(screenName + "_save_button").semantics { testTagsAsResourceId = true },
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dashboard_padding_dp_32dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.primary_button_tint_color),
                    contentColor = colorResource(id = R.color.primary_btn_text_selector)
                ),
                contentPadding = PaddingValues(dimensionResource(id = R.dimen.dimen_10dp))
            ) {
                Text(
                    text = resources.getString(R.string.ftm_overlimit_save),
                    color = Color.White,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = openSansFontFamily,
                    textAlign = TextAlign.Center,
                )
            }
            // Centred under the save button through ColumnScope.align. Its label uses the primary
            // colour and a letter spacing read from a dimension resource.
            TextButton(
                onClick = { },
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.dimen_12dp)).testTag(screenName + "_reset_btn")
                    .semantics { testTagsAsResourceId = true }
            ) {
                Text(
                    text = resources.getString(R.string.ftm_overlimit_reset),
                    color = ns_primary_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = openSansFontFamily,
                    letterSpacing = dimensionResource(id = R.dimen.textSize_0sp).value.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
}

/**
 * Lays out the whole form in a ConstraintLayout with two sections: a header Column with the title,
 * description, required note and the four fields, and a button layout below it. The start and end
 * padding come from two different dimension resources, so the margins can differ on each side.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShowOverLimitSetUpScreen(resources: Resources,
                             viewModel: FinancialMonitoringOverLimitSetOverLimitViewModel,
                             saveAccountLimit: () -> Unit, screenName:String) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = dimensionResource(
                    id = R.dimen.common_dp_25dp
                ), end = dimensionResource(id = R.dimen.dimen_27dp)
            )
            .testTag(screenName + "_parent")
            .semantics { testTagsAsResourceId = true }
    ) {
            // createRefs is destructured into exactly two references, so adding a third section
            // needs a third name here.
            val (header, buttonLayout) = createRefs()

            // Header Layout
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(header) {
                        // The header is pinned to the parent's top and start. Its height is
                        // whatever its children measure, including any error lines that are
                        // visible.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            .testTag(screenName + "_header")
                    .semantics { testTagsAsResourceId = true }
            ) {
                // Title
                Text(
                    text = resources.getString(R.string.ftm_overlimit_title),
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_25dp)).testTag(screenName + "_title")
                        .semantics { testTagsAsResourceId = true },
                    color = ns_gray_900_color,
                    fontSize = dimensionResource(id = R.dimen.common_sp_20sp).value.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = poppinsFontFamily
                )

                // Description
                LearnMoreCompose(
                    resources,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_12dp)), screenName
                )

                // Required Information
                Text(
                    text = resources.getString(R.string.ftm_overlimit_required),
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_6dp)).testTag(screenName + "_required")
                        .semantics { testTagsAsResourceId = true },
                    color = ns_gray_700_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = openSansFontFamily
                )

                // Large deposit field
                SetLargeDepositFieldCompose(resources,viewModel,screenName)

                // Large Purchase Field
                SetLargePurchaseCompose(resources,viewModel,screenName)

                // Bill Changed Field
                SetBillChanged(resources,viewModel,screenName)

                // Subscription Changed Field
                SetSubscriptionChanged(resources,viewModel,screenName)
            }

            // Button Layout
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(buttonLayout) {
                        // The buttons are linked only to the header's bottom, so they move down
                        // when error messages appear. Without this link, ConstraintLayout would
                        // place them at the parent's top-left, on top of the header.
                        top.linkTo(header.bottom)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.dimen_40dp),
                        bottom = dimensionResource(id = R.dimen.common_dp_20dp)
                    )
                    .testTag(screenName + "_button_layout")
                    .semantics { testTagsAsResourceId = true }
            ) {
                // The same screenName prefix is passed on, so the button tags share the screen's
                // prefix with the field tags above them.
                ShowButton(resources, saveAccountLimit, screenName)
            }
    }
}
