/*
 * Checks the policy store and configuration under Robolectric. Policies written through
 * OTPStateManager and StateManager are read back by a newly built StateManager over the same
 * context, and an encrypted string policy reads as plain text only when asked for decrypted.
 * Configuration values come from the shipped defaults until set at run time. A text value for a
 * numeric item is refused with UseConfigSpecificMethod and leaves the stored number unchanged.
 */
package com.zenrivio.wsstorage

import com.zenrivio.sms_otp.manager.OTPStateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PolicyAndConfigTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun policiesPersistInThePolicyStoreAndEncryptedOnesAreNotStoredPlain() {
        // The retry count set here is read back below as the integer policy OTP_RETRY_COUNT, so
        // both managers write to the same policy store.
        OTPStateManager.getInstance(context).setOtpRetryCount(7)
        StateManager.getInstance(context).setStringPolicy("mms_at", "token-1", true)

        // a fresh manager over the same store (as after a restart) reads the same values
        val fresh = StateManager()
        fresh.setContext(context)
        // The default 3 differs from the stored 7, so a pass shows the value came from the store.
        assertEquals(7, fresh.getIntPolicy("OTP_RETRY_COUNT", 3))
        assertEquals("token-1", fresh.getStringPolicy("mms_at", "", true))
        // Read without decryption, the stored text must not contain the plain token.
        assertFalse(fresh.getStringPolicy("mms_at", "").contains("token-1"))
    }

    @Test
    fun configurationComesFromTheShippedFileAndRunTimeValuesWin() {
        val config = ConfigManager.getInstance(context)
        // The test sets neither value, so 3 and true must come from the shipped configuration.
        assertEquals(3, config.getIntegerConfig(ConfigManager.Configuration.DWS_RESEND_OTP_LIMIT))
        assertTrue(config.getBooleanConfig(ConfigManager.Configuration.FORCE_REGISTRATION))

        config.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "16375")
        assertEquals(16375, config.getIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM))
        // setConfig must throw for text that is not a number; reaching the next line fails the
        // test.
        try {
            config.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "all")
            throw AssertionError("a number item took text")
        } catch (expected: com.zenrivio.exceptions.UseConfigSpecificMethod) {
        }
        // The refused write left the earlier 16375 in place.
        assertEquals(16375, config.getIntegerConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM))
    }
}
