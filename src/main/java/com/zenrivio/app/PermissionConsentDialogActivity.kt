/*
 * Shows a dialog-styled screen that works out which permission group the launching intent asks
 * about, explains it, and sends the user to this app's system settings page. onCreate reads the
 * "permissions" and trigger extras and passes the permissions to createDialogData, which fills the
 * views. createDialogData also sets eventLabel, which both analytics reports read, so it must run
 * before either report. Tapping the button reports the click, opens settings and finishes with
 * RESULT_OK. Back finishes with RESULT_CANCELED.
 */
package com.zenrivio.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.zenrivio.actionbar.ActionBarPluginExclusion
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.mms.resources.R

class PermissionConsentDialogActivity : BaseActivity(), ActionBarPluginExclusion {

  private lateinit var permissions: Array<String>
  private lateinit var mTitleView: TextView
  private lateinit var mDescView1: TextView
  private lateinit var mGotItBtn: Button
  private lateinit var trigger: String
  /**
   * Empty until createDialogData runs; it then holds one of five fixed labels that go into
   * Event.Label.1 of both reports.
   */
  private var eventLabel: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.location_consent_dialog_activity)
    // A missing or null extra gives an empty array, which matches no group, so the dialog falls
    // through to the multiple-permissions text.
    permissions = if (intent.hasExtra("permissions"))
      intent.getStringArrayExtra("permissions") ?: ArrayList<String>().toTypedArray()
    else
      ArrayList<String>().toTypedArray()

    // Passed unchanged into the trigger field of both reports; empty when the extra is absent.
    trigger = intent.getStringExtra("permission_consent_trigger") ?: ""

    mTitleView = findViewById<TextView>(R.id.permission_title)!!
    mDescView1 = findViewById<TextView>(R.id.permission_desc)!!
    val descView2: TextView = findViewById<TextView>(R.id.permission_desc_2)!!
    mGotItBtn = findViewById<Button>(R.id.gotItBtn)!!

    // This call must stay before reportScreenView, since the screen report reads the eventLabel
    // that it sets.
    createDialogData(permissions).run {
      mTitleView.text = title
      // The description is parsed as HTML, so markup inside the string resources is rendered.
      mDescView1.text = HtmlCompat.fromHtml(desc,HtmlCompat.FROM_HTML_MODE_LEGACY)
      mGotItBtn.text = resources.getString(R.string.got_it)
    }

    reportScreenView()
    mGotItBtn.setOnClickListener {
      reportGotItClick()
      // Open the app's details settings
      val settingsIntent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.parse("package:" + applicationContext.packageName)
        // The settings screen opens in its own task and is kept out of history and the recents
        // list.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
      }

      startActivity(settingsIntent)
      // Hands the launching intent back as the result data, so the caller gets back its own
      // extras.
      setResult(Activity.RESULT_OK, intent)
        finish()
    }
  }

  override fun onBackPressed() {
      super.onBackPressed()
      // Back ends with RESULT_CANCELED and no result data.
      setResult(Activity.RESULT_CANCELED)
      finish()
  }

  /**
   * A specific branch wins only when its group is the only one of the four groups present. For
   * example, [CAMERA] gives the camera title. [CAMERA, READ_CONTACTS] makes both checks true, so
   * no single-group branch matches and the default is used. A list holding only names outside the
   * four groups also reaches the default.
   */
  private fun createDialogData(permissionsList: Array<String>): Data {
    if (hasLocationPermission(permissionsList)
      && !hasCameraPermission(permissionsList)
      && !hasStoragePermission(permissionsList)
      && !hasContactsPermission(permissionsList)
    ) {
      // Create data for location dialog
      val alLowText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        // On Q and later the text names the "all the time" option rather than a plain allow.
        resources.getString(R.string.location_consent_allow_all_the_time)
      else
        resources.getString(R.string.location_consent_allow)
      // Each title uses also to set eventLabel while the Data is built, which keeps the label in
      // step with the chosen branch.
      return Data(
        title = resources.getString(R.string.adjust_your_location_settings).also { eventLabel = "Location" },
        desc = resources.getString(R.string.consent_dialog_android_location_desc, alLowText)
      )
    }
    else if (hasStoragePermission(permissionsList)
      && !hasCameraPermission(permissionsList)
      && !hasLocationPermission(permissionsList)
      && !hasContactsPermission(permissionsList)
      ) {
      // Create data for Storage dialog
      return Data(
        title = resources.getString(R.string.adjust_your_storage_settings).also { eventLabel = "Storage" },
        desc = resources.getString(R.string.consent_dialog_android_storage_desc)
      )
    }
    else if (hasCameraPermission(permissionsList)
      && !hasStoragePermission(permissionsList)
      && !hasLocationPermission(permissionsList)
      && !hasContactsPermission(permissionsList)
      ) {
      // Create data for Camera Dialog
      return Data(
        title = resources.getString(R.string.adjust_your_settings, getString(R.string.permission_camera)).also { eventLabel = "Camera" },
        desc = resources.getString(R.string.consent_dialog_desc)
      )
    }
    else if (hasContactsPermission(permissionsList)
      && !hasStoragePermission(permissionsList)
      && !hasLocationPermission(permissionsList)
      && !hasCameraPermission(permissionsList)
      ) {
      // Create data for Contacts Dialog
      return Data(
        title = resources.getString(R.string.adjust_your_settings, getString(R.string.permission_contacts)).also { eventLabel = "Contacts" },
        desc = resources.getString(R.string.consent_dialog_desc)
      )
    }
    else {
      // Default for multiple or other permissions
      return Data(
        title = resources.getString(R.string.adjust_your_settings, "").also { eventLabel = "Multiple permissions" },
        desc = resources.getString(R.string.consent_dialog_desc)
      )
    }
  }

  private fun hasCameraPermission(permissions: Array<String>) = permissions.contains(Manifest.permission.CAMERA)

  /**
   * Any one of READ_CONTACTS, WRITE_CONTACTS or GET_ACCOUNTS counts as the contacts group.
   */
  private fun hasContactsPermission(permissions: Array<String>): Boolean {
    return (
            permissions.contains(Manifest.permission.READ_CONTACTS)
                    || permissions.contains(Manifest.permission.WRITE_CONTACTS)
                    || permissions.contains(Manifest.permission.GET_ACCOUNTS)
            )
  }

  private fun hasLocationPermission(permissions: Array<String>): Boolean {
    // Below Q, ACCESS_BACKGROUND_LOCATION is not checked, so a list holding only that permission
    // lands in the default dialog on those versions.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
    } else {
      (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        || permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }
  }

  /**
   * Either external-storage permission counts as the storage group.
   */
  private fun hasStoragePermission(permissions: Array<String>): Boolean {
    return (
            permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
  }

  /**
   * Builds an "event" report with the activity as context; it is sent without the isAvailable
   * check used by reportScreenView.
   */
  private fun reportGotItClick() {
    ReportManagerDelegate(this).apply {
      report(
        ReportBuilder.build("event").apply {
          putField("event", "permission_consent_dialog_got_it_click")
          putField("trigger", trigger)
          putField("feature", "General")
          putField("category", "Application")
          putField("action", "Permission Consent Dialog Got It Click")
          putField("screen", "Permission - Consent")
          putField("Event.Label.1",eventLabel)
          putField("desired", true.toString())
          putField("interactive", true.toString())
          putField("userInitiated", true.toString())
        }
      )
    }
  }

  /**
   * Uses the application context and sends the "screen" report only when the manager reports
   * itself available.
   */
  private fun reportScreenView() {
    val manager = ReportManagerDelegate(this.applicationContext)
    if (manager.isAvailable()) {
      manager.report(
        ReportBuilder.build("screen").apply {
          putField("screen", "Permission - Consent")
          putField("feature","General")
          putField("userInitiated","true")
          putField("trigger",trigger)
          putField("Event.Label.1", eventLabel)
          putField("userInitiated", true.toString())
        }
      )
    }
  }

  /**
   * Plain holder for the title and the HTML description text that createDialogData picks.
   */
  data class Data(
    val title: String,
    val desc: String
  )
}
