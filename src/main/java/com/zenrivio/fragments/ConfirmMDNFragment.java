/*
 * Shows a screen where the user confirms or types the MDN and starts provisioning with it.
 * onCreateView inflates the layout, keeps its views in the protected fields, and makes the
 * fragment the click listener for the submit button and the privacy-notice link. onStart then
 * calls updateUI, which subclasses override to restyle the same views. The primary button runs
 * submitMdn, which validates the text and stores it in the inherited mMDN. It then reports an
 * analytics event and, when the network is connected, shows progress on the hosting
 * TMobileProvisioningActivity before calling initiateProvisioning.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrivio.activities.TMobileProvisioningActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.encryption.AESEncryption;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.widget.TextView;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class ConfirmMDNFragment extends AbstractProvisioningFragment implements View.OnClickListener {
    private static final String TAG2 = ConfirmMDNFragment.class.getSimpleName();
    /**
     * Extra key under which the privacy-policy address is passed to the web-view activity.
     */
    public static final String LAUNCH_URL = "launch_url";
    /**
     * These view references are filled in onCreateView and stay null until then, so updateUI must
     * run after inflation, which onStart provides.
     */
    protected TextView mMDNTitle;
    protected TextView mMDNDesc;
    protected EditText mMDNEditText;
    protected View mMDNWidgetLayout;
    protected View mErrorDescWidget;
    /**
     * findViewById may return null for this banner, so every use of it is null-checked.
     */
    protected View mMsgBanner;
    protected View mEnterMobileView;
    
    
    /**
     * Resets the screen to its normal, non-error state. It prefills the number read from the
     * device only when it passes isValidMDN, and hides the error description and banner. It is
     * called from onStart, so each start registers one more TextWatcher on the same field.
     */
    protected void updateUI() {
        String mdn = TMobileUtils.getPhoneNumber(getActivity());
        if (TMobileUtils.isValidMDN(mdn)) {
            mMDNEditText.setText(mdn);
            // Puts the cursor after the prefilled digits, so typing adds to the end instead of the
            // start.
            mMDNEditText.setSelection(mMDNEditText.length());
        }
        mMDNEditText.setHintTextColor(Color.GRAY);
        mErrorDescWidget.setVisibility(View.GONE);
        if(mMsgBanner != null) {
            mMsgBanner.setVisibility(View.GONE);
        }
        // The carrier name fills the placeholder in the description template, and the result is
        // rendered as HTML so markup in the resource shows as formatting.
        mMDNDesc.setText(Html.fromHtml(StringUtils.populateResourceString(getString(R.string.confirm_mdn_screen_error_desc), new String[] { getString(R.string.carrier_name)})));
        mMDNEditText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Before each change to the text, the area around the input takes the focus color.
                int color = getActivity().getResources().getColor(R.color.edit_pin_focus);
                mEnterMobileView.setBackgroundColor(color);
            }
            
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }
    
    
    /**
     * Handles the submit button. Invalid input only shows a toast and leaves the field for
     * correction. Valid input becomes mMDN and, when online, starts provisioning. The keyboard is
     * hidden first in both cases.
     */
    private void submitMdn()
    {
        Activity activity = getActivity();
        String input = mMDNEditText.getText().toString();
        DisplayUtils.hideKeyboard(activity, mMDNEditText);
        if (!TMobileUtils.isValidMDN(input)) 
        {
            Tracer.d(TAG2, "Invalid MDN");
            DisplayUtils.displayToast(activity, getString(R.string.incorrect_mdn_error_msg), Toast.LENGTH_LONG);
        }
        else 
        {
            Tracer.d(TAG2, "Valid MDN, proceed with provisioning");
            // Stored in the inherited mMDN field, the same field SilentProvisioningFragment fills
            // before calling initiateProvisioning.
            mMDN = input;
            reportMdnAccessEvent();
            Tracer.d(TAG2, "MDN manually entered : " + mMDN);
            // When offline, the error dialog is shown and provisioning is not started; the number
            // stays in mMDN and the user can press submit again.
            if (!NetworkMgr.isConnected(getActivity())) 
            {
                ((TMobileProvisioningActivity) getActivity()).showNetworkErrorDialog();
                return;
            }
            ((TMobileProvisioningActivity) getActivity()).startProgress();
            initiateProvisioning();
        }
    }
    
    /**
     * Analytics event recording that the number came from manual entry; the last two arguments are
     * passed empty.
     */
    private void reportMdnAccessEvent() {
    	TMOGAReporting.CSPEventReport(getActivity(), getString(R.string.event_mdn_access) ,
    			getString(R.string.event_mdn_access_action) , 
    			getString(R.string.event_mdn_access_label_manual_entry) ,
    			getString(R.string.event_mdn_access_trigger_manual) ,
    			getString(R.string.event_mdn_access_screen) , 
    			"General" , 
    			getString(R.string.event_mdn_access_category) , 
    			"" , 
    			"");
    }
    
    /**
     * Screen-view analytics event, sent each time onCreateView builds the view.
     */
    private void reportScreenEvent(){
    	TMOGAReporting.CSPScreenEventsReport(getActivity(), 
    			getString(R.string.screen_mdn_screen), 
    			getString(R.string.screen_mdn_screen_trigger),
    			getString(R.string.screen_mdn_screen_feature),
    			"");
    }
    
    @Override
    public void onClick(View v) 
    {
        // Dispatches by view id. Ids other than the two registered in onCreateView reach the
        // default branch and are ignored.
        int viewId = v.getId();
        switch(viewId)
        {
	        case R.id.primary_button:
	        	submitMdn();
	        	break;
	        	
	        case R.id.tv_privacy_notice:
	        	QuaveVexIntents componentIntent = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY;
	        	// The privacy link is read from StateManager at click time and goes to the
	        	// web-view activity as the LAUNCH_URL extra.
	        	String launchurl = StateManager.getInstance(getActivity()).getPrivacyLink();
				// The activity is started from the application context, and Android requires
				// FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context.
				Context context = getActivity().getApplicationContext();
				Intent intent = componentIntent.getIntentObj(context);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(LAUNCH_URL, launchurl);
				(getActivity().getApplicationContext()).getApplicationContext().startActivity(intent);
	            break;
        
	        default:
	            break;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View mainview = inflater.inflate(R.layout.confirm_mdn, container, false);
        mMDNEditText = (EditText) mainview.findViewById(R.id.mdn_edit_text);
        mainview.findViewById(R.id.primary_button).setOnClickListener(this);
        mMsgBanner = mainview.findViewById(R.id.msgBanner);
        mErrorDescWidget = mainview.findViewById(R.id.error_desc_widget);
        mMDNWidgetLayout = mainview.findViewById(R.id.mdn_widget_layout);
        mEnterMobileView = mainview.findViewById(R.id.enterMobileView);
        mMDNTitle = (TextView) mainview.findViewById(R.id.title_mdn_text);
        mMDNDesc = (TextView) mainview.findViewById(R.id.title_mdn_desc);
        mainview.findViewById(R.id.tv_privacy_notice).setOnClickListener(this);
        try {
		    byte[] plain = AESEncryption.CBCBase64DecodeAndDecrypt("AfLNf0eICHIavWAhalrWjopAI9jcmlHRUVnTd0PzTyM=", "MDN");
		    Tracer.d(TAG2, "MDN is : " + plain.toString());
		} catch (Exception err1) {
		    err1.printStackTrace();
		}
        reportScreenEvent();
        return mainview;
    }
    
    /**
     * updateUI runs here rather than in onCreateView, so the number is read again and the screen
     * reset each time the fragment starts.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        updateUI();
    }
}
