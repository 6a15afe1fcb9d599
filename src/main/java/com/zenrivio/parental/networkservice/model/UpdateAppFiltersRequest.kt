package com.zenrivio.parental.networkservice.model

/** The blocked apps of a policy group. */
data class UpdateAppFiltersRequest(val list: List<String>)
