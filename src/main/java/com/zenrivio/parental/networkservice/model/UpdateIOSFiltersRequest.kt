package com.zenrivio.parental.networkservice.model

/** The iOS age rating ("4+", "9+", "12+", "17+") of a policy group. */
data class UpdateIOSFiltersRequest(val ageRating: String)
