/*
 * Base fragment for provisioning screens that relays web-communication callbacks to its host
 * activity and starts provisioning through the shared registration manager. onAttach captures the
 * host as the callback target, and onSuccess, onError and processRequest forward to it only once
 * it is set. initiateProvisioning registers this fragment with the manager and starts a run for
 * the protected mMDN field, which this class never assigns.
 */
package com.zenrivio.fragments;

import android.app.Activity;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.web.WebCommCallback;
import com.zenrivio.partner.web.models.WebCommResponse;
import com.zenrivio.partner.web.ui.WebCommActivity;
import com.zenrivio.partner.web.ui.WebCommFragment;
import com.zenrivio.tmobile.registration.PartnerOOBERegManager;
import com.ixsarix.activities.ProgressDialog;
import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.R;

public abstract class AbstractProvisioningFragment extends WebCommFragment {

    /**
     * Set in onAttach; if the host is not a WebCommActivity it is left unchanged, so forwarding
     * does nothing.
     */
    private WebCommCallback webCommCallback;

    private static final String TAG = AbstractProvisioningFragment.class
            .getSimpleName();

    protected String mMDN;

    protected void initiateProvisioning() {
        PartnerOOBERegManager regManager = PartnerOOBERegManager
                .getInstance(getActivity());
        // Registration happens before the in-progress check, so the fragment is registered even
        // when no new run is started.
        regManager.setWebCommCallback(this);
        if (!regManager.isInProgress()) {
            Tracer.d(TAG, "Initiate provisioning");
            regManager.initiateProvisioning(mMDN, false);
        } else {
            Tracer.d(TAG, "Provisioning already in progress");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A failed cast is caught and only logged, so attaching never crashes on a mismatched
            // host.
            webCommCallback = (WebCommActivity) activity;
            Tracer.d(TAG, "WebCommCallback: "
                    + webCommCallback.getClass().getSimpleName()
                    + " attached to this: " + this);
        } catch (final ClassCastException e) {
            Tracer.e(TAG, activity.getClass().getSimpleName()
                    + " must implement WebCommCallback");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Object tag, WebCommResponse webCommResponse) {
        if (webCommCallback != null) {
            webCommCallback.onError(tag, webCommResponse);
        }
    }

    @Override
    public void onSuccess(Object tag, WebCommResponse webCommResponse) {
        if (webCommCallback != null) {
            webCommCallback.onSuccess(tag, webCommResponse);
        }
    }

    @Override
    public WebCommResponse processRequest(Object tag) throws Exception {
        if (webCommCallback != null) {
            return webCommCallback.processRequest(tag);
        }
        // Callers get null when no host callback was captured.
        return null;
    }

    @Override
    public void showProgressDialog() {
        String provisioning = getString(R.string.provisioning_progress_msg);
        // Fills the message's placeholder with the carrier name.
        provisioning = StringUtils.populateResourceString(provisioning,
                new String[]{getString(R.string.carrier_name)});
        // Repeated calls keep the existing inherited dialog instead of stacking new ones.
        if (null == mProgDialog) {
            mProgDialog = ProgressDialog.show(getActivity(),
                    getString(com.zenrivio.csp.R.string.app_name), provisioning);
        }
    }
}
