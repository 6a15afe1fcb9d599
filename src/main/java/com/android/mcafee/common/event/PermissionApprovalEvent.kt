/*
 * Bundles the slip id and the JSON request body into the event's data map. The handler's result
 * comes back through the LiveData given to the base.
 */
package com.android.mcafee.common.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Sends the parent's decision on permission slip [permissionSlipId]; [body] is the PermissionApprovalRequest as JSON, the result comes back as a Bundle in the LiveData.
 */
class PermissionApprovalEvent(
    permissionSlipId: String,
    body: String,
    liveData: MutableLiveData<Bundle>
) : EventWithLiveData(liveData) {
    /**
     * The body is stored as the string given, and nothing here checks that it is valid JSON.
     */
    init {
        data[KEY_PERMISSION_SLIP_ID] = permissionSlipId
        data[KEY_BODY] = body
    }

    companion object {
        const val KEY_PERMISSION_SLIP_ID = "permission_slip_id"
        const val KEY_BODY = "body"
    }
}
