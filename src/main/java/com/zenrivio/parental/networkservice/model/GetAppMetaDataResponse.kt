package com.zenrivio.parental.networkservice.model

/** What the app store says of one app. */
data class GetAppMetaDataResponse(
    val appId: String?,
    val appName: String?,
    val category: String?
)
