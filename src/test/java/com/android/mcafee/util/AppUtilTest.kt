/*
 * Checks AppUtil.isAnonymousTokenExpired against the stored access token in three cases: no token,
 * a token whose exp is in the past, and one whose exp is ahead.
 */
package com.android.mcafee.util

import android.app.Application
import android.util.Base64
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilTest {

    /**
     * Builds a three-part token whose middle part is the URL-safe, unpadded, unwrapped Base64 of a
     * JSON object holding only exp, in seconds.
     */
    private fun jwt(expSeconds: Long): String {
        val payload = Base64.encodeToString(
            """{"exp":$expSeconds}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        // Only the payload varies between calls; the first and last parts are fixed text.
        return "e30.$payload.sig"
    }

    @Test
    fun anonymousTokenExpiresWithoutATokenOrPastItsExpiry() {
        val state = AppStateManagerImpl(RuntimeEnvironment.getApplication())
        // A fresh state with no ACCESS_TOKEN counts as expired.
        assertTrue(AppUtil.isAnonymousTokenExpired(state))

        // exp is in seconds, so milliseconds are divided by 1000; now - 60 is one minute past, and
        // now + 3600 is one hour ahead.
        val now = System.currentTimeMillis() / 1000
        state.setString(AppStateManager.Config.ACCESS_TOKEN.key, jwt(now - 60))
        assertTrue(AppUtil.isAnonymousTokenExpired(state))

        state.setString(AppStateManager.Config.ACCESS_TOKEN.key, jwt(now + 3600))
        assertFalse(AppUtil.isAnonymousTokenExpired(state))
    }
}
