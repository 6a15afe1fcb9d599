/*
 * Renders the label inside the "add more accounts" button for the no-transactions state, called
 * from a button content lambda that supplies its RowScope. The text comes from the Resources given
 * at construction, and the sizes come from dimension resources. The label carries the
 * "ftm_learn_more_btn" test tag, and NoTransactionsButtonTestTag exposes that tag as a resource ID
 * for UI Automator.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.openSansFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R

/**
 * Show financial Transaction screen no transactions Add more account button
 */
internal class NoTransactionsAddMoreAccountsButton(
    private val resources: Resources
) {
    /**
     * Content of the "add more accounts" button: its label text.
     */
    @Composable
    fun addMoreAccountsButton(buttonScope: RowScope) {
        // Read through the injected Resources on every composition, so the label follows that
        // object's locale configuration.
        val addMoreAccountsText = resources.getString(R.string.add_more_accounts)
        Text(
            text = addMoreAccountsText,
            modifier = buttonScope.run {
                // UI tests find the label by this tag string, so renaming it breaks any lookup by
                // the old tag.
                Modifier.testTag("ftm_learn_more_btn")
                    .semantics(
                        properties = NoTransactionsButtonTestTag
                    )
            },
            color = Color.White,
            fontSize = dimensionResource(R.dimen.dashboard_textSize_16sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = openSansFontFamily,
            letterSpacing = dimensionResource(R.dimen.textSize_0sp).value.sp,
            textAlign = TextAlign.Center
        )
    }
}
