package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Semantics block that exposes test tags as resource ids.
 */
internal object ShowFinancialSummaryTestTags1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Compose semantics receiver; the flag lets UI test tools outside Compose find nodes by their
     * test tags as resource ids.
     */
    override fun invoke(parent: SemanticsPropertyReceiver) {
        parent.testTagsAsResourceId = true
    }
}
