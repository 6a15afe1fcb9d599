package com.zenrivio.app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's hamburger menu: a drawer laid over the activity's content, on the side of its
 * gravity. It holds the feature entries (the tile fragments: a tile feature as a row of its
 * hamburger icon and title, which opens the feature; any other fragment with its own view) above
 * the items of the menu resource. The drawer is shown only while it is open.
 */
public class HamburgerMenu implements DrawerController {

    private FragmentActivity mActivity;
    private final int mGravity;
    private final DrawerLayout mDrawer;
    private final LinearLayout mTiles;
    private final List<Fragment> mTileFragments = new ArrayList<>();

    HamburgerMenu(FragmentActivity activity, int gravity, int menuResource,
            final HamburgerMenuBuilder.OnMenuItemSelectedListener listener) {
        mActivity = activity;
        mGravity = gravity;
        mDrawer = new DrawerLayout(activity);
        mDrawer.addView(new View(activity), new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NavigationView navigation = new NavigationView(activity);
        if (menuResource != 0) {
            navigation.inflateMenu(menuResource);
        }
        mTiles = new LinearLayout(activity);
        mTiles.setOrientation(LinearLayout.VERTICAL);
        navigation.addHeaderView(mTiles);
        if (listener != null) {
            navigation.setNavigationItemSelectedListener(listener::onMenuItemSelected);
        }
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = gravity;
        mDrawer.addView(navigation, params);
        mDrawer.setVisibility(View.GONE);
        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawer.setVisibility(View.GONE);
            }
        });
    }

    /** Lays the drawer over the content (again, after the activity set a new content view). */
    private void attach() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (mDrawer.getParent() != content) {
            if (mDrawer.getParent() != null) {
                ((ViewGroup) mDrawer.getParent()).removeView(mDrawer);
            }
            content.addView(mDrawer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mDrawer.bringToFront();
    }

    /**
     * Shows these feature entries in place of the previous ones.
     */
    public void resetTileFragment(List<? extends Fragment> fragments) {
        if (mActivity == null) {
            return;
        }
        attach();
        FragmentManager manager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment old : mTileFragments) {
            transaction.remove(old);
        }
        mTileFragments.clear();
        mTiles.removeAllViews();
        for (final Fragment fragment : fragments) {
            if (fragment instanceof TileFeatureFragment) {
                final TileFeatureFragment tile = (TileFeatureFragment) fragment;
                TextView row = new TextView(mActivity);
                row.setText(tile.getTileTitle(mActivity));
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(tile.getHamburgerTileIcon(mActivity), 0, 0, 0);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tile.onClick(v);
                        closeHamburger();
                    }
                });
                mTiles.addView(row);
                transaction.add(fragment, null);
            } else {
                FrameLayout slot = new FrameLayout(mActivity);
                slot.setId(View.generateViewId());
                mTiles.addView(slot);
                transaction.add(slot.getId(), fragment);
            }
            mTileFragments.add(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void toggleHamburger() {
        if (isHamburgerOpen()) {
            closeHamburger();
        } else {
            openHamburger();
        }
    }

    @Override
    public void closeHamburger() {
        if (mDrawer.getParent() != null) {
            mDrawer.closeDrawer(mGravity, false);
        }
        mDrawer.setVisibility(View.GONE);
    }

    @Override
    public void openHamburger() {
        if (mActivity == null) {
            return;
        }
        attach();
        mDrawer.setVisibility(View.VISIBLE);
        mDrawer.openDrawer(mGravity, false);
    }

    @Override
    public boolean isHamburgerOpen() {
        return mDrawer.getVisibility() == View.VISIBLE && mDrawer.isDrawerOpen(mGravity);
    }

    void release() {
        closeHamburger();
        mActivity = null;
        mTileFragments.clear();
    }
}
