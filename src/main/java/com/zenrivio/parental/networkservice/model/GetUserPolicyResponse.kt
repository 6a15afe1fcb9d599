package com.zenrivio.parental.networkservice.model

/** A user's policy groups: the default time span (web filters) and the screen-time schedules. */
data class GetUserPolicyResponse(
    val usrrefId: String?,
    val userpolicygroups: List<Userpolicygroup>
)
