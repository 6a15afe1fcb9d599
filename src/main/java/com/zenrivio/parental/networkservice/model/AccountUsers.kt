package com.zenrivio.parental.networkservice.model

/** The users list of an account. */
data class AccountUsers(val accountRefID: String?, val users: List<User>)
