/*
 * Writes values through the static DWMConfigSetting and DeviceIdConfigSettings helpers, then reads
 * them back through a newly built DWMConfigSetting that uses the storage encryptor from
 * MMSSecurityUtils. This shows the data outlives the writer. The raw dws.cfg preferences must not
 * hold the plain text, and reset must empty the store.
 */
package com.zenrivio.android.storage

import com.zenrivio.android.security.MMSSecurityUtils
import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.utils.DeviceIdConfigSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncryptedSettingsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsAreWrittenEncryptedAndReadBackByANewStore() {
        DWMConfigSetting.setString(context, DWMConfigSetting.ACTIVE_BREACH, "breach-42")
        DWMConfigSetting.setLong(context, "last_sync", 1234L)
        DeviceIdConfigSettings.setString(context, DeviceIdConfigSettings.DEVICE_ID, "device-7")

        val reopened = DWMConfigSetting(context, MMSSecurityUtils.getMMSStorageEncryptor(context))
        assertEquals("breach-42", reopened.getString(DWMConfigSetting.ACTIVE_BREACH, ""))
        assertEquals(1234L, reopened.getLong("last_sync", 0L))
        assertEquals("device-7", DeviceIdConfigSettings.getString(context, DeviceIdConfigSettings.DEVICE_ID, ""))
        // Reads the preference file directly, without the encryptor, so the stored form can be
        // compared with the plain value.
        val raw = context.getSharedPreferences("dws.cfg", 0).getString(DWMConfigSetting.ACTIVE_BREACH, "")!!
        assertFalse(raw.contains("breach-42"))

        DWMConfigSetting.reset(context)
        assertEquals("", DWMConfigSetting.getString(context, DWMConfigSetting.ACTIVE_BREACH, ""))
    }
}
