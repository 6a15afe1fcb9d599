package com.zenrivio.parental.networkservice.model

/**
 * One user of the parent's account; [role] tells a child ("Child") from the parent.
 */
data class User(
    val userRefID: String?,
    val userNickName: String?,
    val role: Role
)
