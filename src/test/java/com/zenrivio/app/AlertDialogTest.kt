/*
 * Builds an AlertDialog and then sets the title, an HTML message and two buttons on the builder
 * after create(). The test shows these settings still reach the dialog when it is shown. With
 * isAutoDismiss false a click only calls the listener and the dialog stays up. With it true the
 * click also dismisses the dialog.
 */
package com.zenrivio.app

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {

    @Test
    fun builderSettingsAfterCreateReachTheDialogAndClicksDismissUnlessTurnedOff() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val clicks = mutableListOf<Int>()
        val builder = AlertDialog.Builder(activity)
        val dialog = builder.create()
        // These builder calls come after create(), yet the buttons they add are the ones clicked
        // below.
        builder.setTitle("Remove email").setMessage("<b>a@b.c</b> is removed")
            .setDescriptionFromHtml(true)
            .setPositiveButton("Remove", 0) { _, which -> clicks.add(which) }
            .setNegativeButton("Cancel", 1) { _, which -> clicks.add(which) }
        dialog.isAutoDismiss = false
        dialog.show()
        ShadowLooper.idleMainLooper()

        // The listener receives DialogInterface.BUTTON_POSITIVE as which, not the 0 given to
        // setPositiveButton.
        dialog.positiveButton.performClick()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicks)
        assertTrue(dialog.isShowing)
        dialog.buttonPanel.visibility = View.GONE
        dialog.progressLayout.visibility = View.VISIBLE

        dialog.isAutoDismiss = true
        // Here the negative listener gets BUTTON_NEGATIVE and the dialog closes as well.
        dialog.negativeButton.performClick()
        assertEquals(DialogInterface.BUTTON_NEGATIVE, clicks.last())
        assertFalse(dialog.isShowing)
        // No neutral button was set, so the dialog has none.
        assertEquals(null, dialog.neutralButton)
    }
}
