/*
 * Binds the registration service through its manifest action and calls initiateRegistration with
 * bundles built by request. One test sends a complete silent request and checks three things: the
 * activation text the local server received, the returned result code, and the device state left
 * behind. The other test sends requests that fail the service's own checks, and expects each error
 * code with no activation reaching the server. The partner key is stored in ConfigManager under
 * the caller's package name before any call.
 */
package com.zenrivio.oobe

import android.content.Intent
import android.os.Bundle
import com.android.mcafee.activation.online
import com.ixsarix.utils.CommonPhoneUtils
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.oobe.aidl.IMMSOOBERegistration
import com.zenrivio.registration.storage.RegPolicyManager
import com.zenrivio.wsstorage.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * A partner app binds the registration service (manifest action IMMSOOBERegistration) and asks it
 * to register this device; the activation goes to the command server, which grants none.
 */
@RunWith(RobolectricTestRunner::class)
class OOBERegistrationTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun bind(): IMMSOOBERegistration {
        val intent = Intent("com.zenrivio.oobe.aidl.IMMSOOBERegistration").setPackage(app.packageName)
        // resolveService confirms that the action maps to OOBEService in the manifest before the
        // service is built.
        assertEquals(OOBEService::class.java.name, app.packageManager.resolveService(intent, 0)!!.serviceInfo.name)
        // A fresh process: no manager kept from an earlier test's application.
        OOBERegManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val service = Robolectric.buildService(OOBEService::class.java, intent).create().get()
        // asInterface wraps the binder that onBind returns; in the same process it gives the
        // service's local object, so calls run directly.
        return IMMSOOBERegistration.Stub.asInterface(service.onBind(intent))
    }

    private fun request(key: String, vararg extras: Pair<String, Any>) = Bundle().apply {
        putString("KEY", key)
        putBoolean("IS_SILENT", true)
        // Every request is silent and carries KEY. Boolean extras go in as booleans and all other
        // values are cast to String, so any other type would throw ClassCastException.
        extras.forEach { (k, v) -> if (v is Boolean) putBoolean(k, v) else putString(k, v as String) }
    }

    @Test
    fun partnerRegistrationIsSentToTheServerWhichGrantsNoActivation() {
        val server = CloudStandIn.start().apply { reset() }
        online(app)
        // The stored partner key is what a caller's KEY must match.
        ConfigManager.getInstance(app).setString("OOBE_PARTNER_KEY." + app.packageName, "partner-key")

        val result = bind().initiateRegistration(request("partner-key", "EULA_ACCEPTED" to true,
                "EMAIL" to "kim@example.com", "PIN" to "123456", "PASSWORD" to "secret123"))

        // The server records the activation text it received under this device's id, and the
        // request's email and PIN must appear there as -ae and -p values.
        val sent = server.store()["mms/mtactivate/" + CommonPhoneUtils.getDeviceId(app)]!!
        assertTrue(sent, sent.contains("-ae kim@example.com") && sent.contains("-p 123456"))
        // The server grants no activation, so the service returns the invalid-data code and leaves
        // the device inactive at subscription type 0; the EULA acceptance from the request is
        // still kept.
        assertEquals(BackgroundRegistrationError.ResultCode.ERROR_INVALID_DATA.resultcode, result.resultCode)
        val policy = RegPolicyManager.getInstance(app)
        assertFalse(policy.isActivated)
        assertEquals(0, LicenseManagerDelegate(app).subscriptionType)
        // A refused registration is not retried.
        assertFalse(OOBERegManager.getInstance(app).isOOBEEnabled())
        assertTrue(policy.hasEULABeenAccepted())
    }

    @Test
    fun callersAndRequestsThatFailTheChecksGetTheirErrorAndSendNothing() {
        val server = CloudStandIn.start().apply { reset() }
        ConfigManager.getInstance(app).setString("OOBE_PARTNER_KEY." + app.packageName, "partner-key")
        val service = bind()

        // A caller without the partner's key.
        assertEquals(BackgroundRegistrationError.ResultCode.UNKNOWN.resultcode,
                service.initiateRegistration(request("guess", "EULA_ACCEPTED" to true)).resultCode)
        // Silent registration cannot show the EULA.
        assertEquals(BackgroundRegistrationError.ResultCode.ERROR_MMS_EULA_NOT_ACCEPTED.resultcode,
                service.initiateRegistration(request("partner-key")).resultCode)
        // Silent registration with no credential.
        assertEquals(BackgroundRegistrationError.ResultCode.ERROR_INVALID_DATA.resultcode,
                service.initiateRegistration(request("partner-key", "EULA_ACCEPTED" to true)).resultCode)
        // A malformed PIN is refused on the device.
        assertEquals(BackgroundRegistrationError.ResultCode.ERROR_PIN.resultcode,
                service.initiateRegistration(request("partner-key", "EULA_ACCEPTED" to true,
                        "EMAIL" to "kim@example.com", "PIN" to "12", "PASSWORD" to "secret123")).resultCode)
        // No stored key under mms/mtactivate/ means that none of the four requests reached the
        // server.
        assertNull(server.store().keys.firstOrNull { it.startsWith("mms/mtactivate/") })
    }
}
