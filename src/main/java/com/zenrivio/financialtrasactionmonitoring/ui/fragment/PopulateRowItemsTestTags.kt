/*
 * Semantics block that only sets testTagsAsResourceId, so Compose test tags on this node show up
 * as resource IDs.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object PopulateRowItemsTestTags : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.testTagsAsResourceId = true
    }
}
