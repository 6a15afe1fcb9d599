package com.zenrivio.identity.ui.viewmodel

import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.sdk.dws.vault.VaultService

// When the only asset in the list is the stored one, the stored asset and the config are reset
fun clearDeletedAsset(
    listener: DWSMainViewModel.DeleteAssetListener,
    assets: MutableList<VaultService.AssetResponse>,
    assetResponse: VaultService.AssetResponse?
) {
    // Only a one-element list is checked; with zero or several assets nothing is reset, even if
    // the stored asset is among them.
    if (assets.size == 1) {
        val lastRemainingAsset = assets[0]
        // A null stored asset never matches here, because the safe call yields null and a non-null
        // publicId differs.
        if (lastRemainingAsset.publicId == assetResponse?.publicId) {
            listener.viewModel.repository.saveAssetResponse(null)
            DWMConfigSetting.reset(listener.viewModel.getApplication())
        }
    }
}
