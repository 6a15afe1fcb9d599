/*
 * Registers as a licence observer in onResume and unregisters in onPause. It answers a licence
 * change by invalidating the activity's options menu on the UI thread.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.view.MenuItem;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;

/**
 * An action bar item whose offer depends on the licence: while the fragment is resumed, a licence
 * change redraws the options menu.
 */
public class LogInActionBarFragment extends MenuFragment implements LicenseObserver {

    /** Whether the scan summary is on screen; the main scan screen keeps it up to date. */
    public static boolean isSummaryScreen;

    /** The action bar item, once the options menu has been prepared. */
    protected MenuItem mItem;

    private LicenseManager mLicenseManager;

    @Override
    public void onResume() {
        super.onResume();
        // A new delegate on each resume; it is kept so that onPause unregisters through the same
        // object.
        mLicenseManager = new LicenseManagerDelegate(requireContext());
        mLicenseManager.registerLicenseObserver(this);
    }

    @Override
    public void onPause() {
        // The null check covers a pause with no matching registration.
        if (mLicenseManager != null) {
            mLicenseManager.unregisterLicenseObserver(this);
            mLicenseManager = null;
        }
        super.onPause();
    }

    @Override
    public void onLicenseChanged() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Licence changes can arrive on a background thread, such as the subscription
            // checker's, so the menu is redrawn on the UI thread; the activity captured here is
            // used even if the fragment detaches meanwhile.
            UIThreadHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    activity.invalidateOptionsMenu();
                }
            });
        }
    }
}
