/*
 * Builds side contexts for parallel branches: shared output and executor put branch results where
 * the main chain reads them, while separate state keeps a branch from changing its parent's state.
 */
package com.android.mcafee.chain

/**
 * Helpers for running chains.
 */
object ChainUtils {

    /**
     * A context of its own for a task that runs beside the chain of [parent]: it shares the
     * parent's name, output, executor and state listener, and has its own state and listener.
     */
    @JvmStatic
    fun getChainContext(parent: ChainContextInternal): ChainContext? {
        return BaseChainContext(parent.chainName, parent.chainOutput, parent.chainExecutor).also {
            it.chainStateListener = parent.chainStateListener
        }
    }
}
