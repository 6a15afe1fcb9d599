package com.zenrivio.encryption.storage

import android.annotation.TargetApi
import android.os.Build

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

/**
 *
 * SettingsStorage
 * The SettingsStorage is core interface of settings manager.
 *
 */
interface SettingsStorage : Storage {
    /**
     * Listener for changes
     */
    interface OnStorageChangeListener {
        /**
         * Change handler
         * @param storage The changing SettingsStorage
         * @param key The changed key
         */
        @MainThread
        fun onStorageChanged(storage: SettingsStorage?, key: String?)
    }

    /**
     * SettingsStorage Transaction
     * NOTE: changes in a Transaction will not take effect until [.commit] or [.apply] is called.
     */
    interface Transaction {
        /**
         * Get the SettingsStorage owner
         */
        fun owner(): SettingsStorage?

        /**
         * Set the long
         */
        fun putLong(key: String?, value: Long) : Transaction?

        /**
         * Set the float
         */
        fun putFloat(key: String?, value: Float): Transaction?

        /**
         * Set the boolean
         */
        fun putBoolean(key: String?, value: Boolean): Transaction?

        /**
         * Set the stringSet
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        fun putStringSet(key: String?, values: Set<String?>?): Transaction?

        /**
         * Set the string
         */
        fun putString(key: String?, value: String?): Transaction

        /**
         * Set the int
         */
        fun putInt(key: String?, value: Int): Transaction?

        /**
         * Add clear command to transaction
         */
        fun clear(): Transaction?

        /**
         * Add remove command to transaction
         */
        fun remove(key: String?): Transaction

        /**
         * Commit your preferences changes in current thread
         */
        @WorkerThread
        fun commit(): Boolean

        /**
         * Commit your preferences changes without blocking
         */
        fun apply()
    }

    /**
     * If current settings contain such key
     * @param key the key to check
     * @return TRUE if contains
     */
    operator fun contains(key: String?): Boolean

    /**
     * Get all settings
     */
    fun getAll(): Map<String, *>?

    /**
     * Get a boolean value from settings
     * @param key the key of boolean
     * @param defValue default value
     * @return if value does not exist, return defValue, otherwise return actual boolean
     */
    fun getBoolean(key: String?, defValue: Boolean): Boolean

    /**
     * Get a float value from settings
     * @param key the key of float
     * @param defValue default value
     * @return if value does not exist, return defValue, otherwise return actual float
     */
    fun getFloat(key: String?, defValue: Float): Float

    /**
     * Get a integer value from settings
     * @param key the key of integer
     * @param defValue default value
     * @return if value does not exist, return defValue, otherwise return actual integer
     */
    fun getInt(key: String?, defValue: Int): Int

    /**
     * Get a long value from settings
     * @param key the key of long
     * @param defValue default value
     * @return if value does not exist, return defValue, otherwise return actual long
     */
    fun getLong(key: String?, defValue: Long): Long

    /**
     *
     * Get a string set from settings
     * @param key the key of string set
     * @param defValues default value
     * @return if value is not exists or type not matched, return defValue, otherwise return actual string set
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    fun getStringSet(key: String?, defValues: Set<String>?): Set<String?>?

    /**
     * Get a string value from settings
     * @param key the key of string
     * @param defValue default value
     * @return if value does not exist, return defValue, otherwise return actual string
     */
    fun getString(key: String?, defValue: String?): String?

    /**
     * Register change listener to settings
     */
    fun registerOnStorageChangeListener(listener: OnStorageChangeListener?)

    /**
     * Unregister change listener from settings
     */
    fun unregisterOnStorageChangeListener(listener: OnStorageChangeListener?)

    /**
     * Create a new [Transaction]
     */
    fun transaction(): Transaction?
}
