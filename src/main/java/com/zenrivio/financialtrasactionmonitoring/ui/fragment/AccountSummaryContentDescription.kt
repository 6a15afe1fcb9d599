/*
 * Semantics block that exposes test tags as resource IDs and sets a content description from two
 * string resources.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.zenrivio.financialtrasactionmonitoring.ui.R

class AccountSummaryContentDescription(private val resources: Resources) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.testTagsAsResourceId = true
        // The strings are joined with no separator, so any spacing between them must come from the
        // resources themselves.
        properties.contentDescription = (
            resources.getString(
                R.string.ftm_accounts
            ) + resources.getString(R.string.total_balance)
        )
    }
}
