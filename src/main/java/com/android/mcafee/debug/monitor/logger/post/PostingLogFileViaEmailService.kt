/*
 * Sends a captured log zip by email. send copies the zip into a "log" folder under the app's
 * internal files directory, clearing anything already there, then attaches that copy to an
 * ACTION_SEND intent through a FileProvider content URI and opens a chooser. clean empties the
 * same folder, so calling it after the mail app has read the attachment removes the shared copy.
 */
package com.android.mcafee.debug.monitor.logger.post

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.android.mcafee.debug.monitor.util.FileUtil
import com.zenrivio.android.debug.McLog
import java.io.File

class PostingLogFileViaEmailService(
    private val application: Application,
    private val zipFilePath:String,
    private val email:String,
    private val cspClientId:String?
): PostingLogFileService {

    companion object {
        private const val TAG = "DebugMonitor.PostingViaEmail"

        /**
         * Authority passed to FileProvider.getUriForFile; it must match a provider declared for
         * this app whose paths cover the log folder, or getUriForFile throws
         * IllegalArgumentException.
         */
        val authorityShared : String
            get() = "com.quavevex.suite.metropcs.shared"
    }

    /**
     * Creates the folder on first use and otherwise empties it, so after each send it holds only
     * the new copy, which keeps the source name, e.g. /x/report.zip becomes files/log/report.zip.
     */
    private fun copyZipToLogDir(zipFilePath:String) : File{
        val logDir = getLogDir()
        val fileName = File(zipFilePath).name
        if(!logDir.exists()) {
            logDir.mkdirs()
        }else{
            FileUtil.emptyDir(logDir)
        }
        val toFile = File(logDir, fileName)
        FileUtil.copyFile(zipFilePath, toFile.path)
        return toFile
    }

    private fun getLogDir() : File = File(application.filesDir, "log")

    private fun launchEmail(email: String, filePath: File, cspClientId: String?) {
        McLog.d(TAG, "launchEmail for file:$filePath")
        val emailIntent = Intent(Intent.ACTION_SEND)
        // Needed because startActivity is called on the Application context, not on an Activity.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        emailIntent.type = "*/*"

        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android: Log Report")

        val uri: Uri = FileProvider.getUriForFile(application, authorityShared, filePath)
        // Lets the chosen mail app read the content URI without any storage permission of its own.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
        emailIntent.data = uri
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Captured Log from Android device \n CSP Client Id : $cspClientId")

        // If starting the chooser throws, the error is only logged, so send returns normally and
        // the user sees nothing.
        try {
            val intent = Intent.createChooser(emailIntent, "Send Email")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
        } catch (e: Exception) {
            McLog.d(TAG, "No activity to send log email", e)
        }
    }

    override fun clean(){
        val logDir = getLogDir()
        if(logDir.exists()){
            FileUtil.emptyDir(logDir)
        }
    }
    override fun send(){
        val toFile = copyZipToLogDir(zipFilePath)
        launchEmail(email, toFile, cspClientId)
    }

}
