package com.zenrivio.parental.networkservice.model

/** A list of blocked web categories or apps. */
data class CategoriesDomainBlocked(val list: List<String>?)
