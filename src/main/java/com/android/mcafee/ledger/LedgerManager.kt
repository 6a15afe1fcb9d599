/*
 * A persistent set of named states, queried, added and removed by name.
 */
package com.android.mcafee.ledger

/**
 * The ledger of the states the user has reached (see LedgerStates): a state, once added, stays
 * present until it is removed.
 */
interface LedgerManager {

    fun isStatePresent(state: String): Boolean

    fun addState(state: String)

    fun removeState(state: String)
}
