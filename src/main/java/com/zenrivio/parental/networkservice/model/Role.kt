package com.zenrivio.parental.networkservice.model

/** The role of a user of the account, e.g. "Parent" or "Child". */
data class Role(val roleName: String?)
