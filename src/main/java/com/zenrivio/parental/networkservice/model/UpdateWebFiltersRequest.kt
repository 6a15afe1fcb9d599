package com.zenrivio.parental.networkservice.model

/** The blocked web categories of a policy group. */
data class UpdateWebFiltersRequest(val list: List<String>)
