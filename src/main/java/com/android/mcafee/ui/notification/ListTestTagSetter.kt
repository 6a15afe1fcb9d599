package com.android.mcafee.ui.notification

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object ListTestTagSetter {

    /**
     * Exposes test tags as resource ids, which helps UI automation tests find the items.
     */
    @ExperimentalComposeUiApi
    operator fun invoke(items: SemanticsPropertyReceiver) {

        // Set on the list's semantics receiver; with this flag, testTag values on descendants
        // surface as resource ids for UI automation.
        items.testTagsAsResourceId = true
    }
}
