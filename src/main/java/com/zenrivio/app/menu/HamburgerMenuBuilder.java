/*
 * Collects a hamburger menu's settings through chained setters, then build() creates the
 * HamburgerMenu and loads the tile fragments into it. The builder keeps the built menu so that
 * onDestroy can release it and drop the activity, listener and fragment references. Call onDestroy
 * when the screen is destroyed.
 */
package com.zenrivio.app.menu;

import android.view.Gravity;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the hamburger menu of a screen: a drawer on one side of the activity's content holding
 * the feature entries (tile fragments) above the menu resource's items.
 */
public class HamburgerMenuBuilder {

    /** Gets the selection of an item of the menu resource. */
    public interface OnMenuItemSelectedListener {
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private FragmentActivity mActivity;
    /**
     * The drawer opens from the start side unless withDrawerGravity is called, and mMenuResource
     * stays 0 until withMenuResource sets it.
     */
    private int mGravity = Gravity.START;
    private int mMenuResource;
    private List<Fragment> mTileFragments = new ArrayList<>();
    private OnMenuItemSelectedListener mListener;
    private HamburgerMenu mMenu;

    public HamburgerMenuBuilder withActivity(FragmentActivity activity) {
        mActivity = activity;
        return this;
    }

    public HamburgerMenuBuilder withDrawerGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public HamburgerMenuBuilder withMenuResource(int menuResource) {
        mMenuResource = menuResource;
        return this;
    }

    public HamburgerMenuBuilder withTileFragment(List<? extends Fragment> fragments) {
        // Copies the list, so later changes to the caller's list don't reach the menu, and
        // onDestroy's clear() empties only this copy.
        mTileFragments = new ArrayList<>(fragments);
        return this;
    }

    public HamburgerMenuBuilder withMenuSelectedListener(OnMenuItemSelectedListener listener) {
        mListener = listener;
        return this;
    }

    public HamburgerMenu build() {
        mMenu = new HamburgerMenu(mActivity, mGravity, mMenuResource, mListener);
        // The tiles are loaded only after the menu exists; with no withTileFragment call, this
        // passes the empty list the field starts with.
        mMenu.resetTileFragment(mTileFragments);
        return mMenu;
    }

    /**
     * Releases the screen: the menu keeps no reference to the activity after this.
     */
    public void onDestroy() {
        // Because of the null check, a second onDestroy call, or one made before build(), skips
        // the release step.
        if (mMenu != null) {
            mMenu.release();
            mMenu = null;
        }
        mActivity = null;
        mListener = null;
        mTileFragments.clear();
    }
}
