/*
 * The last provisioning step. It starts a background fetch of the FFC value, then decides whether
 * provisioning continues with finish() or the host activity closes.
 */
package com.zenrivio.fragments;

import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.debug.DebugHelper;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;

public class PostProvisioningTaskFragment extends TMobileTaskFragment {

    private static final String TAG = PostProvisioningTaskFragment.class.getSimpleName();
    private void finishProvisioning() {
        // Handed to the background worker and not waited for; the decision below does not use its
        // result.
        BackgroundWorker.submitPrior(new Runnable() {
            @Override
            public void run() {
                CommonPhoneUtils.fetchFFCValueAndStore(getActivity());
            }
        });
        StateManager stateManager = StateManager.getInstance(getActivity());
        ConfigManager configManager = ConfigManager.getInstance(getActivity());
        // Proceed if catalog has been visited AND at least one of the following conditions is true:
        // 1. Already activated
        // 2. Not activated, but MDN is available
        Boolean mdnEmpty = TextUtils.isEmpty(configManager.getMDN());
        Boolean activated = stateManager.isActivated();
        Boolean catalogVisited = configManager.isCatalogVisited();
        // The number is masked before it is logged.
        Tracer.d(TAG, "MDN : " + DebugHelper.maskString(configManager.getMDN()));
        Tracer.d(TAG, "isActivated : " + activated);
        Tracer.d(TAG, "isCatalogVisited : " + catalogVisited);
        // Example: catalog visited, not activated and a non-empty MDN leads to finish(). If the
        // catalog was not visited, the activity closes whatever the other two flags say.
        if (catalogVisited && (activated || !mdnEmpty)) {
            finish();
        } else {
            getActivity().finish();
        }
    }
    @Override
    public void executeTask() {
        Tracer.d(TAG, "Execute task called");
        finishProvisioning();
    }
}
