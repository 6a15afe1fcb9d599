package com.zenrivio.ispsdk.config

/**
 * Stand-in for the carrier ISP SDK (the maker's SDK for the carrier's server; not served by any
 * registry): how a subscriber is identified. value is the name the server expects.
 */
enum class IdentifierType(val value: String) {
    MOBILE_NUMBER("mobile_number")
}
