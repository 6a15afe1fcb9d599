package com.android.mcafee.ui.framework

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun launcherOpensTheGraphsStartDestination() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val destination = activity.findNavController(R.id.nav_host_fragment).currentDestination
        assertEquals(R.id.splashFragment, destination?.id)
    }
}
