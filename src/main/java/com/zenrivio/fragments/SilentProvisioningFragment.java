/*
 * Provisions without user input. As soon as the fragment is created, it reads the device's phone
 * number into mMDN and hands off to the inherited initiateProvisioning.
 */
package com.zenrivio.fragments;

import android.os.Bundle;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.tmobile.TMobileUtils;

public class SilentProvisioningFragment extends AbstractProvisioningFragment {
    private static final String TAG = SilentProvisioningFragment.class.getSimpleName();
    @Override
    protected void initiateProvisioning() {
        // The number is read on every call, so each provisioning attempt uses the current device
        // number.
        mMDN = TMobileUtils.getPhoneNumber(getActivity());
        Tracer.d(TAG, "Initiate provisioning for MDN: " + mMDN);
        super.initiateProvisioning();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initiateProvisioning();
    }
}
