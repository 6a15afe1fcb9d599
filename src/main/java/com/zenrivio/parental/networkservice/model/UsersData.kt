package com.zenrivio.parental.networkservice.model

/** The account with its users (GET accounts/{accountRefID}). */
data class UsersData(val data: AccountUsers)
