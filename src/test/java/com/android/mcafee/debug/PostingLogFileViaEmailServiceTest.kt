/*
 * Checks that PostingLogFileViaEmailService hands a zipped log to an email chooser and tidies up
 * afterwards. The test writes a small zip into the cache folder and calls send(). It takes the
 * email intent out of the chooser that was started and reads the attachment back through the
 * content resolver. It then calls clean() and expects the log directory under the files folder to
 * be empty.
 */
package com.android.mcafee.debug

import android.content.Intent
import android.net.Uri
import com.android.mcafee.debug.monitor.logger.post.PostingLogFileViaEmailService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostingLogFileViaEmailServiceTest {

    @Test
    fun logZipIsSharedByEmailThroughTheFileProviderAndCleanedAfter() {
        val app = RuntimeEnvironment.getApplication()
        val zip = File(app.cacheDir, "log_report.zip").apply { writeText("zipped log") }
        val service = PostingLogFileViaEmailService(app, zip.path, "support@example.com", "client-1")
        service.send()

        // send() is expected to start a chooser whose EXTRA_INTENT wraps the email, so the
        // recipients and stream are read from that inner intent rather than from the chooser.
        val chooser = shadowOf(app).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val uri = email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.quavevex.suite.metropcs.shared", uri.authority)
        // Reading through the content resolver proves the URI resolves to the zip's bytes, not
        // only that it carries the expected authority.
        assertEquals("zipped log", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())

        service.clean()
        // File.list() returns null when the directory is missing, so the !! fails the test unless
        // clean() leaves the log directory in place and empty.
        assertTrue(File(app.filesDir, "log").list()!!.isEmpty())
    }
}
