/*
 * Adds to the public context the lifecycle callbacks that move chainState, plus a flag marking a
 * context that runs beside a parent chain.
 */
package com.android.mcafee.chain

import java.util.concurrent.Executor

/**
 * The side of a [ChainContext] that the tasks drive.
 */
interface ChainContextInternal : ChainContext {
    /** Runs the parallel tasks. */
    val chainExecutor: Executor

    fun onStarted()

    fun onCompleted()

    fun onFailed()

    fun setIsFromParallelChain(isFromParallelChain: Boolean)

    fun isFromParallelChain(): Boolean
}
