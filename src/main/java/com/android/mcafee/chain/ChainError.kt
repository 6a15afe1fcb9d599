package com.android.mcafee.chain

/**
 * Why a [ChainableTask] failed: an error code and a readable message.
 */
data class ChainError(val code: String, val message: String)
