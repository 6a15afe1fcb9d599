package com.zenrivio.parental.networkservice.model

/** The rules of a policy group. */
data class PolicyGroup(val policies: Policies?)
