/*
 * Declares a Dagger subcomponent that exposes two shared services and has members-injection
 * methods for four notification actions. Those actions are built outside Dagger and filled in by
 * calling the matching inject method. HomeScreenNavigationHelper reaches appStateManager through
 * it.
 */
package com.android.mcafee.dagger

import com.android.mcafee.common.action.DeleteNotificationAnyAction
import com.android.mcafee.common.action.DeleteNotificationVSMAction
import com.android.mcafee.common.action.FetchNotificationCountAction
import com.android.mcafee.common.action.InsertNotificationAction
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

    /**
     * Each inject call must come before the action uses its injected members, because Dagger fills
     * them in during that call.
     */
    fun inject(action: DeleteNotificationAnyAction)

    fun inject(action: DeleteNotificationVSMAction)

    fun inject(action: InsertNotificationAction)

    fun inject(action: FetchNotificationCountAction)

    fun configManager(): ConfigManager
}
