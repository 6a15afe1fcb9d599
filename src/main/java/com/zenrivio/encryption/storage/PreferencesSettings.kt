/*
 * Adapts an Android SharedPreferences file to the SettingsStorage contract. Reads go straight to
 * the preferences, while writes go through a Transaction that queues edits on an Editor until
 * commit or apply is called. At construction the instance registers itself as a preference change
 * listener and passes each changed key to the base class's notifyListeners. When a stored value
 * has a different type than the one asked for, the typed getters try to parse it from a string or
 * fall back to the default.
 */
package com.zenrivio.encryption.storage

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Build
import android.util.AttributeSet

/**
 * Base SharedPreferences wrapper
 */
open class PreferencesSettings: BaseSettings, OnSharedPreferenceChangeListener {
    /**
     * Set only in the three-argument constructor, which every other constructor reaches, so it is
     * initialized before any other member runs.
     */
    lateinit var mSharedPreferences: SharedPreferences

    /**
     * Each put, clear or remove only queues the edit on the wrapped Editor and returns this
     * transaction so calls can chain. Nothing is persisted until commit or apply.
     */
    class SharedPreferencesTransaction(private val editor: Editor) : SettingsStorage.Transaction {
        override fun owner(): SettingsStorage? {
            return null
        }

        override fun putLong(key: String?, value: Long): SettingsStorage.Transaction? {
            return editor.putLong(key, value).let { this }
        }

        override fun putFloat(key: String?, value: Float): SettingsStorage.Transaction? {
            return editor.putFloat(key, value).let { this }
        }

        override fun putBoolean(key: String?, value: Boolean): SettingsStorage.Transaction? {
            return editor.putBoolean(key, value).let { this }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        override fun putStringSet(key: String?, values: Set<String?>?): SettingsStorage.Transaction? {
            return editor.putStringSet(key, values).let { this }
        }

        override fun putString(key: String?, value: String?): SettingsStorage.Transaction {
            return editor.putString(key, value).let { this }
        }

        override fun putInt(key: String?, value: Int): SettingsStorage.Transaction? {
            return editor.putInt(key, value).let { this }
        }

        override fun clear(): SettingsStorage.Transaction {
            return editor.clear().let { this }
        }

        override fun remove(key: String?): SettingsStorage.Transaction {
            return editor.remove(key).let { this }
        }

        /**
         * Writes synchronously and returns whether the write succeeded, whereas apply returns at
         * once without reporting a result.
         */
        override fun commit(): Boolean {
            return editor.commit()
        }

        override fun apply() {
            editor.apply()
        }

    }

    /**
     * Opens the named preferences file in private mode and delegates to the three-argument
     * constructor.
     */
    constructor(context: Context, name: String) : this(context, name, context.getSharedPreferences(name, Context.MODE_PRIVATE))

    constructor(context: Context, name: String, sharedPreferences: SharedPreferences) : super(context, name) {
        mSharedPreferences = sharedPreferences
        // Registering here is what routes preference changes into onSharedPreferenceChanged.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    @Throws(Throwable::class)
    fun finalize() {
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun contains(key: String?): Boolean {
        return mSharedPreferences.contains(key)
    }

    override fun getAll(): MutableMap<String, *>? {
        return mSharedPreferences.all
    }

    @SuppressLint("CommitPrefEdits")
    override fun transaction(): SettingsStorage.Transaction {
        // A fresh Editor per call keeps the pending edits of separate transactions apart. The lint
        // warning is suppressed because committing is left to the caller.
        val editor = mSharedPreferences.edit()
        return SharedPreferencesTransaction(editor)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return try {
            mSharedPreferences.getBoolean(key, defValue)
        } catch (ex: ClassCastException) {
            // Handles a value stored as a string. For example, "true" in any letter case gives
            // true, and any other text gives false.
            mSharedPreferences.getString(key, defValue.toString())!!.toBoolean()
        }
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return try {
            mSharedPreferences.getFloat(key, defValue)
        } catch (ex: ClassCastException) {
            try {
                // For example, a stored "1.5" becomes 1.5f. Unparsable text, or a type that is not
                // a string, is caught and yields defValue.
                mSharedPreferences.getString(key, defValue.toString())!!.toFloat()
            } catch (e: Exception) {
                defValue
            }
        }
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return try {
            mSharedPreferences.getInt(key, defValue)
        } catch (ex: ClassCastException) {
            try {
                // For example, a stored "42" becomes 42, while "abc" throws and falls through to
                // defValue.
                Integer.parseInt(mSharedPreferences.getString(key, defValue.toString()))
            } catch (e: Exception) {
                defValue
            }
        }
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return try {
            mSharedPreferences.getLong(key, defValue)
        } catch (ex: ClassCastException) {
            try {
                mSharedPreferences.getString(key, defValue.toString())!!.toLong()
            } catch (e: Exception) {
                defValue
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String?>? {
        return try {
            mSharedPreferences.getStringSet(key, defValues)
        } catch (ex: ClassCastException) {
            // On a type mismatch the defaults are returned instead of propagating the exception.
            defValues
        }
    }

    override fun getString(key: String?, defValue: String?): String? {
        return try {
            mSharedPreferences.getString(key, defValue)
        } catch (ex: ClassCastException) {
            // A value of another type is rendered with toString, so a stored Int 5 comes back as
            // "5".
            mSharedPreferences.all[key].toString()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        notifyListeners(key)
    }

    /**
     * Takes the storage name from the "name" attribute, looked up with no namespace.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context,attrs.getAttributeValue(null, "name"))
}
