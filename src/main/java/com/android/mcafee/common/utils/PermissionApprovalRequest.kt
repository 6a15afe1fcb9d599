package com.android.mcafee.common.utils

import com.google.gson.annotations.SerializedName

/**
 * The parent's decision on a permission slip: the [duration] the child asked for and the
 * [status] ("approved" or "declined").
 */
data class PermissionApprovalRequest(
    @SerializedName("duration") val duration: String?,
    @SerializedName("status") val status: String
)
