package com.android.mcafee.ledger.common

import com.android.mcafee.ledger.LedgerManager

/**
 * Class to hold ledger states for easier usability
 */
object LedgerStates {

    /**
     * These values are keys stored in the ledger, so renaming a value orphans states already
     * recorded on existing installs.
     */
    object OnBoarding {
        /**
         * This state is to identify
         * registration successful or not
         */
        const val REGISTRATION_SUCCEEDED = "registration_succeeded"

        /**
         * This state is to identify
         * initialize successful or not
         */
        const val INITIALIZE_SUCCESSFUL = "initialize_successful"

        /**
         * This state is to identify
         * preInitialize successful or not
         */
        const val PRE_INITIALIZE_SUCCESSFUL = "preinitialize_successful"

        /**
         * This state is to identify
         * user EULA acceptance successful or not
         */
        const val EULA_ACCEPTED = "eula_accepted"

        /**
         * This state is to identify if the Auth0 login has succeeded.
         */
        const val AUTH0_LOG_IN_SUCCESSFUL = "auth0_log_in_success"

        /**
         * This state is to identify
         * if post registration setup is completed or not
         */
        const val POST_REGISTRATION_SETUP_COMPLETED = "post_registration_setup_completed"

        /**
         * This state is to identify
         * if user is authenticated or not
         */
        const val USER_AUTHENTICATED = "user_authenticated"

        /**
         * This state is to identify
         * if user has viewed the welcome screens
         */
        const val WELCOME_SCREENS_VIEWED = "welcome_screens_viewed"

        /**
         * This state is to identify
         * if the EULA accept AppsFlyer event has been triggered
         */
        const val EULA_ACCEPT_APPSFLYER_EVENT_TRIGGERED =
            "eula_accept_appsflyer_event_triggered"

        /**
         * State is used to identify that
         * user has completed phone verification
         */
        const val PHONE_VERIFICATION_DONE = "phone_verification_done"

        /**
         * State is used to identify that
         * DataMigration process completed.
         */
        const val DATA_MIGRATION_SUCCESSFUL = "data_migration_successful"

        /**
         * State is used to identify that
         * settings are persisted
         */
        const val STATIC_CONFIGURATIONS_PERSISTED = "static_configurations_persisted"

        /**
         * User has Force login out
         */
        const val AUTH0_FORCE_LOGGED_OUT = "auth0_force_logged_out"

        /**
         * AV onboarded successfully
         */
        const val ON_BOARDING_OF_AV_SUCCESSFUL = "on_boarding_of_av_successful"

        /**
         * Phone number create account primer has been shown
         */
        const val PHONE_NUMBER_CREATE_ACCOUNT_PRIMER_SHOWN = "phone_number_create_account_primer_shown"

        /**
         * Upsell catalog has been shown to user
         */
        const val UPSELL_CATALOG_SHOWN = "upsell_catalog_shown"

        /**
         * Upsell catalog purchased by user
         */
        const val UPSELL_CATALOG_PUCHASE_SUCCESS = "upsell_catalog_purchase_success"

        /**
         * State is used to identify that
         * the track EULA call succeeded
         */
        const val TRACK_EULA_CALL_SUCCESS = "track_eula_successful"

        /**
         * Onboarding subscription intro screen has been viewed
         */
        const val ONBOARDING_SUBSCRIPTION_INTRO_SCREEN_VIEWED = "onboarding_subscription_intro_screen_viewed"

        /**
         * What's new screen has been viewed
         */
        const val WHATS_NEW_SCREEN_VIEWED = "whats_new_screen_viewed"

        /**
         * State is used to identify that user has completed m1a BK On boarding flow
         */
        const val MMS_M1A_BK_ON_BOARDING_COMPLETED = "mms_m1a_bk_on_boarding_completed"

        /**
         * User Onboarded
         * @param ledgerManager
         * @return true if user has completed basic onboardings
         */
        fun isOnboarded(ledgerManager: LedgerManager): Boolean {
            // Both states must be present; authentication alone, without the post-registration
            // setup, does not count as onboarded.
            return ledgerManager.isStatePresent(USER_AUTHENTICATED)
                    && ledgerManager.isStatePresent(POST_REGISTRATION_SETUP_COMPLETED)
        }
    }

    /**
     * Anonymous onboarding is tracked under its own key and is not checked by isOnboarded.
     */
    object OnboardAnonymous {
        /**
         * State is used to identify that
         * user has completed anonymous onboarding.
         */
        const val ANONYMOUS_ONBOARDING_COMPLETED = "anonymous_onboarding_completed"
    }
}
