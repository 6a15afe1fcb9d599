/*
 * Contributes one ActionBinding per event to the component's Set<ActionBinding> multibinding,
 * pairing an event class with the constructor reference of the action that handles it. Each method
 * is an independent set element, so adding a handler means adding one more @Provides @IntoSet
 * method, and the order of the methods carries no meaning. Nothing here constructs an action: the
 * providers only build the pairings when the graph is created.
 */
package com.android.mcafee.action.dagger

import com.android.mcafee.action.ActionLogoutOnSubscriptionSync
import com.android.mcafee.activation.onboarding.action.LaunchWhatsNewAction
import com.android.mcafee.activation.registration.MFUJSuccessEvent
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncSuccess
import com.android.mcafee.app.UserAttributeMFUJSuccessAction
import com.android.mcafee.common.event.EventOnboardFeatures
import com.android.mcafee.common.event.LaunchDashboardEvent
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.events.LaunchWhatsNew
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.navigation.LaunchDashboardAction
import com.android.mcafee.navigation.OnboardFeaturesAction
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction
import com.android.mcafee.upgrade.action.ActionAppUpgraded
import com.android.mcafee.upgrade.event.AppUpgradedEvent
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The actions of onboarding and of the app's account state: onboarding routing (the action that
 * picks the handler for the flow) and the onboarding screens in the build (the dashboard, the
 * anonymous flow's features, What's new; the activation and phone-number entry screens are not in
 * the first commit, so LaunchActivationScreen and LaunchPhoneNumberVerificationEvent have no action),
 * the logout check after each subscription sync, the user attributes after the carrier account flow,
 * and the app upgrade.
 */
@Module
class ActionEventsModule {

    /**
     * A constructor reference is passed rather than an instance, so the action's constructor runs
     * only when the reference is invoked.
     */
    @Provides
    @IntoSet
    fun moveToNextScreen(): ActionBinding =
        ActionBinding.of(OnBoardingMoveToNextScreenEvent::class.java, ::OnBoardingMoveToNextScreenAction)

    @Provides
    @IntoSet
    fun launchDashboard(): ActionBinding =
        ActionBinding.of(LaunchDashboardEvent::class.java, ::LaunchDashboardAction)

    @Provides
    @IntoSet
    fun onboardFeatures(): ActionBinding =
        ActionBinding.of(EventOnboardFeatures::class.java, ::OnboardFeaturesAction)

    @Provides
    @IntoSet
    fun launchWhatsNew(): ActionBinding =
        ActionBinding.of(LaunchWhatsNew::class.java, ::LaunchWhatsNewAction)

    @Provides
    @IntoSet
    fun logoutOnSubscriptionSync(): ActionBinding =
        ActionBinding.of(EventSubscriptionSyncSuccess::class.java, ::ActionLogoutOnSubscriptionSync)

    /**
     * The action is bound to MFUJSuccessEvent, so it runs only after that event is posted, not
     * after other account flows.
     */
    @Provides
    @IntoSet
    fun userAttributesAfterMFUJ(): ActionBinding =
        ActionBinding.of(MFUJSuccessEvent::class.java, ::UserAttributeMFUJSuccessAction)

    @Provides
    @IntoSet
    fun appUpgraded(): ActionBinding =
        ActionBinding.of(AppUpgradedEvent::class.java, ::ActionAppUpgraded)
}
