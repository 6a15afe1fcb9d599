/*
 * Checks provisioning state from the stored MDN and the activation flag. When an MDN exists, the
 * device is not activated and the feature type differs from the MMS string, it writes four MSS
 * config entries. With an MDN present the task finishes at once; with an empty MDN it launches the
 * provisioning activity and finishes when any result returns.
 */
package com.zenrivio.fragments;

import android.content.Intent;

import com.zenrivio.activities.TMobileProvisioningActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.auth.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

public class TMobileProvisioningCheckTaskFragment extends TMobileTaskFragment {

    private static final String logTag2 = TMobileProvisioningCheckTaskFragment.class.getSimpleName();

    @Override
    public void executeTask() {
	ConfigManager cfgManager = ConfigManager.getInstance(getActivity());
	String mdn = cfgManager.getMDN();
	// isEmpty requires getMDN to return a non-null string.
	boolean isMdnEmpty = mdn.isEmpty();

	StateManager sMgr = StateManager.getInstance(getActivity());
	boolean isActivated = sMgr.isActivated();
	Tracer.d(logTag2, "isMdnEmpty : " + isMdnEmpty + " isActivated : " + isActivated);
	Tracer.d(logTag2, "Upsell Enabled ? " + cfgManager.isUpsellEnabled());


	if(Tracer.isLoggable(logTag2, 3)) {
	    Tracer.d(logTag2, "Feature : " + cfgManager.getFeatureType());
	}
	// For example, an MDN is present, the device is not activated and the feature type is not MMS:
	// all four entries get the same value. If the device is activated or the MDN is empty, the
	// entries are skipped.
	if(!isMdnEmpty && !isActivated && !cfgManager.getFeatureType().equals(getString(R.string.MMS))) {
	    try {
		cfgManager.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "32759");
		cfgManager.setConfig(ConfigManager.Configuration.MSS_FREE_ENUM, "32759");
		cfgManager.setConfig(ConfigManager.Configuration.MSS_PAID_ENUM, "32759");
		cfgManager.setConfig(ConfigManager.Configuration.MSS_UNREGISTERED_ENUM, "32759");
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	if(!isMdnEmpty) {
	    finish();
	} else {
	    initiateProvisioning();
	}

    }

    private void initiateProvisioning() {
	Tracer.d(logTag2, "Initiate provisioning");
	Intent intent = new Intent(getActivity(), TMobileProvisioningActivity.class);
	startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	Tracer.d(logTag2, "Activity result received, result code: " + resultCode);
	finish();
    }
}
