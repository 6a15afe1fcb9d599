/*
 * Declares the contract through which activation and product-feature code reads and writes device,
 * account, activation and configuration values without depending on where they are stored. Several
 * members pair a setter with a getter for the same value, such as provision id, next action code,
 * feature code, auto-renewal flag and activation params. PFManagerModule passes one implementation
 * into both PFManagerImpl and FeatureListManagerImpl.
 */
package com.android.mcafee.activation.providers

import com.android.mcafee.activation.initialize.utils.ActivationParams
import com.android.mcafee.activation.registration.webregistration.RegistrationResponse
import com.android.mcafee.servicediscovery.Urls
import com.android.mcafee.storage.AppStateManager

interface ExternalDataProvider {

    fun getProvisionId(): String

    fun getGlobalRefId(): String

    fun getPakageId(): String

    fun getDeviceSyncApiResponseCode(): Int

    fun getDeviceType(): String

    fun getActivationCode(): String

    /**
     * Nullable returns here and in the other getters mark values that may be absent, so callers
     * must handle null rather than expect an empty string.
     */
    fun getSoftwareId(): String?

    fun getHardwareId(): String?

    fun getInitializeActivationParam(): ActivationParams?

    fun getAppID(): String

    fun getLicenceType(): String

    fun getCulture(): String

    fun getNextActionCode(): String

    /**
     * The default of false is fixed by the interface, and Kotlin forbids overriding methods from
     * restating it, so every call without an argument passes false.
     */
    fun getFlow(isFallBackRequired: Boolean = false) : String

    fun getAffId(): Int

    fun getAccountId(): Int

    fun getMachineName(): String?

    fun getAutoRenewalFlag(): String?

    fun getFlexPakageId(): String

    fun setAutoRenewalFlag(arFlagValue: String)

    fun setSubSuccessBottomSheetFlag(status: Boolean)

    fun getDeviceOs(): String

    fun setInitializeActivationParam(activationParam: ActivationParams)

    fun getVPNConnectionstatus(): Boolean

    fun getIpAddress(): String?

    fun getCSPAppId(): String?

    fun getCSPClientId(): String?
    fun setFeatureCode(featureCode: String)
    fun getFeatureCode(): String
    fun setNextActionCode(nextActionCode: String)

    fun setProvisionId(provisionId: String)

    /**
     * PFManagerModule builds the Einstein Retrofit from ConfigProvider.einsteinUrl, not from this
     * method.
     */
    fun getEinsteinBaseUrl(): String

    fun isDeviceAdded(): Boolean

    fun isEulaAccepted(): Boolean

    fun setDeviceAdded(status: Boolean)

    fun isPhoneVerificationFlow(): Boolean

    fun setSubStatusFlag(status: Boolean)

    fun setGrid(grid: String)

    fun setEulaAccpeted(value: Boolean)

    fun persistRemoteConfigResponse(responseJson: String)

    fun setDeviceSyncStatus(code: String)

    fun setCSPTokens(data: Map<String, String>)
    fun isAnonymous(): Boolean

    fun isDataMigrationFlow(): Boolean
    fun getMigratedAccountId(): String

    fun getMigratedHardwareId(): String?

    fun setAffId(affId: String)

    fun saveURL(url: Urls)
    fun getDefualtAffId(): String
    fun setDiscoveryUrl(service: String, stringUrl: String)
    fun setUpdatePhoneNumberSuccess(updatePhoneNumberStatus: Boolean)
    fun isKeyGuardFlow(): Boolean
    fun setCheckEligibilityCallRequired(status: Boolean)
    fun isTMOCheckEligibilityCallRequired(): Boolean
    fun setTMobilePremiumUser(status: Boolean)

    fun setTokens(registrationResponse: RegistrationResponse)
    fun setVPNProductId(scProductId: String)
    fun setVPNCarrierId(scCarrierId: String)
    fun showVPNResetDataInfo(status: Boolean)
    fun getGAInstallReferrerDetail(): AppStateManager.GAReferrerDetail?
}
