package com.android.mcafee.ui.notification

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object ContentTestTagSetter {
    /**
     * Tests interact with UI components using either text, content descriptions, or resource
     * IDs. This exposes the test tags set through "Modifier.testTag" as resource ids.
     */
    @ExperimentalComposeUiApi
    operator fun invoke(categoryItem: SemanticsPropertyReceiver) {

        // Same setting as the list and text setters, applied to a category item's semantics
        // receiver.
        categoryItem.testTagsAsResourceId = true

    }
}
