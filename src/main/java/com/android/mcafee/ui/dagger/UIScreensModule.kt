/*
 * Declares the Dagger subcomponents that inject the activity and its fragments, and puts four
 * ViewModels into a map keyed by their class. A fragment that calls
 * AndroidSupportInjection.inject, as SettingsFragment does in onAttach, must be listed here by a
 * @ContributesAndroidInjector method, or injection fails at runtime because no injector factory is
 * bound for it.
 */
package com.android.mcafee.ui.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.ui.coachmarks.CoachMarksFragmentTwo
import com.android.mcafee.ui.dashboard.settings.SettingsFragment
import com.android.mcafee.ui.framework.BaseActivity
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel
import com.android.mcafee.ui.north_star.dashboard.NorthStarDashboardFragment
import com.android.mcafee.ui.north_star.settings.NorthStartSettingsFragment
import com.android.mcafee.ui.north_star.dashboard.NorthStarDashboardViewModel
import com.android.mcafee.ui.notification.NotificationListFragment
import com.android.mcafee.ui.notification.NotificationPermissionFragment
import com.android.mcafee.ui.viewmodel.CoachMarksViewModel
import com.android.mcafee.ui.viewmodel.NotificationListViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The main screen (AndroidInjection), its fragments (AndroidSupportInjection) and their ViewModels.
 */
@Module
abstract class UIScreensModule {

    @ContributesAndroidInjector
    abstract fun baseActivity(): BaseActivity

    @ContributesAndroidInjector
    abstract fun notificationListFragment(): NotificationListFragment

    @ContributesAndroidInjector
    abstract fun notificationPermissionFragment(): NotificationPermissionFragment

    @ContributesAndroidInjector
    abstract fun northStarDashboardFragment(): NorthStarDashboardFragment

    @ContributesAndroidInjector
    abstract fun settingsFragment(): SettingsFragment

    /**
     * The method names only label the generated subcomponents; the returned type decides which
     * class gets injected.
     */
    @ContributesAndroidInjector
    abstract fun northStartSettingsFragment(): NorthStartSettingsFragment

    @ContributesAndroidInjector
    abstract fun coachMarksFragmentTwo(): CoachMarksFragmentTwo

    @Binds
    @IntoMap
    @ViewModelKey(CoachMarksViewModel::class)
    abstract fun coachMarksViewModel(viewModel: CoachMarksViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun settingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NorthStarDashboardViewModel::class)
    abstract fun northStarDashboardViewModel(viewModel: NorthStarDashboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationListViewModel::class)
    abstract fun notificationListViewModel(viewModel: NotificationListViewModel): ViewModel
}
