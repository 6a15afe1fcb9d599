/*
 * Adds retries to a chain task: synchronous tasks loop inside executeTask, while asynchronous
 * tasks retry each time they report an error through notifyChainCompleted, until retryCount passes
 * totalRetry.
 */
package com.android.mcafee.chain

abstract class ChainableTaskWithRetry : ChainableTask() {
    private var retryCount = 0
    abstract val totalRetry: Int
    abstract fun executeTask(retryCount: Int): ChainError?

    override fun executeTask(): ChainError? {
        if (isASync()) return executeTask(retryCount)
        var chainError: ChainError? = null
        // The range is inclusive, so totalRetry 2 allows three attempts, stopping at the first
        // null result.
        for (i in 0..totalRetry) {
            chainError = executeTask(retryCount)
            if (chainError == null) {
                break
            }
        }
        return chainError
    }

    private fun retryTask(chainError: ChainError?): ChainError? {
        retryCount = retryCount.inc()
        val maxRetry = totalRetry
        // With totalRetry 2, the third reported failure makes retryCount 3, and that error goes to
        // the base class as final.
        if (retryCount <= maxRetry) {
            val error = executeTask(retryCount)
            if (error != null) notifyChainCompleted(error)
            return error
        } else {
            super.notifyChainCompleted(chainError)
        }
        return ChainError("", "Exceeded max retry of $maxRetry")
    }

    protected fun isRetryPending() = retryCount <= totalRetry

    override fun notifyChainCompleted(chainError: ChainError?) {
        if (chainError == null) {
            super.notifyChainCompleted(null)
        } else {
            retryTask(chainError)
        }
    }
}
