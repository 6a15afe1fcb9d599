package com.zenrivio.parental.networkservice.model

/** The outcome of a set-policy call: the new group's id, or the error code. */
data class ScreenTimeResponse(
    var userPolicygroupId: String? = null,
    var responseCode: String? = null
)
