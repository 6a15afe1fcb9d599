/*
 * Reuses the number-entry screen of ConfirmMDNFragment but draws it in an error state. updateUI is
 * overridden without calling super, so the field is not prefilled and no text watcher is added.
 * Instead the input area turns red, the error description is shown, and a red banner gets one of
 * two messages chosen by the "flag" argument.
 */
package com.zenrivio.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.sms_otp.R;
import com.ixsarix.utils.StringUtils;

public class ProvisioningErrorFragment extends ConfirmMDNFragment {
    private static final String TAG3 = ProvisioningErrorFragment.class.getSimpleName();
    private String errorMessage;
    
    /**
     * The flag goes into the arguments bundle. getArguments() is only set here, and
     * showErrorBanner reads it, so instances should come from this method.
     */
    public static ProvisioningErrorFragment newInstance(boolean bIsSecondProvisioning) {
        ProvisioningErrorFragment instance = new ProvisioningErrorFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("flag", bIsSecondProvisioning);
        instance.setArguments(arguments);
        return instance;
    }
    
    private void showErrorBanner() {
        // If the banner has no such text view, the banner is left unchanged and stays hidden or
        // visible as before.
        TextView errorTextView = (TextView) mMsgBanner.findViewById(R.id.pm_errorText);
        if(errorTextView != null ) {
        	boolean bIsSecondProvisioning = getArguments().getBoolean("flag");
        	// true selects the entitlement message and false the entitlement error title; the
        	// carrier name is filled into either one.
        	if(bIsSecondProvisioning) {
				errorMessage = StringUtils.populateResourceString(getString(com.quavevex.suite.R.string.entitlement_msg), 
						new String[] {getString(com.quavevex.suite.R.string.carrier_name)});
        	} else {
            	errorMessage = StringUtils.populateResourceString(getString(com.quavevex.suite.R.string.entitlement_error_msg_title), 
            					new String[] { getString(com.quavevex.suite.R.string.carrier_name)});
        	}
        	errorTextView.setText(errorMessage);
	        mMsgBanner.setVisibility(View.VISIBLE);
	        mMsgBanner.setBackgroundResource(com.zenrivio.auth.R.color.red);
        }
    }
    
    @Override
    protected void updateUI() {
        Tracer.d(TAG3, "Update UI for provisioning error");
        mMDNDesc.setText(Html.fromHtml(StringUtils.populateResourceString(getString(com.quavevex.suite.R.string.confirm_mdn_screen_error_desc), new String[] { getString(com.quavevex.suite.R.string.carrier_name)})));
        mMDNEditText.setHintTextColor(Color.GRAY);
        int color = getActivity().getResources().getColor(com.zenrivio.auth.R.color.red);
        mEnterMobileView.setBackgroundColor(color);
        mErrorDescWidget.setVisibility(View.VISIBLE);
        
        if(mMsgBanner!=null){
        	 showErrorBanner();
        }
    }
}
