/*
 * Renders the white, semibold, centered add-more-accounts label for an empty list's button; invoke
 * passes the button's RowScope to the render function, which reads its text and sizes from
 * resources.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R

class EmptyListAddMoreAccountsText(private val resources: Resources) {
    /**
     * The operator form lets an instance be called directly, for example from inside a button's
     * content lambda.
     */
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) = renderAddMoreAccountsText(buttonScope)


    // Label shown inside the "add more accounts" button of the empty list
    @Composable
    fun renderAddMoreAccountsText(
        buttonScope: RowScope,
    ) {
        // Font size and letter spacing take only each dimension resource's numeric value and apply
        // it as sp, whatever unit the resource declares.
        Text(
            text = resources.getString(R.string.add_more_accounts),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily,
            letterSpacing = dimensionResource(id = R.dimen.textSize_0sp).value.sp,
            textAlign = TextAlign.Center
        )
    }
}
