/*
 * Controls the upgrade item in the login action bar. The item is shown only when config reports
 * upsell eligibility, no upgrade yet, and a feature type equal to the MMS string resource. The
 * item is captured in onPrepareOptionsMenu, and its visibility is recomputed there, on resume and
 * on license change. A tap on the action view goes through takeAction to proceed, which records
 * the trigger point and opens the upsell screen in upgrade mode.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.zenrivio.activities.TMobileUpsellActivity;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.auth.R;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.fragments.LogInActionBarFragment;

public class TMobileLogInActionBarFragment extends LogInActionBarFragment {

    public static final String TAG_TMO_LAB = "TMobileLogInActionBarFragment";

    @Override
    public void onLicenseChanged() {
        Tracer.d(TAG_TMO_LAB, "onLicenseChanged");
        // The license callback posts to the UI thread because setUpgradeVisibility changes menu
        // and view state.
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                setUpgradeVisibility();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpgradeVisibility();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mItem = menu.findItem(R.id.menu_item_upgrade);
        setUpgradeVisibility();
    }

    /**
     * This does nothing while mItem is null, that is before onPrepareOptionsMenu has found the
     * item; for example, an onResume that comes before the menu is prepared is a no-op.
     */
    public void setUpgradeVisibility() {
        String htmlString = ConfigManager.getInstance(getActivity()).getFeatureType();
        boolean upsellEnabled = ConfigManager.getInstance(getActivity()).getUpsellEligibleStatus();
        boolean upgraded = ConfigManager.getInstance(getActivity()).getUpsellUpgradationStatus();
        if (mItem != null) {
            // TextUtils.isEmpty protects the equals call from a null feature type.
            if (upsellEnabled && !upgraded && !TextUtils.isEmpty(htmlString) &&
                    htmlString.equals(getActivity().getString(R.string.MMS))) {
                // The listener goes on the action view itself, since taps on a custom action view
                // are delivered to that view.
                View nw = mItem.getActionView();
                nw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takeAction();
                    }
                });
                mItem.setVisible(true);
                String strUp = "Upgrade";
                mItem.setTitle(strUp);
                nw.setVisibility(View.VISIBLE);
            } else {
                mItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean takeAction() {
        proceed();
        return true;
    }

    /**
     * The trigger point is stored before launch so the upsell screen can read it; the launch uses
     * request code 1 and the UPGRADE extra set to true.
     */
    public void proceed() {
        TMobileStateManager.getInstance(getActivity()).setTriggerPointForCatalogScreen(getActivity().getString(com.quavevex.suite.R.string.event_sub_upsell_trigger_upgrade));
        Intent upsellPage = new Intent(getActivity(), TMobileUpsellActivity.class);
        upsellPage.putExtra("UPGRADE", true);
        startActivityForResult(upsellPage, 1);

    }
}
