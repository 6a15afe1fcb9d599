package com.android.mcafee.ui.notification

import androidx.core.os.bundleOf
import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.events.LaunchOnBoardingEvent
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {

    @Test
    fun notNowOnTheOnboardingPermissionScreenGoesOnWithOnboarding() {
        val events = listenFor(RuntimeEnvironment.getApplication() as BaseApplicationWithDagger, LaunchOnBoardingEvent::class.java)
        val screen = MainScreens.open(R.id.notificationPermissionFragment, bundleOf("flow_type" to "ONBOARDING"))
        screen.fragment.requireView().findViewById<android.view.View>(R.id.notif_no).performClick()
        assertNotNull(events.next(LaunchOnBoardingEvent::class.java))
    }
}
