package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * A fragment that owns an item of its screen's options menu ({@link #mAttrItemId}) and acts when
 * the user selects it ({@link #takeAction()}).
 */
public class MenuFragment extends BaseFragment {

    /** The id of the options menu item this fragment handles. */
    protected int mAttrItemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mAttrItemId != 0 && item.getItemId() == mAttrItemId) {
            return takeAction();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts on the menu item.
     *
     * @return true when the selection was handled
     */
    public boolean takeAction() {
        return false;
    }
}
