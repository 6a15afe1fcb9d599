package com.zenrivio.parental.networkservice.model

/** Every app category that a filter can block. */
data class GetAppCategoriesResponse(val categories: List<String>?)
