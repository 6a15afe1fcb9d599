package com.zenrivio.parental.networkservice.model

/** The schedule the server created, with its id. */
data class CreatedTimeSpanResponse(
    val userPolicygroupId: String?,
    val name: String?
)
