/*
 * On creation, either starts identity-protection registration or goes straight to the main menu,
 * depending on whether RegPolicyManager reports an MLS-subscribed user. The action type must be
 * set through setArguments(String) before onCreate runs, because both branches read it there.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.identityprotection.storage.IPStateManager;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.ixsarix.utils.QuaveVexIntents;

public class TMobileCSIDRegistrationFragment extends BaseFragment {
    private static final String TAG = TMobileCSIDRegistrationFragment.class.getSimpleName();
    private String actionType;
    /**
     * The hosting activity, taken in onCreate; the helpers below use it, so they must run after
     * that.
     */
    private Context context;


    private void initCsidRegistration() {
        Tracer.d(TAG, "initCSIDRegistration start ");
          boolean isReactivation = RegPolicyManager.getInstance(context).isReactivation();
          String productKey = TMobileStateManager.getInstance(context).getEncryptedPartnerProductKey();
        Tracer.d(TAG, "isReactivation : " + isReactivation);
        Tracer.d(TAG, "productKey : " + productKey);
        // The stored encrypted product key, the reactivation flag and the action type go to
        // IPStateManager, which continues the registration.
        IPStateManager.getInstance(context).initialiseIdentityProtection(productKey, isReactivation, actionType);
        Tracer.d(TAG, "initCSIDRegistration end ");
    }
    
    private boolean isCsidRegistrationNeeded(){
    	boolean csidRegistrationNeeded = RegPolicyManager.getInstance(context).isMLSSubscribedUser();
    	Tracer.d(TAG, "csidRegistrationNeeded : " + csidRegistrationNeeded);
    	return csidRegistrationNeeded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracer.d(TAG, "onCreate()");
        context = getActivity();
        if (isCsidRegistrationNeeded()) {
            initCsidRegistration();
        } else {
            Intent intent = QuaveVexIntents.SHOW_MAIN_MENU.getIntentObj(context);
            // The action type is passed on only when one was set.
            if (null != actionType) {
                intent.putExtra("actiontype", actionType);
            }
            // These flags start the main menu in a new task and clear the existing one, so Back
            // does not return to this flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Shares the Fragment setArguments name but only stores the action type in a field, not in a
     * Bundle, so the value is not kept if the fragment is re-created.
     */
    public void setArguments(String startactiontype) {
        actionType = startactiontype;
    }
}
