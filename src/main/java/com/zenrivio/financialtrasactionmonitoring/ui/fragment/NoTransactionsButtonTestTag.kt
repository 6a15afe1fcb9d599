/*
 * Singleton semantics block that can be passed straight to Modifier.semantics, so every use shares
 * one function object.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Internal object `NoTransactionsButtonTestTag` defines testing tag.
 */
internal object NoTransactionsButtonTestTag : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Makes this node's test tags, and its descendants', visible as resource IDs to UI Automator.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
