/*
 * Semantics block that only sets testTagsAsResourceId, so Compose test tags on this node appear as
 * resource IDs.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object AccountsListTestTagsOne : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.testTagsAsResourceId = true
    }
}
