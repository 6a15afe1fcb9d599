package com.zenrivio.dws.impl.vault.analytics

import com.zenrivio.dws.impl.analytics.AnalyticsTracker
import com.zenrivio.sdk.dws.debug.DWSLogger

/**
 * This tracker sends analytics on various Vault events
 */
class VaultAnalyticsTracker : AnalyticsTracker() {

    companion object {
        private const val TAG = "DWS.Vault.Analytics"
        private const val EMAIL_ADDITION_COMPLETE_EVENT = "email_addition_complete"
        private const val EMAIL_REMOVE_COMPLETE_EVENT = "email_remove_complete"
    }

    /**
     * Send analytics on the result of Vault addition
     *
     * @param emailId The id of the mail which was added
     * @param result Whether the addition of mail succeeded or failed
     * @param reason If additon failed, specify the reason for the failure
     */
    fun sendVaultAdditionCompleteEvent(emailId: String, result: Boolean, reason: String) {
        sendVaultUpdatedEvent(EMAIL_ADDITION_COMPLETE_EVENT, emailId, result, reason)
    }

    /**
     * Send analytics on the result of Vault removal
     *
     * @param assetPublicId Vault id of the mail which was removed
     * @param result Whether the removal of mail succeeded or failed
     * @param reason If removal failed, specify the reason for the failure
     */
    fun sendVaultRemoveCompleteEvent(assetPublicId: String, result: Boolean, reason: String) {
        sendVaultUpdatedEvent(EMAIL_REMOVE_COMPLETE_EVENT, assetPublicId, result, reason)
    }

    /**
     * For removals the value sent as the hash is the Vault public id of the asset, not an email
     * id.
     */
    private fun sendVaultUpdatedEvent(eventId: String, hashedEmailId: String, result: Boolean, reason: String) {

        // When analytics is disabled, nothing is built or sent, and only a debug line is logged.
        if (!isEnabled) {
            DWSLogger.d(TAG, "sendVaultUpdatedEvent($eventId): Analytics not enabled")
            return
        }

        // Determine the action based on the event
        val action = if (eventId.equals(EMAIL_ADDITION_COMPLETE_EVENT, true))
            EMAIL_ADDITION_COMPLETE_EVENT else EMAIL_REMOVE_COMPLETE_EVENT
        DWSLogger.d(TAG, "sendVaultUpdatedEvent called eventId:$eventId, hashedEmailId:$hashedEmailId, " +
                              "result:$result, reason:$reason")
        val resultStr = if (result) "success" else "failure"
        // The parameter is shadowed so an empty reason can be replaced before it is sent.
        var reason = reason
        if (reason.isEmpty()) {
            reason = resultStr
        }

        val builder = getEventTracker(eventId)
                .add("hit_feature", "life_cycle")
                .add("hit_category_0", "onboarding")
                .add("hit_action", action)
                .add("hit_label_0", resultStr)
                .add("hit_label_1", reason)
                .add("hit_label_2", reason)
                .add("hit_hash_1", hashedEmailId)

        // The event is sent only once finish is called on the builder.
        builder.finish()
    }
}
