/*
 * Declares Dagger bindings for the parental controls UI. Each ContributesAndroidInjector method
 * makes a subcomponent that injects that fragment type. Each Binds IntoMap method puts a view
 * model into the ViewModel map under its class key.
 */
package com.zenrivio.parental.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment
import com.zenrivio.parental.fragment.ChildUsersFragment
import com.zenrivio.parental.fragment.CoppaFragment
import com.zenrivio.parental.fragment.IosAppFilterFragment
import com.zenrivio.parental.fragment.PermissionSlipFragment
import com.zenrivio.parental.fragment.ScreenTimeNotSetFragment
import com.zenrivio.parental.viewmodel.AppFiltersViewModel
import com.zenrivio.parental.viewmodel.CoppaViewModel
import com.zenrivio.parental.viewmodel.ScreenTimeNotSetViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The parental controls screens that inject themselves (AndroidSupportInjection) and their view
 * models in the view model map.
 */
@Module
abstract class ParentalControlsUIFragmentModule {
    /**
     * Each method covers one fragment type; its return type decides which class the generated
     * injector serves.
     */
    @ContributesAndroidInjector
    abstract fun contributeScreenTimeNotSetFragment(): ScreenTimeNotSetFragment

    @ContributesAndroidInjector
    abstract fun contributeChildLinkDownloadFragment(): ChildLinkDownloadFragment

    @ContributesAndroidInjector
    abstract fun contributeCoppaFragment(): CoppaFragment

    @ContributesAndroidInjector
    abstract fun contributeIosAppFilterFragment(): IosAppFilterFragment

    @ContributesAndroidInjector
    abstract fun contributeChildUsersFragment(): ChildUsersFragment

    @ContributesAndroidInjector
    abstract fun contributePermissionSlipFragment(): PermissionSlipFragment

    /**
     * Binds generates no code of its own. The map value is ScreenTimeNotSetViewModel's own
     * injectable binding, keyed by its class, so whoever reads the map can create it by class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScreenTimeNotSetViewModel::class)
    abstract fun bindScreenTimeNotSetViewModel(viewModel: ScreenTimeNotSetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CoppaViewModel::class)
    abstract fun bindCoppaViewModel(viewModel: CoppaViewModel): ViewModel

    /**
     * Two entries with the same class key in this map make Dagger fail at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppFiltersViewModel::class)
    abstract fun bindAppFiltersViewModel(viewModel: AppFiltersViewModel): ViewModel
}
