/*
 * Default chain context: state lives in a volatile field that only this class and its subclasses
 * can write, moved by the onStarted, onCompleted and onFailed callbacks. Parallel work runs on a
 * process-wide cached thread pool that is created lazily on first use.
 */
package com.android.mcafee.chain

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The plain [ChainContext]: state kept in memory, parallel tasks on a shared thread pool.
 */
open class BaseChainContext(
    override val chainName: String,
    override val chainOutput: ChainOutput = ChainOutput(),
    override val chainExecutor: Executor = sharedExecutor
) : ChainContextInternal {

    /**
     * Volatile, so a state set on one thread, such as a pool thread, is seen by readers on other
     * threads.
     */
    @Volatile
    override var chainState: ChainState = ChainState.IDLE
        protected set
    override var chainListener: OnChainListener? = null
    override var chainStateListener: ChainStateListener? = null
    private var fromParallelChain = false

    override fun onStarted() {
        chainState = ChainState.RUNNING
    }

    override fun onCompleted() {
        chainState = ChainState.COMPLETED
    }

    override fun onFailed() {
        chainState = ChainState.FAILED
    }

    override fun setIsFromParallelChain(isFromParallelChain: Boolean) {
        fromParallelChain = isFromParallelChain
    }

    override fun isFromParallelChain(): Boolean = fromParallelChain

    companion object {
        /**
         * A cached pool starts threads on demand and reuses idle ones, so parallel tasks do not
         * wait in a queue for a free thread.
         */
        private val sharedExecutor: Executor by lazy { Executors.newCachedThreadPool() }
    }
}
