/*
 * Stores a child's name and birth date in the app state, opens the child onboarding complete
 * screen, and checks that its subtitle names the child with an age in whole years.
 */
package com.zenrivio.onboarding

import android.widget.TextView
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChildOnboardingCompleteTest {

    @Test
    fun completeScreenNamesTheChildWithAnAgeOfWholeYears() {
        val state = AppStateManagerImpl(RuntimeEnvironment.getApplication())
        state.setString(Config.CHILD_NAME.key, "Sam")
        // A birth date nine years ago plus one day puts the ninth birthday tomorrow, so the
        // whole-year age is 8; the date is stored as MM/dd/yyyy.
        val dob = java.time.LocalDate.now().minusYears(9).plusDays(1)
        state.setString(Config.CHILD_DOB.key, dob.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")))

        val screen = MainScreens.open(R.id.childOnboardingCompleteFragment)

        val subtitle = screen.fragment.requireView()
            .findViewById<TextView>(com.zenrivio.onboarding.scan.R.id.subtitle)!!.text.toString()
        assertEquals("Sam (age 8) is now protected on this device.", subtitle)
    }
}
