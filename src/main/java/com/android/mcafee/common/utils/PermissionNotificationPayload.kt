package com.android.mcafee.common.utils

import com.google.gson.annotations.SerializedName

/**
 * The push payload of a permission slip (a child asking for more time): the slip's id and the
 * duration asked for.
 */
data class PermissionNotificationPayload(
    @SerializedName("permission_slip_id") val permissionSlipID: String = "",
    @SerializedName("duration") val duration: String? = null
)
