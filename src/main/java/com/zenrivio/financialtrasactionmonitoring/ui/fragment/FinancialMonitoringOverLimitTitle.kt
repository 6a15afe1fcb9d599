/*
 * Renders a title as one line of semi-bold Poppins text, centered across the full width of a
 * top-aligned Column.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R

@Composable
internal fun FinancialMonitoringOverLimitTitle(title: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font size takes the dimension resource's value in dp and reuses that number as sp,
        // so a 14dp resource gives 14.sp. fillMaxWidth stretches the Text across the column, which
        // is what lets TextAlign.Center visibly center the words.
        Text(
            text = title,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth()
        )
    }
}
