/*
 * Renders a white, round-cornered panel that asks the user to choose between keeping and ending
 * transaction monitoring. It shows a divider, a title and a description, then a filled button and
 * a text button. The outer ConstraintLayout pins the text column to the top and places the button
 * block under it. The composable holds no state of its own: each button click goes straight to the
 * passed UnenrollMonitoringInterfaceImpl, which decides what happens next. Every visible element
 * carries a test tag that is exposed as a resource id, so UI automation can find it.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.mcafee.theme.ns_gray_800_color
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.openSansFontFamily
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R

/**
 * The opt-in is needed because testTagsAsResourceId, used on every element here, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UnenrollTransactionMonitoringCompose(resources: Resources, unenrollMonitoringInterfaceImpl: UnenrollMonitoringInterfaceImpl) {
    // Background is applied before the bottom padding, so the white rounded shape also covers the
    // padded area below the buttons.
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(18.dp))
            .padding(bottom = dimensionResource(R.dimen.dimen_45dp))
            .testTag("unenroll_transaction_monitoring_layout")
            .semantics { testTagsAsResourceId = true }
    ) {
        // Vertical order comes from these two references, not from declaration order: the header
        // is tied to the parent top and the button block to the header's bottom.
        val (headerLayout, buttonLayout) = createRefs()
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.dashboard_padding_dp_32dp))
                .testTag("remove_account_column")
                .semantics { testTagsAsResourceId = true }
                .constrainAs(headerLayout) {
                    // Linking both start and end to the parent centres the column horizontally
                    // whenever it is narrower than the panel.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider is decorative, so a null contentDescription keeps accessibility services
            // from announcing it. Its own align overrides the column's start alignment.
            Image(
                painter = painterResource(id = R.drawable.ic_bottom_sheet_divider),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.dimen_12dp))
                    .testTag("remove_account_divider")
                    .semantics { testTagsAsResourceId = true }
            )
            // The title font size reuses the number of a dimension resource as sp: a resource that
            // resolves to 24 becomes 24.sp.
            Text(
                text = resources.getString(R.string.unenroll_ftm_title),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dimen_20dp))
                    .testTag("remove_account_title")
                    .semantics { testTagsAsResourceId = true },
                color      = ns_gray_900_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_24sp).value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )

            Text(
                text = resources.getString(R.string.unenroll_ftm_desc),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dimen_10dp))
                    .testTag("remove_account_description")
                    .semantics { testTagsAsResourceId = true },
                color      = ns_gray_800_color,
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = poppinsFontFamily
            )
        }
        // The nested layout uses the same horizontal padding resource as the header, so the
        // buttons line up with the text edges.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.dashboard_padding_dp_32dp))
                .constrainAs(buttonLayout) {
                    top.linkTo(headerLayout.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag("remove_account_button_layout")
                .semantics { testTagsAsResourceId = true }
        ) {
            // The top padding here provides the gap between the description and the first button,
            // because the constraint itself adds no margin.
            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dashboard_padding_dp_32dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The filled, emphasised button keeps monitoring. Unenrolling is the less
                // prominent text button below it.
                Button(
                    onClick = { unenrollMonitoringInterfaceImpl.keepMonitoringClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(
                            minWidth = ButtonDefaults.MinWidth,
                            minHeight = dimensionResource(id = R.dimen.dashboard_padding_dp_24dp)
                        )
                        .testTag("remove_account_button")
                        .semantics { testTagsAsResourceId = true },
                    enabled = true,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dashboard_padding_dp_32dp)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ns_primary_color,
                        contentColor = colorResource(R.color.primary_btn_text_selector)
                    ),
                    contentPadding = PaddingValues(dimensionResource(id = R.dimen.dimen_10dp)),
                ) {
                    // The Button content lambda runs in RowScope, which is why both label helpers
                    // are declared as RowScope extensions.
                    drawPositiveButtonText(resources)
                }

                // This is the only path to unEnrollClick. It is centred even though the column
                // aligns its children to the start.
                TextButton(
                    onClick = { unenrollMonitoringInterfaceImpl.unEnrollClick() },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(id = R.dimen.dimen_12dp))
                        .testTag("remove_account_secondary_btn")
                        .semantics { testTagsAsResourceId = true }
                ) {
                    // The label carries no test tag of its own; tests reach it through the
                    // TextButton's tag.
                    drawNegativeButtonText(resources)
                }
            }
        }
    }
}

/**
 * The helper needs the same opt-in as the main composable because it also sets
 * testTagsAsResourceId on its Text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun RowScope.drawPositiveButtonText(resources: Resources) {
    // Letter spacing comes from a dimension resource turned into sp by the same value-to-sp
    // conversion as the font size.
    Text(
        text = resources.getString(R.string.unenroll_ftm_positive_btn_text),
        modifier = Modifier
            .testTag("remove_account_primary_button_text")
            .semantics { testTagsAsResourceId = true },
        color = Color.White,
        fontSize = dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = openSansFontFamily,
        letterSpacing = dimensionResource(id = R.dimen.textSize_0sp).value.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * This helper sets no test tags and so needs no opt-in.
 */
@Composable
private fun RowScope.drawNegativeButtonText(resources: Resources) {
    // The text uses the primary colour, the same colour as the filled button's background, so the
    // secondary action reads as a link on the white panel.
    Text(
        text = resources.getString(R.string.unenroll_ftm_negative_btn_text),
        color = ns_primary_color,
        fontSize =  dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = openSansFontFamily,
        letterSpacing = dimensionResource(id = R.dimen.textSize_0sp).value.sp,
        textAlign = TextAlign.Center,
    )
}
