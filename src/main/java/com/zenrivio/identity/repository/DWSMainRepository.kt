/*
 * Sits between the identity screens and two SDK services: the vault, breach and OTP services,
 * reached through a new DWSManagerDelegate on each use, and the settings service, reached through
 * DWSSettingsServiceDelegate. Listener-based calls go through runService, which turns a throw
 * raised while making the call into the listener's failure. The blocking methods wrap the same
 * calls in await and hold the calling thread for up to WAIT_SECONDS. Answers worth keeping are
 * stored as Gson JSON under keys of DWMConfigSetting, and the history timestamp doubles as its
 * freshness mark: vault changes and remediations set it to 0, so the next getBreachHistory goes to
 * the server.
 */
package com.zenrivio.identity.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.analytics.BreachCountTrigger
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.identity.data.DWSBreachDetail
import com.zenrivio.identity.data.DWSSetting
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.identity.data.PrivateTokenInfo
import com.zenrivio.identity.data.RemediationStatusEnum
import com.zenrivio.identity.data.VerifiedOtpData
import com.zenrivio.identity.delegate.DWSManagerDelegate
import com.zenrivio.identity.delegate.DWSSettingsServiceDelegate
import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.identity.ui.listeners.DWMBreachHistoryListener
import com.zenrivio.identity.ui.listeners.SettingsCallbackListener
import com.zenrivio.identity.util.DWSBreachDataUtil
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ids.AccountBreachesResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.sdk.settingsstore.Setting
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsLevel
import com.zenrivio.sdk.settingsstore.SettingsRequest
import com.zenrivio.sdk.settingsstore.SettingsService
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The identity screens' data: the monitored e-mails (vault assets), their breach history, breach
 * details and remediation, the OTP exchange that proves an e-mail is the user's, and the alert
 * settings in the Settings Store. Server answers come from the DWS SDK and the Settings Store SDK;
 * the last answers are kept in the encrypted "dws.cfg" store, so every instance (the view models
 * make their own) reads the same cache.
 */
class DWSMainRepository(context: Context) {

    /**
     * Keeping the application context means the instance held by getInstance does not keep an
     * activity alive; the fallback covers a context whose applicationContext is null.
     */
    private val context: Context = context.applicationContext ?: context
    private val gson = Gson()

    /**
     * Both of these are getters, so every access builds a new delegate instead of holding one.
     */
    private val dwsManager get() = DWSManagerDelegate(context)
    private val settingsService: SettingsService get() = DWSSettingsServiceDelegate(context)

    // ---- caches ----

    /** The cached vault answer; an empty one (no assets) before the first fetch. */
    fun getAssetsFromCache(): VaultService.GetAssetsResponse =
        read<VaultService.GetAssetsResponse>(KEY_ASSETS, VaultService.GetAssetsResponse::class.java)
            ?: VaultService.GetAssetsResponse("", emptyList())

    fun getAssetListFromCache(): List<VaultService.AssetResponse> = getAssetsFromCache().assets

    /**
     * The property's default JVM getter would have the same signature as the function
     * getAssetListFromCache, so it is renamed; Java callers use assetListFromCache().
     */
    @get:JvmName("assetListFromCache")
    val assetListFromCache: List<VaultService.AssetResponse>
        get() = getAssetListFromCache()

    /** The breach history of the last fetch, null before any. */
    val historyFromCache: ArrayList<DWSBreach>?
        get() = read<ArrayList<DWSBreach>>(KEY_HISTORY, object : TypeToken<ArrayList<DWSBreach>>() {}.type)

    /** When the breach history was last fetched (epoch millis), 0 when never. */
    val lastUpdatedTime: Long
        get() = DWMConfigSetting.getLong(context, KEY_LAST_UPDATED, 0)

    /** PII-only breaches the user marked fixed, by breach reference id. */
    val nonPasswordBreachRemediatedList: Map<String, Boolean>
        get() = read<HashMap<String, Boolean>>(KEY_PII_REMEDIATED, object : TypeToken<HashMap<String, Boolean>>() {}.type)
            ?: HashMap()

    /**
     * The trigger lives in the companion object, so every repository instance reads and writes the
     * same one.
     */
    fun getHistoryApiTrigger(): BreachHistoryTrigger? = historyApiTrigger

    fun setHistoryApiTrigger(trigger: BreachHistoryTrigger?) {
        historyApiTrigger = trigger
    }

    /**
     * This flag is true after a getAsset success and false again after requiredAssetUpdate.
     */
    fun isAssetUpdated(): Boolean = DWMConfigSetting.isAssetUpdated(context)

    /** Marks the cached assets (and the history of them) stale, so they are fetched again. */
    fun requiredAssetUpdate() {
        DWMConfigSetting.setBoolean(context, KEY_ASSETS_UPDATED, false)
        // A zero timestamp makes getBreachHistory skip its cache, because the history may name
        // e-mails that changed.
        DWMConfigSetting.setLong(context, KEY_LAST_UPDATED, 0L)
    }

    fun getDWSSettingFromCache(): DWSSetting = read<DWSSetting>(KEY_SETTING, DWSSetting::class.java) ?: DWSSetting()

    /**
     * A new repository on the given context reads the same store, so this gives the same result as
     * the no-argument form.
     */
    fun getDWSSettingFromCache(context: Context): DWSSetting =
        DWSMainRepository(context).getDWSSettingFromCache()

    fun saveDWSSetting(setting: DWSSetting) {
        write(KEY_SETTING, setting)
    }

    fun getPrivateTokenInfo(): PrivateTokenInfo =
        read<PrivateTokenInfo>(KEY_PRIVATE_TOKEN, PrivateTokenInfo::class.java) ?: PrivateTokenInfo()

    fun persistPrivateTokenInfo(privateTokenInfo: PrivateTokenInfo) {
        write(KEY_PRIVATE_TOKEN, privateTokenInfo)
    }

    /** Keeps the token an OTP verification gave for the e-mail until it expires (one per e-mail). */
    fun persistPrivateTokenInfo(email: String, transactionId: String, response: OTPService.VerifyOTPResponse) {
        val info = getPrivateTokenInfo()
        // Any earlier entry for the e-mail is dropped first, so at most one token per e-mail is
        // kept: the newest.
        info.verifiedOtpData.removeAll { it.emailId == email }
        // The period is multiplied by 1000 and added to the current time, so it is taken as
        // seconds: a period of 300 makes the token expire 300,000 ms from now.
        info.verifiedOtpData.add(
            VerifiedOtpData(email, transactionId, response.accessToken,
                System.currentTimeMillis() + response.validPeriod30Sec * 1000L)
        )
        persistPrivateTokenInfo(info)
    }

    // ---- vault ----

    /** Fetches the monitored e-mails, caches them and marks them up to date. */
    fun getAsset(listener: VaultService.GetAssetsListener?) {
        // The SDK listener is wrapped, so the cache is written before the caller's listener runs.
        runService(listener) {
            dwsManager.getVaultService().getAssets(VaultService.GetAssetsRequest(),
                object : VaultService.GetAssetsListener {
                    override fun onProgress() {
                        listener?.onProgress()
                    }

                    override fun onSuccess(getAssetsResponse: VaultService.GetAssetsResponse) {
                        write(KEY_ASSETS, getAssetsResponse)
                        // The flag is set only after the write, so isAssetUpdated turns true only
                        // once the cache holds this answer.
                        DWMConfigSetting.setBoolean(context, KEY_ASSETS_UPDATED, true)
                        listener?.onSuccess(getAssetsResponse)
                    }

                    override fun onFailure(error: DWSService.DWSError) {
                        listener?.onFailure(error)
                    }
                })
        }
    }

    /** Adds an e-mail whose owner is not proven yet; it is not monitored until verified. */
    fun addAsset(email: String, listener: VaultService.AssetListener) {
        // The e-mail fills both text fields of the request.
        addAsset(VaultService.AssetRequest(
            VaultService.AssetMeta(VaultService.AssetType.EMAIL, VaultService.DWSMonitor.DISABLED, false),
            email, email), listener)
    }

    /** Adds an e-mail proven by the OTP token, monitored at once. */
    fun addAssetWithOwnerValidated(otpToken: String, email: String, listener: VaultService.AssetListener) {
        // Unlike addAsset(email, ...), the meta marks the owner as validated with monitoring
        // enabled, and the OTP access token goes with the request.
        addAsset(VaultService.AssetRequest(
            VaultService.AssetMeta(VaultService.AssetType.EMAIL, VaultService.DWSMonitor.ENABLED, true),
            email, email, otpAccessToken = otpToken), listener)
    }

    private fun addAsset(request: VaultService.AssetRequest, listener: VaultService.AssetListener) {
        runService(listener) {
            // Every add goes through refreshingAssets, so the caller hears of success only after
            // the asset list has been fetched again.
            dwsManager.getVaultService().addAsset(request, refreshingAssets(listener))
        }
    }

    /** Writes the asset's meta, value and name back to the vault, with the OTP token proving it. */
    fun updateAsset(asset: VaultService.AssetResponse, otpToken: String, listener: VaultService.AssetListener) {
        val meta = asset.meta.assetMeta
        runService(listener) {
            // The request copies publicId, the meta fields, value, name and key from the given
            // asset, so whatever the caller set on the asset is what the vault stores.
            dwsManager.getVaultService().updateAsset(
                VaultService.UpdateAssetRequest(asset.publicId,
                    VaultService.UpdateAssetMeta(meta.assetType, meta.monitorState, meta.ownerValidated, meta.tags),
                    asset.value, asset.name, asset.key, otpToken),
                refreshingAssets(listener))
        }
    }

    fun deleteAsset(assetPublicId: String, listener: VaultService.AssetListener) {
        runService(listener) {
            dwsManager.getVaultService().deleteAsset(assetPublicId, object : VaultService.AssetListener {
                override fun onProgress() = listener.onProgress()

                override fun onFailure(error: DWSService.DWSError) = listener.onFailure(error)

                override fun onSuccess(assetResponse: VaultService.AssetResponse?) {
                    // cached still holds the list from before the delete, because copy below
                    // builds a new object; that list also supplies the reply.
                    val cached = getAssetsFromCache()
                    // The deletion is applied to the cache directly instead of fetching the list
                    // again: with assets [a, b] and a deleted, [b] is stored.
                    write(KEY_ASSETS, cached.copy(assets = cached.assets.filter { it.publicId != assetPublicId }))
                    // Zeroing the timestamp forces the next history fetch, because the cached
                    // history may list breaches of the removed e-mail.
                    DWMConfigSetting.setLong(context, KEY_LAST_UPDATED, 0L)
                    // When the service answers with no asset, the caller gets the deleted asset as
                    // it was cached, or null if it was not in the cache.
                    listener.onSuccess(assetResponse ?: cached.assets.firstOrNull { it.publicId == assetPublicId })
                }
            })
        }
    }

    /** A vault change makes the cached list stale: it is fetched again before the caller hears. */
    private fun refreshingAssets(listener: VaultService.AssetListener) = object : VaultService.AssetListener {
        override fun onProgress() = listener.onProgress()

        override fun onFailure(error: DWSService.DWSError) = listener.onFailure(error)

        override fun onSuccess(assetResponse: VaultService.AssetResponse?) {
            // Marking the cache stale first means that even a failed refetch leaves isAssetUpdated
            // false and the history due for a fetch.
            requiredAssetUpdate()
            getAsset(object : VaultService.GetAssetsListener {
                // The caller has already heard progress from the change itself, so the refetch's
                // progress is dropped.
                override fun onProgress() {}
                // The vault change itself succeeded, so a failed refetch still reports success,
                // with the change's own answer.
                override fun onFailure(error: DWSService.DWSError) = listener.onSuccess(assetResponse)
                override fun onSuccess(getAssetsResponse: VaultService.GetAssetsResponse) =
                    listener.onSuccess(assetResponse)
            })
        }
    }

    // ---- breaches ----

    fun getBreachCount(email: String, listener: BreachDetailsService.BreachesCountListener,
                       trigger: BreachCountTrigger) {
        runService(listener) {
            // header gives every request a new random UUID alongside the trigger string.
            dwsManager.getBreachDetailsService().getBreachCount(
                BreachDetailsService.BreachCountRequest(
                    BreachDetailsService.Claim(email, BreachDetailsService.Type.EMAIL), header(trigger.value)),
                listener)
        }
    }

    /**
     * The breach history of the monitored e-mails, page after page. Unless asked for on demand, a
     * history fetched since the monitored e-mails or a remediation last changed is answered from
     * the cache.
     */
    fun getBreachHistory(fetchOnDemand: Boolean, listener: DWMBreachHistoryListener, trigger: BreachHistoryTrigger) {
        val cached = historyFromCache
        // The cache answers only when all three conditions hold; requiredAssetUpdate, deleteAsset
        // and remediateBreach set lastUpdatedTime to 0, which forces a fetch even when a cached
        // list exists.
        if (!fetchOnDemand && cached != null && lastUpdatedTime > 0) {
            listener.onSuccess(cached)
            return
        }
        val breaches = ArrayList<DWSBreach>()
        // Progress is sent once for the whole history; the per-page listener ignores the SDK's own
        // progress.
        listener.onProgress()
        // The catch covers a throw raised while the request is being made; failures the service
        // reports arrive through fetchHistoryPage's listener, together with the breaches gathered
        // so far.
        try {
            fetchHistoryPage(null, breaches, listener, trigger)
        } catch (e: Exception) {
            Tracer.w(TAG, "Breach history: $e")
            listener.onFailure(DWSService.DWSError(e.message), breaches)
        }
    }

    /**
     * Pages are fetched one after another, each requested from the previous page's success
     * callback, and all of them append to the same breaches list, which is the list handed to
     * every listener call.
     */
    private fun fetchHistoryPage(page: BreachDetailsService.PageReference?, breaches: ArrayList<DWSBreach>,
                                 listener: DWMBreachHistoryListener, trigger: BreachHistoryTrigger) {
        dwsManager.getBreachDetailsService().getAccountBreaches(
            BreachDetailsService.AccountBreachesRequest(page, header(trigger.value)),
            object : BreachDetailsService.AccountBreachesListener {
                override fun onProgress() {}

                // A failure on any page hands the listener what the earlier pages gathered, and
                // the cache and timestamp stay as they were.
                override fun onFailure(error: DWSService.DWSError) = listener.onFailure(error, breaches)

                override fun onSuccess(accountBreachesResponse: AccountBreachesResponse?) {
                    // Each page is turned into DWSBreach entries using the cached assets and the
                    // map of PII remediations, so remediations recorded by
                    // remediateNonPasswordBreach show up in the result.
                    breaches.addAll(DWSBreachDataUtil.getBreachData(accountBreachesResponse,
                        getAssetListFromCache(), nonPasswordBreachRemediatedList))
                    val next = accountBreachesResponse?.responseHeader?.pageReference
                    // Another page is requested only while the server returns a non-empty
                    // reference that differs from the one just used; an equal reference ends the
                    // loop instead of asking for the same page again.
                    if (next != null && next.pageReference.isNotEmpty() && next != page) {
                        listener.onPageFetched(breaches, next)
                        fetchHistoryPage(next, breaches, listener, trigger)
                    } else {
                        // The cache and timestamp are written only after the last page, so a
                        // partial history is never cached.
                        write(KEY_HISTORY, breaches)
                        DWMConfigSetting.setLong(context, KEY_LAST_UPDATED, System.currentTimeMillis())
                        listener.onSuccess(breaches)
                    }
                }
            })
    }

    /** The public details of one breach of an e-mail; null when the service has none or fails. */
    fun getPublicBreachDetail(breachRefId: String, assetPublicId: String, trigger: String): DWSBreachDetail? {
        // The e-mail comes from the cached assets; an asset missing from the cache leaves it empty
        // rather than failing the lookup.
        val email = getAssetListFromCache().firstOrNull { it.publicId == assetPublicId }?.value ?: ""
        // This blocks the calling thread until the service answers or WAIT_SECONDS pass; a
        // failure, a timeout and a null answer all end in null.
        val response = await<BreachDetailsResponse?> { done ->
            dwsManager.getBreachDetailsService().getBreachDetails(
                BreachDetailsService.BreachDetailsRequest(
                    BreachDetailsService.ClaimByReference(breachRefId, assetPublicId), header(trigger)),
                object : BreachDetailsService.BreachDetailsListener {
                    override fun onProgress() {}
                    override fun onFailure(error: DWSService.DWSError) = done(null)
                    override fun onSuccess(breachDetailsResponse: BreachDetailsResponse?) = done(breachDetailsResponse)
                })
        } ?: return null
        // An answer without breach info is treated the same as no answer.
        if (response.breachInfo.isEmpty()) return null
        // The remediated flag comes from the locally kept PII map, which is keyed by breach
        // reference id alone.
        return DWSBreachDataUtil.getDWSBreachDetail(response, assetPublicId, email,
            nonPasswordBreachRemediatedList.containsKey(breachRefId))
    }

    /** The breach with its sensitive data (the password), for the holder of an OTP token. */
    fun getPrivateBreachDetail(breachRefId: String, assetPublicId: String, accessToken: String,
                               transactionId: String, listener: BreachDetailsService.SensitiveBreachDetailsListener) {
        runService(listener) {
            // Authentication carries the OTP access token with its transaction id, the pair that
            // persistPrivateTokenInfo keeps per e-mail; the trigger sent here is a fixed string.
            dwsManager.getBreachDetailsService().getSensitiveBreachDetails(
                BreachDetailsService.SensitiveBreachDetailRequest(
                    BreachDetailsService.ClaimByReference(breachRefId, assetPublicId),
                    BreachDetailsService.Authentication(accessToken, transactionId), header("plain_password")),
                listener)
        }
    }

    fun remediateBreach(breachRefId: String, assetPublicId: String, remediateAttribute: String,
                        status: RemediationStatusEnum, listener: RemediateService.RemediateListener) {
        runService(listener) {
            // The status is sent as its ordinal, so reordering the constants of
            // RemediationStatusEnum changes what the service receives.
            dwsManager.getBreachDetailsService().getRemediateService().remediate(
                RemediateService.RemediateRequest(
                    BreachDetailsService.ClaimByReference(breachRefId, assetPublicId),
                    RemediateService.RemediationAttribute(remediateAttribute, status.ordinal),
                    header("Remediation")),
                object : RemediateService.RemediateListener {
                    override fun onProgress() = listener.onProgress()
                    override fun onFailure(error: DWSService.DWSError) = listener.onFailure(error)
                    override fun onSuccess(remediateResponse: RemediateService.RemediateResponse?) {
                        // A remediation changes breach states, so the cached history is marked
                        // stale before the caller hears.
                        DWMConfigSetting.setLong(context, KEY_LAST_UPDATED, 0L)
                        listener.onSuccess(remediateResponse)
                    }
                })
        }
    }

    /**
     * Marks a PII-only breach fixed: the service records it and it is kept here as remediated.
     * @return whether the service took it
     */
    fun remediateNonPasswordBreach(breachRefId: String, assetPublicId: String, remediateAttribute: String,
                                   status: RemediationStatusEnum): Boolean {
        // This blocks for up to WAIT_SECONDS; a reported failure, a throw caught by runService
        // inside remediateBreach, and a timeout all give false.
        val done = await<Boolean> { result ->
            remediateBreach(breachRefId, assetPublicId, remediateAttribute, status,
                object : RemediateService.RemediateListener {
                    override fun onProgress() {}
                    override fun onFailure(error: DWSService.DWSError) = result(false)
                    override fun onSuccess(remediateResponse: RemediateService.RemediateResponse?) = result(true)
                })
        } ?: false
        if (done) {
            // The stored map is copied, extended and written back whole; a breach already present
            // simply stays true.
            write(KEY_PII_REMEDIATED, HashMap(nonPasswordBreachRemediatedList).apply { put(breachRefId, true) })
        }
        return done
    }

    // ---- OTP ----

    fun sendOTP(email: String, flow: OTPFlow, listener: OTPService.OTPRequestListener) {
        runService(listener) {
            // Each new request gets a new random transaction key, while resendOTP reuses the key
            // the caller passes in.
            dwsManager.getOtpService().requestOTP(otpRequest(email, flow, UUID.randomUUID().toString()), listener)
        }
    }

    fun resendOTP(email: String, flow: OTPFlow, transactionKey: String, listener: OTPService.OTPRequestListener) {
        runService(listener) {
            dwsManager.getOtpService().resendOTP(otpRequest(email, flow, transactionKey), listener)
        }
    }

    fun verifyOTP(email: String, transactionKey: String, otpCode: String, flow: OTPFlow,
                  listener: OTPService.OTPVerifiedListener) {
        runService(listener) {
            // The transaction key and the code the user typed go together as the secrets; keeping
            // the resulting token is left to the caller through persistPrivateTokenInfo.
            dwsManager.getOtpService().verifyOTP(
                OTPService.OTPVerifyRequest(OTPService.OTPClaim(email),
                    OTPService.OTPProperty(flow = flow.value), OTPService.OTPSecrets(transactionKey, otpCode)),
                listener)
        }
    }

    private fun otpRequest(email: String, flow: OTPFlow, transactionKey: String) =
        OTPService.OTPRequest(OTPService.OTPClaim(email), OTPService.OTPProperty(flow = flow.value), transactionKey)

    // ---- settings store ----

    /**
     * Reads the alert settings: the returned LiveData holds the cached ones at once and the
     * store's answer when it comes (which also refreshes the cache); the listener hears the answer.
     */
    fun getSetting(listener: SettingsCallbackListener? = null): MutableLiveData<DWSSetting> {
        // The constructor sets the cached value at once, so observers see it before the store
        // answers.
        val setting = MutableLiveData(getDWSSettingFromCache())
        try {
            settingsService.getSettings(settingsRequest(), object : SettingsService.GetSettingsListener {
                override fun onProgress() {
                    listener?.onProgress()
                }

                override fun onFailure(error: SettingsService.SettingsStoreError) {
                    listener?.onGetSettingFailure(error)
                }

                override fun onSuccess(settings: Settings?) {
                    // Settings are looked up by name, and a missing list counts as empty.
                    val values = settings?.settings.orEmpty().associate { it.name to it.value }
                    // A missing or non-"true" value reads as false: with push_enabled "true" and
                    // no email_enabled, push alerts are on and e-mail alerts off; a missing
                    // preferred e-mail becomes empty. Values from the store are already synced, so
                    // isSyncPending is false.
                    val stored = DWSSetting(values[PREFERRED_EMAIL] ?: "",
                        values[PUSH_ENABLED].toBoolean(), values[EMAIL_ENABLED].toBoolean(), false)
                    saveDWSSetting(stored)
                    // postValue can be called from whatever thread the SDK answers on.
                    setting.postValue(stored)
                    listener?.onSuccess(settings)
                }
            })
        } catch (e: Exception) {
            Tracer.w(TAG, "Settings: $e")
            listener?.onGetSettingFailure(SettingsService.SettingsStoreError(errorMsg = e.message))
        }
        return setting
    }

    /** Stores the preferred e-mail and its alert choices; the cache follows on success. */
    fun addSetting(email: String, pushEnabled: Boolean, emailEnabled: Boolean, listener: SettingsCallbackListener?) {
        val setting = DWSSetting(email, pushEnabled, emailEnabled, true)
        // The choice is cached with isSyncPending true before the store is called, so a failed
        // store still leaves it in the cache, marked as not yet synced.
        saveDWSSetting(setting)
        storeSettings(setting, listener)
    }

    /**
     * Stores the preferred e-mail with alerts on when notifyDrm is set; unless override is set, a
     * preferred e-mail already stored is kept.
     */
    fun addSetting(email: String, notifyDrm: Boolean, override: Boolean) {
        val cached = getDWSSettingFromCache()
        // The method returns early only when a synced e-mail is already stored and override is
        // off: a cached e-mail with isSyncPending false is kept, while one still pending is
        // replaced by this e-mail.
        if (!override && cached.email.isNotEmpty() && !cached.isSyncPending) return
        // Push and e-mail alerts both follow notifyDrm.
        addSetting(email, notifyDrm, notifyDrm, null)
    }

    fun changeEmailSetting(enabled: Boolean, listener: SettingsCallbackListener) {
        // Unlike addSetting, nothing is cached before the call; the cache changes only when
        // storeSettings succeeds.
        val setting = getDWSSettingFromCache()
        storeSettings(DWSSetting(setting.email, setting.pushEnabled, enabled, true), listener)
    }

    fun changePushSetting(enabled: Boolean, listener: SettingsCallbackListener) {
        // This mirrors changeEmailSetting for the push flag, so the cache keeps its old value if
        // the store fails.
        val setting = getDWSSettingFromCache()
        storeSettings(DWSSetting(setting.email, enabled, setting.emailEnabled, true), listener)
    }

    /** Replaces the preferred e-mail and its alert choices; waits for the store's answer. */
    fun updateSettingStore(email: String, pushEnabled: Boolean, emailEnabled: Boolean): Boolean =
        await<Boolean> { done ->
            storeSettings(DWSSetting(email, pushEnabled, emailEnabled, true), object : SettingsCallbackListener {
                override fun onProgress() {}
                override fun onSuccess(settings: Settings?) {}
                // storeSettings calls onSuccess() before onSuccess(settings), so the no-argument
                // form releases the wait and the other is ignored.
                override fun onSuccess() = done(true)
                override fun onFailure(error: SettingsService.SettingsStoreError) = done(false)
                override fun onGetSettingFailure(error: SettingsService.SettingsStoreError) = done(false)
            })
        } ?: false

    /** Removes the preferred e-mail's settings (unenrolment); waits for the store's answer. */
    fun deleteSetting(email: String): Boolean {
        // The store request names only the account level and the feature, not the e-mail; the
        // e-mail decides only whether the cache is cleared.
        val done = await<Boolean> { result ->
            try {
                settingsService.deleteSettings(settingsRequest(), object : SettingsService.SettingsChangeListener {
                    override fun onProgress() {}
                    override fun onFailure(error: SettingsService.SettingsStoreError) = result(false)
                    override fun onSuccess() = result(true)
                })
            } catch (e: Exception) {
                Tracer.w(TAG, "Settings: $e")
                result(false)
            }
        } ?: false
        // The cache is cleared only when the delete succeeded and the cache still holds that
        // e-mail, so a different e-mail stored meanwhile is kept.
        if (done && getDWSSettingFromCache().email == email) {
            saveDWSSetting(DWSSetting("", false, false, false))
        }
        return done
    }

    private fun storeSettings(setting: DWSSetting, listener: SettingsCallbackListener?) {
        // Booleans are sent as "true" or "false" strings, which getSetting reads back with
        // toBoolean.
        val settings = Settings(listOf(
            Setting(PREFERRED_EMAIL, setting.email),
            Setting(PUSH_ENABLED, setting.pushEnabled.toString()),
            Setting(EMAIL_ENABLED, setting.emailEnabled.toString())))
        try {
            settingsService.addSettings(settingsRequest(), settings, object : SettingsService.SettingsChangeListener {
                override fun onProgress() {
                    listener?.onProgress()
                }

                override fun onFailure(error: SettingsService.SettingsStoreError) {
                    listener?.onFailure(error)
                }

                override fun onSuccess() {
                    // On success the same values are cached with isSyncPending cleared, replacing
                    // whatever the cache held.
                    saveDWSSetting(setting.copy(isSyncPending = false))
                    // onSuccess() always comes before onSuccess(settings); updateSettingStore
                    // relies on the first.
                    listener?.onSuccess()
                    listener?.onSuccess(settings)
                }
            })
        } catch (e: Exception) {
            Tracer.w(TAG, "Settings: $e")
            listener?.onFailure(SettingsService.SettingsStoreError(errorMsg = e.message))
        }
    }

    /**
     * The same account-level request for feature "dws" is used for reading, adding and deleting.
     */
    private fun settingsRequest() = SettingsRequest(SettingsLevel.ACCOUNT, SETTINGS_FEATURE)

    // ---- helpers ----

    private fun header(trigger: String) = BreachDetailsService.APIHeaderContext(UUID.randomUUID().toString(), trigger)

    /** The SDK refuses calls while it is off or not set up: the listener hears that as a failure. */
    private inline fun runService(listener: DWSService.BaseListener?, call: () -> Unit) {
        // Only what the call throws while it is being made is caught here; failures the service
        // reports later reach the listener through its own onFailure.
        try {
            call()
        } catch (e: Exception) {
            Tracer.w(TAG, "DWS service: $e")
            listener?.onFailure(DWSService.DWSError(e.message))
        }
    }

    /** Runs an asynchronous call and waits for its answer; null when none came in time. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T? {
        // If the callback runs before latch.await, the count is already zero and the wait returns
        // at once.
        val latch = CountDownLatch(1)
        var result: T? = null
        try {
            call { value ->
                result = value
                latch.countDown()
            }
        } catch (e: Exception) {
            Tracer.w(TAG, "DWS call: $e")
            return null
        }
        // If no callback came within WAIT_SECONDS, result is still null.
        latch.await(WAIT_SECONDS, TimeUnit.SECONDS)
        return result
    }

    private fun <T> read(key: String, type: java.lang.reflect.Type): T? {
        val json = DWMConfigSetting.getString(context, key, "")
        // An absent key reads as empty, and unparsable JSON is caught, since Gson throws
        // RuntimeException subtypes, so callers get null and fall back to their defaults.
        return if (json.isNullOrEmpty()) null else try {
            gson.fromJson<T>(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    private fun write(key: String, value: Any) {
        // Values are stored as Gson JSON, the form that read expects.
        DWMConfigSetting.setString(context, key, gson.toJson(value))
    }

    companion object {
        private const val TAG = "DWSMainRepository"
        private const val KEY_ASSETS = "dws_assets"
        private const val KEY_ASSETS_UPDATED = "is_assets_updated"
        private const val KEY_HISTORY = "dws_breach_history"
        private const val KEY_LAST_UPDATED = "dws_history_last_updated"
        private const val KEY_PII_REMEDIATED = "dws_pii_remediated"
        private const val KEY_SETTING = "dws_setting"
        private const val KEY_PRIVATE_TOKEN = "dws_private_token"
        private const val SETTINGS_FEATURE = "dws"
        private const val PREFERRED_EMAIL = "preferred_email"
        private const val PUSH_ENABLED = "push_enabled"
        private const val EMAIL_ENABLED = "email_enabled"
        /**
         * This is the bound for every blocking call that goes through await.
         */
        private const val WAIT_SECONDS = 60L

        @Volatile
        private var historyApiTrigger: BreachHistoryTrigger? = null

        @Volatile
        private var instance: DWSMainRepository? = null

        @JvmStatic
        fun getInstance(context: Context): DWSMainRepository =
            instance ?: synchronized(this) {
                // The instance is built with the context of the first call, and later contexts are
                // ignored; the second null check inside the lock stops two threads that both saw
                // null from building two instances.
                instance ?: DWSMainRepository(context).also { instance = it }
            }
    }
}
