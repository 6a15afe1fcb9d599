/*
 * Picks the onboarding screen that follows the one being left, using ledger states and app-state
 * flags, and opens it by publishing a launch event through Command. moveToNextScreen is the only
 * public entry. It waits for BackgroundInitializer if needed, then runs navigateToNextScreen, a
 * fixed cascade: finished onboarding first, then splash-only EULA checks, then a sign-out branch,
 * then the What's New and education screens, and last the general resolver. Each resolver returns
 * a label used only for logging, and a non-empty label ends the cascade. Welcome and
 * post-registration launches also write "OBJourney" = "B" into AppStateManager.
 */
package com.android.mcafee.ui.onboarding.navigation

import com.android.mcafee.activation.onboarding.LaunchCreateAccountEvent
import com.android.mcafee.activation.onboarding.LaunchCreateAccountPrimer
import com.android.mcafee.activation.onboarding.LaunchPhoneNumberVerificationEvent
import com.android.mcafee.activation.onboarding.utils.NavigationStateHelper
import com.android.mcafee.common.event.EventOnboardFeatures
import com.android.mcafee.common.event.LaunchActivationScreen
import com.android.mcafee.common.event.LaunchDashboardEvent
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.events.EventLaunchEULA
import com.android.mcafee.events.LaunchWhatsNew
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.common.LedgerStates
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.LaunchDWSEducationEvent
import com.android.mcafee.ui.framework.LaunchOnBoardingSubscriptionIntro
import com.android.mcafee.ui.framework.LaunchOnboardingEducationEvent
import com.android.mcafee.ui.framework.LaunchOnboardingPostRegistrationSetUpEvent
import com.android.mcafee.ui.framework.LaunchOnboardingWelcomeEvent
import com.android.mcafee.ui.framework.LaunchVSMLandingEvent
import com.android.mcafee.util.AppUtil
import com.zenrivio.android.debug.McLog

/**
 * Holds no navigation state of its own; each call re-reads the ledger from the initializer and the
 * flags from AppStateManager.
 */
class OnBoardingNavigationHandler(
    private val mBackgroundInitializer: BackgroundInitializer,
    private val mAppStateManager: AppStateManager,
) {
    companion object {
        private const val TAG = "OBNavigationHandler"
    }

    /**
     * Checks run in order: EULA, then post-EULA services, then the anonymous shortcut. For
     * example, with EULA accepted, "initialize_successful" present and the anonymous flow on,
     * needsPostEulaServices gives !true || (!true && …) = false, so the third branch opens onboard
     * features aimed at the home screen. When no branch matches it returns "", and the caller
     * keeps resolving.
     */
    private fun resolveSplashScreen(ledgerManager: LedgerManager, allowAnonymousFlowToAvoidPostEula: Boolean): String {
        var message = ""
        when {
            isEulaNotAccepted(ledgerManager) -> {
                message = "EulaScreen"
                Command.publish(EventLaunchEULA())
            }
            needsPostEulaServices(ledgerManager, allowAnonymousFlowToAvoidPostEula) -> {
                message = "PostEulaServicesScreen"
                Command.publish(LaunchPostEulaServicesEvent())
            }
            allowAnonymousFlowToAvoidPostEula -> {
                message = "LaunchOnboardFeatures"
                val nextAction = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri(
                    "DEFAULT").toString()
                launchOnboardFeatures(nextAction)
            }
        }
        return message
    }

    /**
     * Once "registration_succeeded" is in the ledger, expiry is no longer checked and this returns
     * false. It is reached only when the anonymous flow is off, because needsPostEulaServices
     * short-circuits.
     */
    private fun shouldCheckAnonymousTokenExpiry(ledgerManager: LedgerManager) : Boolean {
        if (ledgerManager.isStatePresent("registration_succeeded"))
        {
            McLog.d(TAG, "isAnonymousTokenExpired: Already registration is done so not checking")
            return false
        }
        return AppUtil.isAnonymousTokenExpired(mAppStateManager)
    }

    /**
     * Any of the three flow flags switches the activation screen to "login", otherwise
     * "registration". The returned label is the same for both keys.
     */
    private fun launchRegistrationOrLoginScreen(isKeyCardFlow: Boolean,
                                                isPhoneNumberVerificationFlow: Boolean,
                                                isTMOSecondaryUserMigrated: Boolean) : String {
        var triggerKey = "registration"

        if(isTMOSecondaryUserMigrated || isKeyCardFlow || isPhoneNumberVerificationFlow)
        {
            triggerKey = "login"
        }
        Command.publish(LaunchActivationScreen(triggerKey))
        return "PostRegistrationScreen"
    }

    /**
     * Forwards the destination URI string inside EventOnboardFeatures, so that screen knows where
     * to go when it finishes.
     */
    private fun launchOnboardFeatures(nextAction: String) {
        McLog.d(TAG, "launchEventOnboardFeatures called for anonymous flow: $nextAction")
        Command.publish(EventOnboardFeatures(nextAction))
    }

    private fun launchPhoneNumberVerification() : String {
        Command.publish(LaunchPhoneNumberVerificationEvent())
        return "OnBoardingPhoneNumberVerificationPrimer"
    }
    /**
     * The first condition that holds wins, so order is priority: pending phone verification beats
     * What's New, which beats education, and so on. For example, an authenticated user with What's
     * New and welcome screens viewed, the anonymous flow off and no special flow gets
     * shouldShowWelcome = false and isUserNotAuthenticated = false. needsPostRegistrationSetup
     * then gives PostRegistrationScreen if setup is incomplete. It returns "" if nothing matches.
     */
    private fun resolveNextOnboardingScreen(
        ledgerManager: LedgerManager,
        isKeyCardFlow: Boolean,
        isPhoneNumberVerificationFlow: Boolean,
        allowAnonymousFlowToAvoidPostEula: Boolean,
        isTMOSecondaryUserMigrated: Boolean
    ): String {
        var message = ""
        when {
            isPhoneVerificationPending(ledgerManager, isPhoneNumberVerificationFlow) -> {
                message = launchPhoneNumberVerification()
            }
            shouldShowWhatsNew(ledgerManager) -> {
                message = "WhatsNewScreen"
                Command.publish(LaunchWhatsNew())
            }
            shouldShowOnboardingEducation(ledgerManager) -> {
                message = "OnBoardingEducationScreen"
                Command.publish(LaunchOnboardingEducationEvent())
            }
            allowAnonymousFlowToAvoidPostEula
                    && !isKeyCardFlow
                    && !isTMOSecondaryUserMigrated -> {
                message = "OnboardFeature"
                // A finished post-registration setup sends onboard features on to the home screen;
                // otherwise they lead to the post-EULA destination.
                val nextAction = if (ledgerManager.isStatePresent("post_registration_setup_completed")) {
                    HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()
                } else {
                    HomeScreenNavigationHelper(mAppStateManager).getPostEulaUri("DEFAULT").toString()
                }

                launchOnboardFeatures(nextAction)
            }
            shouldShowWelcome(ledgerManager, isKeyCardFlow, isPhoneNumberVerificationFlow) -> {
                message = launchWelcomeScreen()
            }
            isUserNotAuthenticated(ledgerManager) -> {
                message = launchRegistrationOrLoginScreen(isKeyCardFlow,
                                                          isPhoneNumberVerificationFlow,
                                                          isTMOSecondaryUserMigrated)
            }
            needsPostRegistrationSetup(ledgerManager) -> {
                message = "PostRegistrationScreen"
                // Records journey "B" before the launch, the same value launchWelcomeScreen
                // writes.
                mAppStateManager.setString("OBJourney", "B" )
                Command.publish(LaunchOnboardingPostRegistrationSetUpEvent())
            }
        }
        return message
    }

    private fun launchWelcomeScreen(): String {
        mAppStateManager.setString("OBJourney", "B")
        Command.publish(LaunchOnboardingWelcomeEvent())
        return "WelcomeScreen"
    }

    /**
     * Must run only after background initialization, since it reads mLedgerManager straight away.
     * Each stage returns as soon as it yields a non-empty label.
     */
    private fun navigateToNextScreen(fromFragmentUrl: String, customLandingScreenURI: String?) {
        McLog.d(TAG, "moveToNextScreenInternal called")
        // Onboarded users leave here whatever fromFragmentUrl is, so none of the checks below
        // apply to them.
        if (handleOnboardingCompleted(customLandingScreenURI)) {
            McLog.d(TAG, "OnBoarding completed status is handled")
            return;
        }

        val ledgerManager = mBackgroundInitializer.mLedgerManager
        // Only the exact treatment "on" turns on the anonymous flow; any other value leaves it
        // off.
        val allowAnonymousFlowToAvoidPostEula = mAppStateManager.getNorthStarSplitTreatment() == "on"
        val isSplashScreenUrl = NavigationUri.URI_LAUNCH_SPLASH_SCREEN.toString() == fromFragmentUrl

        var nextAction = ""
        // EULA and post-EULA checks apply only when leaving the splash screen.
        if (isSplashScreenUrl) {
            nextAction = resolveSplashScreen(ledgerManager, allowAnonymousFlowToAvoidPostEula)
        }
        if (nextAction.length > 0) {
            McLog.d(TAG, "Moving from $fromFragmentUrl To next screen $nextAction")
            return
        }

        val isKeyCardFlow = NavigationStateHelper.isKeyGuardFlow(mAppStateManager)
        val isPhoneNumberVerificationFlow = NavigationStateHelper.isPhoneNumberVerificationFlow(mAppStateManager)
        val isTMOSecondaryUserMigrated = NavigationStateHelper.isTMOSecondaryUserMigrated(mAppStateManager)
        // Sign-out branch: the ledger lacks "user_authenticated" and a sign-out trigger is stored.
        // It always returns, even when the chosen branch published an event without setting
        // nextAction.
        if (!ledgerManager.isStatePresent("user_authenticated")
            && mAppStateManager.getSignOutTrigger().length > 0) {
            when {
                isPhoneVerificationPending(ledgerManager, isPhoneNumberVerificationFlow) -> {
                    nextAction = launchPhoneNumberVerification()
                }
                allowAnonymousFlowToAvoidPostEula
                        && !isKeyCardFlow
                        && !isTMOSecondaryUserMigrated -> {
                    val newFeedUrl = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()
                    launchOnboardFeatures(newFeedUrl)
                }
                needsCreateAccountPrimer(ledgerManager, isPhoneNumberVerificationFlow) -> {
                    Command.publish(LaunchCreateAccountPrimer())
                }
                // Users in any of the three flows go to login; the rest fall through to the
                // welcome screen below.
                isTMOSecondaryUserMigrated || isKeyCardFlow || isPhoneNumberVerificationFlow -> {
                    nextAction = launchRegistrationOrLoginScreen(isKeyCardFlow, isPhoneNumberVerificationFlow, isTMOSecondaryUserMigrated)
                }
                else -> {
                    McLog.d(TAG, "Moving from $fromFragmentUrl To next screen $nextAction on sign out flow")
                    nextAction = launchWelcomeScreen()
                }
            }
            return
        }

        // Leaving What's New goes to a migration-specific target when data is being migrated, and
        // to the subscription intro otherwise.
        if (NavigationUri.WHATS_NEW_SCREEN.toString() == fromFragmentUrl) {
            if (mAppStateManager.isDataMigrationFlow()) {
                when {
                    allowAnonymousFlowToAvoidPostEula
                            && !isKeyCardFlow
                            && !isTMOSecondaryUserMigrated -> {
                        val newFeedUrl = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()
                        launchOnboardFeatures(newFeedUrl)
                    }
                    isTMOSecondaryUserMigrated -> {
                        nextAction = launchRegistrationOrLoginScreen(isKeyCardFlow, isPhoneNumberVerificationFlow, isTMOSecondaryUserMigrated)
                    }
                    else -> {
                        Command.publish(LaunchCreateAccountPrimer())
                    }
                }
                // Set after every migration branch, so the check below returns whichever event was
                // published.
                nextAction = "OnBoardingCreateAccountPrimer"
            } else {
                Command.publish(LaunchOnBoardingSubscriptionIntro())
                nextAction = "OnBoardingSubscriptionIntro"
            }
        }

        if (nextAction.length > 0) {
            McLog.d(TAG, "Moving from $fromFragmentUrl To next screen $nextAction")
            return
        }

        // Leaving the education screen goes to login, phone verification or the subscription
        // intro.
        if (NavigationUri.URI_ONBOARD_EDUCATION.toString() == fromFragmentUrl) {
            nextAction = resolveOnboardEducationScreen(isKeyCardFlow, isPhoneNumberVerificationFlow)
        }

        if (nextAction.length > 0) {
            McLog.d(TAG, "Moving from $fromFragmentUrl To next screen $nextAction")
            return
        }

        var actionMsg = ""
        // The general resolver runs only for the splash or post-EULA services screen. Any other
        // URL reaching this point publishes nothing and logs an empty label.
        if (isSplashScreenUrl || NavigationUri.URI_POST_EULA_SERVICES.toString() == fromFragmentUrl) {
            actionMsg = resolveNextOnboardingScreen(
                            ledgerManager,
                            isKeyCardFlow,
                            isPhoneNumberVerificationFlow,
                            allowAnonymousFlowToAvoidPostEula,
                            isTMOSecondaryUserMigrated)
        }

        McLog.d(TAG, "Moving from $fromFragmentUrl To next screen $actionMsg")
    }

    /**
     * The key-card flow takes precedence over phone verification; with neither flag set the
     * subscription intro opens.
     */
    private fun resolveOnboardEducationScreen(isKeyCardFlow: Boolean, isPhoneNumberVerificationFlow: Boolean): String {
        var message = ""
        when {
            isKeyCardFlow -> {
                message = "OnBoardingCreateAccountLogin"
                Command.publish(LaunchCreateAccountEvent("login"))
            }
            isPhoneNumberVerificationFlow -> {
                message = launchPhoneNumberVerification()
            }
            else -> {
                message = "OnBoardingSubscriptionIntro"
                Command.publish(LaunchOnBoardingSubscriptionIntro())
            }
        }
        return message
    }

    /**
     * Returns true, having published a dashboard, DWS-education or VSM-landing event, whenever the
     * ledger reports onboarding complete; false lets the caller continue.
     */
    private fun handleOnboardingCompleted(customLandingScreenURI: String?): Boolean {
        val ledgerManager = mBackgroundInitializer.mLedgerManager
        if (LedgerStates.OnBoarding.isOnboarded(ledgerManager)) {
            McLog.d(TAG, "OnSplashInitComplete: All ledger states are intact")
            if(mAppStateManager.getOnBoardingStatus()) {
                McLog.d(TAG, "OnSplashInitComplete: OnBoarding status is true")
                val dashboardEvent: Event = LaunchDashboardEvent()
                // "AF_DEEPLINK" is passed under its own key; any other value goes under
                // "custom_destination", with null becoming "DEFAULT".
                if("AF_DEEPLINK" == customLandingScreenURI)
                    dashboardEvent.data.put("af_deeplink_destination", customLandingScreenURI)
                else
                    dashboardEvent.data.put("custom_destination", customLandingScreenURI ?: "DEFAULT")
                Command.publish(dashboardEvent)
            }
            else {
                McLog.d(TAG, "OnSplashInitComplete: OnBoarding done")
                // With onboarding complete but the status flag false, a finished first VSM scan
                // sends the user to DWS education, otherwise to VSM landing.
                if (mAppStateManager.isFirstTimeVSMScanDone()) {
                    McLog.d(TAG, "OnSplashInitComplete: OnBoarding done: moving to dws education")
                    Command.publish(LaunchDWSEducationEvent())
                } else {
                    McLog.d(TAG, "OnSplashInitComplete: OnBoarding done: moving to vsm landing")
                    Command.publish(LaunchVSMLandingEvent())
                }
            }
            return true
        }
        return false
    }
    /**
     * The primer shows only in the phone-number flow and only until
     * "phone_number_create_account_primer_shown" is recorded.
     */
    private fun needsCreateAccountPrimer(ledgerManager: LedgerManager, isPhoneNumberVerificationFlow: Boolean): Boolean {
        return (isPhoneNumberVerificationFlow
                && !ledgerManager.isStatePresent("phone_number_create_account_primer_shown"))
    }

    private fun isUserNotAuthenticated(ledgerManager: LedgerManager): Boolean {
        return (!ledgerManager.isStatePresent("user_authenticated"))
    }

    /**
     * Education is skipped during data migration and once the welcome screens are marked viewed.
     */
    private fun shouldShowOnboardingEducation(ledgerManager: LedgerManager): Boolean {
        return (!mAppStateManager.isDataMigrationFlow()
                && !ledgerManager.isStatePresent("welcome_screens_viewed"))
    }

    /**
     * True only in the phone-number flow while "phone_verification_done" is absent.
     */
    private fun isPhoneVerificationPending(ledgerManager: LedgerManager, isPhoneNumberVerificationFlow: Boolean): Boolean {
        return (isPhoneNumberVerificationFlow
                && !ledgerManager.isStatePresent("phone_verification_done"))
    }

    /**
     * True between authentication and completion of post-registration setup.
     */
    private fun needsPostRegistrationSetup(ledgerManager: LedgerManager) : Boolean {
        return (ledgerManager.isStatePresent("user_authenticated")
                && !ledgerManager.isStatePresent("post_registration_setup_completed"))
    }

    /**
     * Never shows in the phone-number, key-card or migration flows. Otherwise it shows while
     * What's New is unviewed or the user is unauthenticated; for example, viewed and authenticated
     * gives false || false = false.
     */
    private fun shouldShowWelcome(
        ledgerManager: LedgerManager,
        isKeyCardFlow: Boolean,
        isPhoneNumberVerificationFlow: Boolean
    ) = !isPhoneNumberVerificationFlow && !isKeyCardFlow && !mAppStateManager.isDataMigrationFlow() && (
            !ledgerManager.isStatePresent("whats_new_screen_viewed") ||
                    !ledgerManager.isStatePresent("user_authenticated")
                    )

    /**
     * Either the What's New card flag or a migration makes it eligible, but never after
     * "whats_new_screen_viewed" is recorded.
     */
    private fun shouldShowWhatsNew(ledgerManager: LedgerManager) : Boolean {
        return ((mAppStateManager.getShouldShowWhatsNewCard() || mAppStateManager.isDataMigrationFlow())
                && !ledgerManager.isStatePresent("whats_new_screen_viewed"))
    }

    private fun isEulaNotAccepted(ledgerManager: LedgerManager) : Boolean {
        return (!ledgerManager.isStatePresent("eula_accepted"))
    }

    /**
     * A missing "initialize_successful" always forces post-EULA services; token expiry is
     * considered only when the anonymous flow is off.
     */
    private fun needsPostEulaServices(ledgerManager: LedgerManager, allowAnonymousFlowToAvoidPostEula: Boolean) : Boolean {
        return (!ledgerManager.isStatePresent("initialize_successful")
                || (!allowAnonymousFlowToAvoidPostEula && shouldCheckAnonymousTokenExpiry(ledgerManager)))
    }

    /**
     * When initialization is still pending, the call is deferred through a listener that replays
     * navigation with the same captured arguments once the initializer reports completion.
     */
    fun moveToNextScreen(fromFragmentUrl: String, customLandingScreenURI: String?) {
        McLog.d(TAG, "moveToNextScreen called")
        if(mBackgroundInitializer.isInitialized())
        {
            navigateToNextScreen(fromFragmentUrl, customLandingScreenURI)
        }
        else {
            McLog.d(TAG, "moveToNextScreen not initialized so waiting")
            mBackgroundInitializer.register(object: BackgroundInitializer.OnInitializeListener {
                override fun onInitializeCompleted() {
                    navigateToNextScreen(fromFragmentUrl, customLandingScreenURI)
                }
            })
        }
    }

}
