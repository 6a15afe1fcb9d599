/*
 * Supplies a reusable semantics block that turns on testTagsAsResourceId, so Compose test tags in
 * this subtree appear as resource IDs to UI automation.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal class LearnMoreSemanticsTestTags : (SemanticsPropertyReceiver) -> Unit {
    companion object {
        val instance = LearnMoreSemanticsTestTags()
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
