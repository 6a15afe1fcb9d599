/*
 * Stores provider icon entries as one JSON list in the app state and looks them up by providerId,
 * reading the whole list on each call.
 */
package com.zenrivio.financialtrasactionmonitoring.util

import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse

/**
 * Keeps the providers' catalog entries (bank logos) that were fetched once in the app state, so
 * that the FTM screens don't ask the backend again for a provider they know.
 */
object BankProviderIconsUtils {

    private fun load(appStateManager: AppStateManager): List<FtmProviderIconResponse> {
        val json = appStateManager.getFtmBankProviderIcons()
        // An empty stored string means nothing has been saved yet.
        if (json.isEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<FtmProviderIconResponse>>() {}.type)
    }

    fun isBankProviderIconsAvailable(appStateManager: AppStateManager, providerId: Int): Boolean =
        getBankProviderIcons(appStateManager, providerId) != null

    fun getBankProviderIcons(appStateManager: AppStateManager, providerId: Int): FtmProviderIconResponse? =
        load(appStateManager).firstOrNull { it.providerId == providerId }

    /** Stores [icons] with those already kept (one entry per provider). */
    fun saveBankProviderIcon(appStateManager: AppStateManager, icons: List<FtmProviderIconResponse>) {
        // New entries go first, and distinctBy keeps the first of each providerId, so a fresh
        // entry replaces a stored one: saving 7 over stored 7 and 9 leaves the new 7 and the old
        // 9.
        appStateManager.setFtmBankProviderIcons(Gson().toJson((icons + load(appStateManager)).distinctBy { it.providerId }))
    }
}
