/*
 * The contract for each named store that the storage manager handles. Backup and restore work on
 * whole object streams, and upgrade is given the old and the new version numbers.
 */
package com.zenrivio.encryption.storage

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * A named store that the storage manager hands out; it can be backed up, restored, reset and
 * upgraded as a whole.
 */
interface Storage {

    fun getName(): String?

    fun isBackupable(): Boolean

    @Throws(IOException::class)
    fun backup(out: ObjectOutputStream?)

    /**
     * Receives a version number alongside the stream, so an implementation can tell how the data
     * was written.
     */
    @Throws(Exception::class)
    fun restore(`in`: ObjectInputStream?, version: Int)

    fun reset()

    /**
     * Reports whether the store manages itself; this interface does not say how the manager treats
     * such stores.
     */
    fun isSelfManaged(): Boolean

    fun upgrade(oldVersion: Int, newVersion: Int)
}
