/*
 * Reads a string by key from the settings store, returning the default whenever the store yields
 * null; a write is dropped silently when no transaction or editor is returned.
 */
package com.android.fw.storage.state.impl

import com.zenrivio.encryption.storage.SettingsStorage

/**
 * Base of the module state managers: named values kept in the given settings store, each write
 * committed at once.
 */
open class StateManagerImpl(private val settingsStorage: SettingsStorage) {

    protected fun getString(key: String, defValue: String): String =
        settingsStorage.getString(key, defValue) ?: defValue

    protected fun setString(key: String, value: String) {
        settingsStorage.transaction()?.putString(key, value)?.commit()
    }
}
