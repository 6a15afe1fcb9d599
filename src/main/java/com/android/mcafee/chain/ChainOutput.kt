/*
 * A ConcurrentHashMap lets parallel tasks write at the same time but rejects nulls; getString
 * returns null for missing or non-String values.
 */
package com.android.mcafee.chain

import java.util.concurrent.ConcurrentHashMap

/**
 * The values the tasks of one chain hand on to later tasks and to the [OnChainListener].
 * Parallel tasks write to it from their own threads.
 */
class ChainOutput {
    val outputMap: MutableMap<String, Any> = ConcurrentHashMap()

    fun getString(key: String): String? = outputMap[key] as? String
}
