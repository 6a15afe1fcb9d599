package com.android.mcafee.chain.common

/**
 * Names used by the anonymous token chain.
 */
object AnonymousTokenConstants {
    const val ANONYMOUS_TOKEN_CHAIN_NAME = "AnonymousTokenChain"
}
