/*
 * Keeps menu items in a list and answers two questions: which item has a given menu id, and which
 * ids to show.
 */
package com.ixsarix.activities;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of an older menu screen, in the order they were added.
 */
public class ListMenuItemContainer {

    private final List<ListMenuItem> items = new ArrayList<>();

    public ListMenuItemContainer(ConfigManager configManager) {
    }

    public void addMenuItem(ListMenuItem item) {
        items.add(item);
    }

    public ListMenuItem getListMenuItem(int menuId) {
        // Linear search: with duplicate ids the first one added wins, and an unknown id gives
        // null.
        for (ListMenuItem item : items) {
            if (item.mnMenuId == menuId) {
                return item;
            }
        }
        return null;
    }

    /** The ids of the entries the licence gives or shows, in order. */
    public int[] getDisplayedListMenuItems(Context context) {
        List<Integer> ids = new ArrayList<>();
        for (ListMenuItem item : items) {
            // Either test is enough, so premium items (visible but not enabled) are listed. For
            // example, A enabled, B neither and C only visible gives [A, C].
            if (item.isEnabled(context) || item.isVisible(context)) {
                ids.add(item.mnMenuId);
            }
        }
        // Copied into a primitive array, because a List<Integer> cannot be returned as int[].
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }
}
