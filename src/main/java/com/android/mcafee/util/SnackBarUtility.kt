/*
 * Builds and shows a Snackbar on the given view, with optional wrapping and tap-to-dismiss.
 */
package com.android.mcafee.util

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackBarUtility {

    private const val MULTI_LINE_MAX_LINES = 5

    /**
     * Shows [message] for [duration] (a Snackbar length); [multiLine] lets the text wrap, and
     * [dismissOnTap] closes the bar when it is tapped.
     */
    fun show(
        view: View,
        message: String,
        duration: Int,
        multiLine: Boolean = false,
        dismissOnTap: Boolean = false
    ) {
        val snackbar = Snackbar.make(view, message, duration)
        if (multiLine) {
            // Allows up to five lines; without multiLine the bar keeps its default limit.
            snackbar.setTextMaxLines(MULTI_LINE_MAX_LINES)
        }
        if (dismissOnTap) {
            // The listener goes on the bar's own view, so a tap anywhere on it closes it.
            snackbar.view.setOnClickListener { snackbar.dismiss() }
        }
        snackbar.show()
    }
}
