/*
 * Implements ModuleStateManager by mapping each property onto a string key of StateManagerImpl,
 * which is built over the injected EncryptedPreferencesSettings. Every getter calls getString with
 * an empty string as its second argument, and every setter calls setString with the same key.
 */
package com.android.mcafee.tmobile.storage

import android.app.Application

import com.android.fw.storage.state.impl.StateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

class ModuleStateManagerImpl(
    val application: Application,
    mSettingsStorage: EncryptedPreferencesSettings,
) : StateManagerImpl(mSettingsStorage), ModuleStateManager {

    override var carrierId: String
        get() = getString(CARRIER_ID, "")
        set(value) = setString(CARRIER_ID, value)

    override var encryptedProductKey: String
        get() = getString(ENCRYPTED_PRODUCT_KEY, "")
        set(value) = setString(ENCRYPTED_PRODUCT_KEY, value)

    /**
     * Stored under PARTNER_ENTITLEMENT_ID, not a key matching the property name.
     */
    override var entitlementId: String
        get() = getString(PARTNER_ENTITLEMENT_ID, "")
        set(value) = setString(PARTNER_ENTITLEMENT_ID, value)

    override var packageType: String
        get() = getString(PACKAGE_TYPE, "")
        set(value) = setString(PACKAGE_TYPE, value)

    /**
     * Stored under CSID_SUBSCRIBER_NUMBER, so the key and the property name differ here as well.
     */
    override var subscriberNumber: String
        get() = getString(CSID_SUBSCRIBER_NUMBER, "")
        set(value) = setString(CSID_SUBSCRIBER_NUMBER, value)

    /**
     * These strings are the storage keys. Changing one makes reads look under a new key, so values
     * already saved under the old key are no longer returned.
     */
    companion object {
        private const val CARRIER_ID = "CARRIER_ID"
        private const val PACKAGE_TYPE = "PACKAGE_TYPE"
        private const val PARTNER_ENTITLEMENT_ID = "PARTNER_ENTITLEMENT_ID"
        private const val ENCRYPTED_PRODUCT_KEY = "ENCRYPTED_PRODUCT_KEY"
        private const val CSID_SUBSCRIBER_NUMBER = "CSID_SUBSCRIBER_NUMBER"
    }
}
