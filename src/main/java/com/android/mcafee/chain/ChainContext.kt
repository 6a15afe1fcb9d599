/*
 * The view handed to tasks and callers: only the two listeners can be replaced, and state changes
 * go through ChainContextInternal's callbacks.
 */
package com.android.mcafee.chain

/**
 * What a chain runs with: its name, output, state and the listeners told of its end.
 */
interface ChainContext {
    val chainName: String
    val chainOutput: ChainOutput
    val chainState: ChainState
    var chainListener: OnChainListener?
    var chainStateListener: ChainStateListener?
}
