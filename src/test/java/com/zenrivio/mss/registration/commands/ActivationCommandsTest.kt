/*
 * Feeds text replies to CommandManager's parser and checks the command objects it builds for
 * activation, account checks and licence lists. Each reply must parse into exactly one command.
 * The test then reads that command's success flag and failure dialog, or runs it and reads what it
 * stored in ConfigManager and RegPolicyManager. The manager singleton is cleared before every
 * test, so each test parses with a manager built on its own application.
 */
package com.zenrivio.mss.registration.commands

import com.ixsarix.utils.CommonPhoneUtils
import com.ixsarix.utils.Constants
import com.zenrivio.command.CommandManager
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.registration.storage.RegPolicyManager
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.ConfigManager.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The activation protocol's replies, read by the command factory that CommandManager lists, as the
 * command server's answer is read.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationCommandsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshCommandManager() {
        // Reflection nulls the static sInstance so that getInstance builds a new manager bound to
        // this test's application instead of reusing one from an earlier test.
        CommandManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * single() fails the test if a reply yields no command or more than one.
     */
    private fun reply(text: String) = CommandManager.getInstance(app).parseCommands(text).single()

    @Test
    fun activationReplyStoresKeysPinsAndFeatureMaskButNoLicenceUnlessPaymentIsOn() {
        val command = reply("mtactivate -su 1 -ki 7 -sk K3Y -cs 1z -ss a -ph 654321 -ucs 1,2,3,4 -lt 3 -se 1900000000 -maid 998877")
                as MTActivateCommand
        assertTrue(command.isActivationSuccess)

        // Running the command writes the reply's values into storage: the key K3Y, the PIN 654321
        // and the account 998877 are read back below exactly as they appeared in the reply.
        command.internalCommandExecution()

        val config = ConfigManager.getInstance(app)
        assertEquals("K3Y", config.getStringConfig(Configuration.ENC_KEY))
        assertEquals(3, config.getIntegerConfig(Configuration.MSS_PAID_ENUM))
        assertEquals(4, config.getIntegerConfig(Configuration.MSS_DISPLAY_ENUM))
        val state = RegPolicyManager.getInstance(app)
        assertEquals("654321", state.userPIN)
        assertEquals("998877", state.eBizAccountID)
        // PAYMENT_ENABLED is off in the shipped configuration: the reply's licence is not taken.
        assertEquals(0, LicenseManagerDelegate(app).subscriptionType)
    }

    @Test
    fun failedRepliesNameTheirErrors() {
        // A reply with -su 0 is a failure, and the test expects its -fr value 3 to select the
        // incorrect-PIN dialog.
        val refused = reply("mtactivate -su 0 -fr 3") as MTActivateCommand
        assertFalse(refused.isActivationSuccess)
        assertEquals(Constants.DialogID.ACTIVATION_ERROR_3_INCORRECT_PIN, refused.dialogToShowOnFailure)

        val account = reply("checkaccount -err 2 -mfe 1 -mfed 0 -ws 0 -email kim@example.com") as CheckAccountCommand
        assertFalse(account.isCommandSuccess)
        assertEquals(Constants.DialogID.ACTIVATION_ERROR_4_DUPLICATE_IMEI, account.dialogToShowOnFailure)
        // Saving the credentials records which accounts the reply reports: one account is expected
        // to be present and the other absent.
        account.saveAccountCredentials()
        assertTrue(account.hasMcAfeeAccount())
        assertFalse(account.hasWSAccount())

        val id = CommonPhoneUtils.getDeviceId(app)
        // The list holds two entries, and the first carries this device's id. Finding that entry
        // lets the command report the device as known, take the entry's e value 42 as the
        // reactivation id, and store the same flag in RegPolicyManager.
        val licences = reply("getlicenses -fr 0 -llist [{\"a\":\"$id\",\"b\":\"Kim's phone\",\"e\":42},{\"a\":\"other\",\"e\":7}]")
                as GetLicensesCommand
        assertEquals(2, licences.retrieveLicenses()!!.size)
        assertTrue(licences.doesDeviceAlreadyExist())
        assertEquals("42", licences.reactivationIPID)
        assertTrue(RegPolicyManager.getInstance(app).doesDeviceAlreadyExist)
        // A -fr 1 reply with no -llist gives null, not an empty list.
        assertNull((reply("getlicenses -fr 1") as GetLicensesCommand).retrieveLicenses())
    }
}
