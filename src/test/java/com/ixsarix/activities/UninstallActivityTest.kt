package com.ixsarix.activities

import android.content.Intent
import android.widget.TextView
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.ixsarix.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UninstallActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun uninstallMenuIntentOpensTheConfirmationAndCancelGoesBackToTheMainScreen() {
        val intent = QuaveVexIntents.UNINTALL_ACTIVITY.getIntentObj(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(UninstallActivity::class.java.name, resolved)

        val activity = Robolectric.buildActivity(UninstallActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.uninstall_title)!!.text.toString()
        assertTrue(title, title.isNotEmpty() && !title.contains("%"))

        activity.findViewById<android.view.View>(R.id.uninstallCancelBtn)!!.performClick()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("mcafee.intent.action.mainscreen", next.action)
        assertTrue(activity.isFinishing)
    }
}
