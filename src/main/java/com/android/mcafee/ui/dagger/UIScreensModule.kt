package com.android.mcafee.ui.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.ui.notification.NotificationListFragment
import com.android.mcafee.ui.notification.NotificationPermissionFragment
import com.android.mcafee.ui.viewmodel.NotificationListViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The main screens' fragments (AndroidSupportInjection) and their ViewModels.
 */
@Module
abstract class UIScreensModule {

    @ContributesAndroidInjector
    abstract fun notificationListFragment(): NotificationListFragment

    @ContributesAndroidInjector
    abstract fun notificationPermissionFragment(): NotificationPermissionFragment

    @Binds
    @IntoMap
    @ViewModelKey(NotificationListViewModel::class)
    abstract fun notificationListViewModel(viewModel: NotificationListViewModel): ViewModel
}
