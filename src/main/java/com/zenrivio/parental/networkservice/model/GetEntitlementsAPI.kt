package com.zenrivio.parental.networkservice.model

/** The subscription's current entitlements (feature names). */
data class GetEntitlementsAPI(val entitlements: List<String>?)
