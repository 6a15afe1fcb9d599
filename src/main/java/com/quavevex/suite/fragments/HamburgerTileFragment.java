/*
 * Registers itself as a licence observer when created and unregisters when destroyed, so the
 * licence manager keeps no destroyed fragment.
 */
package com.quavevex.suite.fragments;

import android.os.Bundle;

import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;

/**
 * An entry of the hamburger menu that follows the licence while the menu exists: each licence
 * change calls {@link #onLicenseChanged()}.
 */
public class HamburgerTileFragment extends BaseFragment implements LicenseObserver {

    private LicenseManager mLicenseManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLicenseManager = new LicenseManagerDelegate(requireContext());
        mLicenseManager.registerLicenseObserver(this);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction without a completed onCreate and makes a second call
        // harmless.
        if (mLicenseManager != null) {
            mLicenseManager.unregisterLicenseObserver(this);
            mLicenseManager = null;
        }
        super.onDestroy();
    }

    /**
     * Empty here, so a plain entry ignores licence changes; a subclass overrides this to react to
     * them.
     */
    @Override
    public void onLicenseChanged() {
    }
}
