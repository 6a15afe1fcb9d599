/*
 * Shared keys of the anonymous token chain: its task name, the config key of the base URL, and the
 * output key of the token.
 */
package com.android.mcafee.chain.common

/**
 * Names used by the anonymous token chain.
 */
object AnonymousTokenConstants {
    const val ANONYMOUS_TOKEN_CHAIN_NAME = "AnonymousTokenChain"

    /** ConfigManager key of the anonymous token API's base URL. */
    const val CONFIG_ANONYMOUS_TOKEN_URL = "ANONYMOUS_TOKEN_URL"

    /** Where the chain output holds the token. */
    const val OUTPUT_ACCESS_TOKEN = "access_token"
}
