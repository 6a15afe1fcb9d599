/*
 * Robolectric tests of the settings-store SDK, run through the service that SettingsStoreBuilder
 * returns. setUp clears CloudStandIn, sets an access token and calls licenseIdentity before
 * getting the service; the identity component turns the service on only after that call. await
 * turns each callback-style request into a plain return value. The tests check a save followed by
 * a read-back, and the errors returned when the token or the device context is missing.
 */
package com.zenrivio.settingsstore

import android.os.Looper
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.identity.licenseIdentity
import com.zenrivio.sdk.settingsstore.ERROR_BAD_REQUEST
import com.zenrivio.sdk.settingsstore.ERROR_UNAUTHORIZED
import com.zenrivio.sdk.settingsstore.Setting
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsLevel
import com.zenrivio.sdk.settingsstore.SettingsRequest
import com.zenrivio.sdk.settingsstore.SettingsService
import com.zenrivio.sdk.settingsstore.builder.SettingsStoreBuilder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    /** Sets the app's access token, which the service that the identity component made asks for. */
    private fun token(value: String) = AppStateManagerImpl(app).setAccessToken(value)
    /**
     * Filled in by setUp, after licenseIdentity has run.
     */
    private lateinit var service: SettingsService

    @Before
    fun setUp() {
        // A cleared store keeps settings saved in one test from answering another test's read.
        CloudStandIn.start().reset()
        token("token-1")
        // the identity component turns the service on once the licence change tells it of a registered user
        licenseIdentity(app)
        service = SettingsStoreBuilder.getInstance(app)
    }

    /** Waits for the listener's answer, which Retrofit hands to the main thread. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // The NONE sentinel tells "no answer yet" apart from an answer that is null, such as
        // onSuccess(null). If the wait times out, NONE is what gets returned, and the caller's
        // assertion or cast then fails.
        var result: Any? = NONE
        // The lambda the caller passes registers a listener that stores its answer in result.
        call { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms for up to 10 seconds, because the answer is delivered
        // on the main thread.
        while (result === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Success becomes the string "saved" and failure becomes the error object, so a single Any?
     * carries either outcome.
     */
    private fun changeListener(done: (Any?) -> Unit) = object : SettingsService.SettingsChangeListener {
        override fun onProgress() {}
        override fun onFailure(error: SettingsService.SettingsStoreError) = done(error)
        override fun onSuccess() = done("saved")
    }

    @Test
    fun savedSettingIsReadBackFromTheStore() {
        // The same account-level request, named "dws", is used for both the write and the read.
        val request = SettingsRequest(SettingsLevel.ACCOUNT, "dws")
        assertEquals("saved", await<Any?> { done ->
            service.addSettings(request, Settings(listOf(Setting("email_alert", "on"))), changeListener(done))
        })
        val read = await<Any?> { done ->
            service.getSettings(request, object : SettingsService.GetSettingsListener {
                override fun onProgress() {}
                override fun onFailure(error: SettingsService.SettingsStoreError) = done(error)
                override fun onSuccess(settings: Settings?) = done(settings)
            })
        }
        assertEquals(Settings(listOf(Setting("email_alert", "on"))), read)
    }

    @Test
    fun requestsWithoutTokenOrDeviceIdFail() {
        // With an empty token, the delete fails as ERROR_UNAUTHORIZED with sub-code 40101.
        token("")
        val unauthorized = await<Any?> { done ->
            service.deleteSettings(SettingsRequest(SettingsLevel.ACCOUNT, "dws"), changeListener(done))
        } as SettingsService.SettingsStoreError
        assertEquals(ERROR_UNAUTHORIZED, unauthorized.error)
        assertEquals(40101, unauthorized.error.subErrorCode)

        // Even with the token restored, a DEVICE-level delete still fails, this time as
        // ERROR_BAD_REQUEST.
        token("token-1")
        val badRequest = await<Any?> { done ->
            service.deleteSettings(SettingsRequest(SettingsLevel.DEVICE, "dws"), changeListener(done))
        } as SettingsService.SettingsStoreError
        assertEquals(ERROR_BAD_REQUEST, badRequest.error)
    }

    private companion object {
        val NONE = Any()
    }
}
