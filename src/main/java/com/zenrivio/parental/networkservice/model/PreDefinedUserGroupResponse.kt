package com.zenrivio.parental.networkservice.model

/** A predefined (well-defined) policy group the server offers as a template. */
data class PreDefinedUserGroupResponse(
    val name: String?,
    val userpolicygroups: List<Userpolicygroup>?
)
