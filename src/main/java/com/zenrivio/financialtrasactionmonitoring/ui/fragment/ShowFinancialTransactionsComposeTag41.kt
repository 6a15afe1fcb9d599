/*
 * Stateless semantics configuration object, passed as the properties lambda of Modifier.semantics
 * wherever resource-ID test tags are needed.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Internal object `ShowFinancialTransactionsComposeTag41` defines testing tag.
 */
internal object ShowFinancialTransactionsComposeTag41 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets the flag so testTag strings in this subtree become resource IDs for UI Automator
     * lookups.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
