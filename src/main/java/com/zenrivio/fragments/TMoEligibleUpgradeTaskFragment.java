package com.zenrivio.fragments;

import android.content.Intent;

import com.zenrivio.activities.TMobileUpsellActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.quavevex.suite.R;

/**
 * Shows the upsell screen once the upgrade and "later" conditions allow it. Otherwise it finishes
 * straight away.
 */
public class TMoEligibleUpgradeTaskFragment extends TMobileTaskFragment {

    private static final String TAG = TMoEligibleUpgradeTaskFragment.class.getSimpleName();
    private void launchUpsellActivity() {
        // Track where upsell is triggered (for GA)
        TMobileStateManager.getInstance(getActivity())
                .setTriggerPointForCatalogScreen(getActivity().getString(R.string.event_sub_upsell_trigger_eula));
        Tracer.d(TAG, "Initiate AddService");
        Intent intent = new Intent(getActivity(), TMobileUpsellActivity.class);
        intent.putExtra("UPGRADE", false);
        startActivityForResult(intent, 1);
    }
    
    @Override
    public void executeTask() {
        ConfigManager configManager = ConfigManager.getInstance(getActivity());
        TMobileStateManager stateManager = TMobileStateManager.getInstance(getActivity());

        boolean upsellevligibleStatus = configManager.getUpsellEligibleStatus();
        boolean upsellupgradationStatus = configManager.getUpsellUpgradationStatus();
        boolean isUpgraded = TMobileUtils.isAppUpgraded(getActivity());
        
        // Reset upsell later if the app is upgraded and not yet visited since the upgrade
        if(isUpgraded && !stateManager.isVisitedAfterUpgrade()) {
			configManager.setUpsellLaterStatus(false);
			stateManager.setVisitedAfterUpgrade(true);
        } else if (!isUpgraded) {
        	// Once the app is no longer in the upgraded state the flag goes back to false, so
        	// the next upgrade resets upsell later again.
        	stateManager.setVisitedAfterUpgrade(false);
        }
        
        // Read the final value after resetting upsellLater
        boolean upsellLaterStatus = configManager.getUpsellLaterStatus();

         if (Tracer.isLoggable(TAG, 3))
        	 Tracer.d(TAG, "upsellEligibleStatus : "+upsellevligibleStatus + " upsellUpgradationStatus : " +
        			 upsellupgradationStatus + " upsellLaterStatus : " +upsellLaterStatus + " isUpgraded : " +isUpgraded);
           // Upsell only if eligible, not already upgraded, and not postponed.
           if(upsellevligibleStatus && !upsellupgradationStatus && !upsellLaterStatus) {
            launchUpsellActivity();
        } else {
            finish();
        }

    }

    /**
     * Any result, including a cancel, ends the task. The result code is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.d(TAG, "Activity result received, result code: " + resultCode);
        finish();
    }    
}
