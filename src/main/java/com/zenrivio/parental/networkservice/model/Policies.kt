package com.zenrivio.parental.networkservice.model

/** The filters of a policy group: blocked web categories, blocked apps and the iOS age rating. */
data class Policies(
    val categoriesDomainBlocked: CategoriesDomainBlocked?,
    val appsBlocked: CategoriesDomainBlocked? = null,
    val iosAgeRating: String? = null
)
