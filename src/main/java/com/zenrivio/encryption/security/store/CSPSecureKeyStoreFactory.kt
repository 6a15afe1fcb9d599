/*
 * Chooses, once per process, which secure key stores to use and caches that list. It reads the
 * "fm_k_store" entry from two private preference files, and each file holding that entry adds its
 * matching store. If neither file has it, the preference-based store is used alone, so callers
 * always get at least one store.
 */
package com.zenrivio.encryption.security.store

import android.content.Context
import com.zenrivio.encryption.logging.Logging

class CSPSecureKeyStoreFactory {
    companion object {
        private val keyAlias = "secureKey"
        private val tag = CSPSecureKeyStoreFactory::class.java.simpleName

        private var keyStoreCache = ArrayList<CSPSecureKeyStore>()


        /**
         * Synchronized so two first calls cannot both see an empty cache and fill it twice. For
         * example, if both entries are present, the list holds two stores, the API17 one first,
         * and later calls return that same list.
         */
        @Synchronized
        fun getKeyStore(context: Context): ArrayList<CSPSecureKeyStore> {
            if (keyStoreCache.isNotEmpty()) {
                Logging.d(this.tag, "return cached keystore")
                return keyStoreCache
            }
            val preferences = context.getSharedPreferences("csp_k_store", Context.MODE_PRIVATE)
            val preferencesE = context.getSharedPreferences("csp_k_store_e", Context.MODE_PRIVATE)

            //Checking old shared Prefs
            val value = preferences.getString("fm_k_store", "-1")
            val valueE = preferencesE.getString("fm_k_store", "-1")
            // "-1" is the default returned when the entry is absent, so only a stored value
            // selects a store.
            if (value != "-1") {
                val fmApi = CSPSecureKeyStoreImpl_API17(context)
                fmApi.initialize(context)
                keyStoreCache.add(fmApi)
            }

            if (valueE != "-1") {
                val fmApiE = CSPSecureKeyStoreImpl(context, keyAlias)
                keyStoreCache.add(fmApiE)
                Logging.d(this.tag, "KeyStore " + "csp_k_store_e :" + fmApiE)
            }


            if (keyStoreCache.isEmpty()) {
                val fmApi = CSPSecureKeyStoreImpl_API17(context)
                fmApi.initialize(context)
                keyStoreCache.add(fmApi)
            }
            return keyStoreCache
        }
    }
}
