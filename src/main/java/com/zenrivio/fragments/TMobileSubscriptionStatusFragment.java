/*
 * Shows or hides the upgrade image in the subscription status view. It uses the same rule as the
 * login action bar: upsell eligible, not upgraded, and a feature type equal to the MMS string.
 * onStart hides the image, recomputes its visibility and wires its click to proceed. proceed opens
 * the upsell screen and then closes the hamburger menu.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenrivio.activation.fragments.SubscriptionStatusFragment;
import com.zenrivio.activities.TMobileUpsellActivity;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.quavevex.suite.R;

public class TMobileSubscriptionStatusFragment extends SubscriptionStatusFragment {

    @Override
    public void onStart() {
        super.onStart();

        upgradeimage.setVisibility(View.GONE);
        setUpgradeVisibility();
        upgradeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpgradeVisibility();
    }

    /**
     * Records the trigger point and starts the upsell screen in upgrade mode with request code 1,
     * then closes the hamburger menu.
     */
    public void proceed() {
        TMobileStateManager.getInstance(getActivity()).setTriggerPointForCatalogScreen(getActivity().getString(R.string.event_sub_upsell_trigger_upgrade));
        Intent upsellPage = new Intent(getActivity(), TMobileUpsellActivity.class);
        upsellPage.putExtra("UPGRADE", true);
        startActivityForResult(upsellPage, 1);
        closeHamburgerMenu();
    }

    public void setUpgradeVisibility() {
        String htmlString = ConfigManager.getInstance(getActivity()).getFeatureType();
        boolean upsellEnabled = ConfigManager.getInstance(getActivity()).getUpsellEligibleStatus();
        boolean upgraded = ConfigManager.getInstance(getActivity()).getUpsellUpgradationStatus();
        if (upsellEnabled && !upgraded && !TextUtils.isEmpty(htmlString) &&
                htmlString.equals(getActivity().getString(com.zenrivio.auth.R.string.MMS))) {
            upgradeimage.setVisibility(View.VISIBLE);
        } else {
            upgradeimage.setVisibility(View.GONE);
        }
    }

}
