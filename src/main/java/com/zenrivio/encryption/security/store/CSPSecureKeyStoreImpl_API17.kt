/*
 * Keeps strings in the "csp_k_store" preference file through PreferencesSettings. The only change
 * made to a value is swapping each pair of adjacent characters and Base64-encoding the UTF-8
 * bytes. store swaps and then encodes, and get decodes and then swaps again, which restores the
 * value because the swap undoes itself. initialize does nothing and always reports success.
 */
package com.zenrivio.encryption.security.store

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.zenrivio.encryption.logging.Logging
import com.zenrivio.encryption.storage.PreferencesSettings
import kotlin.text.Charsets

@Suppress("WeakerAccess")
class CSPSecureKeyStoreImpl_API17(context: Context) : PreferencesSettings(context, PREFS_NAME), CSPSecureKeyStore {

    /**
     * Swaps positions 0 and 1, then 2 and 3, and so on. For example, "abcde" becomes "badce", with
     * a lone last character left in place, and null gives null.
     */
    private fun swapAdjacentChars(key: String?): String? {
        val strLength = key?.length
        val charArray = key?.toCharArray()
        if (strLength != null && charArray != null) {
            var i = 0
            while (i + 1 < strLength) {
                val char = charArray[i]
                charArray[i] = charArray[i + 1]
                charArray[i + 1] = char
                i += 2
            }
        }
        return charArray?.let { String(it) }
    }

    override fun get(key: String?): String? {
        var decodedKey: String? = getString(key, null)
        decodedKey?.let { Logging.d(logTag + "get encoded Key is : ", "***") }
        // Absent or empty values skip decoding and are returned as read, null or "".
        if (!TextUtils.isEmpty(decodedKey)) {
            val decodedBytes = Base64.decode(decodedKey, Base64.DEFAULT)
            decodedKey = swapAdjacentChars(String(decodedBytes, Charsets.UTF_8))
            decodedKey?.let { Logging.d(logTag + "get decoded Key is : ", "***") }
        } else {
            decodedKey?.let { Logging.d(logTag + "get Key is : ", it) }
        }
        return decodedKey
    }

    override fun initialize(context: Context?): Boolean {
        return true
    }

    override fun remove(key: String?) {
        transaction().remove(key).apply()
    }

    override fun store(key: String?, secureData: String?) {
        secureData?.let { Logging.d(logTag + "STORE Key is : ", "***") }
        val data = swapAdjacentChars(secureData)
        // A null secureData makes the swap return null, so the non-null assertion throws
        // NullPointerException to the caller.
        val byteArray = data!!.toByteArray(Charsets.UTF_8)
        val encodedData = Base64.encodeToString(byteArray, Base64.DEFAULT)
        Logging.d(logTag + "STORE encoded Key is : ", "***")
        transaction().putString(key, encodedData).apply()
    }

    companion object {
        private val PREFS_NAME = "csp_k_store"
    }

    private val logTag: String = CSPSecureKeyStoreImpl_API17::class.java.simpleName

}
