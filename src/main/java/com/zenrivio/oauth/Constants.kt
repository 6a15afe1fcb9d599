/*
 * Key names for the access token, its lifetime and its fetch time.
 */
package com.zenrivio.oauth

object Constants {
    const val ACCESS_TOKEN = "mms_at"
    const val TOKEN_TTL_VALUE = "mms_at_ttl"
    const val TOKEN_FETCH_TIME = "at_fetch_time"
}
