/*
 * Has Dagger generate an injector for ChildOnboardingCompleteFragment; the module must be
 * installed in a component for that fragment's injection to resolve.
 */
package com.zenrivio.onboarding.scan.dagger

import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The onboarding screens injected by AndroidSupportInjection.
 */
@Module
abstract class OnboardingScanFragmentModule {

    @ContributesAndroidInjector
    abstract fun childOnboardingCompleteFragment(): ChildOnboardingCompleteFragment
}
