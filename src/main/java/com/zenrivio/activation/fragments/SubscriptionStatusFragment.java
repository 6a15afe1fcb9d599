/*
 * Inflates the subscription layout through the base fragment's mAttrLayout and captures the
 * upgrade view once the view exists. Subclasses close the drawer through closeHamburgerMenu, which
 * asks every fragment of the activity that implements DrawerController.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenrivio.app.menu.DrawerController;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.quavevex.suite.R;

/**
 * The subscription entry of the hamburger menu, with its upgrade button ({@link #upgradeimage}).
 */
public class SubscriptionStatusFragment extends BaseFragment {

    /** The upgrade button; set once the view exists. */
    protected View upgradeimage;

    @Override
    protected void onInitializeAttributes(Context context) {
        super.onInitializeAttributes(context);
        // The layout is assigned after the super call, so it overrides any layout the base class
        // may set there.
        mAttrLayout = R.layout.subscription_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is null until onViewCreated runs, and stays null if the layout has no upgrade_image
        // view, so subclasses check before use.
        upgradeimage = view.findViewById(R.id.upgrade_image);
    }

    /**
     * Closes the hamburger menu of the screen (the fragment of the screen that controls the drawer).
     */
    protected void closeHamburgerMenu() {
        // A detached fragment has no activity, so there is no menu to close.
        if (getActivity() == null) {
            return;
        }
        for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
            // Every drawer controller found is closed, not just the first; with none, the call
            // does nothing.
            if (fragment instanceof DrawerController) {
                ((DrawerController) fragment).closeHamburger();
            }
        }
    }
}
