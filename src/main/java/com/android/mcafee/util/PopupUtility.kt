/*
 * Builds and shows a two-button AppCompat alert dialog; the context must be able to show a dialog
 * window, normally an Activity.
 */
package com.android.mcafee.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

object PopupUtility {

    /**
     * Told when the user takes the popup's positive action.
     */
    interface OnClickListener {
        fun onClick()
    }

    /**
     * A dialog with [title], [message], a positive button that calls [listener] and a negative one
     * that only closes it.
     */
    fun showPopup(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        listener: OnClickListener
    ) {
        // A back press or an outside tap also closes it, without calling the listener.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                // Runs after dismiss, so the listener works with the dialog already closing.
                listener.onClick()
            }
            .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
