/*
 * Turns a PermissionApprovalEvent into a permission-slip update. The JSON body in the event's data
 * becomes a PermissionApprovalRequest, which the injected service sends with the slip id. The
 * outcome is reported back through the event's LiveData.
 */
package com.zenrivio.parental.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.PermissionApprovalEvent
import com.android.mcafee.common.utils.PermissionApprovalRequest
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.google.gson.Gson
import com.zenrivio.parental.networkservice.ParentalControlsService
import javax.inject.Inject

/**
 * Handles PermissionApprovalEvent: sends the parent's decision on a child's permission slip and
 * posts the outcome into the event's LiveData.
 */
class PermissionApprovalAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var parentalControlsService: ParentalControlsService

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).appComponents.parentalControlsComponent().inject(this)
        val approvalEvent = event as PermissionApprovalEvent
        // The KEY_BODY value is converted to a string and parsed by Gson, so it must hold JSON in
        // PermissionApprovalRequest's shape.
        val request = Gson().fromJson(
            event.data[PermissionApprovalEvent.KEY_BODY].toString(), PermissionApprovalRequest::class.java
        )
        // The slip id is taken as text from KEY_PERMISSION_SLIP_ID.
        parentalControlsService.updatePermissionSlip(
            request, approvalEvent.liveData, event.data[PermissionApprovalEvent.KEY_PERMISSION_SLIP_ID].toString()
        )
    }
}
