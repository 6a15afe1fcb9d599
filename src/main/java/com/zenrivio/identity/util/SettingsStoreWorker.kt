/*
 * Background worker that makes sure the stored settings hold a preferred email. doWork asks
 * DWSMainRepository for the settings and passes settingsCallback. The callback reads the reply. If
 * no preferred_email value comes back, or the account is reported missing, addSettings writes the
 * email kept by StateManager and schedules this same worker again after a configured interval. The
 * cycle ends when a reply carries a non-empty email or the cached asset list is empty, because
 * either case cancels the scheduled job.
 */
package com.zenrivio.identity.util

import android.content.Context
import android.util.Log

import androidx.work.WorkerParameters

import com.zenrivio.android.debug.Tracer
import com.zenrivio.commandService.BaseWSWorker
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.listeners.SettingsCallbackListener
import com.zenrivio.sdk.settingsstore.Setting
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsService
import com.zenrivio.work.WorkManagerUtils
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import com.ixsarix.utils.QuaveVexJob

class SettingsStoreWorker(context: Context, workerParams: WorkerParameters)
    : BaseWSWorker(context, workerParams) {

    /**
     * An error counts as a missing account when its message equals this text or its code, turned
     * into a string, equals ACCOUNT_NOT_FOUND_CODE; in that case addSettings runs.
     */
    var ACCOUNT_NOT_FOUND = "Account not found"
    var ACCOUNT_NOT_FOUND_CODE = "404"

    /**
     * Receives the results of getSetting; only the two failure callbacks and the reply carrying
     * Settings act, the rest just log.
     */
    private val settingsCallback= object : SettingsCallbackListener {
        override fun onFailure(error: SettingsService.SettingsStoreError) {
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "onFailure"+error.errorMsg+error.error.errorCode);
            }
            // Any other failure is only logged, so nothing is scheduled or cancelled from here.
            if(error.errorMsg.equals(ACCOUNT_NOT_FOUND) ||
                error.error.errorCode.toString() == ACCOUNT_NOT_FOUND_CODE)
            {
                if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                    Tracer.d(TAG, "Call addSettings")
                }
                addSettings()
            }
        }

        override fun onGetSettingFailure(error: SettingsService.SettingsStoreError) {
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "onGetSettingFailure"+error.errorMsg+error.error.errorCode);
            }
            // Same missing-account rule as onFailure, applied without logging first.
            if(error.errorMsg.equals(ACCOUNT_NOT_FOUND) ||
                error.error.errorCode.toString() == ACCOUNT_NOT_FOUND_CODE)
            {
                addSettings()
            }
        }

        override fun onProgress() {
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "onProgress");
            }
        }

        override fun onSuccess() {
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "onSuccess");
            }
        }

        override fun onSuccess(response: Settings?) {
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "onSuccess");
            }
            // A null reply gives an empty list, so the email stays empty and addSettings runs.
            val settingsList =
                response?.let { settings -> settings.settings } ?: emptyList<Setting>()
            var email = ""
            for (i in settingsList.indices) {
                if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                    Tracer.d(TAG, "Settings name "+settingsList[i].name)
                }
                // If several entries are named preferred_email, the last one wins; entries with
                // other names are ignored.
                when (settingsList[i].name) {
                    "preferred_email" -> {
                        email = settingsList[i].value
                    }
                }
            }
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "email" + email)
            }
            // An empty email means the setting is absent, so it is written again; otherwise the
            // retry job is cancelled.
            when (email.isEmpty()) {
                true -> {
                    if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "Add to settings" + email)
                    }
                    addSettings()
                }
                else -> {
                    WorkManagerUtils.cancelScheduledWork(applicationContext,
                        QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id
                    );
                }
            }
        }
    }

    override fun doWork(): Result {
        if(Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "doWork");
        }
        val dwsMainRepository = DWSMainRepository.getInstance(applicationContext)
        if(Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Assets are empty"+dwsMainRepository.assetListFromCache.isEmpty())
        }
        // Settings are fetched only while the cached asset list has entries; with none, the job is
        // cancelled instead.
        if(!dwsMainRepository.assetListFromCache.isEmpty())
        {
            // JOB_ID falls back to -1 when the input data lacks it, so a run started without the
            // settings job id skips the request.
            val jobId = inputData.getInt("JOB_ID", -1)
            if(jobId == QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id)
            {
                DWSMainRepository.getInstance(applicationContext)
                    .getSetting(settingsCallback)
            }
        } else {
            if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "Cancel Work");
            }
            WorkManagerUtils.cancelScheduledWork(applicationContext,
                QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id
            );
        }
        // Success is returned on every branch, so WorkManager does not retry this run; repeats
        // come from the scheduling done in addSettings.
        return Result.success()
    }

    /**
     * Does nothing when StateManager is null or holds no primary email. Otherwise it passes that
     * email to addSetting with both flags true, then schedules this worker under the settings job
     * id after DWS_SETTINGS_STORE_API_RETRY_INTERVAL, so a later doWork checks whether the setting
     * is now present.
     */
    fun addSettings() {
        val dwsMainRepository = DWSMainRepository.getInstance(applicationContext)
        val stateManager = StateManager.getInstance(applicationContext)
        stateManager?.let {
            val preferredEmail = stateManager.dwsPrimaryEmailId
            if (preferredEmail != null && preferredEmail.isNotEmpty()) {
                if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                    Tracer.d(TAG, "addSettings");
                }
                dwsMainRepository.addSetting(
                    preferredEmail,
                    notifyDrm = true,
                    override = true
                )
                val timeInterval = ConfigManager.getInstance(applicationContext)
                    .getLongConfig(ConfigManager.Configuration.DWS_SETTINGS_STORE_API_RETRY_INTERVAL)
                if(Tracer.isLoggable(TAG, Log.DEBUG)) {
                    Tracer.d(TAG, "addSettings time interval"+timeInterval);
                }
                WorkManagerUtils.scheduleWork(
                    applicationContext,
                    SettingsStoreWorker::class.java,
                    QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id,
                    timeInterval,
                    false,
                    true
                )
            }
        }
    }
}
