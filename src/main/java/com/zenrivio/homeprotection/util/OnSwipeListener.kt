/*
 * Lets the swipe handler report each row swipe to its owner.
 */
package com.zenrivio.homeprotection.util

/** Told when the device row at [position] is swiped open ([toOpen]) or closed. */
interface OnSwipeListener {
    fun onSwipe(position: Int, toOpen: Boolean)
}
