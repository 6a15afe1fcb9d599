package com.zenrivio.encryption.storage

import android.content.Context

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.ArrayList

abstract class BaseSettings(context: Context,
                            private var settingsName: String?) : SettingsStorage {
    private val tag = "BaseSettings"

    private val listeners = ArrayList<SettingsStorage.OnStorageChangeListener>()

    private var appContext: Context? = context.applicationContext

    /**
     * Get the application [Context]
     */
    protected fun getContext(): Context? {
        return appContext
    }

    override fun getName(): String? {
        return settingsName
    }

    /**
     * Default value filler, it will trigger on [reset] and [upgrade]
     */
    protected fun fillDefault() {
    }

    protected fun notifyListeners(keyModified: String?) {
        // registered listeners are not called from here
        listeners.isEmpty()
    }

    protected fun notifyListeners(keysModified: Collection<String>) {
        if (keysModified.isEmpty()) {
            return
        }

        // registered listeners are not called from here
        listeners.isEmpty()
    }

    /**
     * Null listeners are ignored; the same listener added twice is kept twice.
     */
    override fun registerOnStorageChangeListener(listener: SettingsStorage.OnStorageChangeListener?) {
        listener?.also {
            listeners.add(it)
        }
    }

    override fun unregisterOnStorageChangeListener(listener: SettingsStorage.OnStorageChangeListener?) {
        listeners.remove(listener)
    }

    override fun isBackupable(): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun backup(out: ObjectOutputStream?) {
        // Writes the whole map as one object, the same shape restore reads back; a null stream
        // writes nothing.
        out?.writeObject(getAll())
    }

    override fun reset() {
        // Clear is committed synchronously before defaults are filled, so defaults land on an
        // empty store.
        transaction()!!
            .clear()!!
            .commit()
        onResetCompleted()

        //fill default values
        fillDefault()
    }

    /**
     * Called when [reset] completed
     */
    protected fun onResetCompleted() {
    }

    override fun isSelfManaged(): Boolean {
        return false
    }

    override fun upgrade(oldVersion: Int, newVersion: Int) {
        //Default behavior: fill default
        fillDefault()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun restore(`in`: ObjectInputStream?, version: Int) {
        // Null stream makes the cast fail with an exception, so restore needs a stream holding a
        // Map with String keys.
        val data = `in`?.readObject() as Map<String, *>
        // Clearing first means keys absent from the backup are dropped, not merged with current
        // values.
        val sft = transaction()!!
        sft.clear()
        for ((key, entryValue) in data) {
            // A null value in the backup throws here, before anything is committed.
            val value = entryValue!!
            // Values of other types are skipped silently; sets are stored as string sets without
            // checking their elements.
            when (value) {
                is String -> sft.putString(key, value)
                is Int -> sft.putInt(key, value)
                is Long -> sft.putLong(key, value)
                is Float -> sft.putFloat(key, value)
                is Boolean -> sft.putBoolean(key, value)
                is Set<*> -> sft.putStringSet(key, value as Set<String?>)
            }
        }
        //Give a chance to handle with transaction before saving it
        onPreRestore(sft, version)
        // Nothing reaches storage until this commit, so a failure above leaves the old settings
        // intact.
        sft.commit()

        onPostRestore(version)
    }

    /**
     * Called when [restore] prepared and before commit.
     * @param trans the pending transaction
     * @param version the version of backup data
     */
    protected fun onPreRestore(trans: SettingsStorage.Transaction?, version: Int) {
    }

    /**
     * Called when [restore] successful completed
     */
    protected fun onPostRestore(version: Int) {
    }
}
