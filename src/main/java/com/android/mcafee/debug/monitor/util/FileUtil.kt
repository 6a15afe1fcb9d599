/*
 * Stateless wrappers over Kotlin's File extension functions.
 */
package com.android.mcafee.debug.monitor.util

import java.io.File

/**
 * File helpers of the debug monitor.
 */
object FileUtil {

    /** Deletes everything inside [dir], keeping the folder itself. */
    fun emptyDir(dir: File) {
        // listFiles returns null for a missing path or a non-directory, and then nothing is
        // deleted.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Copies the file at [fromPath] to [toPath], replacing what is there. */
    fun copyFile(fromPath: String, toPath: String) {
        // copyTo throws NoSuchFileException when the source file does not exist.
        File(fromPath).copyTo(File(toPath), overwrite = true)
    }
}
