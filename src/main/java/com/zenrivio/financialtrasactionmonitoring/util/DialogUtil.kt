package com.zenrivio.financialtrasactionmonitoring.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The confirmation dialogs of the FTM screens.
 */
object DialogUtil {

    /**
     * A dialog with [title], [subtitle] and two buttons; each listener is told which was pressed
     * and closes the dialog itself.
     */
    fun showDialog(
        context: Context,
        title: String,
        subtitle: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonListener: (DialogInterface, Int) -> Unit,
        negativeButtonListener: (DialogInterface, Int) -> Unit
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(subtitle)
        .setCancelable(false)
        .setPositiveButton(positiveButtonText, positiveButtonListener)
        .setNegativeButton(negativeButtonText, negativeButtonListener)
        .show()
}
