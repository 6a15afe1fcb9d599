/*
 * totalRetry defaults to zero, so subclasses get a single attempt unless they override it;
 * notifyChainCompleted() with no argument passes a null error.
 */
package com.android.mcafee.chain.common

import com.android.mcafee.chain.ChainableTaskWithLooper

/**
 * Base of the app's chain steps: a looper task that is tried once unless it says otherwise,
 * logs under [logTag], and reports success with [notifyChainCompleted].
 */
abstract class BaseChain : ChainableTaskWithLooper() {

    abstract val logTag: String

    override val totalRetry: Int
        get() = 0

    protected fun notifyChainCompleted() {
        notifyChainCompleted(null)
    }
}
