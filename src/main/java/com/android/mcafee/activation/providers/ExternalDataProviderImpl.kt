/*
 * Implements ExternalDataProvider as a thin mapping onto AppStateManager, LedgerManager,
 * ConfigManager and UserInfoProvider, with no state of its own beyond a Gson instance. Plain
 * values go through four private helpers that read strings with an empty default and booleans with
 * false, so an unset key reads as empty or false. Several getters then turn empty into null, or a
 * failed number parse into 0. Objects such as the activation params are kept as JSON strings. The
 * flow name is derived from three stored flags in a fixed priority, and the eula and anonymous
 * states come from the ledger.
 */
package com.android.mcafee.activation.providers

import android.app.Application
import android.os.Build
import com.android.mcafee.activation.initialize.utils.ActivationParams
import com.android.mcafee.activation.registration.webregistration.RegistrationResponse
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.servicediscovery.Urls
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.subscription.PackageInfo
import com.google.gson.Gson
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The activation module's view of the app state: every value is read from and written to the
 * [AppStateManager] (under its Config keys where it has one, else under the keys below), so the
 * other modules see what activation stores; the ledger tells the onboarding states.
 */
class ExternalDataProviderImpl(
    private val application: Application,
    private val appStateManager: AppStateManager,
    private val ledgerManager: LedgerManager,
    private val configManager: ConfigManager,
    private val userInfoProvider: UserInfoProvider
) : ExternalDataProvider {

    /**
     * One Gson instance serves every JSON read and write of this class.
     */
    private val gson = Gson()

    /**
     * The empty default is what the nullable getters below turn into null.
     */
    private fun str(key: String, default: String = "") = appStateManager.getString(key, default)
    private fun put(key: String, value: String) = appStateManager.setString(key, value)
    private fun bool(key: String) = appStateManager.getBoolean(key, false)
    /**
     * The put overloads are chosen by value type: a String goes to setString and a Boolean to
     * setBoolean.
     */
    private fun put(key: String, value: Boolean) = appStateManager.setBoolean(key, value)

    override fun getProvisionId(): String = appStateManager.provisionId
    override fun setProvisionId(provisionId: String) = put(Config.PROVISION_ID.key, provisionId)
    override fun getGlobalRefId(): String = appStateManager.grid
    override fun setGrid(grid: String) = put(Config.GRID.key, grid)
    /**
     * Empty JSON gives "" without a parse. Otherwise pkgId is turned into text, e.g. a pkgId of 12
     * gives "12"; a null parse or a missing pkgId also gives "".
     */
    override fun getPakageId(): String =
        appStateManager.packageInfoJson.takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, PackageInfo::class.java)?.pkgId?.toString() } ?: ""
    override fun getFlexPakageId(): String = appStateManager.partnerPackageId.toString()
    /**
     * The status is stored as text; an unset or non-numeric value reads as 0, e.g. "200" gives 200
     * and "" gives 0.
     */
    override fun getDeviceSyncApiResponseCode(): Int = str(KEY_DEVICE_SYNC_STATUS).toIntOrNull() ?: 0
    override fun setDeviceSyncStatus(code: String) = put(KEY_DEVICE_SYNC_STATUS, code)
    /**
     * smallestScreenWidthDp does not change with rotation, so a device is always reported the same
     * way; 600 dp and wider counts as a tablet.
     */
    override fun getDeviceType(): String = if (application.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
    override fun getActivationCode(): String = str(Config.ACTIVATION_CODE.key)
    /**
     * Unset and empty both come back as null, so callers cannot tell the two apart; the hardware
     * id below works the same way.
     */
    override fun getSoftwareId(): String? = str(KEY_SOFTWARE_ID).ifEmpty { null }
    override fun getHardwareId(): String? = str(KEY_HARDWARE_ID).ifEmpty { null }
    /**
     * Stored as JSON by the setter below; when nothing is stored the result is null, without a
     * Gson call.
     */
    override fun getInitializeActivationParam(): ActivationParams? =
        str(KEY_ACTIVATION_PARAMS).ifEmpty { null }?.let { gson.fromJson(it, ActivationParams::class.java) }
    override fun setInitializeActivationParam(activationParam: ActivationParams) =
        put(KEY_ACTIVATION_PARAMS, gson.toJson(activationParam))
    override fun getAppID(): String = appStateManager.cspAppId
    override fun getLicenceType(): String = str(KEY_LICENCE_TYPE)
    override fun getCulture(): String = userInfoProvider.deviceCulture
    override fun getNextActionCode(): String = appStateManager.nextActionCode
    override fun setNextActionCode(nextActionCode: String) = put(Config.NEXT_ACTION_CODE.key, nextActionCode)
    /**
     * The order sets the priority when flags overlap: keycard wins over phone verification, which
     * wins over migration. The fallback argument counts only when none of the three flags is set,
     * e.g. phone verification and migration both set give "phone_number".
     */
    override fun getFlow(isFallBackRequired: Boolean): String = when {
        isKeyGuardFlow() -> "keycard"
        isPhoneVerificationFlow() -> "phone_number"
        isDataMigrationFlow() -> "migration"
        isFallBackRequired -> "fallback"
        else -> "default"
    }
    /**
     * affId is kept as text; anything that is not an integer reads as 0, and the account id below
     * follows the same rule.
     */
    override fun getAffId(): Int = appStateManager.affId.toIntOrNull() ?: 0
    override fun setAffId(affId: String) = put(Config.AFF_ID.key, affId)
    /**
     * Read from ConfigManager, not AppStateManager, with "0" when unset.
     */
    override fun getDefualtAffId(): String = configManager.getString(KEY_DEFAULT_AFF_ID, "0")
    override fun getAccountId(): Int = appStateManager.accountId.toIntOrNull() ?: 0
    override fun getMachineName(): String? = Build.MODEL
    /**
     * Checks presence first, so an unset flag gives null while a stored empty string comes back as
     * empty.
     */
    override fun getAutoRenewalFlag(): String? = if (appStateManager.isKeyPresentInStorage(KEY_AUTO_RENEWAL_FLAG)) str(KEY_AUTO_RENEWAL_FLAG) else null
    override fun setAutoRenewalFlag(arFlagValue: String) = put(KEY_AUTO_RENEWAL_FLAG, arFlagValue)
    override fun setSubSuccessBottomSheetFlag(status: Boolean) = put(KEY_SUB_SUCCESS_BOTTOM_SHEET, status)
    override fun setSubStatusFlag(status: Boolean) = put(KEY_SUB_STATUS_FLAG, status)
    override fun showVPNResetDataInfo(status: Boolean) = put(KEY_VPN_RESET_DATA_INFO, status)
    override fun getDeviceOs(): String = "Android " + Build.VERSION.RELEASE
    override fun getVPNConnectionstatus(): Boolean = bool(KEY_VPN_CONNECTED)
    /**
     * Takes the first non-loopback IPv4 address over all interfaces, in enumeration order. No
     * interfaces, only IPv6 addresses, or any exception during the scan gives null.
     */
    override fun getIpAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    } catch (e: Exception) {
        null
    }
    override fun getCSPAppId(): String? = appStateManager.cspAppId
    override fun getCSPClientId(): String? = appStateManager.cspClientId
    /**
     * Each map entry is written under its own key, so the map's keys become AppStateManager keys
     * directly; an empty map writes nothing.
     */
    override fun setCSPTokens(data: Map<String, String>) = data.forEach { (key, value) -> put(key, value) }
    override fun setFeatureCode(featureCode: String) = put(KEY_FEATURE_CODE, featureCode)
    override fun getFeatureCode(): String = str(KEY_FEATURE_CODE)
    /**
     * Reads the same ConfigManager key as ConfigProviderImpl.einsteinUrl, but keeps the empty
     * string instead of turning it into null.
     */
    override fun getEinsteinBaseUrl(): String = configManager.getString(ConfigProviderImpl.EINSTEIN_URL, "")
    override fun isDeviceAdded(): Boolean = bool(KEY_DEVICE_ADDED)
    override fun setDeviceAdded(status: Boolean) = put(KEY_DEVICE_ADDED, status)
    /**
     * The eula state lives in the ledger; setEulaAccpeted adds or removes that same state, so
     * reading and writing agree.
     */
    override fun isEulaAccepted(): Boolean = ledgerManager.isStatePresent("eula_accepted")
    override fun setEulaAccpeted(value: Boolean) = if (value) ledgerManager.addState("eula_accepted") else ledgerManager.removeState("eula_accepted")
    override fun isPhoneVerificationFlow(): Boolean = appStateManager.isPhoneNumberVerificationFlow
    override fun persistRemoteConfigResponse(responseJson: String) = put(KEY_REMOTE_CONFIG, responseJson)
    /**
     * A user counts as anonymous whenever the ledger lacks the user_authenticated state.
     */
    override fun isAnonymous(): Boolean = !ledgerManager.isStatePresent("user_authenticated")
    override fun isDataMigrationFlow(): Boolean = appStateManager.isDataMigrationFlow
    override fun getMigratedAccountId(): String = appStateManager.migratedAccountId
    override fun getMigratedHardwareId(): String? = str(KEY_MIGRATED_HARDWARE_ID).ifEmpty { null }
    /**
     * Each service-to-URL pair goes through setDiscoveryUrl into ConfigManager, so later reads of
     * that service key get the URL.
     */
    override fun saveURL(url: Urls) = url.urls.forEach { (service, value) -> setDiscoveryUrl(service, value) }
    override fun setDiscoveryUrl(service: String, stringUrl: String) = configManager.setString(service, stringUrl)
    override fun setUpdatePhoneNumberSuccess(updatePhoneNumberStatus: Boolean) = put(KEY_UPDATE_PHONE_NUMBER_SUCCESS, updatePhoneNumberStatus)
    override fun isKeyGuardFlow(): Boolean = bool(KEY_KEY_GUARD_FLOW)
    override fun setCheckEligibilityCallRequired(status: Boolean) = appStateManager.setTMOCheckEligibilityRequired(status)
    override fun isTMOCheckEligibilityCallRequired(): Boolean = bool(Config.TMO_CHECK_ELIGIBILITY_REQUIRED.key)
    override fun setTMobilePremiumUser(status: Boolean) = appStateManager.setTMOPremiumUser(status)
    /**
     * Null tokens are skipped, so a response with only an access token leaves the stored refresh
     * token as it was.
     */
    override fun setTokens(registrationResponse: RegistrationResponse) {
        registrationResponse.accessToken?.let { put(Config.ACCESS_TOKEN.key, it) }
        registrationResponse.refreshToken?.let { put(Config.REFRESH_TOKEN.key, it) }
    }
    override fun setVPNProductId(scProductId: String) = put(KEY_VPN_PRODUCT_ID, scProductId)
    override fun setVPNCarrierId(scCarrierId: String) = put(KEY_VPN_CARRIER_ID, scCarrierId)
    override fun getGAInstallReferrerDetail(): AppStateManager.GAReferrerDetail? = appStateManager.gaInstallReferrer

    /**
     * Keys that have no Config entry in AppStateManager; renaming one leaves what was already
     * stored under the old name unread.
     */
    companion object {
        private const val KEY_DEVICE_SYNC_STATUS = "device_sync_status"
        private const val KEY_SOFTWARE_ID = "software_id"
        private const val KEY_HARDWARE_ID = "hardware_id"
        private const val KEY_ACTIVATION_PARAMS = "initialize_activation_params"
        private const val KEY_LICENCE_TYPE = "licence_type"
        private const val KEY_DEFAULT_AFF_ID = "DEFAULT_AFF_ID"
        private const val KEY_AUTO_RENEWAL_FLAG = "auto_renewal_flag"
        private const val KEY_SUB_SUCCESS_BOTTOM_SHEET = "sub_success_bottom_sheet"
        private const val KEY_SUB_STATUS_FLAG = "sub_status_flag"
        private const val KEY_VPN_RESET_DATA_INFO = "vpn_reset_data_info"
        private const val KEY_VPN_CONNECTED = "vpn_connected"
        private const val KEY_FEATURE_CODE = "feature_code"
        private const val KEY_DEVICE_ADDED = "device_added"
        private const val KEY_REMOTE_CONFIG = "remote_config_response"
        private const val KEY_MIGRATED_HARDWARE_ID = "migrated_hardware_id"
        private const val KEY_UPDATE_PHONE_NUMBER_SUCCESS = "update_phone_number_success"
        private const val KEY_KEY_GUARD_FLOW = "key_guard_flow"
        private const val KEY_VPN_PRODUCT_ID = "vpn_product_id"
        private const val KEY_VPN_CARRIER_ID = "vpn_carrier_id"
    }
}
