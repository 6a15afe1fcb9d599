/*
 * Builds the Compose screen that shows one financial transaction. A Scaffold holds a toolbar whose
 * back action calls the supplied goBack, and a scrolling body built by
 * financialTransactionDetailsContent. The body reads fields straight from the passed Transactions
 * and Accounts objects. Most optional transaction fields fall back to a shared "unavailable"
 * string when they are null or empty. A centred header names the transaction and account, then
 * come cards for transaction details, account details, merchant information and a contact panel.
 * The view model is used twice: once during composition to format the transaction date, and once
 * when the contact text is tapped, to open a link built from ftmBankBaseUrl.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.bank_accounts_list_bg_color
import com.android.mcafee.theme.disConnected_card_box_title_color
import com.android.mcafee.theme.ns_background_gray_color
import com.android.mcafee.theme.ns_gray_800_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.ns_title_text_color
import com.android.mcafee.theme.openSansFontFamily
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.data.Accounts
import com.zenrivio.financialtrasactionmonitoring.data.Merchant
import com.zenrivio.financialtrasactionmonitoring.data.Transactions
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import com.zenrivio.financialtrasactionmonitoring.util.Utils
import java.util.Locale
import kotlin.text.capitalize

/**
 * Entry composable for the screen. Every input arrives as a parameter, so the screen shows
 * different data only when the caller recomposes it with new Transactions or Accounts objects.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FinancialTransactionDetailsCompose(
    resources: Resources,
    viewModel: TransactionMonitoringDashboardViewModel,
    goBack: () -> Unit,
    transactionsInfo: Transactions,
    accountInfo: Accounts,
    ftmBankBaseUrl: String
) {
    // The toolbar title is looked up from the explicit resources parameter on each recomposition
    // rather than read from the composition.
    val title =
        resources.getString(R.string.financial_transaction_details_title)
    // The toolbar's back action forwards to goBack. The body gets the same view model, the
    // transaction and account objects, and the base URL that the contact panel needs, all passed
    // unchanged.
    Scaffold(
        topBar = {
            ToolBarCompose(
                title = title,
                resources = resources,
                goBack = { goBack() },
                actionIconDesc = resources.getString(R.string.settings_icon_desc)
            )
        },
        content = { paddingValues ->
            financialTransactionDetailsContent(
                resources,
                viewModel,
                transactionsInfo,
                accountInfo,
                ftmBankBaseUrl
            )
        }
    )
}

/**
 * Builds the body from top to bottom inside one vertically scrolling column: a white header, three
 * white rounded cards (transaction, account, merchant) and a gray contact card. Every value is
 * read from transactionsInfo and accountInfo at composition time. Only the scroll position is
 * remembered, so a new transaction object just recomposes with new text.
 */
@Composable
fun financialTransactionDetailsContent(
    resources: Resources,
    viewModel: TransactionMonitoringDashboardViewModel,
    transactionsInfo: Transactions,
    accountInfo: Accounts,
    ftmBankBaseUrl: String
){
    // Both header texts use this flag in their semantics modifier. With false, each Text stays its
    // own accessibility node instead of merging its children, and changing the flag here changes
    // both header lines together.
    val mergeDescendantsTest = false
    // The outer column fills the screen with the list background color and scrolls vertically.
    // rememberScrollState keeps the scroll offset across recompositions, so a recomposition from
    // the parent does not jump a scrolled screen back to the top.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color = bank_accounts_list_bg_color)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header block on a white background with 16dp side padding, 30dp above and 10dp below.
        // Its two texts centre themselves through align inside this start-aligned column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding( start = dimensionResource(id = R.dimen.dimen_16dp),
                          top = dimensionResource(id = R.dimen.dimen_30dp),
                         end = dimensionResource(id = R.dimen.dimen_16dp),
                     bottom = dimensionResource(id = R.dimen.dimen_10dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The simple description is the preferred headline. A missing description object or a
            // null simple field both become the empty string, so the single emptiness check below
            // covers every case.
            val title: CharSequence =
                transactionsInfo.description?.simple ?: ""
            // Example: with simple = "Coffee Shop" the header shows "Coffee Shop"; with simple
            // null or "" it shows accountInfo.providerName. The merchant row in the bottom card
            // uses the same rule, so the headline and the merchant name always agree.
            val description = if (title.isEmpty()) accountInfo.providerName else title
            val accountNumber = accountInfo.accountNumber
            val accountName = accountInfo.accountName

            // Headline in 24sp SemiBold, centred both as a layout item and as text alignment so
            // wrapped lines also centre. toString turns the CharSequence or the provider name into
            // the String that Text needs.
            Text(
                text = description.toString(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("ftm_transaction_details")
                    .semantics(mergeDescendants = mergeDescendantsTest) {
                    },
                color = ns_gray_800_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_24sp).value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily,
                textAlign = TextAlign.Center
            )

            // The subtitle puts spaces inside the parentheses: accountName "Checking" and
            // accountNumber "1234" give "Checking ( 1234 )". Padding of 7dp above and 25dp below
            // separates it from the headline and from the first card.
            Text(
                "$accountName ( $accountNumber )",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = dimensionResource(R.dimen.dimen_7dp),
                        bottom = dimensionResource(R.dimen.dimen_25dp)
                    )
                    .testTag("ftm_transaction_account_name")
                    .semantics(mergeDescendants = mergeDescendantsTest) {
                    },
                color = ns_gray_800_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = openSansFontFamily
            )
        }

        // Transaction card: 16dp horizontal and 8dp vertical outer padding, 12dp rounded corners,
        // white and flat with 0dp elevation. mergeDescendants = true lets accessibility services
        // read the card as one unit, while the Text nodes inside keep mergeDescendants false.
        val cardShape = RoundedCornerShape(dimensionResource(R.dimen.dimen_12dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dimen_16dp),
                    vertical = dimensionResource(id = R.dimen.dimen_8dp)
                )
                .testTag("ftm_transaction_card")
                .semantics(mergeDescendants = true) {
                },
            shape = cardShape,
            backgroundColor = Color.White,
            elevation = dimensionResource(R.dimen.dimen_0dp)
        ) {
            // The inner column indents content 24dp from the start edge and adds 12dp at the
            // bottom, with no end padding. All three white cards repeat this layout: a 20dp top
            // spacer, a 16sp heading, a 10dp gap, then label/value pairs with 5dp inside a pair
            // and 20dp between pairs.
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dimen_24dp),
                        bottom = dimensionResource(R.dimen.dimen_12dp)
                    )
                    .testTag("ftm_transaction_details")
                    .semantics(mergeDescendants = false) {
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                // Card heading in 16sp. The status and amount labels below use the gray 800 color,
                // while the other field labels in this card use the title color.
                Text(
                    text = resources.getString(R.string.transaction_details_transaction_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_10dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_status_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))
                // Status casing uses the root locale, so the device language cannot change the
                // result. The whole string is lowered first, then only its first character is
                // raised: "PENDING" becomes "pending" and then "Pending", and "posted" becomes
                // "Posted".
                val desc: String? = transactionsInfo.status?.lowercase(Locale.ROOT)?.capitalize(Locale.ROOT)
                Text(
                    text = desc.toString(),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_amount_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The nested amount is converted to Double and passed to Utils.getCurrencyFormat.
                // The safe calls skip formatting when the amount object or its inner value is
                // absent, and toString turns the nullable result into a String.
                val amount: String =
                    transactionsInfo.amount?.amount?.let { Utils.getCurrencyFormat(it.toDouble()) }
                        .toString()
                // In this template the first "$" is plain text, because it is followed by another
                // "$" rather than a name. The result is a literal dollar sign followed by the
                // formatted amount, for any locale.
                Text(
                    text = "$$amount",
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_type_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The type value falls back to the shared unavailable text when it is null or
                // empty, and otherwise is shown as stored. The method, category and statement rows
                // below follow the same pattern on their own fields.
                Text(
                    text = if (transactionsInfo.type.isNullOrEmpty()) {
                        resources.getString(R.string.transaction_details_unavailable_text)
                    } else {
                        transactionsInfo.type.toString()
                    },
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_transaction_date_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The raw transactionDate is turned into a string and handed to the view model,
                // which returns the text to display. This call runs each time the card recomposes,
                // not once per transaction.
                val transactionDate = viewModel.setTransactionDate(transactionsInfo.transactionDate.toString())

                Text(
                    text = transactionDate,
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_transaction_method_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The method row reads baseType, a separate field from the type shown in the row
                // above. Both rows share the same fallback rule.
                Text(
                    text = if (transactionsInfo.baseType.isNullOrEmpty()) {
                        resources.getString(R.string.transaction_details_unavailable_text)
                    } else {
                        transactionsInfo.baseType.toString()
                    },
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_category_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // Category uses the same null-or-empty fallback as type and method.
                Text(
                    text = if (transactionsInfo.category.isNullOrEmpty()) {
                        resources.getString(R.string.transaction_details_unavailable_text)
                    } else {
                        transactionsInfo.category.toString()
                    },
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                // The statement row's label comes from ftm_show_statement_text. Its value is the
                // original description, while the header and merchant rows use the simple
                // description.
                Text(
                    text = resources.getString(R.string.ftm_show_statement_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // A missing description object, or a null or empty original field, both lead to
                // the unavailable text. Only a non-empty original string is shown.
                Text(
                    text = if (transactionsInfo.description?.original.isNullOrEmpty()) {
                        resources.getString(R.string.transaction_details_unavailable_text)
                    } else {
                        transactionsInfo.description?.original.toString()
                    },
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

            }
        }

        // The account card has horizontal padding only. The transaction card above and the
        // merchant card below each add 8dp of vertical padding, so each gap between cards is 8dp +
        // 0dp = 8dp rather than 16dp.
        val cardShapeMiddle = RoundedCornerShape(dimensionResource(R.dimen.dimen_12dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dimen_16dp)
                )
                .testTag("ftm_transaction_card")
                .semantics(mergeDescendants = true) {
                },
            shape = cardShapeMiddle,
            backgroundColor = Color.White,
            elevation = dimensionResource(R.dimen.dimen_0dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dimen_24dp),
                        bottom = dimensionResource(R.dimen.dimen_12dp)
                    )
                    .testTag("ftm_transaction_details")
                    .semantics(mergeDescendants = false) {
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                // Account section heading, 16sp like the other card headings.
                Text(
                    text = resources.getString(R.string.transaction_details_account_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_10dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_account_type_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The account type comes from the transaction's CONTAINER field, not from
                // accountInfo. capitalize raises only the first character and leaves the rest
                // unchanged: "bank" becomes "Bank", while "CREDITCARD" stays "CREDITCARD".
                Text(
                    text = if (transactionsInfo.CONTAINER.isNullOrEmpty()) {
                        resources.getString(R.string.transaction_details_unavailable_text)
                    } else {
                        transactionsInfo.CONTAINER?.capitalize(Locale.ROOT).toString()
                    },
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_financial_institution_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The institution name is shown straight from accountInfo. Unlike the transaction
                // fields, it has no unavailable fallback.
                Text(
                    text = accountInfo.providerName,
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_account_name_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // The account name is likewise shown without a fallback.
                Text(
                    text = accountInfo.accountName,
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))
            }
        }

        // The merchant card repeats the transaction card's 16dp horizontal and 8dp vertical outer
        // padding, which supplies the 8dp gap below the account card.
        val cardShapeBottom = RoundedCornerShape(dimensionResource(R.dimen.dimen_12dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dimen_16dp),
                    vertical = dimensionResource(id = R.dimen.dimen_8dp)
                )
                .testTag("ftm_transaction_card")
                .semantics(mergeDescendants = true) {
                },
            shape = cardShapeBottom,
            backgroundColor = Color.White,
            elevation = dimensionResource(R.dimen.dimen_0dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dimen_24dp),
                        bottom = dimensionResource(R.dimen.dimen_12dp)
                    )
                    .testTag("ftm_transaction_details")
                    .semantics(mergeDescendants = false) {
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(
                            id = R.dimen.dimen_20dp
                        )
                    )
                )

                // Merchant section heading in 16sp.
                Text(
                    text = resources.getString(R.string.transaction_details_merchant_info_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_gray_800_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_10dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_merchant_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // Same rule as the headline: a non-empty simple description wins, otherwise the
                // provider name is shown. This row therefore never shows the unavailable text.
                Text(
                    text = if (transactionsInfo.description?.simple.isNullOrEmpty()) {
                        accountInfo.providerName
                    } else {
                        transactionsInfo.description?.simple.toString()
                    },
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))

                Text(
                    text = resources.getString(R.string.transaction_details_address_text),
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_5dp)))

                // Either the merchant or its address may be absent. In both cases the builder
                // stays empty and the row falls back to the unavailable text.
                val address: Merchant? = transactionsInfo.merchant
                val addressAccountsList = address?.address
                val displayAddress = StringBuilder()

                // Each present, non-empty part is appended with its own trailing ", ". Parts can
                // then be joined without tracking which part came first, and a missing part leaves
                // no doubled separator.
                if (addressAccountsList != null) {
                    if (!addressAccountsList.city.isNullOrEmpty()) {
                        displayAddress.append(addressAccountsList.city)
                        displayAddress.append(", ")
                    }
                    if (!addressAccountsList.state.isNullOrEmpty()) {
                        displayAddress.append(addressAccountsList.state)
                        displayAddress.append(", ")
                    }
                    if (!addressAccountsList.country.isNullOrEmpty()) {
                        displayAddress.append(addressAccountsList.country)
                        displayAddress.append(", ")
                    }
                }

                // Drops the trailing ", " separator
                val displayAddressModified = if (displayAddress.isEmpty()) {
                    // This branch is reached when there is no merchant, no address, or when city,
                    // state and country are all null or empty.
                    resources.getString(R.string.transaction_details_unavailable_text)
                } else {
                    // Example: city "Springfield", state "IL" and no country build "Springfield,
                    // IL, ", and dropping the last two characters leaves "Springfield, IL". With
                    // only a country "US", the builder holds "US, " and becomes "US".
                    displayAddress.toString().dropLast(2)
                }

                // The address value uses the title color, like the merchant name above it, while
                // the values in the earlier cards use the gray 800 color.
                Text(
                    text = displayAddressModified,
                    modifier = Modifier
                        .testTag("ftm_transaction_total_balance")
                        .semantics(mergeDescendants = false) {
                        },
                    color = ns_title_text_color,
                    fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = poppinsFontFamily
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_20dp)))
            }
        }
        // This 4dp spacer plus the merchant card's 8dp bottom padding put 12dp between the
        // merchant card and the contact card.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_4dp)))

        // Contact card: 20dp horizontal padding, wider than the 16dp of the other cards, with a
        // gray background and no fillMaxWidth of its own. The Row inside uses fillMaxWidth, so the
        // card still stretches across the available width.
        val cardShapeContact = RoundedCornerShape(dimensionResource(R.dimen.dimen_12dp))
        Card(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dimen_20dp)
                )
                .testTag("ftm_transaction_card")
                .semantics(mergeDescendants = true) {
                },
            shape = cardShapeContact,
            backgroundColor = ns_background_gray_color,
            elevation = dimensionResource(R.dimen.dimen_0dp)
        ) {
            // The Row has 13dp padding on all sides and aligns children to the top. The image
            // below overrides this to centre itself vertically beside the text column.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dimen_13dp),
                        top = dimensionResource(R.dimen.dimen_13dp),
                        end = dimensionResource(R.dimen.dimen_13dp),
                        bottom = dimensionResource(R.dimen.dimen_13dp)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .testTag("ftm_accounts_disconnected_item_row")
                    .semantics(mergeDescendants = false) {
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A fixed 48dp square illustration. contentDescription is null, so accessibility
                // services treat it as decorative and skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_illo0315),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(dimensionResource(id = R.dimen.dimen_48dp))
                        .height(dimensionResource(id = R.dimen.dimen_48dp))
                )
                // An 8dp start padding separates the text column from the illustration. The column
                // holds the panel title and the tappable description.
                Column(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.dimen_8dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A CompositionLocal can only be read in composable scope. The handler is
                    // captured here so the onClick lambda, which runs outside composition, can
                    // pass it to the view model.
                    val uriHandler = LocalUriHandler.current

                    // With an empty base URL, only the generic contact description is shown.
                    // Otherwise the text is built from the bank description, a space, the provider
                    // name in the primary color, a space, the merchant description and a trailing
                    // space. For a provider "First Bank", only "First Bank" is coloured.
                    val transactionContactText: AnnotatedString = if (ftmBankBaseUrl.isEmpty()) {
                        buildAnnotatedString {
                            append(resources.getString(R.string.ftm_transaction_contact_desc))
                        }
                    } else {
                        buildAnnotatedString {
                            append(resources.getString(R.string.ftm_transaction_contact_bank_desc))
                            append(" ")
                            withStyle(
                                style = SpanStyle(color = ns_primary_color),
                            ) {
                                append(
                                    accountInfo.providerName
                                )
                            }
                            append(" ")
                            append(resources.getString(R.string.ftm_transaction_contact_merchant_desc))
                            append(" ")
                        }
                    }

                    // Panel title in 14sp SemiBold, using the same title color as the
                    // disconnected-accounts card.
                    Text(
                        text = resources.getString(R.string.ftm_transaction_contact_text),
                        modifier = Modifier
                            .testTag("ftm_transaction_disconnected_accounts_found")
                            .semantics(mergeDescendants = false) {

                            },
                        color = disConnected_card_box_title_color,
                        fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,

                        fontWeight = FontWeight.SemiBold,
                        fontFamily = poppinsFontFamily
                    )

                    // ClickableText passes the tapped character offset, but this handler ignores
                    // it. A tap anywhere in the text, coloured or not, calls openMerchantInfoLink.
                    // The base URL is passed unchanged, even when it is empty and the generic text
                    // is showing, so that case is handled by the view model.
                    ClickableText(
                        text = transactionContactText,

                        style = TextStyle(
                            color = ns_gray_800_color,
                            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_12sp).value.sp,

                            fontWeight = FontWeight.Normal,
                            fontFamily = poppinsFontFamily
                        ), onClick = {
                            viewModel.openMerchantInfoLink(
                                ftmBankBaseUrl = ftmBankBaseUrl,
                                uriHandler = uriHandler
                            )
                        })
                }
            }
        }
        // A 6dp trailing spacer keeps the contact card off the bottom edge when the column is
        // scrolled to its end.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_6dp)))
    }
}
