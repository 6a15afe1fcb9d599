/*
 * Lets a layout-declared fragment contribute and handle one options menu item. onInflate reads the
 * menu resource and item id from the fragment's XML attributes, and onCreate opts into the options
 * menu. onCreateOptionsMenu adds the menu resource unless the item is already present.
 * onOptionsItemSelected routes a selection of that item to takeAction and passes others to the
 * superclass.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrivio.framework.resources.R;

/**
 * A fragment that owns an item of its screen's options menu ({@link #mAttrItemId}) and acts when
 * the user selects it ({@link #takeAction()}). Where the screen's layout declares it, the
 * declaration gives the menu that holds the item ({@code app:fragmentMenu}) and the item
 * ({@code app:menuItemId}); the fragment adds that menu to the screen's options menu.
 */
public class MenuFragment extends BaseFragment {

    /** The id of the options menu item this fragment handles. */
    protected int mAttrItemId;
    /** The menu resource holding the item; 0 when the screen's own menu has it. */
    protected int mAttrMenu;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuFragment);
        // Absent attributes keep the current values, so a subclass that set them before inflation
        // keeps them.
        mAttrMenu = a.getResourceId(R.styleable.MenuFragment_fragmentMenu, mAttrMenu);
        mAttrItemId = a.getResourceId(R.styleable.MenuFragment_menuItemId, mAttrItemId);
        a.recycle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates only when the item is missing, so a screen menu or another fragment that
        // already added it gets no duplicate. An item id of 0 cannot be looked up, so the menu is
        // then always inflated.
        if (mAttrMenu != 0 && (mAttrItemId == 0 || menu.findItem(mAttrItemId) == null)) {
            inflater.inflate(mAttrMenu, menu);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu or onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An id of 0 never matches, leaving every selection to the superclass.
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
