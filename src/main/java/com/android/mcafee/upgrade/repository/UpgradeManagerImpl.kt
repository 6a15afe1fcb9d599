/*
 * Decides whether legacy data still has to be carried over and copies it into the external
 * dependency store. isDataMigrationRequired reads the stored migration status and asks the legacy
 * provider only when that status is empty. migrateData copies a fixed set of legacy values into
 * externalDependencyProvider, skipping null or empty ones, then publishes a MigrationStartEvent on
 * the command bus. The class keeps no state of its own; all state lives in the two injected
 * providers.
 */
package com.android.mcafee.upgrade.repository

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.upgrade.event.MigrationStartEvent
import com.android.mcafee.upgrade.provider.ExternalDependencyProvider
import com.android.mcafee.upgrade.provider.LegacyDataProvider
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class UpgradeManagerImpl @Inject constructor(
    var application: Application,
    var externalDependencyProvider: ExternalDependencyProvider,
    var legacyDataProvider: LegacyDataProvider
) : UpgradeManager {

    /**
     * Only the legacy provider is cleared; the migration status and any values already copied into
     * externalDependencyProvider stay as they are.
     */
    override fun clearData() {
        McLog.d(TAG, "clearData ")
        legacyDataProvider.clear()
    }

    override fun isDataMigrationRequired(): Boolean {
        // Data migration status used as indicator to check if data migration is required or not.
        val migrationStatus = externalDependencyProvider.dataMigrationStatus
        McLog.d(TAG, "isDataMigrationRequired : migrationStatus : $migrationStatus")
        // A status of "" defers to the legacy provider. "migration_completed" contains "completed"
        // and gives false. Any other non-empty text, such as "started", gives true. The match is
        // case-sensitive, so "Completed" counts as pending.
        return when {
            migrationStatus.isEmpty() -> // Check if legacy SDK data is present for migration
                legacyDataProvider.isUpgradeRequired()
            migrationStatus.contains("completed") -> // Data migrated successfully.
                false
            else ->
                // Data migration is pending
                true
        }
    }

    override fun migrateData(): Boolean {
        // Each key is read as a string with "" as its default; legacy keys not listed here are
        // never migrated.
        val requestKeys: Array<String> = arrayOf(
            "AFFILIATE_ID",
            "USER_CURRENT_TIER",
            "GLOBAL_PROVISION_ID",
            "EBIZ_ACCOUNT_ID",
            "PRODUCT_KEY"
        )
        requestKeys.forEach {
            val value = legacyDataProvider.getQuaveVexStringData(it, "")
            McLog.d(TAG, "migrateData : key : $it, value : $value")
            // Null or empty values are skipped, so a missing legacy key never overwrites an
            // existing target value with an empty string.
            if (value != null && value.isNotEmpty()) {
                // The when has no else branch, but every key in requestKeys has its own branch, so
                // each non-empty value is written to exactly one target property.
                when (it) {
                    "AFFILIATE_ID" ->
                        externalDependencyProvider.affiliateId = value
                    "USER_CURRENT_TIER" ->
                        externalDependencyProvider.tier = value
                    "GLOBAL_PROVISION_ID" ->
                        externalDependencyProvider.provisionId = value
                    "EBIZ_ACCOUNT_ID" ->
                        externalDependencyProvider.migratedAccountId = value
                    "PRODUCT_KEY" ->
                        externalDependencyProvider.encProductKey = value
                }
            }
        }

        // Branding and hardware ids come from their own getters rather than from the key loop, but
        // the same non-empty rule applies.
        val brandingId = legacyDataProvider.getBrandingId()
        if (brandingId != null && brandingId.isNotEmpty()) {
            McLog.d(TAG, "migrateData : brandingId : $brandingId")
            externalDependencyProvider.brandingId = brandingId
        }

        val hardwareId = legacyDataProvider.getHardwareId()
        if (hardwareId != null && hardwareId.isNotEmpty()) {
            McLog.d(TAG, "migrateData : hardwareId : $hardwareId")
            externalDependencyProvider.migratedDeviceId = hardwareId
        }

       val licenceType = legacyDataProvider.getDBStringData("LICENSE_TYPE")
        // The result is turned into text with toString() before the check, so a non-String value
        // stored under LICENSE_TYPE is kept in its text form.
        if (licenceType != null && licenceType.toString().isNotEmpty()) {
            McLog.d(TAG, "migrateData : licenceType : $licenceType")
            externalDependencyProvider.licenceType = licenceType.toString()
        }

        // Unlike the values above, this flag is written every time, whatever the legacy provider
        // returns.
        externalDependencyProvider.setTMOSecondaryUserMigrated(legacyDataProvider.getTMOSecondaryUserFlow())
        val event = MigrationStartEvent()
        // The event is published only after all writes, so subscribers see the copied values. The
        // method returns true however many values were actually copied.
        Command.publish(event)
        return true
    }

    companion object {
        private const val TAG = "UpgradeManagerImpl"
    }
}
