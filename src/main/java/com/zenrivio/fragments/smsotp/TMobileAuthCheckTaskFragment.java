/*
 * Runs one step of a task chain: it merges the cached and freshly detected app-upgrade status,
 * stores the result, and then either finishes or opens the SMS code activity. When that activity
 * returns, the step finishes whatever the result code.
 */
package com.zenrivio.fragments.smsotp;

import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragments.TMobileTaskFragment;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.tmobile.TMobileUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class TMobileAuthCheckTaskFragment extends TMobileTaskFragment {

    private final static String tag = TMobileAuthCheckTaskFragment.class.getSimpleName();

    @Override
    public void executeTask() {

        TMobileStateManager mStateManager = TMobileStateManager
                .getInstance(getActivity());
        mStateManager.setFeaturesetsForOTP();

        // cached upgrade flow value
        boolean appUpgradeFlow = mStateManager.isUpgradeFlow();

        // Get the fresh status
        boolean freshAppUpgradeStatus = TMobileUtils.isAppUpgraded(getActivity());

        // If either the cached or the fresh status is true, the value is true
        boolean isAppUpgraded = appUpgradeFlow || freshAppUpgradeStatus;
        // Stored before the code activity starts; OTPFragment and OTPBlockedUserFragment read it
        // through isUpgradeFlow to pick button text and the report trigger.
        mStateManager.setUpgradeFlow(isAppUpgraded);

        // Go further only if otp screen is expected
        if (mStateManager.shouldShowOTPScreen()) {
            Tracer.d(tag, "Opening OTP activity");
            Intent intent = QuaveVexIntents.SMS_OTP.getIntentObj(getActivity());
            // onActivityResult ignores both this request code and the result code, so any return
            // from the activity ends the task.
            startActivityForResult(intent, 1);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "Activity result received, result code: " + resultCode);
        }
        finish();
    }
}
