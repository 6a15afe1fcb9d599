/*
 * BaseChainContext starts at IDLE; ChainContextWithLooper stops its thread on either of the last
 * two states.
 */
package com.android.mcafee.chain

/**
 * Where a chain is: not started, running, or finished one way or the other.
 */
enum class ChainState {
    IDLE, RUNNING, COMPLETED, FAILED
}
