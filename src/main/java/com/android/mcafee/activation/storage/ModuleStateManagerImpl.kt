package com.android.mcafee.activation.storage

import com.android.fw.storage.state.impl.StateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

/**
 * [ModuleStateManager] over the given encrypted settings.
 */
class ModuleStateManagerImpl(settings: EncryptedPreferencesSettings) :
    StateManagerImpl(settings), ModuleStateManager
