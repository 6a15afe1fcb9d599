/*
 * Callbacks for tapping an email list row and for deleting it.
 */
package com.zenrivio.identity.ui.listeners

import com.zenrivio.sdk.dws.vault.VaultService

interface OnEmailListItemClickListener {
    fun onItemClick(item: VaultService.AssetResponse)
    fun onDeleteClick(item: VaultService.AssetResponse)
}
