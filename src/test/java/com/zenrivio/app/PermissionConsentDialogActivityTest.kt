/*
 * Opens PermissionConsentDialogActivity with a permissions array and a trigger, reads the title it
 * shows and presses got it. A single location or camera permission gets a title naming its group.
 * Two permissions from different groups fall back to the generic adjust_your_settings string with
 * an empty argument. Got it starts the system app-details settings for this package, sets
 * RESULT_OK and finishes.
 */
package com.zenrivio.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.zenrivio.mms.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission settings dialog, started by its class (manifest, not exported) with a "permissions" extra. */
@RunWith(RobolectricTestRunner::class)
class PermissionConsentDialogActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds and sets up the activity through its explicit class intent; the vararg is spread into
     * the String array under "permissions".
     */
    private fun open(vararg permissions: String) = Robolectric.buildActivity(PermissionConsentDialogActivity::class.java,
        Intent(app, PermissionConsentDialogActivity::class.java).putExtra("permissions", arrayOf(*permissions))
            .putExtra("permission_consent_trigger", "Registration")).setup().get()

    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.permission_title).text.toString()

    @Test
    fun gotItOpensTheAppsSettingsAndOnlyOnePermissionGroupGetsItsOwnText() {
        val activity = open(Manifest.permission.ACCESS_FINE_LOCATION)
        // Resolving the explicit intent checks that the manifest declares the activity.
        assertEquals(PermissionConsentDialogActivity::class.java.name,
            app.packageManager.resolveActivity(Intent(app, PermissionConsentDialogActivity::class.java), 0)!!.activityInfo.name)
        assertEquals("Adjust your location settings", title(activity))

        activity.findViewById<TextView>(R.id.gotItBtn).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        // Action and data are compared as one pair; the data is the package: URI of this app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:" + app.packageName, settings.action to settings.dataString)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        assertEquals("Adjust your camera settings", title(open(Manifest.permission.CAMERA)))
        // Camera and contacts together get no group of their own, so the title is the generic
        // string formatted with "".
        assertEquals(app.getString(R.string.adjust_your_settings, ""), title(open(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS)))
    }
}
