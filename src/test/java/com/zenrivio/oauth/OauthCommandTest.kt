/*
 * Checks that OauthBuilder gets the legacy access token by posting a command to the command server
 * and then keeps it. With an unreachable server URL the token is empty. With the configured URL,
 * the token and grid must match what the local server stored for this device, and a second
 * getToken must send no new request.
 */
package com.zenrivio.oauth

import com.ixsarix.utils.CommonPhoneUtils
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * The access token of the legacy services comes from the command server: the "at" command is
 * built, posted to it, and its answer stored.
 */
@RunWith(RobolectricTestRunner::class)
class OauthCommandTest {

    @Test
    fun accessTokenComesFromTheAtCommandAndIsReused() {
        val server = CloudStandIn.start().apply { reset() }
        // A fresh process: no manager kept from an earlier test's application.
        OauthBuilder::class.java.getDeclaredField("oauthManager").apply { isAccessible = true }.set(OauthBuilder, null)
        val app = RuntimeEnvironment.getApplication()
        val config = ConfigManager.getInstance(app)
        // The configured URL is saved so it can be restored after the manager is pointed at port
        // 1, where the request gets no answer.
        val commandServer = config.getStringConfig(ConfigManager.Configuration.COMMAND_SERVER_URL)
        val oauth = OauthBuilder.getInstance(app)

        // No answer from the command server: no token.
        config.setString("COMMAND_SERVER_URL", "http://127.0.0.1:1/mms/commands")
        assertEquals("", oauth.getToken())

        config.setString("COMMAND_SERVER_URL", commandServer)
        val token = oauth.getToken()

        val deviceId = CommonPhoneUtils.getDeviceId(app)
        assertNotEquals("", token)
        // The token and the grid must equal the values the server recorded under this device's id.
        assertEquals(server.store()["mms/at/$deviceId"], token)
        assertEquals(server.store()["mms/grid/$deviceId"], StateManager.getInstance(app).getGrid())
        // The stored token is still valid, so no second command is sent.
        val sent = server.requests().size
        assertEquals(token, oauth.getToken())
        assertEquals(sent, server.requests().size)
    }
}
