/*
 * The contract for secret stores. A caller must call initialize first and use the store only when
 * it returned true.
 */
package com.zenrivio.encryption.security.store

import android.content.Context

/**
 * A key-value store for secrets (CSPSecureKeyStoreFactory hands out the ones the device holds).
 */
interface CSPSecureKeyStore {

    /** Prepares the store; false when it can't be used. */
    fun initialize(context: Context?): Boolean

    fun get(key: String?): String?

    fun store(key: String?, secureData: String?)

    /**
     * Removes the secret stored under the key.
     */
    fun remove(key: String?)
}
