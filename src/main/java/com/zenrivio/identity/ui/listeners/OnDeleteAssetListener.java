/*
 * Callback that receives the VaultService asset response to delete.
 */
package com.zenrivio.identity.ui.listeners;

import com.zenrivio.sdk.dws.vault.VaultService;

public interface  OnDeleteAssetListener{
    void onDeleteAsset(VaultService.AssetResponse assetResponse);
}
