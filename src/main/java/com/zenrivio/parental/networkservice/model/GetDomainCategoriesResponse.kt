package com.zenrivio.parental.networkservice.model

/** Every web category that a filter can block. */
data class GetDomainCategoriesResponse(val categories: List<String>?)
