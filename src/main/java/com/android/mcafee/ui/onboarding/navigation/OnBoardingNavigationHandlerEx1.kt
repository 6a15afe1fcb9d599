/*
 * Works out which onboarding screen comes next and asks for it by publishing a launch event on the
 * Command bus; the caller gets nothing back. moveToNextScreen holds the work until
 * BackgroundInitializer reports it is ready, then moveToNextScreenInternal tries the steps in a
 * fixed order: the already-onboarded case, then the first-screen check when called from the splash
 * screen, then either the signed-in path or the sign-out path. Every decision reads named ledger
 * states through isStatePresent, plus AppStateManager flags. The need* and should* predicates only
 * read state, while the launch helpers publish an event and return a screen label. That label is
 * used only for logging and to stop the chain, so each call publishes at most one launch event.
 */
package com.android.mcafee.ui.onboarding.navigation

import com.android.mcafee.activation.onboarding.LaunchCreateAccountPrimer
import com.android.mcafee.activation.onboarding.LaunchPhoneNumberVerificationEvent
import com.android.mcafee.activation.onboarding.utils.NavigationStateHelper
import com.android.mcafee.common.event.EventOnboardFeatures
import com.android.mcafee.common.event.LaunchActivationPurchaseCelebrationScreen
import com.android.mcafee.common.event.LaunchActivationScreen
import com.android.mcafee.common.event.LaunchDashboardEvent
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.events.EventLaunchEULA
import com.android.mcafee.events.LaunchWhatsNew
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.common.LedgerStates
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.DeepLinkEncoderUtil
import com.android.mcafee.ui.framework.LaunchDWSEducationEvent
import com.android.mcafee.ui.framework.LaunchOnBoardingSubscriptionIntro
import com.android.mcafee.ui.framework.LaunchOnBoardingSubscriptionIntroEx1
import com.android.mcafee.ui.framework.LaunchOnboardingPostRegistrationSetUpEvent
import com.android.mcafee.ui.framework.LaunchOnboardingWelcomeEvent
import com.android.mcafee.ui.framework.LaunchVSMLandingEvent
import com.android.mcafee.util.AppUtil
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.event.LaunchUpsellCatalogEvent

/**
 * Class to handle O&B programmatic navigation.
 */
class OnBoardingNavigationHandlerEx1(
        private val mBackgroundInitializer: BackgroundInitializer,
        private val mAppStateManager: AppStateManager,
        private val mLedgerManager: LedgerManager) {

    /**
     * Entry point for navigation. When initialization is not finished, it registers a listener
     * that reruns the internal routine later with the same two arguments, so navigation can happen
     * after this method has already returned.
     */
    fun moveToNextScreen(fromFragmentUrl: String, customLandingScreenURI: String?) {
        McLog.d(TAG, "moveToNextScreen called")

        if (mBackgroundInitializer.isInitialized) {
            moveToNextScreenInternal(fromFragmentUrl, customLandingScreenURI)
        } else {
            McLog.d(TAG, "moveToNextScreen not initialized so waiting")
            mBackgroundInitializer.register(object : BackgroundInitializer.OnInitializeListener {
                override fun onInitializeCompleted() {
                    moveToNextScreenInternal(fromFragmentUrl, customLandingScreenURI)
                }
            })
        }
    }

    private fun moveToNextScreenInternal(fromFragmentUrl: String, customLandingScreenURI: String?) {
        McLog.d(TAG, "moveToNextScreenInternal called")
        // An empty label means nothing has been launched yet. A non-empty label means an event was
        // already published and resolution must stop.
        var nextScreen: String? = ""
        // Checked before anything else so that a user who is already onboarded never passes
        // through any onboarding screen, including EULA.
        if (handleOnboardingCompleted(customLandingScreenURI)) {
            McLog.d(TAG, "OnBoarding completed status is handled")
            return
        }
        val ledgerManager = mBackgroundInitializer.mLedgerManager
        val northStar = mAppStateManager.northStarSplitTreatment
        // The split treatment must equal exactly "on". Any other value, an empty string included,
        // sends the user down the non-anonymous flow.
        val isNorthStarOn = northStar == "on"
        // Clears the purchase-success marker on every pass that gets this far, so it does not
        // carry over into later navigation decisions.
        if (ledgerManager.isStatePresent("upsell_catalog_purchase_success")) {
            ledgerManager.removeState("upsell_catalog_purchase_success")
        }

        // First time only
        if (NavigationUri.URI_LAUNCH_SPLASH_SCREEN.toString() == fromFragmentUrl) {
            // Runs only when the caller is the splash screen. From any other screen nextScreen
            // stays empty and control falls through to the flow checks below.
            nextScreen = resolveFirstScreen(ledgerManager, isNorthStarOn)
        }

        // resolveFirstScreen published an event, so the later branches must not publish a second
        // one.
        if (nextScreen != null && nextScreen.isNotEmpty()) {
            McLog.d(TAG, "Moving from " + fromFragmentUrl + " To next screen " + nextScreen)
            return
        }

        // Common handling for key guard flow and logic from here
        val isKeyCardFlow = NavigationStateHelper.isKeyGuardFlow(mAppStateManager)
        // These three flow flags are read once and then passed to every later predicate, so all of
        // them see the same values.
        val isPhoneNumberVerificationFlow = NavigationStateHelper.isPhoneNumberVerificationFlow(mAppStateManager)
        val isTMOSecondaryUserMigrated = NavigationStateHelper.isTMOSecondaryUserMigrated(mAppStateManager)

        // A user counts as signed in when authenticated or when no sign-out trigger is stored.
        // Otherwise the sign-out branch below picks the screen.
        if (ledgerManager.isStatePresent("user_authenticated") || mAppStateManager.getSignOutTrigger().isEmpty()) {
            // Second time only
            // Navigation when App returns from other fragments
            if (NavigationUri.WHATS_NEW_SCREEN.toString() == fromFragmentUrl) {
                // Coming back from What's New: in a data migration flow the user goes to onboard
                // features or to the create-account primer, and both cases log the same primer
                // label. Outside migration the user goes to the subscription intro.
                if (mAppStateManager.isDataMigrationFlow) {
                    nextScreen = if (isNorthStarOn) {
                        // Builds the default home screen URI and passes it as the next action for
                        // the onboard features screen.
                        val encodedScreenURI = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()

                        launchOnboardFeatures(encodedScreenURI)
                        "OnBoardingCreateAccountPrimer"
                    } else {
                        Command.publish(LaunchCreateAccountPrimer())
                        "OnBoardingCreateAccountPrimer"
                    }
                } else {
                    Command.publish(LaunchOnBoardingSubscriptionIntro())
                    nextScreen = "OnBoardingSubscriptionIntro"
                }

            }
            if (nextScreen != null && nextScreen.isNotEmpty()) {
                McLog.d(TAG, "Moving from " + fromFragmentUrl + " To next screen " + nextScreen)
                return
            }
            // Similarly other screen handling in post EULA or after.
            // Fragment page navigation to Next page resolving step
            var postEulaFramed = false
            // Post-EULA resolution runs only after the splash, post-EULA services or upsell
            // catalog screens. From any other screen nothing is published in this branch.
            if (NavigationUri.URI_LAUNCH_SPLASH_SCREEN.toString() == fromFragmentUrl || NavigationUri.URI_POST_EULA_SERVICES.toString() == fromFragmentUrl || NavigationUri.URI_UPSELL_CATALOG_SCREEN.toString() == fromFragmentUrl) {
                nextScreen = resolvePostEulaScreen(isKeyCardFlow, isPhoneNumberVerificationFlow, isNorthStarOn, isTMOSecondaryUserMigrated)
                postEulaFramed = true
            }
            McLog.d(TAG, "Moving from " + fromFragmentUrl + " To next screen " + if (postEulaFramed) nextScreen else "")
        } else { // Sign Out flow when user triggers the sign-out
            // In the sign-out flow the first match wins. For example, with north star on, no phone
            // verification flow, no upsell to show and neither key card nor TMO migration, the
            // user goes to onboard features with the home screen URI.
            if (needsPhoneNumberVerification(ledgerManager, isPhoneNumberVerificationFlow)) {
                launchPhoneNumberVerification()
            } else if (shouldShowUpsellCatalog(ledgerManager, isKeyCardFlow)) {
                Command.publish(LaunchUpsellCatalogEvent("onboarding"))
            } else if (isNorthStarOn && !isKeyCardFlow && !isTMOSecondaryUserMigrated) {
                val encodedScreenURI = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()

                launchOnboardFeatures(encodedScreenURI)
            } else if (needsCreateAccountPrimer(ledgerManager, isPhoneNumberVerificationFlow)) {
                Command.publish(LaunchCreateAccountPrimer())
            } else if (isTMOSecondaryUserMigrated || isKeyCardFlow || isPhoneNumberVerificationFlow) {
                // Reached only when at least one of the three flags is true, so the registration
                // screen always opens here with source "login".
                launchRegistrationScreen(isKeyCardFlow, isPhoneNumberVerificationFlow, isTMOSecondaryUserMigrated)
            } else {
                McLog.d(TAG, "Moving from " + fromFragmentUrl + " To next screen " + nextScreen + " on sign out flow")
                // Fallback when no flow flag applies. It also records OBJourney "B" through
                // launchWelcomeScreen.
                launchWelcomeScreen()
            }
        }
    }

    /**
     * Checks EULA, then post-EULA services, then a pending purchase, then the anonymous flow, and
     * returns "" when none applies. For example, with the EULA accepted, initialize_successful
     * present, north star on and no pending purchase, it publishes EventOnboardFeatures with the
     * home URI and returns "LaunchOnboardFeatures".
     */
    private fun resolveFirstScreen(ledgerManager: LedgerManager, allowAnonymousFlowToAvoidPostEula: Boolean): String {
        return when {
            needsEulaAcceptance(ledgerManager) -> {
                Command.publish(EventLaunchEULA())
                "EulaScreen"
            }
            needsPostEulaServices(ledgerManager, allowAnonymousFlowToAvoidPostEula) -> {
                Command.publish(LaunchPostEulaServicesEvent())
                "PostEulaServicesScreen"
            }
            isPurchaseFlowPending -> {
                // The default dashboard URI is encoded with DeepLinkEncoderUtil before it is
                // handed to the celebration screen as its destination.
                val encodedScreenURI = DeepLinkEncoderUtil.encode((NavigationUri.URI_DASHBOARD_EXT1.getUri("DEFAULT")).toString())
                Command.publish(LaunchActivationPurchaseCelebrationScreen(encodedScreenURI))
                "LaunchPurchaseCreateAccountCelebration"
            }
            allowAnonymousFlowToAvoidPostEula -> {
                val encodedScreenURI = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()

                launchOnboardFeatures(encodedScreenURI)
                "LaunchOnboardFeatures"
            }
            else -> ""
        }
    }

    /**
     * The first true condition wins, so the order here is the precedence rule. What's New comes
     * before phone verification, which comes before upsell, and so on. Moving a branch changes
     * which screen users with overlapping states will see.
     */
    private fun resolvePostEulaScreen(isKeyCardFlow: Boolean, isPhoneNumberVerificationFlow: Boolean, allowAnonymousFlowToAvoidPostEula: Boolean, isTMOSecondaryUserMigrated: Boolean): String {
        val ledgerManager = mBackgroundInitializer.mLedgerManager
        val isMigrationFlow = mAppStateManager.isDataMigrationFlow
        McLog.d(TAG, "handleFromPostEulaServiceNavigation:IsMigration:$isMigrationFlow,IsKeyCard:$isKeyCardFlow,IsPhNumFlow:$isPhoneNumberVerificationFlow")
        return when {
            shouldShowWhatsNew(ledgerManager) -> {
                Command.publish(LaunchWhatsNew())

                "WhatsNewScreen"
            }
            // launchPhoneNumberVerification publishes the event and returns its label, which
            // becomes the result of this when expression.
            needsPhoneNumberVerification(ledgerManager, isPhoneNumberVerificationFlow) -> launchPhoneNumberVerification()
            shouldShowUpsellCatalog(ledgerManager, isKeyCardFlow) -> {
                Command.publish(LaunchUpsellCatalogEvent("onboarding"))
                "OnboardingUpsellCatalogScreen"
            }
            // The anonymous flow applies only when north star is on and the user is in neither the
            // key card flow nor the TMO migration.
            allowAnonymousFlowToAvoidPostEula && (!isKeyCardFlow && !isTMOSecondaryUserMigrated) -> {
                // Anonymous usage flow
                val encodedScreenURI: String
                // This state is read through the constructor's mLedgerManager. If
                // post-registration setup is complete, the home screen URI is the target;
                // otherwise the post-EULA URI is.
                if (mLedgerManager.isStatePresent("post_registration_setup_completed")) {
                    encodedScreenURI = HomeScreenNavigationHelper(mAppStateManager).getHomeScreenUri("DEFAULT").toString()
                    launchOnboardFeatures(encodedScreenURI)
                } else {
                    // for normal flow
                    encodedScreenURI = HomeScreenNavigationHelper(mAppStateManager).getPostEulaUri("DEFAULT").toString()
                    launchOnboardFeatures(encodedScreenURI)
                }
                "OnboardFeature"
            }
            needsCreateAccountPrimer(ledgerManager, isPhoneNumberVerificationFlow) -> {
                Command.publish(LaunchCreateAccountPrimer())
                "OnBoardingCreateAccountPrimer"
            }
            needsSubscriptionIntro(isKeyCardFlow, ledgerManager, isPhoneNumberVerificationFlow) -> {
                // Migration users get the original subscription intro event, and everyone else
                // gets the Ex1 variant. Both return the same label.
                if (isMigrationFlow) {
                    Command.publish(LaunchOnBoardingSubscriptionIntro())
                } else {
                    Command.publish(LaunchOnBoardingSubscriptionIntroEx1())
                }
                "OnBoardingSubscriptionIntro"
            }
            // Publishes the welcome event and records OBJourney "B".
            needsWelcomeScreen(ledgerManager, isKeyCardFlow, isPhoneNumberVerificationFlow) -> launchWelcomeScreen()
            // Reached only when no earlier branch matched and the user is not authenticated.
            needsAuthentication(ledgerManager) -> launchRegistrationScreen(isKeyCardFlow, isPhoneNumberVerificationFlow, isTMOSecondaryUserMigrated)
            needsPostRegistrationSetup(ledgerManager) -> {
                // Records OBJourney "B" before the post-registration setup screen is launched,
                // just as launchWelcomeScreen does.
                mAppStateManager.setString("OBJourney", "B")
                Command.publish(LaunchOnboardingPostRegistrationSetUpEvent())
                "PostRegistrationScreen"
            }
            else -> ""
        }
    }

    private fun launchPhoneNumberVerification(): String {
        Command.publish(LaunchPhoneNumberVerificationEvent())
        return "OnBoardingPhoneNumberVerificationPrimer"
    }

    private fun launchWelcomeScreen(): String {
        mAppStateManager.setString("OBJourney", "B")
        Command.publish(LaunchOnboardingWelcomeEvent())
        return "WelcomeScreen"
    }

    /**
     * The source is "registration" only when all three flags are false. Any single flag changes it
     * to "login".
     */
    private fun launchRegistrationScreen(isKeyCardFlow: Boolean, isPhoneNumberVerificationFlow: Boolean, isTMOSecondaryUserMigrated: Boolean): String {
        val source = if (!isTMOSecondaryUserMigrated && !isKeyCardFlow && !isPhoneNumberVerificationFlow) {
            "registration"
        } else {
            "login"
        }
        Command.publish(LaunchActivationScreen(source))
        return "RegistrationScreen"
    }

    /**
     * What's New shows only when the card flag or the migration flag is set, the next action code
     * contains "syncproductfeatureswhatsnew" (case-insensitive), the screen has not been viewed
     * yet, and the user is not a migrated TMO secondary user.
     */
    private fun shouldShowWhatsNew(ledgerManager: LedgerManager): Boolean {
        if ((mAppStateManager.shouldShowWhatsNewCard || mAppStateManager.isDataMigrationFlow)) {
            val nextActionCode = mAppStateManager.nextActionCode
            return nextActionCode.contains("syncproductfeatureswhatsnew", ignoreCase = true)
                    && !ledgerManager.isStatePresent("whats_new_screen_viewed") && !mAppStateManager.isTMOSecondaryUserMigrated
        }
        return false
    }

    private fun needsEulaAcceptance(ledgerManager: LedgerManager): Boolean {
        return !ledgerManager.isStatePresent("eula_accepted")
    }

    /**
     * Post-EULA services are needed when initialization has not succeeded. With north star off,
     * they are also needed when the anonymous session has expired.
     */
    private fun needsPostEulaServices(ledgerManager: LedgerManager, allowAnonymousFlowToAvoidPostEula: Boolean): Boolean {
        return (!ledgerManager.isStatePresent("initialize_successful")
                || (!allowAnonymousFlowToAvoidPostEula && isAnonymousSessionExpired(ledgerManager)))
    }

    /**
     * A user who has registered never counts as expired. Only unregistered users have their
     * anonymous token checked.
     */
    private fun isAnonymousSessionExpired(ledgerManager: LedgerManager): Boolean {
        if (ledgerManager.isStatePresent("registration_succeeded")) {
            McLog.d(TAG, "isAnonymousTokenExpired: Already registration is done so not checking")
            return false
        }

        return AppUtil.isAnonymousTokenExpired(mAppStateManager)
    }

    private fun needsSubscriptionIntro(isKeyCardFlow: Boolean, ledgerManager: LedgerManager, isPhoneNumberVerificationFlow: Boolean): Boolean {
        return !isKeyCardFlow && !isPhoneNumberVerificationFlow && !ledgerManager.isStatePresent("onboarding_subscription_intro_screen_viewed")
    }

    /**
     * Shown outside the phone, key card and migration flows when either What's New has not been
     * viewed or the user is not authenticated.
     */
    private fun needsWelcomeScreen(ledgerManager: LedgerManager, isKeyCardFlow: Boolean, isPhoneNumberVerificationFlow: Boolean): Boolean {
        return (!isPhoneNumberVerificationFlow && !isKeyCardFlow && !mAppStateManager.isDataMigrationFlow
                && (!ledgerManager.isStatePresent("whats_new_screen_viewed") || !ledgerManager.isStatePresent("user_authenticated")))
    }

    private fun needsAuthentication(ledgerManager: LedgerManager): Boolean {
        return !ledgerManager.isStatePresent("user_authenticated")
    }

    /**
     * The create-account primer belongs to the phone verification flow and is shown only once,
     * tracked by its own ledger state.
     */
    private fun needsCreateAccountPrimer(ledgerManager: LedgerManager, phoneNumberVerificationFlow: Boolean): Boolean {
        return phoneNumberVerificationFlow && !ledgerManager.isStatePresent("phone_number_create_account_primer_shown")
    }

    private fun needsPhoneNumberVerification(ledgerManager: LedgerManager, phoneNumberVerificationFlow: Boolean): Boolean {
        return phoneNumberVerificationFlow && !ledgerManager.isStatePresent("phone_verification_done")
    }

    /**
     * True only after authentication and before post-registration setup completes.
     */
    private fun needsPostRegistrationSetup(ledgerManager: LedgerManager): Boolean {
        return ledgerManager.isStatePresent("user_authenticated")
                && !ledgerManager.isStatePresent("post_registration_setup_completed")
    }

    /**
     * Returns true after publishing exactly one event for an onboarded user, which tells the
     * caller to stop. If onboarding status is false, the user is sent to DWS education when the
     * first VSM scan is done, and to VSM landing otherwise.
     */
    private fun handleOnboardingCompleted(customLandingScreenURI: String?): Boolean {
        if (LedgerStates.OnBoarding.isOnboarded(mBackgroundInitializer.mLedgerManager)) {
            McLog.d(TAG, "OnSplashInitComplete: All ledger states are intact")

            if (mAppStateManager.onBoardingStatus) {
                McLog.d(TAG, "OnSplashInitComplete: OnBoarding status is true")
                launchDashboardWithDestination(customLandingScreenURI)
            } else {
                McLog.d(TAG, "OnSplashInitComplete: OnBoarding done")
                if (mAppStateManager.isFirstTimeVSMScanDone) {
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
     * True only when the upsell catalog flow is on, the catalog has not been shown, the user is
     * not in the key card flow, and showUpsellUpgrade is set. When showUpsellUpgrade is off, the
     * result is false whatever the other values are.
     */
    private fun shouldShowUpsellCatalog(ledgerManager: LedgerManager, isKeyCardFlow: Boolean): Boolean {
        var showUpsell = mAppStateManager.isUpsellCatalogFlow
                && !ledgerManager.isStatePresent("upsell_catalog_shown")
        if (isKeyCardFlow) {
            showUpsell = false
        }
        if (mAppStateManager.showUpsellUpgrade) {
            return showUpsell
        }

        return false
    }

    private fun launchOnboardFeatures(nextAction: String) {
        McLog.d(TAG, "launchEventOnboardFeatures called for anonymous flow: $nextAction")
        Command.publish(EventOnboardFeatures(nextAction))
    }

    /**
     * A value of exactly "AF_DEEPLINK" is stored under af_deeplink_destination. Any other value is
     * stored under custom_destination, and null becomes "DEFAULT"; for example, null gives
     * custom_destination="DEFAULT".
     */
    private fun launchDashboardWithDestination(customLandingScreenURI: String?) {
        val launchDashboardEvent = LaunchDashboardEvent()
        if ("AF_DEEPLINK" == customLandingScreenURI) {
            launchDashboardEvent.data.put("af_deeplink_destination", customLandingScreenURI)
        } else {
            launchDashboardEvent.data.put("custom_destination", customLandingScreenURI ?: "DEFAULT")
        }
        Command.publish(launchDashboardEvent)
    }

    /**
     * A purchase counts as pending when both the purchase JSON and the old product id are
     * non-empty and the user is not yet authenticated.
     */
    private val isPurchaseFlowPending: Boolean
        get() = mAppStateManager.purchaseJSON.isNotEmpty()
                && mAppStateManager.oldProductId.isNotEmpty()
                && !mBackgroundInitializer.mLedgerManager.isStatePresent("user_authenticated")

    companion object {
        private const val TAG: String = "OBNavigationHandlerEx1"
    }
}
