/*
 * Callback contract through which a chain, or a parallel set inside it, reports its end; failures
 * name the task they came from, and both events carry the shared output.
 */
package com.android.mcafee.chain

interface OnChainListener {
    /**
     * event to notify about completion of [ChainableTask]
     * association
     * @param chainOutput : output data
     */
    fun onCompleted(chainOutput: ChainOutput)

    /**
     * event to notify about failure of [ChainableTask]
     * association
     * @param failedChain : originating chain it failed from
     * @param chainError : error descriptor
     * @param chainOutput : output data
     */
    fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput)
}
