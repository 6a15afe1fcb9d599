/*
 * Backs the identity protection settings screen: it keeps the email and push notification switches
 * as observable booleans with matching toggle drawables for data binding, and sends settings reads
 * and changes through DWSMainRepository. initialise and both toggle methods share one
 * settingsCallbackListener, which posts inProgress and reconciles the switches with the result.
 * Toggles are optimistic: the flag flips and the icon redraws before the change request, and
 * onFailure then restores both flags from the cached DWSSetting. setting_value_analytics remembers
 * the last toggle touched and chooses which analytics event a later success sends and the trigger
 * of a failure report.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elmetor.analytics.api.Track
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.R
import com.zenrivio.identity.data.DWSSetting
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.listeners.SettingsCallbackListener
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DWSSettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Log tag passed to Tracer; every log call here is gated on Tracer.isLoggable at level 3.
     */
    val TAG = "simpleName"
    /**
     * Both flags start true, so before any callback sets them an enrolled user sees both switches
     * on.
     */
    var emailChecked = ObservableBoolean(true)
    var pushChecked = ObservableBoolean(true)
    var inProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Stays empty until setEmailToggle or setPushToggle runs, so a success before any toggle sends
     * no toggle event and a failure report sent then carries an empty trigger.
     */
    var setting_value_analytics: String = ""
    val toggleDrawableForEmail = ObservableField<Drawable>()
    val toggleDrawableForPush = ObservableField<Drawable>()

    /**
     * Lazy so the repository singleton is looked up on first use rather than at construction.
     */
    private val dwsMainRepository: Lazy<DWSMainRepository> = lazy {
        DWSMainRepository.getInstance(application)
    }
    private var dwsSetting: MutableLiveData<DWSSetting> = MutableLiveData()
    /**
     * Set to true only by onFailure, after the switches have been restored from cache.
     */
    var mSettingsFailure: MutableLiveData<Boolean> = MutableLiveData()

    private fun loadDrawable(context: Context, icon: Int): Drawable? {
        return ContextCompat.getDrawable(context, icon)
    }

    private fun sendEmailEnabledEventReport(emailChecked: ObservableBoolean) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendEmailEnabledEventReport  ")
        }
        val delegate = ReportManagerDelegate(getApplication())
        val builder = ReportBuilder.build("event")
        builder.putField("hit_type", "event")
        builder.putField("feature", "life_cycle")
        builder.putField("category", "setting")
        builder.putField("event", "mms_setting")
        builder.putField("screen", "Identity_Protection_Settings")
        builder.putField("action", "mms_setting")
        builder.putField("trigger", "email_enabled")
        // The flag was already flipped by setEmailToggle, so the label describes the newly
        // requested state.
        if (emailChecked.get()) {
            builder.putField("label", "enabled")
        } else {
            builder.putField("label", "disabled")
        }
        builder.putField("engagement_interactive", "true")
        delegate.report(builder)
    }

    private fun sendSettingFailureEventReport(errorCode: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendPushEnabledEventReport  ")
        }
        val delegate = ReportManagerDelegate(getApplication())
        val builder = ReportBuilder.build("event")
        builder.putField("hit_type", "event")
        builder.putField("feature", "life_cycle")
        builder.putField("category", "setting")
        builder.putField("event", "mms_setting")
        builder.putField("screen", "Identity_Protection_Settings")
        builder.putField("action", "mms_setting")
        // Names the toggle whose change failed, taken from setting_value_analytics.
        builder.putField("trigger", setting_value_analytics)
        builder.putField("Event.Label.1", errorCode)
        builder.putField("engagement_interactive", "1")
        delegate.report(builder)
    }

    private fun sendPushEnabledEventReport(pushChecked: ObservableBoolean) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendPushEnabledEventReport  ")
        }
        val delegate = ReportManagerDelegate(getApplication())
        val builder = ReportBuilder.build("event")
        builder.putField("hit_type", "event")
        builder.putField("feature", "life_cycle")
        builder.putField("category", "setting")
        builder.putField("event", "mms_setting")
        builder.putField("screen", "Identity_Protection_Settings")
        builder.putField("action", "mms_setting")
        builder.putField("trigger", "push_enabled")
        if (pushChecked.get()) {
            builder.putField("label", "enabled")
        } else {
            builder.putField("label", "disabled")
        }
        builder.putField("engagement_interactive", "1")
        delegate.report(builder)
    }

    private val settingsCallbackListener: SettingsCallbackListener = object : SettingsCallbackListener {

        // Discards any optimistic flip by reloading both flags from the cached DWSSetting before
        // redrawing and signalling mSettingsFailure. The error code sent to analytics combines the
        // sub-error code with the message through DWSCommonUtils.
        override fun onFailure(error: SettingsService.SettingsStoreError) {
            inProgress.postValue(false)
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "onFailure" + error.errorMsg)
            }
            val dwsSettings: DWSSetting = dwsMainRepository.value.getDWSSettingFromCache()
            emailChecked.set(dwsSettings.emailEnabled)
            sendSettingFailureEventReport(DWSCommonUtils.composeErrorMessage(error.error.subErrorCode, error.errorMsg))
            pushChecked.set(dwsSettings.pushEnabled)
            updateDrawables()
            mSettingsFailure.postValue(true)
        }

        // Leaves both flags as they were, so on a first load they stay at their initial true and
        // an enrolled user sees both icons on.
        override fun onGetSettingFailure(errorMsg: SettingsService.SettingsStoreError) {
            inProgress.postValue(false)

            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "onGetSettingFailure ")
            }
            updateDrawables()
        }

        override fun onProgress() {
            inProgress.postValue(true)
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "onProgress")
            }
        }

        override fun onSuccess() {
            inProgress.postValue(false)

            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "onSuccess")
            }
        }

        // Sends the analytics event for the last toggle first, while the flags still hold the
        // values that toggle set, then rebuilds both flags from the returned list.
        override fun onSuccess(settings: Settings?) {

            inProgress.postValue(false)
            when (setting_value_analytics) {
                "email_enabled" -> sendEmailEnabledEventReport(emailChecked)
                "push_enabled" -> sendPushEnabledEventReport(pushChecked)
                else -> {
                }
            }
            // A null Settings gives an empty list, which turns both switches off below.
            val setting = settings?.settings ?: emptyList()
            var pushEnabled = false
            var emailEnabled = false
            // Each entry named push_enabled or email_enabled sets its flag by a case-insensitive
            // match on "true"; other names are ignored, a missing name leaves its flag false and a
            // repeated name keeps the last value. For example, entries push_enabled="TRUE" and
            // email_enabled="no" give push on and email off.
            for (i in setting.indices) {
                when (setting[i].name) {
                    "push_enabled" -> pushEnabled = setting[i].value.equals("true", true)
                    "email_enabled" -> emailEnabled = setting[i].value.equals("true", true)
                }
            }
            // Records the push state as a user attribute, "1" when enabled and "0" otherwise.
            setNotificationPermissionAttribute(pushEnabled)
            emailChecked.set(emailEnabled)
            pushChecked.set(pushEnabled)
            updateDrawables()
        }
    }

    private fun setNotificationPermissionAttribute(pushEnabled: Boolean) {
        Track.userAttribute().add("product_notification_permission", if (pushEnabled) "1" else "0").finish()
    }

    fun checkIfUserEnrolledToDWM(): Boolean {
        // Enrollment is judged only by whether the cached DWSSetting email is the empty string.
        if (dwsMainRepository.value.getDWSSettingFromCache(getApplication()).email == "") {
            return false
        }
        return true
    }

    fun initialise() {
        viewModelScope.launch(Dispatchers.IO) {
            // Marks progress before the request; the listener callbacks post false when it ends.
            inProgress.postValue(true)
            dwsSetting = dwsMainRepository.value.getSetting(settingsCallbackListener)
        }
    }

    fun sendScreenEventReport(loadTime: Long) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendScreenEventReport  ")
        }
        val delegate = ReportManagerDelegate(getApplication())
        val builder = ReportBuilder.build("screen")
        builder.putField("hit_type", "screen")
        builder.putField("event", "mms_screen_load")
        builder.putField("feature", "id_protection")
        builder.putField("screen", "Identity_Protection_Settings")
        builder.putField("category", "setting")
        builder.putField("action", "mms_screen_load")
        builder.putField("trigger", "manual_request")
        builder.putField("Event.Label.3", "settings")
        builder.putField("Event.Label.4", loadTime.toString())
        builder.putField("engagement_interactive", "1")
        delegate.report(builder)
    }

    /**
     * Shows the disabled icon on both switches regardless of their flags; updateDrawables uses
     * this when the user is not enrolled.
     */
    fun setDefaultDisabledIcons() {
        toggleDrawableForEmail.set(loadDrawable(getApplication(), R.drawable.ic_settings_disabled))
        toggleDrawableForPush.set(loadDrawable(getApplication(), R.drawable.ic_settings_disabled))
    }

    fun setDefaultOffIcons() {
        toggleDrawableForEmail.set(loadDrawable(getApplication(), R.drawable.ic_settings_off))
        toggleDrawableForPush.set(loadDrawable(getApplication(), R.drawable.ic_settings_off))
    }

    fun setEmailToggle() {
        // Runs on the caller's thread: the field is set first so the listener's later success or
        // failure report names this toggle.
        setting_value_analytics = "email_enabled"
        emailChecked.set(!emailChecked.get())
        updateDrawables()
        dwsMainRepository.value.changeEmailSetting(emailChecked.get(), settingsCallbackListener)
    }

    fun setPushToggle() {
        setting_value_analytics = "push_enabled"
        pushChecked.set(!pushChecked.get())
        updateDrawables()
        // Same optimistic order as setEmailToggle, for the push flag.
        dwsMainRepository.value.changePushSetting(pushChecked.get(), settingsCallbackListener)
    }

    /**
     * Picks icons from the current flags: not enrolled gives both disabled icons; enrolled with
     * email true and push false gives ic_settings_on for email and ic_settings_off for push.
     */
    fun updateDrawables() {
        if (!checkIfUserEnrolledToDWM()) {
            setDefaultDisabledIcons()
        } else {
            val emailToggle = if (emailChecked.get()) R.drawable.ic_settings_on else R.drawable.ic_settings_off
            toggleDrawableForEmail.set(loadDrawable(getApplication(), emailToggle))
            val pushToggle = if (pushChecked.get()) R.drawable.ic_settings_on else R.drawable.ic_settings_off
            toggleDrawableForPush.set(loadDrawable(getApplication(), pushToggle))
        }
    }
}
