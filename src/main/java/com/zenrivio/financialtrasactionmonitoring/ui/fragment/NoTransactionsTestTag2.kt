/*
 * Singleton semantics configuration for Modifier.semantics; applying it has no effect other than
 * the one flag set below.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Internal object `NoTransactionsTestTag2` defines testing tag.
 */
internal object NoTransactionsTestTag2 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Exposes testTag strings on this node and its children as resource IDs for UI Automator.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
