/*
 * Validates email addresses, checks them against the repository's cached asset list, adds new ones
 * through the repository, and sends analytics events. addEmail returns a LiveData that the vault
 * callback fills later, either with the response or with null. On failure it stores a mapped error
 * code in vaultError before posting null, so an observer that sees null can read getVaultError to
 * learn why. The repository reference is dropped in onCleared. After that, repository calls are
 * skipped and the cache check returns false.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zenrivio.analytics.report.Report
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.vault.VaultService

class DWSEnterEmailViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Nullable so onCleared can release it; each use goes through ?. so calls made after clearing
     * are skipped instead of failing.
     */
    private var repository: DWSMainRepository? =
        DWSMainRepository.getInstance(application)
    val TAG: String? = DWSEnterEmailViewModel::class.simpleName
    /**
     * Holds the last vault failure as set by mapVaultErrorCode: 400, 401, 409 or 100. It starts at
     * 0, and a later success does not reset it.
     */
    private var vaultError = 0

    fun getVaultError(): Int {
        return vaultError
    }

    fun setVaultError(vaultError: Int) {
        this.vaultError = vaultError
    }

    /**
     * Collects the non-null values of the cached assets, giving an empty list when the repository
     * is cleared or returns no cache.
     */
    private fun getAssetsFromCache(): ArrayList<String> {
        val emailList = repository?.getAssetListFromCache()
        val list = ArrayList<String>()
        if (emailList != null) {
            for (addressResponse in emailList) {
                val value = addressResponse.value
                if (value != null) {
                    list.add(value)
                }
            }
        }
        return list
    }

    fun addEmail(email:String) :
            MutableLiveData<VaultService.AssetResponse?> {
        // A new LiveData is made on every call; postValue can be called from any thread, so the
        // listener's thread does not matter.
        val cacheResult = MutableLiveData<VaultService.AssetResponse?>()
        repository?.addAsset(email,object : VaultService.AssetListener {
            override fun onSuccess(assetResponse: VaultService.AssetResponse?) {
                cacheResult.postValue(assetResponse)
            }

            override fun onFailure(dwsError: DWSService.DWSError) {
                // A missing error object falls back to ERROR_UNKNOWN, which maps to 100 unless its
                // value is 400, 401 or 409.
                mapVaultErrorCode(dwsError.error?.errorCode ?: DWSService.DWSError.ERROR_UNKNOWN)
                cacheResult.postValue(null)
            }

            override fun onProgress() {
                //do nothing
            }
        })
        return cacheResult
    }

    fun emailAdditionCancelEvent(email: String){
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "emailAdditionCancelEvent")
        }
        // A new ReportManagerDelegate is created for each event, and the email is sent as given in
        // hit_hash_1.
        val analyticsReporter = ReportManagerDelegate(getApplication<Application>())
        val report: Report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", "onboarding")
        report.putField("event", "email_addition_cancel")
        report.putField("screen", "Identity-Add_Email_Pop_up")
        report.putField("action", "email_addition_cancel")
        report.putField("trigger", "enrollment")
        report.putField("engagement_interactive", "true")
        report.putField("hit_hash_1", email)
        analyticsReporter.report(report)
    }


    fun addEmailStartEvent(email: String){
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "email_addition_startemail" + email)
        }
        val analyticsReporter = ReportManagerDelegate(getApplication<Application>())
        val report: Report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", "onboarding")
        report.putField("event", "email_addition_start")
        report.putField("screen", "Identity-Add_Email_Pop_up")
        report.putField("action", "email_addition_start")
        report.putField("trigger", "enrollment")
        report.putField("engagement_interactive", "true")
        report.putField("hit_hash_1", email)
        analyticsReporter.report(report)
    }

    fun isEmailAlreadyExist(email:String): Boolean {
        val emailList: ArrayList<String> = getAssetsFromCache()
        return if (email.isNotEmpty() && emailList.isNotEmpty()) {
            emailList.contains(email)
        } else false
    }

    fun isValidEmail(email: String?): Boolean {
        // Null or empty input returns false before the pattern is tried, so the matcher never
        // receives null.
        return if (!TextUtils.isEmpty(email)){
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else false
    }

    // Keeps the known vault error codes (400, 401, 409); anything else becomes 100.
    private fun mapVaultErrorCode(errorCode: Int) {
        when (errorCode) {
            400 -> vaultError = 400
            401 -> vaultError = 401
            409 -> vaultError = 409
            else -> vaultError = 100
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After this, addEmail returns a LiveData that never receives a value.
        repository = null
    }
}
