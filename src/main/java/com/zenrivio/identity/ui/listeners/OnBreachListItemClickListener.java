/*
 * Callback that hands a clicked DWSBreach list item to its handler.
 */
package com.zenrivio.identity.ui.listeners;

import com.zenrivio.identity.data.DWSBreach;

public interface OnBreachListItemClickListener {
    void onItemClick(DWSBreach breach);
}
