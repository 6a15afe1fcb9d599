/*
 * Runs the anonymous-token retry action directly and reads the Boolean status it posts to a
 * LiveData. Against the reset server it should succeed and leave a token that has not expired;
 * with the token URL unreachable it should report false and leave the access token empty.
 */
package com.android.mcafee.action

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.chain.common.AnonymousTokenConstants
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class ActionRetryAnomousTokenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val framework = (app as FrameworkComponentProvider).provideFrameworkComponent()

    /**
     * Returns null if no status arrives within 10 s; the main looper is idled on each pass so that
     * work queued there can deliver the result.
     */
    private fun retry(): Boolean? {
        val liveData = MutableLiveData<Bundle>()
        ActionRetryAnomousToken(app, EventWithLiveData(liveData)).run()
        val until = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return liveData.value?.getBoolean("status")
    }

    @Test
    fun retryGetsAnAnonymousTokenThatHasNotExpired() {
        CloudStandIn.start().reset()
        assertEquals(true, retry())
        assertFalse(AppUtil.isAnonymousTokenExpired(framework.appStateManager()))
    }

    @Test
    fun retryReportsFailureWhenTheTokenApiCannotBeReached() {
        // Overriding the config URL makes the token request fail to connect, so the status is
        // false and no access token is stored.
        framework.configManager().setString(AnonymousTokenConstants.CONFIG_ANONYMOUS_TOKEN_URL, "http://127.0.0.1:1/")
        assertEquals(false, retry())
        assertEquals("", framework.appStateManager().accessToken)
    }
}
