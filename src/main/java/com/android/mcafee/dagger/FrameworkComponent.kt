package com.android.mcafee.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import dagger.Subcomponent

/**
 * The framework's part of the object graph, reached through [FrameworkComponentProvider] by
 * classes that the app creates itself (event actions, helpers).
 */
@Subcomponent
interface FrameworkComponent {

    fun appStateManager(): AppStateManager

    fun configManager(): ConfigManager
}
