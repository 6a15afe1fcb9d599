/*
 * Backs the breach-monitoring screens. It fetches monitored assets and breach history through
 * DWSMainRepository on Dispatchers.IO, splits breaches into active and resolved lists, and exposes
 * them, the asset list and a single breach detail through LiveData. Each network action returns
 * its own fresh DWMServiceStatus LiveData, fed by a small listener that posts IN_PROGRESS, SUCCESS
 * or FAILURE, while the results land in the shared activeBreaches, resolvedBreaches, assetsData
 * and publicBreachDetail holders. A successful asset fetch that is not on-demand chains into a
 * history fetch, and successful remediation starts another one, so the breach lists follow
 * changes. A stored flag records whether a history call has ever succeeded, and that flag selects
 * the trigger reported for the next call.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.elmetor.analytics.api.Track
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.identity.data.DWSBreachDetail
import com.zenrivio.identity.data.PIIData
import com.zenrivio.identity.data.RemediationStatusEnum
import com.zenrivio.identity.data.VerifiedOtpData
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.identity.ui.listeners.DWMBreachHistoryListener
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.identity.util.DWMServiceStatusWithData
import com.zenrivio.identity.util.DWSDateUtility
import com.zenrivio.sdk.dws.DWSService.DWSError
import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.SensitiveBreachDetailsResponse
import com.zenrivio.sdk.dws.vault.VaultService.AssetListener
import com.zenrivio.sdk.dws.vault.VaultService.AssetResponse
import com.zenrivio.sdk.dws.vault.VaultService.DWSMonitor
import com.zenrivio.sdk.dws.vault.VaultService.GetAssetsListener
import com.zenrivio.sdk.dws.vault.VaultService.GetAssetsResponse
import com.zenrivio.wsstorage.StateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lives in viewModelScope, so every coroutine launched here is cancelled when the ViewModel is
 * cleared. Every LiveData write in this class uses postValue, because most writes happen on IO
 * threads or inside repository callbacks. The public getters hand out the mutable holders
 * themselves, so screens observe the same instances that the listeners and cache loads write to.
 */
class DWSMainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Relays breach-history callbacks into the status LiveData of one getHistoryData call. Success
     * and failure both pass the list they receive through processBreachHistory, so even a failed
     * call republishes whatever list the repository supplies. Only success clears the stored
     * history trigger and sets the first-call flag that initialTriggerForHistoryApi reads.
     */
    private inner class HistoryListener(
        private val serviceStatus: MutableLiveData<DWMServiceStatus>
    ) :
        DWMBreachHistoryListener {

        override fun onSuccess(dwsBreaches: java.util.ArrayList<DWSBreach>) {
            if (Tracer.isLoggable(logTag, Log.DEBUG)) {
                Tracer.d(logTag, "DashBoardDetailsListener|SUCCESS ")
            }
            // The status is posted before the lists are processed, and each postValue is delivered
            // separately on the main thread. An observer reacting to SUCCESS can therefore run
            // before the new breach lists arrive.
            serviceStatus.postValue(DWMServiceStatus.SUCCESS)
            processBreachHistory(dwsBreaches)
            // After these two calls, initialTriggerForHistoryApi takes its flag-set branch. It
            // returns whatever trigger the repository reports, or ON_DEMAND_REFRESH when that
            // trigger is null.
            getRepository().setHistoryApiTrigger(null)
            setIsHistoryApiInvoked()
        }

        /**
         * Intermediate pages are only logged. The lists are published once, from the full list
         * handed to onSuccess or onFailure.
         */
        override fun onPageFetched(
            dwsBreaches: java.util.ArrayList<DWSBreach>,
            reference: BreachDetailsService.PageReference?
        ) {
            if (Tracer.isLoggable(logTag, Log.DEBUG)) {
                Tracer.d(logTag, "DashBoardDetailsListener|SUCCESS ")
            }
        }

        override fun onFailure(dwsError: DWSError, dwsBreaches: java.util.ArrayList<DWSBreach>) {
            if (Tracer.isLoggable(logTag, Log.DEBUG)) {
                Tracer.d(logTag, "DashBoardDetailsListener | FAILURE ${dwsError.errorMsg}")
            }
            serviceStatus.postValue(DWMServiceStatus.FAILURE)
            // The list passed with a failure is still processed, so the stored counts and both
            // breach LiveData values are overwritten by it. An empty list publishes two empty
            // lists and stores zero for both counts.
            processBreachHistory(dwsBreaches)
        }

        override fun onProgress() {
            if (Tracer.isLoggable(logTag, Log.DEBUG)) {
                Tracer.d(logTag, "DashBoardDetailsListener | IN_PROGRESS ")
            }
            serviceStatus.postValue(DWMServiceStatus.IN_PROGRESS)
        }
    }

    /**
     * These three holders persist for the whole life of the ViewModel, unlike the per-call status
     * LiveData created by each fetch method. They are written only through postValue and read
     * through the *LiveData getters below.
     */
    private val resolvedBreaches = MutableLiveData<java.util.ArrayList<DWSBreach>>()
    private val activeBreaches = MutableLiveData<java.util.ArrayList<DWSBreach>>()
    private val assetsData = MutableLiveData<java.util.ArrayList<AssetResponse>>()

    /**
     * Used as the tag for every Tracer debug call in this class, including the ones in the inner
     * listeners.
     */
    internal val logTag = "DwsMainViewModel"
    /**
     * The repository is built from the application only on the first getRepository call, so
     * constructing the ViewModel does no repository work.
     */
    private val repositoryLazy: Lazy<DWSMainRepository> = lazy { DWSMainRepository(application) }
    /**
     * This is a var because getPublicBreachDetail and resetPublicBreachLiveData swap in a new
     * instance. Anyone still holding the old instance stops receiving updates and must re-read
     * publicBreachLiveData.
     */
    private var publicBreachDetail = MutableLiveData<DWSBreachDetail>()

    /**
     * On a successful delete it republishes the cached asset list minus the deleted asset, instead
     * of fetching the list again. Failure and progress only update the status LiveData for this
     * call.
     */
    internal inner class DeleteAssetListener(private val serviceStatus: MutableLiveData<DWMServiceStatus>) :
        AssetListener {
        override fun onSuccess(assetResponse: AssetResponse?) {
            serviceStatus.postValue(DWMServiceStatus.SUCCESS)
            // The cache is read on the callback's thread, and the filtering then runs on IO. If
            // assetResponse is null, each publicId is compared against null, so only assets whose
            // own publicId is null are dropped.
            val assetsList = getRepository().assetListFromCache
            viewModelScope.launch(Dispatchers.IO) {
                // publish the cached assets without the deleted one
                val remainingAssets = assetsList.filter { it.publicId != assetResponse?.publicId }
                publishAssets(ArrayList(remainingAssets))
            }
        }

        override fun onFailure(dwsError: DWSError) {
            serviceStatus.postValue(DWMServiceStatus.FAILURE)
        }

        override fun onProgress() {
            serviceStatus.postValue(DWMServiceStatus.IN_PROGRESS)
        }
    }

    /**
     * onDemandRefresh decides whether a successful asset fetch chains into getHistoryData with the
     * given trigger; when it is true, only assets are refreshed. On failure the cached asset list
     * is republished, so the screen keeps showing the last known assets alongside the FAILURE
     * status.
     */
    private inner class AssetsFetchListener(
        private val onDemandRefresh: Boolean,
        private val serviceStatus: MutableLiveData<DWMServiceStatus>,
        private val trigger: BreachHistoryTrigger
    ) : GetAssetsListener {
        override fun onSuccess(getAssetsResponse: GetAssetsResponse) {
            serviceStatus.postValue(DWMServiceStatus.SUCCESS)
            publishAssets(ArrayList(getAssetsResponse.assets))
            if (!onDemandRefresh) {
                // getHistoryData launches its own coroutine and returns a new status LiveData,
                // which is discarded here. The outcome of this chained fetch is visible only
                // through the shared breach lists.
                getHistoryData(trigger = trigger)
            }
        }

        override fun onFailure(dwsError: DWSError) {
            serviceStatus.postValue(DWMServiceStatus.FAILURE)
            publishAssets(ArrayList(getRepository().assetListFromCache))
        }

        override fun onProgress() {
            serviceStatus.postValue(DWMServiceStatus.IN_PROGRESS)
        }
    }

    /**
     * Adds exactly one password row. The match against "plaintext" ignores case, so "PlainText"
     * counts as plaintext, and every other value, including an empty one, falls to the hashed row.
     * The last two PIIData arguments carry the kind word and "password".
     */
    private fun addPasswordPii(breachInfo: BreachDetails, piiList: MutableList<PIIData>) {
        if (breachInfo.passwordType.equals("plaintext", true)) {
            piiList.add(
                PIIData(
                    getApplication<Application>().getResourceString(R.string.plaintxt_pass_known),
                    R.drawable.ic_pii_lock,
                    "plaintext",
                    "password"
                )
            )
        } else {
            piiList.add(
                PIIData(
                    getApplication<Application>().getResourceString(R.string.hashed_pass_known),
                    R.drawable.ic_pii_lock,
                    "hashed",
                    "password"
                )
            )
        }
    }

    private fun buildAddressString(context: Context, breachInfo: BreachDetails): String {
        var address = ""
        val addressBuilder = StringBuilder(address)
        if (breachInfo.address1Available) {
            addressBuilder.append(context.getString(R.string.address_line_1))
        }
        if (breachInfo.cityAvailable) {
            addressBuilder.append(context.getString(R.string.comma_space))
            addressBuilder.append(context.getString(R.string.city_small))
        }
        if (breachInfo.countryAvailable) {
            addressBuilder.append(context.getString(R.string.comma_space))
            addressBuilder.append(context.getString(R.string.country_small))
        }
        if (breachInfo.postalCodeAvailable) {
            addressBuilder.append(context.getString(R.string.comma_space))
            addressBuilder.append(context.getString(R.string.postalcode_small))
        }
        if (breachInfo.stateAvailable) {
            addressBuilder.append(context.getString(R.string.comma_space))
            addressBuilder.append(context.getString(R.string.state_small))
        }

        address = addressBuilder.toString()

        return address
    }

    /**
     * Builds the main PII rows in display order. The given email always comes first, followed by
     * password, name, address, phone, and finally SSN and bank account. Each row pairs a text with
     * an icon. The email row shows emailId itself, while every other row shows a resource string
     * naming the kind of data. Example: with password, phone and SSN flags set, the rows are
     * email, password and phone.
     */
    private fun buildPIIList(breachInfo: BreachDetails, emailId: String): List<PIIData> {
        val piiList = ArrayList<PIIData>()
        piiList.add(PIIData(emailId, R.drawable.ic_pii_email))

        if (breachInfo.passwordAvailable) {
            addPasswordPii(breachInfo, piiList)
        }
        // Any of the four name flags adds one combined row, whose text is built by
        // buildNameString.
        if (breachInfo.firstNameAvailable || breachInfo.middleNameAvailable || breachInfo.lastNameAvailable || breachInfo.fullNameAvailable) {
            piiList.add(
                PIIData(
                    buildNameString(getApplication(), breachInfo),
                    R.drawable.ic_pii_name
                )
            )
        }

        // Either address flag adds a single combined row rather than one row per address part.
        if (breachInfo.address1Available || breachInfo.address2Available) {
            piiList.add(
                PIIData(
                    buildAddressString(getApplication(), breachInfo),
                    R.drawable.ic_pii_address
                )
            )
        }
        if (breachInfo.phoneNumberAvailable) {
            piiList.add(
                PIIData(
                    getApplication<Application>().getResourceString(R.string.phone_number),
                    R.drawable.ic_pii_phone
                )
            )
        }
        //suppress ssn and bank account if password is available
        if (!breachInfo.passwordAvailable) {
            if (breachInfo.socialSecurityNumberAvailable) {
                piiList.add(
                    PIIData(
                        {
                            getApplication<Application>().getResourceString(
                                R.string.ssn_text
                            )
                        }(),
                        R.drawable.ic_pii_social_security
                    )
                )
            }
            if (breachInfo.bankAcctNumberAvailable) {
                piiList.add(
                    PIIData(
                        getApplication<Application>().getResourceString(R.string.bank_account_no),
                        R.drawable.ic_pii_card
                    )
                )
            }
        }
        return piiList
    }

    /**
     * Chooses one of four advice texts from the SSN and bank flags; the password flag plays no
     * part here. When SSN or bank data is present, the text is the heading, then the list items
     * between ol_start and ol_end, with what_can_do_others as the last item. When both are set,
     * the bank item comes before the SSN item. With neither flag, the text is the single
     * normal-PII string. Example: SSN only gives heading, ol_start, the SSN item, the others item,
     * then ol_end.
     */
    private fun buildWhatCanIDoString(breachInfo: BreachDetails): String {
        val whatCanDo = StringBuilder("")
        val context = getApplication<Application>()
        if (breachInfo.socialSecurityNumberAvailable && breachInfo.bankAcctNumberAvailable) {
            whatCanDo.append(context.getResourceString(R.string.what_can_do_ssn_bank_breach_heading))
            whatCanDo.append(context.getResourceString(R.string.ol_start))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_bank_cc_breach))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_ssn_breach))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_others))
            whatCanDo.append(context.getResourceString(R.string.ol_end))
        } else if (breachInfo.socialSecurityNumberAvailable) {
            whatCanDo.append(context.getResourceString(R.string.what_can_do_ssn_bank_breach_heading))
            whatCanDo.append(context.getResourceString(R.string.ol_start))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_ssn_breach))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_others))
            whatCanDo.append(context.getResourceString(R.string.ol_end))
        } else if (breachInfo.bankAcctNumberAvailable) {
            whatCanDo.append(context.getResourceString(R.string.what_can_do_ssn_bank_breach_heading))
            whatCanDo.append(context.getResourceString(R.string.ol_start))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_bank_cc_breach))
            whatCanDo.append(context.getResourceString(R.string.what_can_do_others))
            whatCanDo.append(context.getResourceString(R.string.ol_end))
        } else {
            whatCanDo.append(context.getResourceString(R.string.what_can_do_normal_pii_breach))
        }
        return whatCanDo.toString()
    }

    /**
     * Shorthand used on the Application context for most resource lookups in this class.
     * buildNameString and buildAddressString call getString directly instead.
     */
    private fun Context.getResourceString(res: Int): String {
        return resources.getString(res)
    }

    /**
     * Joins labels for the name parts in the fixed order first, middle, full, last. A comma
     * separator is added only before a part that is not the first, and the first character of the
     * result is then upper-cased. Example: with middle and last set, the result is
     * middle_name_small, comma_space, last_name_small, with its first character capitalised. With
     * no flags set it returns an empty string, but buildPIIList calls it only when at least one
     * flag is set.
     */
    private fun buildNameString(context: Context, breachInfo: BreachDetails): String {
        var name = ""
        val nameBuilder = StringBuilder(name)
        if (breachInfo.firstNameAvailable) {
            nameBuilder.append(context.getString(R.string.first_name))
        }
        if (breachInfo.middleNameAvailable) {
            if (!TextUtils.isEmpty(nameBuilder)) {
                nameBuilder.append(context.getString(R.string.comma_space))
            }
            nameBuilder.append(context.getString(R.string.middle_name_small))
        }
        if (breachInfo.fullNameAvailable) {
            if (!TextUtils.isEmpty(nameBuilder)) {
                nameBuilder.append(context.getString(R.string.comma_space))
            }
            nameBuilder.append(context.getString(R.string.full_name_small))
        }
        if (breachInfo.lastNameAvailable) {
            if (!TextUtils.isEmpty(nameBuilder)) {
                nameBuilder.append(context.getString(R.string.comma_space))
            }
            nameBuilder.append(context.getString(R.string.last_name_small))
        }

        if (!TextUtils.isEmpty(nameBuilder)) {
            // substring(0, 1) would throw on an empty builder, which is why the emptiness check
            // comes first. uppercase() uses the invariant locale, so the capitalisation does not
            // depend on the device language.
            name = ("${nameBuilder.substring(0, 1).uppercase()}").plus(nameBuilder.substring(1))
        } else {
            name = nameBuilder.toString()
        }

        return name
    }

    private fun publishAssets(assets: java.util.ArrayList<AssetResponse>) {
        // postValue hands the list to the main thread later. If several values are posted before
        // delivery, observers see only the last one.
        assetsData.postValue(assets)
    }

    /**
     * Publishes active breaches newest first by breachInfo.breachDate, and resolved breaches in
     * the order they arrive. It then reports the active count as a user attribute. Sorting works
     * on a copy, so the caller's list is left as it was. The attribute uses active.size, which is
     * the same number, because sorting does not change the size.
     */
    private fun publishBreach(
        active: java.util.ArrayList<DWSBreach>,
        resolved: java.util.ArrayList<DWSBreach>
    ) {
        val activeBreachesList = active.toMutableList()
        // The size check only skips the sort call, since sorting zero or one element changes
        // nothing. sortByDescending is stable, so breaches with equal dates keep their incoming
        // order.
        if (activeBreachesList.size > 1) {
            activeBreachesList.sortByDescending { it.breachInfo.breachDate }
        }

        activeBreaches.postValue(ArrayList(activeBreachesList))
        resolvedBreaches.postValue(resolved)

        Track.userAttribute()
            .add("product_active_breach_count", "" + active.size)
            .finish()
    }

    /**
     * Publishes whatever the repository has cached. Assets are published only when the list is
     * non-empty, and breaches only when the list is non-null and non-empty. An empty cache
     * therefore leaves earlier LiveData values in place rather than clearing them.
     */
    private fun loadFromCache() {
        val assetsList = getRepository().assetListFromCache
        val breachDetailList = getRepository().historyFromCache

        if (assetsList.isNotEmpty()) {
            assetsData.postValue(java.util.ArrayList(assetsList))
        }

        if (breachDetailList != null && breachDetailList.isNotEmpty()) {
            processBreachHistory(breachDetailList)
        }
    }

    /**
     * Splits breaches by isRemediate into active and resolved, stores both counts in
     * DWMConfigSetting under dws_active_breach and dws_resolved_breach, then publishes both lists.
     * A null list is treated as empty. Example: five breaches, two of them remediated, store 3 and
     * 2 and publish three active and two resolved. All work happens on a copy, so the list passed
     * in is not modified.
     */
    private fun processBreachHistory(breachDetailList: ArrayList<DWSBreach>?) {
        val filteredBreaches = if (breachDetailList != null) ArrayList(breachDetailList.toMutableList()) else ArrayList<DWSBreach>()
        val resolvedBreaches = arrayListOf<DWSBreach>()
        for (item: DWSBreach in filteredBreaches) {
            if (item.isRemediate) {
                resolvedBreaches.add(item)
            }
        }
        // removeAll matches entries through DWSBreach equality, and only the local copy shrinks.
        filteredBreaches.removeAll(resolvedBreaches)

        DWMConfigSetting.setInt(getApplication(), "dws_active_breach", filteredBreaches.size)
        DWMConfigSetting.setInt(getApplication(), "dws_resolved_breach", resolvedBreaches.size)
        publishBreach(filteredBreaches, ArrayList(resolvedBreaches))
    }

    /**
     * Reports an email removal from the settings store. deleteSetting passes the removed email as
     * hashValue, which goes into hit_hash_2, and eventLabel carries "success" or "failure".
     * engagement_interactive is sent as "1" here, whereas the email-remove start and cancel events
     * send "true".
     */
    internal fun sendDeleteSettingStoreEvent(
        screenName: String, hashValue: String,
        eventLabel: String
    ) {
        if (Tracer.isLoggable(logTag, Log.DEBUG)) {
            Tracer.d(logTag, "sendDeleteSettingStoreEvent")
        }
        val manager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "mms_setting")
        report.putField("feature", "life_cycle")
        report.putField("category", "setting")
        report.putField("action", "mms_setting")
        report.putField("screen", screenName)
        report.putField("trigger", "email_remove")
        report.putField("engagement_interactive", "1")
        report.putField("label", "remove")
        report.putField("Event.Label.1", eventLabel)
        report.putField("hit_hash_2", hashValue)
        manager.report(report)
    }

    /**
     * Sent through Track rather than ReportManagerDelegate, so every key carries the hit_ prefix.
     * Only the email_pii branch of remediateBreach calls it, after the repository reports success.
     */
    private fun sendRemediationCompleteEvent(breachRefId: String) {
        val analytics = Track.event("remediation_complete")
        val value_1 = ""
        val value_2 = "success"
        val value_3 = "id protection"
        analytics.add("hit_type", "event")
            .add("hit_trigger", "in_app")
            .add("hit_engagement_interactive", "0")
            .add("hit_feature", "rule_engine")
            .add("hit_category_0", "engagement")
            .add("hit_action", "remediation_complete")
            .add("hit_label_0", breachRefId)
            .add("hit_label_1", value_1)
            .add("hit_label_2", value_2)
            .add("hit_label_3", value_3)
            .finish()
    }

    /**
     * Only the date-of-birth flag decides the result, although getExtraPIIData checks many other
     * flags as well.
     */
    fun checkIfExtraPIIDataFind(breachInfo: BreachDetails) : Boolean {
        return breachInfo.dobAvailable
    }

    /**
     * Returns a new status LiveData for each call. The repository call runs on IO, and
     * DeleteAssetListener updates both this status and the shared asset list.
     */
    fun deleteAsset(assetId: String): LiveData<DWMServiceStatus> {
        val liveData = MutableLiveData<DWMServiceStatus>()
        viewModelScope.launch(Dispatchers.IO) {
            getRepository().deleteAsset(assetId, DeleteAssetListener(liveData))
        }
        return liveData
    }

    /**
     * Posts IN_PROGRESS, then the result of the repository's boolean delete. Each outcome sends
     * the matching settings event after its status has been posted.
     */
    fun deleteSetting(
        oldPrimaryEmail: String,
        screenName: String
    ): LiveData<DWMServiceStatus> {
        val liveData = MutableLiveData<DWMServiceStatus>()
        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(DWMServiceStatus.IN_PROGRESS)
            if (getRepository().deleteSetting(oldPrimaryEmail)) {
                liveData.postValue(DWMServiceStatus.SUCCESS)
                sendDeleteSettingStoreEvent(screenName, oldPrimaryEmail, "success")
            } else {
                liveData.postValue(DWMServiceStatus.FAILURE)
                sendDeleteSettingStoreEvent(screenName, oldPrimaryEmail, "failure")
            }
        }
        return liveData
    }

    val activeBreachesLiveData: MutableLiveData<java.util.ArrayList<DWSBreach>> get() {
        // Returns the holder itself. Values in it have already been sorted newest first by
        // publishBreach.
        return activeBreaches
    }

    /**
     * Starts the network fetch on IO and immediately republishes cached assets and breaches, so
     * the screen shows cached data while the request runs. The returned status tracks only the
     * asset fetch. When onDemandRefresh is false, a chained history fetch reports through the
     * shared breach lists instead.
     */
    fun getAssets(
        onDemandRefresh: Boolean = false,
        triggerFrom: BreachHistoryTrigger
    ): LiveData<DWMServiceStatus> {
        val liveData = MutableLiveData<DWMServiceStatus>()
        viewModelScope.launch(Dispatchers.IO) {
            getRepository().getAsset(AssetsFetchListener(onDemandRefresh, liveData, triggerFrom))
        }

        // Runs on the caller's thread rather than on IO, reading the repository cache
        // synchronously.
        loadFromCache()
        return liveData
    }

    fun getAssetsFromCache(): ArrayList<AssetResponse> {
        // Returns a shallow copy, so callers can add to or remove from the list without touching
        // the repository's cached list.
        return ArrayList(getRepository().assetListFromCache)
    }

    val assetsLiveData: MutableLiveData<java.util.ArrayList<AssetResponse>> get() {
        return assetsData
    }

    /**
     * Counts, for each asset public id, the non-remediated breaches in the current active list. It
     * reads activeBreaches.value, so it reflects only what has already been delivered, and it
     * returns an empty map before any delivery. Example: active breaches on assets A, A and B give
     * {A=2, B=1}. An id that appears several times is recounted each time and overwritten with the
     * same number.
     */
    val emailBreachMap: HashMap<String, Int>
        get() {
            val activeBreachesList = activeBreaches.value ?: emptyList<DWSBreach>()
            val assetsPublicIds = ArrayList<String>()
            for (item in activeBreachesList) {
                assetsPublicIds.add(item.assetPublicId)
            }
            val perAssetBreachCount = HashMap<String, Int>()
            for (i in assetsPublicIds.indices) {
                val breachList: MutableList<DWSBreach> = activeBreachesList.filter {
                    // processBreachHistory has already removed remediated breaches from this list,
                    // so for lists published there the isRemediate test drops nothing.
                    it.assetPublicId == assetsPublicIds[i] && !it.isRemediate
                }.toMutableList()
                perAssetBreachCount[assetsPublicIds[i]] = breachList.size
            }
            return perAssetBreachCount
        }

    /**
     * Returns the value of the first cached asset with this public id. It returns an empty string
     * when no asset matches or the matching asset's value is null.
     */
    fun getEmailValueByAssetId(assetPublicId: String): String {
        val assetsFromCache = getRepository().assetListFromCache.filter {
            it.publicId == assetPublicId
        }
        return if (assetsFromCache.isEmpty()) "" else assetsFromCache[0].value ?: ""
    }

    /**
     * Builds label-only PII rows, one for each kind of detail present, in the fixed order of the
     * checks below. Most checks read a boolean flag, but four do not. The report date, device type
     * and media rows depend on non-empty strings, and the severity row on a positive severity.
     * Unlike buildPIIList, SSN and bank-account rows appear here whether or not a password leaked.
     * Example: with ageAvailable and dobAvailable set, the age row comes before the date-of-birth
     * row.
     */
    fun getExtraPIIData(breachData: BreachDetails): List<PIIData> {
        val piiList = mutableListOf<PIIData>()
        val context = getApplication<Application>()
        if (breachData.socialAboutmeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.about_me_user_name)))
        }
        if (breachData.accountSecretAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_answer_to_secret_question)))
        }
        if (breachData.accountImageUrlAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_image_url)))
        }
        if (breachData.accountLanguageAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_language)))
        }
        if (breachData.accountLastActivityTimeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_last_activity_time)))
        }
        if (breachData.accountLoginTimeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_login_time)))
        }
        if (breachData.accountModificationTimeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_modification_time)))
        }
        if (breachData.accountNicknameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_nickname)))
        }
        if (breachData.accountNotesAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_notes)))
        }
        if (breachData.accountPasswordDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_password_set_date)))
        }
        if (breachData.accountCaptionAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_profile_caption)))
        }
        if (breachData.accountSecretQuestionAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_secret_question)))
        }
        if (breachData.accountSignupTimeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_sign_up_date)))
        }
        if (breachData.accountStatusAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_status)))
        }
        if (breachData.accountTitleAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_title)))
        }
        if (breachData.accountTypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.account_type)))
        }
        if (breachData.address2Available) {
            piiList.add(PIIData(context.getResourceString(R.string.address_line2)))
        }
        if (breachData.ageAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.age)))
        }
        if (breachData.socialAimAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.aim_user_name)))
        }
        if (breachData.socialAngellistAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.angellist__user_name)))
        }
        if (breachData.backupEmailAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.backup_email)))
        }
        if (breachData.backupEmailUsernameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.backup_email_user_name)))
        }
        if (breachData.bankAcctNumberAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.bank_account)))
        }
        if (breachData.socialBehanceAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.behance_user_name)))
        }
        if (breachData.birthplaceAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.birthplace)))
        }
        if (breachData.botnetIdAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.botnet_id)))
        }
        // Any non-empty publish date adds the row. Null or empty adds nothing, since
        // TextUtils.isEmpty treats both the same.
        if (!TextUtils.isEmpty(breachData.breachPublishDate)) {
            piiList.add(PIIData(context.getResourceString(R.string.breach_report_date)))
        }
        // Only a positive severity adds the row; zero or a negative value adds nothing.
        if (breachData.severity > 0) {
            piiList.add(PIIData(context.getResourceString(R.string.breach_severity)))
        }
        if (breachData.userBrowserAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.browser)))
        }
        if (breachData.userAgentAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.browser_user_agent)))
        }
        if (breachData.companyNameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.breach_company_name)))
        }
        if (breachData.companyRevenueAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.company_revenue)))
        }
        if (breachData.companyWebsiteAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.company_website)))
        }
        if (breachData.userHostnameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.computer_hostname)))
        }
        if (breachData.formCookiesDataAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.cookie_data)))
        }
        if (breachData.countyAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.county)))
        }
        if (breachData.ccBinAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.credit_card_bin)))
        }
        if (breachData.ccExpirationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.credit_card_expiry)))
        }
        if (breachData.ccNumberAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.credit_card_number)))
        }
        if (breachData.ccCodeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.credit_card_security_code)))
        }
        if (breachData.ccTypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.credit_card_type)))
        }
        if (breachData.creditRatingAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.credit_rating)))
        }
        if (breachData.socialCrunchbaseAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.crunchbase_user_name)))
        }
        if (breachData.homePurchaseDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.date_home_purchased)))
        }
        if (breachData.dobAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.date_of_birth)))
        }
        if (breachData.dateOfDeathAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.date_of_death)))
        }
        if (breachData.deviceModelAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.device_model)))
        }
        // The device-type row depends on the type string being non-empty, not on a flag.
        if (!TextUtils.isEmpty(breachData.type)) {
            piiList.add(PIIData(context.getResourceString(R.string.device_type)))
        }
        if (breachData.domainAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.domain)))
        }
        if (breachData.socialDribbleAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.dribble_user_name)))
        }
        if (breachData.driversLicenseAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.drivers_license)))
        }
        if (breachData.educationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.education)))
        }
        if (breachData.emailAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.email)))
        }
        if (breachData.emailDomainAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.email_domain)))
        }
        if (breachData.emailUsernameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.email_user_name)))
        }
        if (breachData.emailStatusAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.email_verification)))
        }
        if (breachData.ecFirstNameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.emergency_contacts_first_name)))
        }
        if (breachData.ecLastNameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.emergency_contacts_last_name)))
        }
        if (breachData.ecPhoneAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.emergency_contacts_phone_number)))
        }
        if (breachData.ecPostalCodeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.emergency_contacts_postal_code)))
        }
        if (breachData.workIndustryAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.employment_industry)))
        }
        if (breachData.estimatedIncomeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.estimated_income)))
        }
        if (breachData.ethnicGroupAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.ethnic_group)))
        }
        if (breachData.ethnicityAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.ethnicity)))
        }
        if (breachData.socialFacebookAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.facebook_user_name)))
        }
        if (breachData.faxAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.fax)))
        }
        if (breachData.crmContactCreatedAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.first_contact_date)))
        }
        if (breachData.socialFlickrAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.flickr_user_name)))
        }
        if (breachData.formPostDataAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.form_data)))
        }
        if (breachData.socialFoursquareAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.foursquare_user_name)))
        }
        // The media row is added when mediaUrls holds any text at all; its content is not
        // inspected.
        if (!TextUtils.isEmpty(breachData.mediaUrls)) {
            piiList.add(PIIData(context.getResourceString(R.string.game_or_media_service)))
        }
        if (breachData.genderAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.gender)))
        }
        if (breachData.geolocationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.geolocation)))
        }
        if (breachData.socialGithubAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.github_user_name)))
        }
        if (breachData.socialGitlabAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.gitlab_user_name)))
        }
        if (breachData.socialGoogleAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.google_user_name)))
        }
        if (breachData.socialGravatarAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.gravatar_user_name)))
        }
        if (breachData.homeTransactionTypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.home_transaction_type)))
        }
        if (breachData.homeValueAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.home_value)))
        }
        if (breachData.socialIcqAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.icq_user_name)))
        }
        if (breachData.dogOwnerAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you__own_a_dog)))
        }
        if (breachData.hasDiscoverCardAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_a_discover_card)))
        }
        if (breachData.hasSwimmingPoolAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_a_swimming_pool)))
        }
        if (breachData.hasAmexCardAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_an_amex_card)))
        }
        if (breachData.hasVisaCardAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_an_visa_card)))
        }
        if (breachData.hasChildrenAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_children)))
        }
        if (breachData.hasCreditCardsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_credit_cards)))
        }
        if (breachData.grandchildrenAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_grandchildren)))
        }
        if (breachData.hasMastercardAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_mastercard)))
        }
        if (breachData.investmentsPersonalAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_personal_investments)))
        }
        if (breachData.investmentsRealEstateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_have_real_estate_investments)))
        }
        if (breachData.catOwnerAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_own_a_cat)))
        }
        if (breachData.hasPetsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_own_a_pet)))
        }
        if (breachData.buysOnlineAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_you_shop_online)))
        }
        if (breachData.singleParentAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_youre_a_single_parent)))
        }
        if (breachData.isSmokerAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_youre_a_smoker)))
        }
        if (breachData.activeInvestorAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_youre_an_active_investor)))
        }
        if (breachData.christianFamilyAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.if_youre_christian)))
        }
        if (breachData.socialIndeedAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.indeed_user_name)))
        }
        if (breachData.infectedMachineIdAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.infected_device_id)))
        }
        if (breachData.socialInstagramAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.instagram_user_name)))
        }
        if (breachData.ispAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.internet_service_provider)))
        }
        if (breachData.ipAddressesAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.ip_address_es)))
        }
        if (breachData.jobLevelAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.job_level)))
        }
        if (breachData.jobStartDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.job_start_date)))
        }
        if (breachData.jobTitleAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.job_title)))
        }
        if (breachData.socialKloutAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.klout_user_name)))
        }
        if (breachData.ccLastFourAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.last_4_digits_of_credit_card)))
        }
        if (breachData.ssnLastFourAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.last_4_digits_of_social_security_number)))
        }
        if (breachData.socialLinkedinAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.linkedin_user_name)))
        }
        if (breachData.hobbiesAndInterestsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.list_of_hobbies_and_interests)))
        }
        if (breachData.logonServerAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.logon_server)))
        }
        if (breachData.maritalStatusAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.marital_status)))
        }
        if (breachData.socialMediumAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.medium_user_name)))
        }
        if (breachData.socialMeetupAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.meetup_user_name)))
        }
        if (breachData.mortgageAmountAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.mortgage_amount)))
        }
        if (breachData.mortgageLenderNameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.mortgage_lender)))
        }
        if (breachData.mortgageLoanTypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.mortgage_loan)))
        }
        if (breachData.mortgageRateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.mortgage_rate)))
        }
        if (breachData.socialMsnAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.msn_user_name)))
        }
        if (breachData.socialMyspaceAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.myspace_user_name)))
        }
        if (breachData.naicsCodeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.naics_code)))
        }
        if (breachData.nameSuffixAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.name_suffix)))
        }
        if (breachData.nationalIdAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.national_id)))
        }
        if (breachData.netWorthAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.net_worth)))
        }
        if (breachData.numberChildrenAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.number_of_children)))
        }
        if (breachData.employeesAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.number_of_employees)))
        }
        if (breachData.linkedinNumberConnectionsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.number_of_linkedin_connections)))
        }
        if (breachData.numPostsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.number_of_posts)))
        }
        if (breachData.userOsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.operating_system)))
        }
        if (breachData.passportCountryAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.passport_country_of_issue)))
        }
        if (breachData.passportExpDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.passport_expiry)))
        }
        if (breachData.passportIssueDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.passport_issue_date)))
        }
        if (breachData.passportNumberAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.passport_number)))
        }
        if (breachData.saltAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.password_salt)))
        }
        // pastebinKey is read directly as a boolean, although it lacks the Available suffix of the
        // neighbouring flags.
        if (breachData.pastebinKey) {
            piiList.add(PIIData(context.getResourceString(R.string.pastebin_key)))
        }
        if (breachData.infectedPathAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.path_of_infected_file)))
        }
        if (breachData.payabletoAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.payable_to_name)))
        }
        if (breachData.socialPinterestAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.pinterest_user_name)))
        }
        if (breachData.politicalAffiliationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.political_affiliation)))
        }
        if (breachData.homePurchasePriceAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.price_home_purchased)))
        }
        if (breachData.socialQuoraAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.quora_user_name)))
        }
        if (breachData.recordAdditionDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.record_addition_date)))
        }
        if (breachData.recordModificationDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.record_modification_date)))
        }
        if (breachData.socialRedditAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.reddit_user_name)))
        }
        if (breachData.ecRelationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.relationship_to_emergency_contact)))
        }
        if (breachData.religionAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.religion)))
        }
        if (breachData.sewerTypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.sewer_type)))
        }
        if (breachData.sicCodeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.sic_code)))
        }
        if (breachData.socialSkypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.skype_user_name)))
        }
        if (breachData.socialOtherAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.social_media_other_user_name)))
        }
        if (breachData.socialSecurityNumberAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.social_security_number)))
        }
        if (breachData.socialSoundcloudAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.soundcloud_user_name)))
        }
        if (breachData.sourceFileAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.source_file)))
        }
        if (breachData.socialStackoverflowAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.stack_overflow_user_name)))
        }
        if (breachData.socialSteamAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.steam_user_name)))
        }
        if (breachData.serviceExpirationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.streaming_service_expiry)))
        }
        if (breachData.userSysDomainAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.system_domain)))
        }
        if (breachData.systemInstallDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.system_install_date)))
        }
        if (breachData.systemModelAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.system_model)))
        }
        if (breachData.userSysRegisteredOrganizationAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.system_registered_organization)))
        }
        if (breachData.userSysRegisteredOwnerAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.system_registered_owner)))
        }
        if (breachData.targetDomainAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.target_domain)))
        }
        if (breachData.targetUrlAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.target_url)))
        }
        if (breachData.taxidAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.tax_id)))
        }
        if (breachData.socialTelegramAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.telegram_user_name)))
        }
        if (breachData.infectedTimeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.time_of_infection)))
        }
        if (breachData.timezoneAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.time_zone)))
        }
        if (breachData.personTitleAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.title_addressed_by)))
        }
        if (breachData.socialTwitterAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.twitter_user_name)))
        }
        if (breachData.hasAirConditioningAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.type_of_air_conditioning)))
        }
        if (breachData.usernameAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.user_name)))
        }
        if (breachData.socialVimeoAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.vimeo_user_name)))
        }
        if (breachData.voterIdAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.voter_id)))
        }
        if (breachData.voterRegistrationDateAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.voter_registration_date)))
        }
        if (breachData.waterTypeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.water_type)))
        }
        if (breachData.homepageUrlAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.website_url)))
        }
        if (breachData.socialWeiboAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.weibo_user_name)))
        }
        if (breachData.socialWordpressAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.wordpress_user_name)))
        }
        if (breachData.socialXingAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.xing_user_name)))
        }
        if (breachData.socialYahooAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.yahoo_user_name)))
        }
        if (breachData.homeBuildYearAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.year_home_built)))
        }
        if (breachData.residenceLengthYearsAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.years_at_current_address)))
        }
        if (breachData.socialYoutubeAvailable) {
            piiList.add(PIIData(context.getResourceString(R.string.youtube_user_name)))
        }
        return piiList
    }

    /**
     * Returns a fresh status LiveData for this call, while the breach results go to the shared
     * lists through HistoryListener. fetchOnDemand is passed to the repository unchanged. The
     * trigger is ONBOARDING_FIRST_LAUNCH unless the caller supplies one; onRefresh, remediation
     * and the asset listener all supply their own.
     */
    fun getHistoryData(
        fetchOnDemand: Boolean = false,
        trigger: BreachHistoryTrigger = BreachHistoryTrigger.ONBOARDING_FIRST_LAUNCH
    ): LiveData<DWMServiceStatus> {
        val liveData = MutableLiveData<DWMServiceStatus>()

        viewModelScope.launch(Dispatchers.IO) {
            getRepository().getBreachHistory(fetchOnDemand, HistoryListener(liveData), trigger)
        }

        return liveData
    }

    /**
     * Picks the trigger for the next history call from the first-success flag. Before any history
     * call has succeeded, the result is ONBOARDING_FIRST_LAUNCH. After that, it is the trigger the
     * repository holds, or ON_DEMAND_REFRESH when the repository holds none.
     */
    internal val initialTriggerForHistoryApi: BreachHistoryTrigger get() {
        if (isHistoryApiInvokedForFirst()) {
            val contextSourceScreen = getRepository().getHistoryApiTrigger()
            if (contextSourceScreen != null)
                return contextSourceScreen
            return BreachHistoryTrigger.ON_DEMAND_REFRESH
        }
        val firstOnboardingScreen = BreachHistoryTrigger.ONBOARDING_FIRST_LAUNCH
        return firstOnboardingScreen
    }

    val lastUpdateTime: String get() {
        val timeFromCache = getRepository().lastUpdatedTime
        // A cached time of zero or less means no update has been recorded and yields an empty
        // string. Any positive time is formatted for display by DWSDateUtility.
        return if (timeFromCache > 0) {
            val context = getApplication<Application>()
            DWSDateUtility.lastDateTime(context, timeFromCache)
        } else ""
    }

    fun getPIIDataList(
        breachData: BreachDetails,
        email: String
    ): List<PIIData> {
        // The email passed in becomes the text of the first row, ahead of every flag-based row.
        return buildPIIList(breachData, email)
    }

    /**
     * Fetches sensitive breach details using the caller's access token and transaction id, then
     * hands the first result, or null, to observer. The observer is called directly from the
     * repository callback, not through LiveData, so it may run off the main thread. Null stands
     * alike for failure, a null response and an empty result list.
     */
    internal fun getPrivateBreachData(
        breachRefId: String,
        assetPublicId: String,
        accessToken: String,
        transactionId: String,
        observer: Observer<BreachDetails?>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
           getRepository().getPrivateBreachDetail(breachRefId, assetPublicId, accessToken, transactionId, object : BreachDetailsService.SensitiveBreachDetailsListener {
               override fun onFailure(dwsError: DWSError) {
                   observer.onChanged(null)
               }

               // Progress is ignored, so the observer is called exactly once per request, with
               // either a result or null.
               override fun onProgress() {

               }

               override fun onSuccess(sensitiveBreachDetailsResponse: SensitiveBreachDetailsResponse?) {
                   // Only the first element is delivered; any further entries in
                   // sensitiveBreachInfo are not passed on.
                   if (sensitiveBreachDetailsResponse != null && sensitiveBreachDetailsResponse.sensitiveBreachInfo.size>0) {
                       observer.onChanged(sensitiveBreachDetailsResponse.sensitiveBreachInfo[0])
                   } else {
                       observer.onChanged(null)
                   }
               }

           })
        }
    }

    /**
     * Returns a combined status whose message is always empty. The detail itself arrives through
     * publicBreachLiveData, which must be read after this call returns, because this call installs
     * a new instance. IN_PROGRESS is posted before the coroutine starts, so observers see it ahead
     * of the outcome.
     */
    fun getPublicBreachDetail(
        breachRefId: String,
        assetPublicId: String,
        trigger: String
    ): LiveData<DWMServiceStatusWithData> {
        val assetsStatus = MutableLiveData<DWMServiceStatus>()
        val breachDetailStatus = MutableLiveData<DWMServiceStatusWithData>()
        // publicBreachDetail is replaced with a new, empty instance before the screen observes it,
        // so an earlier breach is not shown; the result is posted into that same instance.
        val breachDetailLiveData = MutableLiveData<DWSBreachDetail>()
        publicBreachDetail = breachDetailLiveData
        assetsStatus.postValue(DWMServiceStatus.IN_PROGRESS)
        breachDetailStatus.postValue(DWMServiceStatusWithData(DWMServiceStatus.IN_PROGRESS, ""))
        viewModelScope.launch(Dispatchers.IO) {
            val breachDetail = getRepository().getPublicBreachDetail(breachRefId, assetPublicId, trigger)
            if (breachDetail != null) {
                // Posted before SUCCESS, so the observers have the breach when the status arrives.
                breachDetailLiveData.postValue(breachDetail)
                assetsStatus.postValue(DWMServiceStatus.SUCCESS)
                breachDetailStatus.postValue(DWMServiceStatusWithData(DWMServiceStatus.SUCCESS, ""))
            } else {
                // A null detail leaves the new holder without any value, so the screen observing
                // it receives nothing and must rely on the FAILURE status.
                assetsStatus.postValue(DWMServiceStatus.FAILURE)
                breachDetailStatus.postValue(DWMServiceStatusWithData(DWMServiceStatus.FAILURE, ""))
            }
        }
        return breachDetailStatus
    }

    val publicBreachLiveData: MutableLiveData<DWSBreachDetail> get() {
        // The returned instance is only current until the next getPublicBreachDetail or
        // resetPublicBreachLiveData call.
        return publicBreachDetail
    }

    val resolvedBreachesLiveData: MutableLiveData<java.util.ArrayList<DWSBreach>> get() {
        // Holds the remediated breaches in the order processBreachHistory found them, without
        // sorting.
        return resolvedBreaches
    }

    /**
     * Returns cached assets whose monitor state is ENABLED, sorted by value in ascending order.
     * compareBy puts null values before any string. Each call reads the cache again, so the result
     * follows the latest fetch or delete.
     */
    fun getVerifiedAssets(): ArrayList<AssetResponse> {
        val assetsList = getRepository().assetListFromCache
        val verifiedAssets = assetsList.filter {
            val monitorState = it.meta.assetMeta.monitorState
            (monitorState == DWSMonitor.ENABLED)
        }
        val verifiedAssetsList = ArrayList(verifiedAssets)
        val sortedVerifiedAssets = verifiedAssetsList.sortedWith(compareBy { it.value })
        return ArrayList(sortedVerifiedAssets)
    }

    /**
     * Looks up the stored OTP verification for emailId, examining only the first entry with that
     * email. If its expiresIn is at or before the current time in milliseconds, the entry is
     * removed, the token info is persisted without it, and null is returned. Example: an expiresIn
     * one second in the past gives a negative difference, so the entry is dropped. Removal goes
     * through the iterator because the list changes during iteration.
     */
    fun getVerifiedOtpData(emailId: String): VerifiedOtpData? {
        val privateTokenInfo = getRepository().getPrivateTokenInfo()
        privateTokenInfo.verifiedOtpData.let {
            val verifiedItr = it.iterator()
            while (verifiedItr.hasNext()) {
                val verifiedEmail = verifiedItr.next()
                if (emailId == verifiedEmail.emailId) {
                    if ((verifiedEmail.expiresIn - System.currentTimeMillis()) <= 0) {
                        verifiedItr.remove()
                        getRepository().persistPrivateTokenInfo(privateTokenInfo)
                        return null
                    }
                    return verifiedEmail
                }
            }
        }
        return null
    }

    fun getWhatCanIDo(breachData:BreachDetails) :String{
        // Public entry to buildWhatCanIDoString. The text depends only on the SSN and bank flags
        // of breachData.
        return buildWhatCanIDoString(breachData)
    }

    val isAssetUpdated: Boolean get() {
        // Read from the repository on every access; nothing is cached in the ViewModel.
        return getRepository().isAssetUpdated()
    }

    fun isBreachRemediated(breachRefId: String): Boolean {
        // Returns true once the breach id is a key in the repository's non-password remediation
        // map. The value stored under that key is not consulted.
        return getRepository().nonPasswordBreachRemediatedList.containsKey(breachRefId)
    }

    /**
     * Whether the breach history API has already been invoked
     */
    internal fun isHistoryApiInvokedForFirst(): Boolean {
        val context = getApplication<Application>()
        // The default of false means a fresh install reads as never invoked. Only
        // setIsHistoryApiInvoked writes true under this key.
        return DWMConfigSetting.getBoolean(context, "dws.history.api.firsttime", false)
    }

    /**
     * Both lists come from the same cache, and the verified list is its ENABLED subset. The result
     * is false when both lists are empty or when neither has exactly one entry, and true
     * otherwise. Example: three cached assets with one of them enabled give true, because the
     * verified list has size one.
     */
    fun isOnlyPrimaryEmailAvailable(): Boolean {
        val oldAssets = getAssetsFromCache()
        val verifiedAssets = getVerifiedAssets()
        if (oldAssets.isEmpty() && verifiedAssets.isEmpty()) {
            return false
        }
        if (oldAssets.size != 1 && verifiedAssets.size != 1) {
            return false
        }
        return true
    }

    fun onRefresh(trigger: BreachHistoryTrigger): LiveData<DWMServiceStatus> {
        // Forces an on-demand history fetch with the caller's trigger; assets are not fetched
        // again.
        return getHistoryData(true, trigger)
    }

    fun onRefreshAsset(): LiveData<DWMServiceStatus> {
        // Marks assets as needing an update, then calls getAssets with onDemandRefresh left false.
        // A successful asset fetch therefore also chains a history fetch tagged ON_DEMAND_REFRESH,
        // and cached data is published first, as in getAssets.
        getRepository().requiredAssetUpdate()
        return getAssets(triggerFrom = BreachHistoryTrigger.ON_DEMAND_REFRESH)
    }

    /**
     * Takes one of two paths depending on the attribute. "email_pii" calls the repository's
     * synchronous non-password remediation, maps its boolean to the status and sends the
     * completion event on success. Any other attribute uses the listener-based remediation, whose
     * callbacks drive the status. Both paths fetch history again with AFTER_BREACH_REMEDIATION on
     * success, so the active and resolved lists are rebuilt.
     */
    fun remediateBreach(
        breachRefId: String,
        assetPublicId: String,
        remediateAttribute: String, status: RemediationStatusEnum
    ): LiveData<DWMServiceStatus> {

        val liveData = MutableLiveData<DWMServiceStatus>()

        viewModelScope.launch(Dispatchers.IO) {
            when(remediateAttribute){
                "email_pii"->
                {
                    // On this path IN_PROGRESS is posted by the view model itself; on the other
                    // path it comes from the listener's onProgress.
                    liveData.postValue(DWMServiceStatus.IN_PROGRESS)
                    val result = getRepository().remediateNonPasswordBreach(breachRefId, assetPublicId, remediateAttribute, status)
                    if(result) {
                        liveData.postValue(DWMServiceStatus.SUCCESS)
                        sendRemediationCompleteEvent(breachRefId)
                        getHistoryData(trigger = BreachHistoryTrigger.AFTER_BREACH_REMEDIATION)
                    } else {
                        liveData.postValue(DWMServiceStatus.FAILURE)
                    }
                }
                else ->{
                    getRepository().remediateBreach(breachRefId, assetPublicId, remediateAttribute, status, object : RemediateService.RemediateListener{
                        override fun onFailure(dwsError: DWSError) {
                            liveData.postValue(DWMServiceStatus.FAILURE)
                        }

                        override fun onProgress() {
                            liveData.postValue(DWMServiceStatus.IN_PROGRESS)
                        }

                        override fun onSuccess(remediateResponse: RemediateService.RemediateResponse?) {
                            liveData.postValue(DWMServiceStatus.SUCCESS)
                            getHistoryData(trigger = BreachHistoryTrigger.AFTER_BREACH_REMEDIATION)
                        }

                    })
                }
            }
        }

        return liveData
    }

    /**
     * Reports that the user cancelled removing an email. The email goes into hit_hash_1 and
     * screenName into screen. The debug message appends screenName with no separator.
     */
    fun removeEmailCancelEvent(email: String, screenName: String) {
        if (Tracer.isLoggable(logTag, Log.DEBUG)) {
            Tracer.d(
                logTag,
                "removeEmailCancelEvent$screenName"
            )
        }
        val analyticsManager = ReportManagerDelegate(getApplication())
        val analyticsEvent = ReportBuilder.build("event")
        analyticsEvent.putField("hit_type", "event")
        analyticsEvent.putField("feature", "life_cycle")
        analyticsEvent.putField("category", "onboarding")
        analyticsEvent.putField("event", "email_remove_cancel")
        analyticsEvent.putField("screen", screenName)
        analyticsEvent.putField("action", "email_remove_cancel")
        analyticsEvent.putField("trigger", "enrollment")
        analyticsEvent.putField(
            "engagement_interactive",
            java.lang.Boolean.TRUE.toString()
        )
        analyticsEvent.putField("hit_hash_1", email)
        analyticsManager.report(analyticsEvent)
    }

    fun resetOTPTimer() {
        val manager = StateManager.getInstance(getApplication())
        // Writes zero as the latest OTP time. If StateManager.getInstance returns null, nothing is
        // written.
        manager?.setLatestOTPTime(0)
    }

    fun resetPublicBreachLiveData() {
        // Swaps in an empty holder. Observers of the old instance keep its last value and receive
        // nothing further.
        publicBreachDetail = MutableLiveData()
    }

    /**
     * Uses the same field layout as removeEmailCancelEvent, but the screen name is fixed and the
     * event and action are email_remove_start. The debug message includes the email.
     */
    fun sendEmailRemoveStartEvent(email: String) {
        if (Tracer.isLoggable(logTag, Log.DEBUG)) {
            Tracer.d(
                logTag,
                "sendEmailRemoveStartEvent$email"
            )
        }
        val manager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", "onboarding")
        report.putField("event", "email_remove_start")
        report.putField(
            "screen",
            "Identity-Delete_Email-Confirmation_Pop_up"
        )
        report.putField("action", "email_remove_start")
        report.putField("trigger", "enrollment")
        report.putField(
            "engagement_interactive",
            java.lang.Boolean.TRUE.toString()
        )
        report.putField("hit_hash_1", email)
        manager.report(report)
    }

    /**
     * Reports a cancelled remediation, labelled with the breach id. Labels 2 and 3 are fixed
     * strings and are not derived from any result.
     */
    fun sendRemediationCancelEvent(screenName: String, trigger: String, breachRefId: String) {
        val manager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "remediation_cancel")
        report.putField("feature", "rule_engine")
        report.putField("category", "engagement")
        report.putField(
            "action",
            "remediation_cancel"
        )
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            java.lang.Boolean.TRUE.toString()
        )
        report.putField("screen", screenName)
        report.putField("label", breachRefId)
        report.putField("Event.Label.1", "")
        report.putField(
            "Event.Label.2",
            "success"
        )
        report.putField(
            "Event.Label.3",
            "id_protection"
        )
        manager.report(report)
    }

    /**
     * Matches the cancel event, except that Event.Label.1 and Event.Label.2 carry the caller's API
     * message and result.
     */
    fun sendRemediationStartEvent(
        screenName: String, trigger: String,
        breachRefId: String, apiResult: String, apiMsg: String
    ) {
        val manager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "remediation_start")
        report.putField("feature", "rule_engine")
        report.putField("category", "engagement")
        report.putField(
            "action",
            "remediation_start"
        )
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            java.lang.Boolean.TRUE.toString()
        )
        report.putField("screen", screenName)
        report.putField("label", breachRefId)
        report.putField("Event.Label.1", apiMsg)
        report.putField("Event.Label.2", apiResult)
        report.putField(
            "Event.Label.3",
            "id_protection"
        )
        manager.report(report)
    }

    /**
     * Every parameter is nullable and is passed to putField as given. newEmail goes into
     * hit_hash_1 and oldEmail into hit_hash_2, and result becomes Event.Label.1.
     */
    fun sendUpdateSettingStoreEvent(
        screenName: String?, newEmail: String?,
        oldEmail: String?, result: String?
    ) {
        if (Tracer.isLoggable(logTag, Log.DEBUG)) {
            Tracer.d(
                logTag,
                "sendUpdateSettingStoreEvent"
            )
        }
        val manager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "mms_setting")
        report.putField("feature", "life_cycle")
        report.putField("category", "setting")
        report.putField("action", "mms_setting")
        report.putField("screen", screenName)
        report.putField("trigger", "preferred_email_update")
        report.putField("engagement_interactive", "1")
        report.putField("label", "email_update")
        report.putField("Event.Label.1", result)
        report.putField("hit_hash_1", newEmail)
        report.putField("hit_hash_2", oldEmail)
        manager.report(report)
    }

    /**
     * Sets the flag read by isHistoryApiInvokedForFirst. Nothing in this class clears it, so once
     * set it stays set.
     */
    internal fun setIsHistoryApiInvoked() {
        val context = getApplication<Application>()
        DWMConfigSetting.setBoolean(context, "dws.history.api.firsttime", true)
    }

    /**
     * Posts IN_PROGRESS, runs the repository update on IO, posts the mapped result, then reports
     * it. The new email goes into hit_hash_1 and oldPrimaryEMail, which may be null, into
     * hit_hash_2.
     */
    fun updateSettingStore(
        email: String, oldPrimaryEMail: String?,
        pushEnabled: Boolean, emailEnabled: Boolean, screenName: String
    ): LiveData<DWMServiceStatus> {
        val liveData = MutableLiveData<DWMServiceStatus>()

        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(DWMServiceStatus.IN_PROGRESS)
            val result = getRepository().updateSettingStore(email, pushEnabled, emailEnabled)
            liveData.postValue(if (result) DWMServiceStatus.SUCCESS else DWMServiceStatus.FAILURE)
            sendUpdateSettingStoreEvent(screenName, email, oldPrimaryEMail, if (result) "success" else "failure")
        }

        return liveData
    }

    internal fun getRepository(): DWSMainRepository {
        // The first call creates the repository and later calls reuse the same instance. A lazy {}
        // delegate is synchronized by default, so concurrent first calls from IO threads still
        // produce only one instance.
        return repositoryLazy.value
    }

    /**
     * Returns the same instance as getRepository(). The JvmName annotation names the JVM getter
     * repository, which keeps it from clashing with the getRepository method's signature.
     */
    internal val repository: DWSMainRepository @JvmName("repository") get() = getRepository()

    companion object
}
