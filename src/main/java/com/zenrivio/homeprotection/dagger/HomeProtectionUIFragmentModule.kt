/*
 * Declares a Dagger module in which each @ContributesAndroidInjector method generates a
 * subcomponent and an injector for one bottom sheet or fragment type, so dagger-android can
 * member-inject that type when it attaches. A new screen class needs its own method here before it
 * can be injected this way.
 */
package com.zenrivio.homeprotection.dagger

import com.zenrivio.homeprotection.fragment.ConnectingDeviceFragment
import com.zenrivio.homeprotection.fragment.DeviceDetailsFragment
import com.zenrivio.homeprotection.fragment.EditDeviceFragment
import com.zenrivio.homeprotection.fragment.HomeProtectionFragment
import com.zenrivio.homeprotection.fragment.NewHomeProtectionBottomSheet

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class HomeProtectionUIFragmentModule {
    @ContributesAndroidInjector
    abstract fun contributeNewHomeProtectionBottomSheet(): NewHomeProtectionBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeHomeProtectionFragment():HomeProtectionFragment

    @ContributesAndroidInjector
    abstract fun contributeConnectingDeviceFragment():ConnectingDeviceFragment

    @ContributesAndroidInjector
    abstract fun contributeEditDeviceFragment():EditDeviceFragment

    @ContributesAndroidInjector
    abstract fun contributeDeviceDetailsFragment():DeviceDetailsFragment
}
