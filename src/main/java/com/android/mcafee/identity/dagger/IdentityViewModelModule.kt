/*
 * Binds IdentityMoniterEmailsListViewModel into Dagger's ViewModel map under the key ViewModelKey
 * gives it, so a factory reading that map can create it by class. Dagger must be able to construct
 * the bound class.
 */
package com.android.mcafee.identity.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The identity monitoring ViewModels, for the app's ViewModel factory.
 */
@Module
abstract class IdentityViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(IdentityMoniterEmailsListViewModel::class)
    abstract fun identityMoniterEmailsListViewModel(viewModel: IdentityMoniterEmailsListViewModel): ViewModel
}
