/*
 * Registers the held Measurer as the design-info provider on each semantics receiver it is invoked
 * with, so that node exposes constraint layout design information.
 */
package com.android.mcafee.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintLayoutDesignInfoSetter(private val measurer: Measurer) {
    operator fun invoke(notificationItem: SemanticsPropertyReceiver) {
        notificationItem.setDesignInfoProvider(measurer)
    }
}
