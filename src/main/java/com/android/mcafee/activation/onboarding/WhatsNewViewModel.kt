/*
 * Derives the user's plan and partner status from AppStateManager and publishes the What's New
 * screen's analytics, migration-complete and ledger events. It keeps no state of its own beyond
 * the manager reference.
 */
package com.android.mcafee.activation.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.activation.analytics.OnBoardingScreenAnalytics
import com.android.mcafee.activation.onboarding.event.SendMigrationCompleteEvent
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class WhatsNewViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(application) {

    companion object {

        const val UPGRADED_SUBSCRIPTION = "upgraded_subscription"
        const val PPS_MIGRATE_START = "pps_migrate_start"
    }

    var mStateManager: AppStateManager = mStateManager

    fun isBasicUser(): Boolean {
        return !mStateManager.isMigratedPaidUser()
    }

    fun isPartner(): Boolean {
        // Any affiliate id other than the exact string "0" counts as a partner.
        return mStateManager.getAffId() != "0"
    }

    fun isUnRegisteredUser(): Boolean {
        return mStateManager.getMigratedAccountId().isNullOrEmpty()
    }

    fun sendScreenEvents() {
        // The analytics action carries the migrated subscription details; every other field is
        // fixed.
        val action = mStateManager.getMigratedUserSubscriptionDetailsForAnalytics()

        OnBoardingScreenAnalytics(
            category = "onboarding",
            trigger = "manual",
            migrationIntent = UPGRADED_SUBSCRIPTION,
            label = "details",
            action = action,
            screenId = "migration"
        ).publish()
    }

    fun sendMigrationCompleteEvent() {
        // Publishes only in the data-migration flow, and only while isTMOSecondaryUserMigrated is
        // false.
        if (mStateManager.isDataMigrationFlow() && !mStateManager.isTMOSecondaryUserMigrated()) {
            SendMigrationCompleteEvent().publish()
        }
    }

    fun updatedLedgerState() {
        EventAddToLedger("whats_new_screen_viewed").publish()
    }

}
