/*
 * Reports horizontal swipes on RecyclerView rows to a single OnSwipeListener and then redraws the
 * swiped row in place.
 */
package com.zenrivio.homeprotection.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a device row be swiped left to open it (and right to close it again); the row itself is
 * never removed, the listener keeps the open state.
 */
class SwipeController : ItemTouchHelper.Callback() {

    private var listener: OnSwipeListener? = null

    fun setOnSwipeListener(listener: OnSwipeListener) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // NO_POSITION means the row has no current adapter position, so nothing is reported.
        if (position == RecyclerView.NO_POSITION) return
        listener?.onSwipe(position, direction == ItemTouchHelper.LEFT)
        // Rebinding brings the swiped-away view back, even when no listener has been set.
        viewHolder.bindingAdapter?.notifyItemChanged(position)
    }
}
