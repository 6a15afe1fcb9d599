/*
 * Opens the second coach-marks screen in the main screen and reads its classic views directly from
 * the fragment's view. It checks the Wi-Fi scan card and scan button labels, and that the identity
 * card layout is GONE.
 */
package com.android.mcafee.ui.coachmarks

import android.view.View
import android.widget.TextView
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoachMarksFragmentTwoTest {

    @Test
    fun coachMarksHighlightTheScansAndKeepTheIdentityCardHidden() {
        val view = MainScreens.open(R.id.coachMarksFragmentTwo).fragment.requireView()
        assertEquals("Wi-Fi scan", view.findViewById<TextView>(R.id.wifi_scan_card).text.toString())
        assertEquals("Scan", view.findViewById<TextView>(R.id.avScanBtn).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.identityCardLayout).visibility)
    }
}
