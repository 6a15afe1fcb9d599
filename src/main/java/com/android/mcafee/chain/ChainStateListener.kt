/*
 * ChainUtils copies this listener into side contexts, so its callbacks can come from tasks of
 * parallel branches and from their threads.
 */
package com.android.mcafee.chain

/**
 * Follows each task of a chain: started, moved on to the next one, completed or failed.
 */
interface ChainStateListener {
    fun onChainStarted(task: ChainableTask)

    fun onChainNext(task: ChainableTask, nextTask: ChainableTask)

    fun onChainCompleted(task: ChainableTask, chainOutput: ChainOutput)

    fun onChainFailed(task: ChainableTask, chainError: ChainError, chainOutput: ChainOutput)
}
