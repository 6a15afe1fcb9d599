package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Credit-monitoring enrolment status, as the enrolment status call returns it and as it is stored.
 */
data class CreditMonitoringStatus(
    @SerializedName("authentication_status")
    val authenticationStatus: String? = null
)
