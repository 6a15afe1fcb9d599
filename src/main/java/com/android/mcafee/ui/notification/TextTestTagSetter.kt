package com.android.mcafee.ui.notification

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object TextTestTagSetter {
    /**
     * Tests interact with UI components using either text, content descriptions, or resource
     * IDs. This exposes the test tags set through "Modifier.testTag" as resource ids.
     */
    @ExperimentalComposeUiApi
    operator fun invoke(categoryText: SemanticsPropertyReceiver) {

        // Applied to the category text's semantics so its test tag can be found by resource id.
        categoryText.testTagsAsResourceId = true
    }
}
