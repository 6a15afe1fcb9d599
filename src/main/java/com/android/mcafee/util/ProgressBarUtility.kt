/*
 * Shows a non-cancellable, transparent spinner dialog kept in one static field, so a later
 * hideProgress from anywhere can close it.
 */
package com.android.mcafee.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * One modal progress indicator at a time over the current screen.
 */
object ProgressBarUtility {

    private var dialog: Dialog? = null

    fun showProgress(context: Context) {
        // A second call while one is showing is ignored, even with another context.
        if (dialog?.isShowing == true) return
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hideProgress() {
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: IllegalArgumentException) {
            // the window of the screen that showed it is already gone
        }
        // Cleared even when the dismiss failed, so the next showProgress builds a new dialog.
        dialog = null
    }
}
