/*
 * Registers four view models into a Dagger multibound map of ViewModel, each entry keyed by the
 * class named in its @ViewModelKey, so code that receives the map can look up the right instance
 * or provider by class. @Binds adds no construction logic of its own, so each parameter type must
 * already be obtainable from the graph, for example through an injectable constructor.
 */
package com.zenrivio.homeprotection.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.homeprotection.viewmodel.ConnectingDeviceViewModel
import com.zenrivio.homeprotection.viewmodel.DeviceDetailsViewModel
import com.zenrivio.homeprotection.viewmodel.EditDeviceViewModel
import com.zenrivio.homeprotection.viewmodel.HomeProtectionViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class HomeProtectionUIViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(HomeProtectionViewModel::class)
    protected abstract fun bindHomeProtectionViewModel(viewModel:HomeProtectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConnectingDeviceViewModel::class)
    protected abstract fun bindConnectingDeviceViewModel(viewModel:ConnectingDeviceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditDeviceViewModel::class)
    protected abstract fun bindEditDeviceViewModel(viewModel:EditDeviceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeviceDetailsViewModel::class)
    protected abstract fun bindDeviceDetailsViewModel(viewModel: DeviceDetailsViewModel): ViewModel
}
