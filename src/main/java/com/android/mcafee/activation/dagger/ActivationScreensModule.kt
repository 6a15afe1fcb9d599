/*
 * Registers four fragments for member injection and two ViewModels in the class-keyed ViewModel
 * map. Each @ContributesAndroidInjector method makes Dagger generate a subcomponent that injects
 * that fragment, and each @Binds @IntoMap method adds its ViewModel to the map under its
 * ViewModelKey, from which a ViewModelProvider.Factory creates it.
 */
package com.android.mcafee.activation.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.activation.onboarding.WhatsNewFragment
import com.android.mcafee.activation.onboarding.WhatsNewViewModel
import com.android.mcafee.activation.phonenumberverification.PhoneNumberPermissionFragment
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel
import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment
import com.android.mcafee.activation.phonenumberverification.VerifyTMobileErrorFragment
import com.android.mcafee.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The activation screens (AndroidSupportInjection) and their ViewModels.
 */
@Module
abstract class ActivationScreensModule {

    /**
     * The fragment's injected fields are filled only once it asks for injection, e.g. through
     * AndroidSupportInjection.inject, so it must do that before using them.
     */
    @ContributesAndroidInjector
    abstract fun phoneNumberPermissionFragment(): PhoneNumberPermissionFragment

    @ContributesAndroidInjector
    abstract fun verifyIspSubscriptionFragment(): VerifyIspSubscriptionFragment

    @ContributesAndroidInjector
    abstract fun verifyTMobileErrorFragment(): VerifyTMobileErrorFragment

    @ContributesAndroidInjector
    abstract fun whatsNewFragment(): WhatsNewFragment

    @Binds
    @IntoMap
    @ViewModelKey(PhoneNumberVerificationViewModel::class)
    abstract fun phoneNumberVerificationViewModel(viewModel: PhoneNumberVerificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WhatsNewViewModel::class)
    abstract fun whatsNewViewModel(viewModel: WhatsNewViewModel): ViewModel
}
