/*
 * Orders vault asset responses ascending by their value field through compareValues, with null
 * values, if any, first; every element must be an AssetResponse.
 */
package com.zenrivio.identity.ui.viewmodel

import com.zenrivio.sdk.dws.vault.VaultService

import java.util.Comparator

class VerifiedAssetComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val one: VaultService.AssetResponse = a as VaultService.AssetResponse
        val two: VaultService.AssetResponse = b as VaultService.AssetResponse
        return compareValues(one.value, two.value)
    }
}
