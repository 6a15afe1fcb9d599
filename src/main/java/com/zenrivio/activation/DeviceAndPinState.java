/*
 * Runs the activation screen where the user creates a PIN, may give an email address and phone
 * number, and submits registration, and then the success screen that follows it. A single shared
 * instance, created by getInstance and dropped by setInstanceToNull, keeps the entered PINs, the
 * country-code prefix and the typed phone digits between calls. processIxsaRixCredentials either
 * sends the activation straight to the server or builds the form through showDetailsAndPinScreen.
 * That method must set rootView and the content view before its helpers look up and wire the
 * phone, PIN and email fields. The register button and the keyboard actions all lead to
 * submitRegistration, which validates the input and then verifies the phone number, sends the
 * activation, or marks the failing field. showActivationSuccessScreen moves on to post-activation
 * after three seconds, or sooner when the user closes it.
 */
package com.zenrivio.activation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.utils.PINUtils;
import com.zenrivio.widget.ImageView;
import com.zenrivio.widget.PrefixEditText;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Holds the activation form's view references and entered values for the one activity passed to
 * getInstance; every method here touches views, so calls belong on the UI thread.
 */
public class DeviceAndPinState
{
	
    /**
     * Context given at creation; only its application context is used directly, stored in the next
     * field for the manager singletons, phone utilities and the input-method service.
     */
    Context mfContext;
    Context mfAppcontext;
    ConfigManager configManager;
    RegPolicyManager regPolicyManager;
    private View rootView = null;
    /**
     * Last text copied from the first PIN field; handleRegistrationError saves it so that
     * updatePinFields can put it back when the screen is built again.
     */
    private String wsPin = null;
    /**
     * Last text copied from the confirmation PIN field, kept the same way as wsPin and compared
     * with it before submitting.
     */
    private String wsPin2 = null;
    /**
     * Prefix shown before the phone digits, built as "+" followed by the code looked up for an
     * MCC; it is only computed while empty, so it keeps its first value for the life of the shared
     * instance.
     */
    private String mCountryCode = null;
    /**
     * Set after the first phone-number request in displayPhoneNumber so that later calls to that
     * method do not ask messageHandler again.
     */
    boolean mPhoneNoRequested = false;
    private static DeviceAndPinState instance;
    /**
     * Phone digits typed without the prefix; submitRegistration reads them from theNumberET before
     * validating, and verifyPhoneNumber saves them to the policy store.
     */
    private String inputNumber = null;
    final ActivationActivity mActivity;
    ActivationManager mActivationMagr;
    ActivationFlowHelper mActFlowHelper;
    private MessageHandler messageHandler;
    private ImageView ivCloseScreen;
    /**
     * Assigned only in setupPhoneNumberField; it stays null when that never runs, as on tablets,
     * and submitRegistration then skips all phone handling.
     */
    private PrefixEditText theNumberET;
    public static final String LAUNCH_URL = "launch_url";
    
    
    /**
     * Shared by the close icon and the explore button; it only acts when the clicked view has the
     * close icon's id.
     */
    OnClickListener mClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.img_close_screen)
			{
				// Disabling the icon first stops a quick second tap from starting post-activation
				// again.
				ivCloseScreen.setClickable(false);
				proceedToPostActivation();
			}
		}
	};
	
    /**
     * Private so that instances come only from getInstance; the managers and helpers are fetched
     * with the application context, while the activity is kept for views and dialogs.
     */
    private DeviceAndPinState(Context context, ActivationActivity activationActivity) 
    {
        this.mfContext = context;
        this.mfAppcontext = this.mfContext.getApplicationContext();
        configManager = ConfigManager.getInstance(mfAppcontext);
        regPolicyManager = RegPolicyManager.getInstance(mfAppcontext);
        this.mActivity = activationActivity;
        this.mActivationMagr = ActivationManager.getInstance(mfAppcontext);
        this.mActFlowHelper = ActivationFlowHelper.getInstance(mfAppcontext,
                mActivity);
        this.messageHandler = MessageHandler.getInstance(mfAppcontext,
                mActivity);

    }

    /**
     * Synchronized lazy creation; the context and activity are used only on the first call, so
     * later calls get the old activity until setInstanceToNull clears the instance.
     */
    public synchronized static DeviceAndPinState getInstance(Context context, ActivationActivity activationActivity) 
    {
        if(instance == null) 
        {
            instance = new DeviceAndPinState(context, activationActivity);
        }
        
        return instance;
    }
    
    /**
     * Gives the focused-frame colour to one of the three field frames and the divider colour to
     * the other two, checking email first, then PIN, then confirmation; when all three flags are
     * false no colour changes.
     */
    private void highlightActiveField(boolean isEmailActive, boolean isPin1Active, boolean isPin2Active)
    {
    	View emailViewLayout = rootView.findViewById(R.id.EnterEmailView);
        View pinViewLayout = rootView.findViewById(R.id.EnterPINView);
        View pin2ViewLayout = rootView.findViewById(R.id.ConfirmPINView);
        
        if(isEmailActive){
        	emailViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_focused_frame_2));
        	pinViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
        	pin2ViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
        }else if(isPin1Active){
        	pinViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_focused_frame_2));
        	pin2ViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
        	emailViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
        }else if(isPin2Active){
        	pin2ViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_focused_frame_2));
        	pinViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
        	emailViewLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
        }
        
    }
    
    /**
     * Assigned in updatePinFields; resetFrameBackgrounds and the error branches of
     * submitRegistration recolour them, so they are null until updatePinFields has run.
     */
    View enterPinView;
    View confirmPinView;

    /**
     * Shows an empty, enabled, focused email field when one is needed, and otherwise hides and
     * disables the field with its icon, frame and parent layout.
     */
    private void updateEmailVisibility() {

    	EditText emailET = null;
    	ImageView emailImage = null;
    	View emailView = null;
    	LinearLayout emailParent = null;
    	
    	emailET = (EditText)rootView.findViewById(R.id.EnterEmailEditText);
    	emailImage = (ImageView)rootView.findViewById(R.id.EnterEmailImage);
    	emailView = rootView.findViewById(R.id.EnterEmailView);
    	emailParent = (LinearLayout)rootView.findViewById(R.id.email_layout);
    	Tracer.d("DeviceAndPinState" ,"PIN : "+TextUtils.isEmpty(regPolicyManager.getUserEmail() +"  "+regPolicyManager.isRansomwareFixForRegistration()+"    "+TextUtils.isEmpty(regPolicyManager.getUserPIN())));
        // The field is needed when no user email is stored, or when the ransomware-fix
        // registration flag is on and no user PIN is stored yet; for example, a stored email with
        // the flag off hides it.
        if(TextUtils.isEmpty(regPolicyManager.getUserEmail()) || (regPolicyManager.isRansomwareFixForRegistration() && TextUtils.isEmpty(regPolicyManager.getUserPIN())))
        {
        	emailET.setVisibility(View.VISIBLE);
        	emailImage.setVisibility(View.VISIBLE);
        	emailView.setVisibility(View.VISIBLE);
        	emailParent.setVisibility(View.VISIBLE);
            emailET.setEnabled(true);
            // Clearing the text matters because submitRegistration treats an empty visible field
            // as a reason to fall back to the account email or to reject the form.
            emailET.setText("");
            
            
            emailET.requestFocus();
        }
        else
        {
        	/*
        	 * When the email address is predefined, the screen requires no email field to be displayed.
        	 */
        	emailET.setVisibility(View.GONE);
        	emailET.setEnabled(false);
        	emailImage.setVisibility(View.GONE);
        	emailView.setVisibility(View.GONE);
        	emailParent.setVisibility(View.GONE);
        }       
    }

    /**
     * Shows or hides the PIN and confirmation fields, refills them from the saved PINs and
     * attaches the tap and keyboard-action handlers that check PIN format and matching.
     */
    private void updatePinFields(boolean hideAll, boolean hideConfirmPinFields) {
        TextView createPinScreenText = (TextView)rootView.findViewById(R.id.ActivationPINScreenLabel);
        TextView createPinScreenSubText = (TextView)rootView.findViewById(R.id.ActivationPINScreenSubLabel);
        TextView pinWaningMessage = (TextView)rootView.findViewById(R.id.txtPinWarningMessage);
        EditText txtPIN = getEnterPinEditText();
        EditText txtPIN2 = getConfirmPinEditText();
        ImageView imgPin = (ImageView)rootView.findViewById(R.id.EnterPINImage);
        ImageView imgPin2 = (ImageView)rootView.findViewById(R.id.ConfirmPINImage);
        enterPinView = rootView.findViewById(R.id.EnterPINView);
        confirmPinView = rootView.findViewById(R.id.ConfirmPINView);
        // PIN entry counts as enabled when either the CREATE_ASK_PIN config or the state manager's
        // registration PIN features allow it.
        Boolean regPinEnabled = configManager.getBooleanConfig(Configuration.CREATE_ASK_PIN) || StateManager.getInstance(mfAppcontext).areRegistrationPINFeaturesEnabled();
        // The keyboard is opened only when the PIN field already had focus at the start of the
        // call, before the requestFocus near the end.
        if (txtPIN.hasFocus()) {
            DisplayUtils.showKeyboard(mActivity.getApplicationContext(),txtPIN);
        }
        // Both the PIN-creation display setting and the PIN feature check must pass; otherwise the
        // else branch hides every PIN view.
        if (configManager.displayPINCreationFields() && regPinEnabled) {
            // Init create PIN screen text
            if (createPinScreenSubText != null) {
            	String strIMSI = CommonPhoneUtils.getCurrentIMSI(mfAppcontext);
                // The no-SIM sub-label is chosen on tablets, when the phone number is not shown,
                // or when the IMSI is empty or at most two characters long; for example, an IMSI
                // of two characters gets the no-SIM wording.
                if (regPolicyManager.isTablet() || !regPolicyManager.displayPhoneNo() || TextUtils.isEmpty(strIMSI) || strIMSI.length() <=2) {
                    createPinScreenSubText.setText(StringUtils.populateResourceString(mActivity.getString(
                            R.string.ws_activation_ws_account_pin_sub_no_sim), new String[]{regPolicyManager.getAppName()}));
                } else {
                    createPinScreenSubText.setText(StringUtils.populateResourceString(mActivity.getString(
                            R.string.ws_activation_ws_account_pin_sub_with_sim), new String[]{regPolicyManager.getAppName()}));
                } 
            }

            if (regPolicyManager.isTablet()) {
                createPinScreenSubText.setVisibility(View.GONE);
            }

            // Puts back the values saved by handleRegistrationError or submitRegistration, so a
            // failed attempt does not wipe what was typed; both are null on the first display.
            txtPIN.setText(getWSPIN());
            txtPIN2.setText(getWSPIN2());
            // Starts each display with no leftover error text or field markings from an earlier
            // attempt.
            messageHandler.clearErrorMessages();
            messageHandler.clearFieldError(txtPIN, null);
            messageHandler.clearFieldError(txtPIN2, null);
            final TextView subLabelError = (TextView)rootView.findViewById(R.id.ActivationSubLabelError);
            // Tapping either PIN field clears all error text, the tapped field's error and the red
            // frame colours set by submitRegistration.
            OnClickListener pinClick = new OnClickListener() {
                public void onClick(View v) {
                    EditText txtView = (EditText) v;
                    messageHandler.clearErrorMessages();
                    messageHandler.clearFieldError(txtView, subLabelError);
                    resetFrameBackgrounds();
                }
            };
            txtPIN.setOnClickListener(pinClick);
            txtPIN2.setOnClickListener(pinClick);

            // Keyboard action on the first PIN: it saves the text, checks its format, and either
            // marks the field and hides the keyboard, or moves on.
            txtPIN.setOnEditorActionListener(new OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
                {
                	if(Tracer.isLoggable("DeviceAndPinState", 3))
                	{
                    	Tracer.d("DeviceAndPinState", "On Key down "+event+" actionId = "+actionId);
                	}
                    // The action fires on any key-down event or on the IME Done action; other
                    // actions fall through untouched.
                    if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                            || (actionId == EditorInfo.IME_ACTION_DONE)) 
                    {
                    	setWSPIN(txtPIN.getText().toString());
                        if (PINUtils.verifyPINFormat(getWSPIN()) != PINUtils.PIN_CHECK.FORMAT_OK) 
                        {
							// The success bar is hidden on phones so that it does not sit beside
							// the error.
							if (!regPolicyManager.isTablet()) {
								messageHandler.hideAccountCreationSuccessBar();
							}
                            messageHandler.showFieldError(txtPIN, subLabelError);
                            hideInputMethod(txtPIN);
                        }
                        else
                        {
	                    	messageHandler.clearErrorMessages();
	                        messageHandler.clearFieldError(txtPIN, subLabelError);
	                        // With the confirmation field gone there is nothing left to fill in,
	                        // so the form is submitted right away.
	                        if (txtPIN2.getVisibility() == View.GONE) {
	                            submitRegistration();
	                        } else {
	                            txtPIN2.requestFocus();
	                        }
                        }
                    }
                    // Returning true in every case consumes the action, so the default editor
                    // behaviour never runs.
                    return true;
                }
            });

            // Keyboard action on the confirmation PIN: it checks the first PIN's format, then the
            // second's, then that they are equal, stopping at the first failure with a dialog and
            // a field mark.
            txtPIN2.setOnEditorActionListener(new OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if(Tracer.isLoggable("DeviceAndPinState", 3))
                	{
                    	Tracer.d("DeviceAndPinState", "On Key down "+event+" actionId = "+actionId);
                	}
                    if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                            || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    	
                        // Both PINs are read again here because the first one may have been edited
                        // after its own action last ran.
                        setWSPIN(txtPIN.getText().toString());
                        setWSPIN2(txtPIN2.getText().toString());
                        if (PINUtils.verifyPINFormat(getWSPIN()) != PINUtils.PIN_CHECK.FORMAT_OK) 
                        {
                            
							if (!regPolicyManager.isTablet()) {
								messageHandler.hideAccountCreationSuccessBar();
							}
                            messageHandler.showDialog(mActivity, Constants.DialogID.PIN_FORMAT_ERROR, false, false);
                            messageHandler.markFieldError(txtPIN, subLabelError);
                            hideInputMethod(txtPIN);
                            // Focus goes back to the first PIN, since it is the field that failed.
                            txtPIN.requestFocus();
                            return true;
                        }
                        
                        if (PINUtils.verifyPINFormat(getWSPIN2()) != PINUtils.PIN_CHECK.FORMAT_OK) 
                        {
                            
							if (!regPolicyManager.isTablet()) {
								messageHandler.hideAccountCreationSuccessBar();
							}
                            messageHandler.showDialog(mActivity, Constants.DialogID.PIN_FORMAT_ERROR, false, false);
                            messageHandler.markFieldError(txtPIN2, subLabelError);
                            hideInputMethod(txtPIN2);
                            
                            return true;
                        }
                        
                        // Uses compareTo for an exact string match; both values are non-null here
                        // because they were just read from the fields.
                        if (getWSPIN().compareTo(getWSPIN2()) != 0) 
                        {
                            
							if (!regPolicyManager.isTablet()) {
								messageHandler.hideAccountCreationSuccessBar();
							}
                            messageHandler.showDialog(mActivity, Constants.DialogID.PIN_CHANGE_MISMATCH, false, false);
                            messageHandler.clearFieldError(txtPIN, subLabelError);
                            messageHandler.markFieldError(txtPIN2, subLabelError);
                            subLabelError.setText(mActivity.getString(R.string.ws_change_pin_new_pins_match_error));
                            return true;
                        }

                        // Everything succeeded, clear all error messages.
                        messageHandler.clearErrorMessages();
                        messageHandler.clearFieldError(txtPIN, subLabelError);
                        messageHandler.clearFieldError(txtPIN2, subLabelError);

                        // Set the focus to the phone number field if it is visible and dont do registration
                        if (theNumberET != null && theNumberET.getVisibility() == View.VISIBLE && actionId != EditorInfo.IME_ACTION_DONE) {
                            theNumberET.requestFocus();
                        } else {
                            submitRegistration();
                        }

                    }

                    return true;
                }
            });

            // When the confirmation is hidden, the screen titles go too; otherwise both PIN rows
            // are shown, with the warning line added only when the PIN confirmation popup config
            // is on.
            if (hideConfirmPinFields) {
            	createPinScreenText.setVisibility(View.GONE);
            	createPinScreenSubText.setVisibility(View.GONE);
                txtPIN2.setVisibility(View.GONE);
                imgPin2.setVisibility(View.GONE);
            } else {
            	createPinScreenSubText.setVisibility(View.VISIBLE);
                txtPIN2.setVisibility(View.VISIBLE);
                imgPin2.setVisibility(View.VISIBLE);
                enterPinView.setVisibility(View.VISIBLE);
                confirmPinView.setVisibility(View.VISIBLE);
                
                if (ConfigManager.getInstance(mfAppcontext).getBooleanConfig(Configuration.SHOW_PIN_CREATION_CONFIRMATION_POPUP)) 
                {
                	pinWaningMessage.setVisibility(View.VISIBLE);
                }
            }

            // Set the focus on the first PIN edit box
            txtPIN.requestFocus();
        }
        else {
            // With PIN entry off, the labels, both fields, their icons and their frames are all
            // hidden.
            createPinScreenText.setVisibility(View.GONE);
            createPinScreenSubText.setVisibility(View.GONE);
            txtPIN.setVisibility(View.GONE);
            txtPIN2.setVisibility(View.GONE);
            imgPin.setVisibility(View.GONE);
            imgPin2.setVisibility(View.GONE);
            enterPinView.setVisibility(View.GONE);
            confirmPinView.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the phone number row and its consent checkbox from the device, the SIM and the
     * config, and attaches the keyboard action that submits the form.
     */
    private void displayPhoneNumber()
    {
        
    	PrefixEditText txtPhoneNo = (PrefixEditText)mActivity.findViewById(R.id.ActivationEditTextNumber1);
    	ImageView imgPhoneNo = (ImageView)mActivity.findViewById(R.id.ActivationNumberImage);
    	View phoneNoField = mActivity.findViewById(R.id.edit_phone_number);
    	View checkBoxView = mActivity.findViewById(R.id.phone_number_consent);
    	CheckBox checkBox = (com.zenrivio.widget.CheckBox) mActivity.findViewById(R.id.check_box_enter_phone_number);
    	
    	
        String strIMSI = CommonPhoneUtils.getCurrentIMSI(mfAppcontext);
        // The row is offered only on phones, when the policy allows showing the number and the
        // IMSI has more than two characters; any other case clears and hides the row and the
        // checkbox.
        if (!regPolicyManager.isTablet() && regPolicyManager.displayPhoneNo()
                && !TextUtils.isEmpty(strIMSI) && strIMSI.length() > 2) {
            if (!mPhoneNoRequested) {
                messageHandler.requestPhoneNumber();
                mPhoneNoRequested = true;
            }
            if(Tracer.isLoggable("DeviceAndPinState", 3))
            {
            	Tracer.d("DeviceAndPinState", "Phone # "+CommonPhoneUtils.getPhoneNumber(mfAppcontext)+" is available from Android API.");
            }
            // With phone editing turned off in config, the field is cleared and hidden so that no
            // number is sent with the registration.
            if (!ConfigManager.getInstance(mfAppcontext).getBooleanConfig(Configuration.SHOW_PHONE_NUMBER_EDIT)) {
                txtPhoneNo.setText("");
                checkBox.setChecked(false);
                checkBoxView.setVisibility(View.GONE);
                phoneNoField.setVisibility(View.GONE);
                return;
            }

            // Fills in the prefix and any saved digits before the field becomes visible.
            setupPhoneNumberField();
            phoneNoField.setVisibility(View.VISIBLE);
           
            // SMS consent is required before a phone number can be entered
            if (ConfigManager.getInstance(mfAppcontext).getBooleanConfig(ConfigManager.Configuration.REQUIRE_SMS_CONSENT))
        	{
        		// Starts with the box unchecked and the field empty and disabled; the listener
        		// below turns the field on only while the box is checked.
        		checkBoxView.setVisibility(View.VISIBLE);
        		checkBox.setChecked(false);
        		txtPhoneNo.setText("");
        		txtPhoneNo.setEnabled(false);
        		imgPhoneNo.setEnabled(false);
        		
        		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
    				
    				@Override
    				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    					
    					// Checking the box enables the field, focuses it and attaches the action
    					// that submits the form.
    					if(isChecked)
    					{
    						txtPhoneNo.setEnabled(true);
    						imgPhoneNo.setEnabled(true);
    						txtPhoneNo.requestFocus();
    			            txtPhoneNo.setOnEditorActionListener(new OnEditorActionListener() {
    			                @Override
    			                public boolean
    			                onEditorAction
    			                (
    			                    TextView v,
    			                    int actionId,
    			                    KeyEvent event
    			                )
    			                {
    			                	if(Tracer.isLoggable("DeviceAndPinState", 3))
    			                	{
    			                		Tracer.d("DeviceAndPinState", "ActivationEditTextNumber1 On Key down "+event+" actionId = "+actionId+"");
    			                	}
    			                    if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN)
    			                            || (actionId == EditorInfo.IME_ACTION_DONE)) 
    			                    {
    			                        submitRegistration();
    			                    }
    			                    return true;
    			                }
    			            });
    					}
    					else
    					{
    						// Unchecking clears the digits and any field error, so a number cannot
    						// be left behind without consent.
    						txtPhoneNo.setText("");
    						txtPhoneNo.setEnabled(false);
    						imgPhoneNo.setEnabled(false);
    						messageHandler.clearFieldError(txtPhoneNo, null);
    					}
    				}
    			});	
        	}
        	else
        	{
        		// Without a consent requirement, the checkbox is hidden and the field takes focus,
        		// ready for Done to submit.
        		txtPhoneNo.setText("");
                checkBox.setChecked(false);
                checkBoxView.setVisibility(View.GONE);
                txtPhoneNo.requestFocus();
                txtPhoneNo.setOnEditorActionListener(new OnEditorActionListener() {
                    @Override
                    public boolean
                    onEditorAction
                    (
                        TextView v,
                        int actionId,
                        KeyEvent event
                    )
                    {
                    	if(Tracer.isLoggable("DeviceAndPinState", 3))
                    	{
                    		Tracer.d("DeviceAndPinState", "ActivationEditTextNumber1 On Key down "+event+" actionId = "+actionId+"");
                    	}
                        if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                                || (actionId == EditorInfo.IME_ACTION_DONE)) 
                        {
                            submitRegistration();
                        }
                        return true;
                    }
                });
        	}
        }
        else 
        {
            // The field is cleared too, because submitRegistration reads theNumberET whenever it
            // is set, even when it is hidden.
            txtPhoneNo.setText("");
            checkBox.setChecked(false);
            phoneNoField.setVisibility(View.GONE);
            checkBoxView.setVisibility(View.GONE);
        }        

    }

    /**
     * Builds the details-and-PIN form: it inflates the layout, makes it the content view and
     * rootView, and then sets up the phone, PIN and email parts and the listeners.
     */
    private void showDetailsAndPinScreen(boolean hideConfirmPinView)
    {
    	try
    	{
	        mActivity.setPreviousDisplayedState(4);
	    	View pinScreenView;
			LayoutInflater inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        pinScreenView = inflater.inflate(R.layout.tmobile_activation_device_details_and_pin, null);
	        // rootView has to be set before the helpers below, because they find their views
	        // through it; displayPhoneNumber uses the activity instead, which needs the
	        // setContentView on the next line.
	        rootView = pinScreenView;
	        mActivity.setContentView(pinScreenView);

	        // The privacy notice opens the web view activity with the privacy link from the state
	        // manager passed under LAUNCH_URL.
	        mActivity.findViewById(R.id.tv_privacy_notice).setOnClickListener(new OnClickListener() {

		    	/*
		    	 * Privacy Notice launches the EULA WebView activity in a new task.
		    	 */
    			@Override
    			public void onClick(View v)
    			{
    				String launchUrl = StateManager.getInstance(mActivity).getPrivacyLink();
    				Intent viewPolicy = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.getIntentObj(mActivity.getApplicationContext());
    				viewPolicy.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				// The intent is started from the application context rather than from an
    				// activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK set.
    				viewPolicy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				viewPolicy.putExtra(LAUNCH_URL, launchUrl);
    				mActivity.getApplicationContext().getApplicationContext().startActivity(viewPolicy);
    			}
    		});
	        ((TextView) rootView.findViewById(R.id.ActivationPINScreenLabel)).setText(StringUtils.populateResourceString(mfAppcontext.getResources().getString(R.string.ws_activation_ws_account_pin_create), 
	                new String[]{mfAppcontext.getResources().getString(R.string.app_name)}));
	        mActivity.setTitle(regPolicyManager.getAppName());

	        messageHandler.requestPhoneNumber();
	        messageHandler.showAccountCreationSuccessBar();

	        Tracer.d("DeviceAndPinState", "Before displayPhoneNumber.");
	        // The phone row is set up only on phones; on tablets theNumberET stays null.
	        if (!regPolicyManager.isTablet()) {
	            displayPhoneNumber();
	        }
	        if(Tracer.isLoggable("DeviceAndPinState", 3))
	        {
	        	Tracer.d("DeviceAndPinState", "Before displayOrHidePINFields.");
	        }
	        // Both flags are false, so the confirmation PIN row is always shown from this path.
	        updatePinFields(false, false);
	        
	        if(Tracer.isLoggable("DeviceAndPinState", 3))
	        {
	        	Tracer.d("DeviceAndPinState", "Before displayOrHideEmail.");
	        }
	        updateEmailVisibility();
	        
	        if(Tracer.isLoggable("DeviceAndPinState", 3))
	        {
	        	Tracer.d("DeviceAndPinState", "After displayOrHideEmail.");
	        }
	        // On tablets, with no phone field, the prefix is still derived once from the stored
	        // activation MCC.
	        if (regPolicyManager.isTablet()) {
	            String mcc = regPolicyManager.getActivationMCC();
	            if(Tracer.isLoggable("DeviceAndPinState", 3))
	            {
	            	Tracer.d("DeviceAndPinState", "Tablet - MCC = "+mcc);
	            }
	            
	            if (TextUtils.isEmpty(mCountryCode)) {
	                if(Tracer.isLoggable("DeviceAndPinState", 3))
	                {
	                	Tracer.d("DeviceAndPinState", "MCC = "+mcc);
	                }
	                mCountryCode = "+" + CommonPhoneUtils.getCountryCodeFromMCC(mcc);
	            }
	            if(Tracer.isLoggable("DeviceAndPinState", 3))
	            {
	            	Tracer.d("DeviceAndPinState", "Setting number as "+mCountryCode);
	            }
	            
	        }
	        Tracer.d("DeviceAndPinState", "After setting number.");
	        LinearLayout buttonLinearLayout = (LinearLayout)rootView.findViewById(R.id.buttonsLayout);
	        Button registerButton = (Button) buttonLinearLayout.findViewById(R.id.ButtonRegister);
	        
	        // The register button goes through the same submitRegistration as the keyboard
	        // actions.
	        registerButton.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	submitRegistration();
	            }
	        });
	        
	        EditText txtPIN = getEnterPinEditText();
	        // Each watcher recolours its frame as soon as an edit begins; they are added only
	        // after the fields were filled above, so those first setText calls do not change any
	        // colours.
	        txtPIN.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					highlightActiveField(false, true, false);					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
	        
	        EditText txtPIN2 = getConfirmPinEditText();
	        txtPIN2.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					highlightActiveField(false, false, true);					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
	        
	        EditText emailText = (EditText)rootView.findViewById(R.id.EnterEmailEditText);
	        emailText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					highlightActiveField(true, false, false);					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
    	}
    	catch(Exception e)
    	{
    		Tracer.d("DeviceAndPinState", "", e);
    	}
    }
    
 

	/**
	 * Looks up the confirmation field and, on every call, sets the default typeface and a new
	 * password transformation so its characters show masked.
	 */
	private EditText getConfirmPinEditText() {
		EditText pinText = (EditText)rootView.findViewById(R.id.ConfirmPINEditText);
		pinText.setTypeface(Typeface.DEFAULT);
		pinText.setTransformationMethod(new PasswordTransformationMethod());
		return pinText;
	}

	/**
	 * Same as the confirmation lookup, for the first PIN field.
	 */
	private EditText getEnterPinEditText() {
		EditText pinText = (EditText)rootView.findViewById(R.id.EnterPINEditText);
		pinText.setTypeface(Typeface.DEFAULT);
		pinText.setTransformationMethod(new PasswordTransformationMethod());
		return pinText;
	}

	/**
	 * Hides the soft keyboard for the given field's window only when the input method is active,
	 * ignoring any exception from the call.
	 */
	private void hideInputMethod(TextView pin) {
        InputMethodManager imm = (InputMethodManager)mfAppcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(pin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                // Ignore
            }
        }
    }


    /*
     * This method performs following:
     * 1) Sets the mCountryCode string to the correct value.
     * 2) Sets the editText prefix to match the mCountryCode.
     * 3) Sets the editText value to the users input stored in user settings.
     * 4) Set the cursor at the end of the string.
     */
    private void setupPhoneNumberField()
    {
        // Found through the activity, so it needs the content view already set.
        theNumberET = (PrefixEditText) mActivity.findViewById(R.id.ActivationEditTextNumber1); 
        String defaultMcc = CommonPhoneUtils.getMCC(mfAppcontext);
        String currentMcc = regPolicyManager.getActivationMCC();
        
        // An empty stored activation MCC is replaced with the device MCC and saved; otherwise the
        // stored one is used for the prefix.
        if (currentMcc.equals(""))
        {
            regPolicyManager.setActivationMCC(defaultMcc);
        }
        else
        {
            defaultMcc = currentMcc;
        }
        
        if (TextUtils.isEmpty(mCountryCode)) {
            if(Tracer.isLoggable("DeviceAndPinState", 3))
            {
            	Tracer.d("DeviceAndPinState", "MCC = "+defaultMcc);
            }
            // For example, when the lookup for the MCC returns "44", the prefix becomes "+44".
            mCountryCode = "+" + CommonPhoneUtils.getCountryCodeFromMCC(defaultMcc);
        }
        
        if(Tracer.isLoggable("DeviceAndPinState", 3))
        {
        	Tracer.d("DeviceAndPinState", "Setting number as "+mCountryCode);
        }
        
        // Restores the digits the user typed on an earlier attempt, saved by verifyPhoneNumber.
        inputNumber = regPolicyManager.getUserInputNumber();
        theNumberET.setText(inputNumber);
        // Set cursor
        if (!TextUtils.isEmpty(inputNumber)) {
            int len = inputNumber.length();
            theNumberET.setSelection(len);
            Selection.setSelection(theNumberET.getText(), len);
        }
        
        if(Tracer.isLoggable("DeviceAndPinState", 3))
        {
        	Tracer.d("DeviceAndPinState", "mCountryCode = "+mCountryCode);
        }
        
        // display the country code as a prefix associated with the editText
        if (theNumberET != null) {
            theNumberET.setPrefixText(mCountryCode);
        }
    }
   

    /**
     * Cancels the pending three-second timer before handing over, so a tap on close and the timer
     * do not both start post-activation for the same wait.
     */
    private void proceedToPostActivation() {
    	
    	UIThreadHandler.removeCallbacks(finishRunnable);
    	mActivity.postActivationProcesses();
    }
    
	/**
	 * Posted by showActivationSuccessScreen; when it runs, it moves on to post-activation unless
	 * the close icon already removed it.
	 */
	Runnable finishRunnable =  new Runnable() {
		
		@Override
		public void run() {
		
			if (mActivity == null) return;
			proceedToPostActivation();
		}
	};
	
	/**
	 * Drops the shared instance so that the next getInstance builds a new one for a new activity.
	 */
	public static void setInstanceToNull()
    {
        instance = null;
    }
	
	/**
	 * Sends a lifecycle event recording that the user agreed to phone number verification, and
	 * only when the report manager says it is available.
	 */
	private void reportPhoneVerificationOptIn()
    {
    	
    	ReportManager mgr =  new ReportManagerDelegate(mfAppcontext); 
        if ( mgr.isAvailable() ) {
            Report r = ReportBuilder.build("event");
            r.putField("event", "lifecycle_opt_in_phone_number_verification");
            r.putField("feature", "General");
            r.putField("category", "Lifecycle");
            r.putField("action", "Opt In Phone Number Verification");
            r.putField("interactive", String.valueOf(true));
            r.putField("userInitiated", String.valueOf(true));
            r.putField("desired", String.valueOf(true));
            
            mgr.report(r);
        }
    }
	    
	/**
	 * Puts both PIN frames back to their normal colour after submitRegistration painted them red;
	 * it depends on updatePinFields having set the frame fields.
	 */
	private void resetFrameBackgrounds(){
		enterPinView.setBackgroundColor(mActivity.getResources().getColor(R.color.tbd_button_bg_color));
		confirmPinView.setBackgroundColor(mActivity.getResources().getColor(R.color.tbd_button_bg_color));
	}
	
    /**
     * Reads and checks the form, stores the email as the policy needs, checks the network, asks
     * the registration helper to validate, and then sends the activation, verifies the phone, or
     * marks the failing field.
     */
    private void submitRegistration() 
    {
        // Clears the success-screen flag that showActivationSuccessScreen sets, since a new
        // attempt is starting.
        StateManager.getInstance(mfAppcontext).setRegSuccessScreenShown(false);
		if (!regPolicyManager.isTablet()) {
			messageHandler.hideAccountCreationSuccessBar();
		}
        EditText etEmail = (EditText)rootView.findViewById(R.id.EnterEmailEditText);
        EditText txtPIN = getEnterPinEditText();
        EditText txtPIN2 = getConfirmPinEditText();
        final TextView subLabelError = (TextView)rootView.findViewById(R.id.ActivationSubLabelError);
        
        messageHandler.clearFieldError(etEmail, subLabelError);
        messageHandler.clearFieldError(txtPIN, subLabelError);
        messageHandler.clearFieldError(txtPIN2, subLabelError);
        String mfeEmail = "";
        if (etEmail != null) {
        	mfeEmail = etEmail.getText().toString();
        }
        if(Tracer.isLoggable("DeviceAndPinState", 3))
        {
        	Tracer.d("DeviceAndPinState", "****mfeEmail  "+mfeEmail);
        }
        setWSPIN(txtPIN.getText().toString());
        setWSPIN2(txtPIN2.getText().toString());
        // The same PINs are also copied into the activity's pinState so that both state objects
        // hold what was submitted.
        mActivity.pinState.setWSPIN(txtPIN.getText().toString());
        mActivity.pinState.setWSPIN2(txtPIN2.getText().toString());
        
        // A visible email field blocks submission only when it is empty or not a valid address and
        // the account is a dummy one or the ransomware-fix flag is on; an invalid email with
        // neither flag passes through.
        if (etEmail != null && etEmail.getVisibility() != View.GONE &&
            (
            	(TextUtils.isEmpty(mfeEmail) || !StringUtils.isValidEmailString(mfeEmail)) && 
            	(regPolicyManager.isDummyMcAfeeAccount() || regPolicyManager.isRansomwareFixForRegistration())
            )
        )
        {

            messageHandler.showDialog(mActivity, Constants.DialogID.INVALID_EMAIL, false, false);
            subLabelError.setText(mActivity.getString(R.string.ws_enter_email_not_valid));
            messageHandler.showFieldError(etEmail, subLabelError);
            return;
        }
        else if(TextUtils.isEmpty(mfeEmail))
        {
        	mfeEmail = regPolicyManager.getMcAfeeAccountEmail();  
        }
        else
        {
        	// A typed email becomes the user email for a dummy account, or the PIN reset email
        	// under the ransomware-fix flag; otherwise it is only passed on for validation.
        	if(regPolicyManager.isDummyMcAfeeAccount())
            {
            	regPolicyManager.setUserEmail(mfeEmail);
            }
        	else if(regPolicyManager.isRansomwareFixForRegistration())
        	{
        		regPolicyManager.setPinResetEmail(mfeEmail);
        	}
        }
        // Without a network, the no-internet alert is shown and nothing is validated or sent.
        if(!CommonPhoneUtils.isNetworkConnected(mActivity))
        {
        	
        	messageHandler.showAlertDialog(mActivity, Constants.DialogID.ERROR_NO_INTERNET, false);
        	return;
        }

        // inputNumber is refreshed from the phone field, when there is one, before validation.
        if (theNumberET != null) {
            inputNumber = theNumberET.getText().toString();
        }
        // Validation gets the raw digits, the chosen email and both PINs, and returns a dialog id
        // where ACTIVATION_SUCCESS means everything passed.
        Constants.DialogID ret = mActivity.registrationHelper.validateRegistration(inputNumber, mfeEmail, getWSPIN(), getWSPIN2());

        if (ret == Constants.DialogID.ACTIVATION_SUCCESS) {
            boolean isPinPopupRequired = ConfigManager.getInstance(mfAppcontext).getBooleanConfig(Configuration.SHOW_PIN_CREATION_CONFIRMATION_POPUP);
            if (theNumberET != null) 
            {
                inputNumber = theNumberET.getText().toString();
                String androidAPINumber = CommonPhoneUtils.getPhoneNumber(mfAppcontext);
                
                boolean isValidInput = ConfigManager.getInstance(mfAppcontext).getBooleanConfig(Configuration.REQUIRE_SMS_CONSENT);
                
                // When SMS consent is required, an unchecked box turns verification off for this
                // attempt.
                boolean isValidCondition = true;
                CheckBox checkBox = (com.zenrivio.widget.CheckBox)mActivity.findViewById(R.id.check_box_enter_phone_number);
                if(isValidInput){
                	if(!checkBox.isChecked())
                		isValidCondition = false;
                }
                /*
                 * If view displayed to user requires opt in for phone number verification, phone verification is done.
                 * Verification is skipped if user does not opt for phone verification in view when it is displayed.
                 */
                if(Tracer.isLoggable("DeviceAndPinState", 3))
                {
                	Tracer.d("DeviceAndPinState", "User entered number: "+mCountryCode+inputNumber);
                	Tracer.d("DeviceAndPinState", "Android API number: "+androidAPINumber);
                	Tracer.d("DeviceAndPinState", "Do phone verification : "+configManager.doPhoneVerification());
                	Tracer.d("DeviceAndPinState", "Do phone #s match : "+(mCountryCode+inputNumber).equalsIgnoreCase(androidAPINumber));
                }
                // Verification runs when consent holds, digits were typed, phone verification is
                // on, and the full number differs from the one the device reports or the device is
                // roaming; for example, "+1" and "5550100" against a device number of "+15550100"
                // skip verification unless roaming.
                if (isValidCondition && !TextUtils.isEmpty(inputNumber) && configManager.doPhoneVerification() && 
                		(!(mCountryCode+inputNumber).equalsIgnoreCase(androidAPINumber) || CommonPhoneUtils.isDeviceRoaming(mfAppcontext))) 
                {
						Tracer.d("DeviceAndPinState", "Verify phone #.");
	                    verifyPhoneNumber();
                } 
                else 
                {
                    Tracer.d("DeviceAndPinState", "Skip phone verification.");
                    // A typed number that matches the device number is trusted and stored both as
                    // the SMS number and as the activation number.
                    if (!TextUtils.isEmpty(inputNumber) && (mCountryCode+inputNumber).equalsIgnoreCase(androidAPINumber))
                    {
                    	String phoneNumber = mCountryCode+inputNumber;
                		regPolicyManager.setActivationPhoneNumberForSMS(phoneNumber);
                		regPolicyManager.setActivationNumber(phoneNumber);
                    	
                    }
                    regPolicyManager.setMCC(CommonPhoneUtils.getMCC(mfAppcontext));
                    Tracer.d("DeviceAndPinState", "showPinCreationPopup="+isPinPopupRequired);
                    // The PIN confirmation popup is asked for only when the config allows it and
                    // the PIN field is showing.
                    boolean showPinCreationPopup = isPinPopupRequired && txtPIN.getVisibility() == View.VISIBLE;
                    mActivationMagr.sendUUToServer(showPinCreationPopup);
                }
                // The opt-in report depends only on the checkbox, so it is sent whether
                // verification ran or was skipped.
                if (checkBox.isChecked()){
                		this.reportPhoneVerificationOptIn();
                }
            }
            else {
                // Without a phone field, the activation is sent directly with the same popup rule.
                boolean showPinCreationPopup = isPinPopupRequired && txtPIN.getVisibility() == View.VISIBLE;
                mActivationMagr.sendUUToServer(showPinCreationPopup);
            }
            // The registration time is stored after either path, including after phone
            // verification starts.
            regPolicyManager.storeRegistrationTime(System.currentTimeMillis());
        } 
        else 
        {
        	// PIN format errors and mismatches are shown inline with a red frame and sub-label
        	// text, and the dialog message is cleared; any other result goes to
        	// handleRegistrationError.
        	if(ret == Constants.DialogID.PIN_FORMAT_ERROR)
        	{
        		hideInputMethod(txtPIN);
        		enterPinView.setBackgroundColor(mActivity.getResources().getColor(R.color.red));
        		subLabelError.setVisibility(View.VISIBLE);
        		subLabelError.setText(mActivity.getString(R.string.ws_enter_wrong_pin));
        		regPolicyManager.setActivationDialogMsg("");
        	}
        	else if(ret == Constants.DialogID.PIN2_FORMAT_ERROR)
        	{
        		hideInputMethod(txtPIN2);
        		confirmPinView.setBackgroundColor(mActivity.getResources().getColor(R.color.red));
        		subLabelError.setVisibility(View.VISIBLE);
        		subLabelError.setText(mActivity.getString(R.string.ws_enter_wrong_pin));
        		regPolicyManager.setActivationDialogMsg("");
        	}
        	else if(ret == Constants.DialogID.PIN_CHANGE_MISMATCH)
        	{
        		hideInputMethod(txtPIN2);
        		confirmPinView.setBackgroundColor(mActivity.getResources().getColor(R.color.red));
        		subLabelError.setVisibility(View.VISIBLE);
	            subLabelError.setText(mActivity.getString(R.string.ws_change_pin_new_pins_match_error));
	            // A first PIN whose length is not 6 also gets its own field error, so both fields
	            // show as wrong.
	            if ( getWSPIN().length() != 6)
	            {
	        		hideInputMethod(txtPIN);
	                 messageHandler.showFieldError(txtPIN, subLabelError);
	            }
	            
	            regPolicyManager.setActivationDialogMsg("");
        	}
        	else
        	{
        		handleRegistrationError();
        	}
        }
    }
    
    /**
     * Saves the typed digits, checks that the SIM can be used, and asks the flow helper to verify
     * the number, showing a dialog for any result other than success.
     */
    private void verifyPhoneNumber() 
    {
    	// Marks phone verification as pending for post-activation before anything can fail.
    	regPolicyManager.setPhoneVerificationPostActivation(true);
        messageHandler.clearErrorMessages();
        try 
        {
            Constants.DialogID ret = Constants.DialogID.VERIFY_PHONE_ERROR_FLIGHT_MODE;
            inputNumber = theNumberET.getText().toString();
            // Store the entered value
            regPolicyManager.setUserInputNumber(inputNumber);
            
            // Make sure sim card is actually available/not in flight mode/etc.
            CommonPhoneUtils.SimState simState = CommonPhoneUtils.getCurrentIMSIStateOnBoot(mfAppcontext, false, false);
            if(Tracer.isLoggable("DeviceAndPinState", 3))
            {
            	Tracer.d("DeviceAndPinState", "SimState = "+simState);
            }
            // CDMA phones without a SIM skip the SIM-state check; for others, an offline, missing
            // or unknown SIM gives the invalid-SIM-state result without contacting the helper.
            if (!CommonPhoneUtils.verifyIsCDMAPhoneAndWithoutSim(mfAppcontext) &&
            	(
            		simState == CommonPhoneUtils.SimState.OFFLINE ||
            		simState == CommonPhoneUtils.SimState.NO_SIM ||
            		simState == CommonPhoneUtils.SimState.UNKNOWN
            	)
            ) 
            {
                ret = Constants.DialogID.ERROR_INVALID_SIM_STATE;
            } 
            else 
            {
                // Clears the stored install id before a new verification, and clears the field
                // error left from an earlier try.
                regPolicyManager.setActivationInstallID("");
                messageHandler.clearFieldError(theNumberET, null);
                
                // Verification uses the stored activation MCC and the current prefix along with
                // the typed digits.
                ret = mActFlowHelper.verifyPhoneNumber(inputNumber,
                        regPolicyManager.getActivationMCC(), mCountryCode);
                
                if (ret != Constants.DialogID.ACTIVATION_SUCCESS) 
                	messageHandler.showFieldError(theNumberET, null);
                else
                	regPolicyManager.setActivationDialogMsg("");
            }
            // Every failure, from the SIM check or from the helper, clears the dialog message and
            // shows the dialog for the returned id.
            if (ret != Constants.DialogID.ACTIVATION_SUCCESS) 
            {
            	regPolicyManager.setActivationDialogMsg("");
            	messageHandler.showDialog(mActivity, ret, false, false);
            }
        } 
        catch (Exception e) 
        {
            // An exception is only logged, so no dialog appears for it.
            Tracer.e("DeviceAndPinState","exception ", e);
        }

    }
    
    /**
     * Null until a PIN has been copied from the field.
     */
    public String getWSPIN() {
        return wsPin;
    }

    public String getWSPIN2() {
        return wsPin2;
    }

	public void refreshDetailsPinTableLayout() {
		
	}

	/**
	 * hides keyboard from screen
	 * 
	 */
	protected void hideKeyboard(View view) {
		// Uses the activity's input-method service, unlike hideInputMethod, and does not first
		// check whether the input method is active.
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

    /**
     * Saves the current PIN text when the form exists, so a rebuilt screen can show it again, and
     * moves the activation manager to state 2 when the device is not activated yet.
     */
    void handleRegistrationError() {
        EditText txtPIN;
        EditText txtPIN2;
        if (rootView != null) {
            txtPIN = getEnterPinEditText();
            txtPIN2 = getConfirmPinEditText();
            if (txtPIN != null) {
                setWSPIN(txtPIN.getText().toString());
            }
            if (txtPIN2 != null) {
                setWSPIN2(txtPIN2.getText().toString());
            }
        }
        if (!regPolicyManager.isActivated()) {
            mActivationMagr.setNewState(2);
        }
    }

    /**
     * Decides between showing the PIN form and sending the activation at once; the first flag is
     * passed on as the form's hide-confirmation argument.
     */
    public void processIxsaRixCredentials(boolean isCDMA, boolean isUpdate) {
        // Since && binds tighter than ||, the form is shown when PIN features are enabled, or
        // CREATE_ASK_PIN is on, or the device is a phone with no stored activation number.
        if (regPolicyManager.areRegistrationPINFeaturesEnabled()
                || configManager.getBooleanConfig(Configuration.CREATE_ASK_PIN)
                || !regPolicyManager.isTablet() 
                && TextUtils.isEmpty(regPolicyManager.getActivationPhoneNumber())) {
            showDetailsAndPinScreen(isCDMA);
        } else {
            Tracer.d("DeviceAndPinState", "Sending activation to server ...");
            // With no form to show, the activation goes straight to the server without the PIN
            // confirmation popup.
            mActivationMagr.sendUUToServer(false);
        }
    }
    
    public void setWSPIN(String pin) {
        wsPin = pin;
    }

    public void setWSPIN2(String pin2) {
        wsPin2 = pin2;
    }
    
    /**
     * Replaces the form with the success screen showing the given message, hides the action bar
     * and keyboard, and schedules the move to post-activation.
     */
    public void showActivationSuccessScreen(String message)
    {
    	LayoutInflater inflater;
        if(this.mActivity.getSupportActionBar()!=null){
        	this.mActivity.getSupportActionBar().hide();
        }
    	// Recorded as shown; submitRegistration sets it back to false at the start of the next
    	// attempt.
    	StateManager.getInstance(mActivity).setRegSuccessScreenShown(true);
        inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View succuessView = inflater.inflate(R.layout.activation_success_screen_tmobile, null);
        
        ivCloseScreen = (ImageView)succuessView.findViewById(R.id.img_close_screen);
        TextView tvMessage = (TextView)succuessView.findViewById(R.id.message);
        tvMessage.setText(message);
        
        ivCloseScreen.setClickable(true);
        // The close icon is made clickable again on each display, because its click handler
        // disables it.
        ivCloseScreen.setOnClickListener(mClickListener);
        
        mActivity.setContentView(succuessView);
        hideKeyboard(succuessView);
        
        // After 3000 ms, finishRunnable moves on by itself unless a close tap has already removed
        // it.
        UIThreadHandler.postDelayed(finishRunnable, 3000);
        
        Button btnExplore = (Button)succuessView.findViewById(R.id.btn_explore);
        // The explore button may not exist in the layout, so its listener is attached only when it
        // is found.
        if(btnExplore!=null)
        {
        	btnExplore.setOnClickListener(mClickListener);
        }
        
    }
}
