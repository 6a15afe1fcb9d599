/*
 * Checks that the application Robolectric builds from the manifest finishes its background
 * initialization within 10 s, by registering a listener on its BackgroundInitializer and waiting
 * on a latch that the listener counts down.
 */
package com.android.mcafee.app

import com.android.mcafee.init.BackgroundInitializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    @Test
    fun applicationFromTheManifestRunsItsStartWork() {
        val app = RuntimeEnvironment.getApplication() as PPSApplication
        val initializer = app.mBackgroundInitializer
        val done = CountDownLatch(1)
        initializer.register(object : BackgroundInitializer.OnInitializeListener {
            override fun onInitializeCompleted() = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The flag must also read true once the listener has fired.
        assertTrue(initializer.isInitialized)
    }
}
