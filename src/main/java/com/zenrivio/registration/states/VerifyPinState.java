/*
 * Runs the registration step that asks for a PIN and then hands off to a background registration.
 * execute stores the registration controller, fetches the policy manager and then builds the
 * screen on the UI thread; initViews depends on that policy manager already being set. When Next
 * is tapped, the PIN is saved to the policy manager and to ActivationManager, a
 * silent-registration broadcast is sent and the activity is finished. The back key instead moves
 * the controller to the login-page state, after which this state drops its activity and controller
 * references.
 */
package com.zenrivio.registration.states;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.activation.ActivationManager;
import com.zenrivio.activation.ClientRegPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CommonUtilities;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class VerifyPinState extends RegUIState {

	private static final String	TAG	= "VerifyPinState";
	// Variable to hold the entered pin
	private String enteredPin;
	/**
	 * Cleared by goToState after a state change, so this state cannot drive the UI once it has
	 * handed off.
	 */
	Activity	activity;
	/**
	 * Set in execute. While it is null, goToState does nothing.
	 */
	ClientRegistration	clientRegistration;
	ResultCodes		resultCode;
	private EditText pinInput;
	private Button nextButton;
	private TextView forgotPinView;
	/**
	 * Assigned in execute before initViews is posted. initViews reads the app name from it and
	 * savePinAndRegister writes to it.
	 */
	RegPolicyManager policyManager;
	boolean submitted;

	/**
	 * Stores only the activity and the result code to show. The controller and policy manager are
	 * attached later, in execute.
	 */
	public VerifyPinState(String type, Activity actvt, ResultCodes resultCode) {
		this.activity = actvt;
		this.resultCode = resultCode;
	}

	/**
	 * Inflates the PIN layout and wires the text watcher, the Next and forgot-PIN handlers and the
	 * error banner. It then shows the privacy notice and reports the screen view. It must run on
	 * the UI thread because it replaces the activity's content view.
	 */
	private void initViews() {
		activity.setContentView(R.layout.activation_verify_pin);
		pinInput = configurePinField(activity);
		pinInput.addTextChangedListener(pinWatcher);
		nextButton = ((Button) activity.findViewById(R.id.btn_next));
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View currentFocus = activity.getCurrentFocus();
				if (currentFocus != null) {
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
				}
				// The PIN is read only at tap time. The watcher guarantees that it has exactly six
				// characters whenever Next is enabled.
				enteredPin = pinInput.getText().toString();
				submitted = true;
				savePinAndRegister();
			}

		});
		
		TextView desc = (TextView) activity.findViewById(R.id.verify_pin_desc);
		String pin_text = activity.getString(R.string.enter_pin_desc);
		pin_text = StringUtils.populateResourceString(pin_text,new String[]{policyManager.getAppName()});
		desc.setText(pin_text);
		// Any result code other than SUCCESS shows the banner with that code's message. For
		// example, ERROR_PIN_INCORRECT shows verify_pin_incorrect, and a code with no mapped
		// message shows error_registering.
		if(ResultCodes.SUCCESS != resultCode) {
			String errorString = activity.getResources().getString(resultCode.getErrorStringId());
			activity.findViewById(R.id.message_banner).setVisibility(View.VISIBLE);
			TextView errorTv = (TextView) activity.findViewById(R.id.verify_pin_error_message);
			errorTv.setText(errorString);
		} else {
			activity.findViewById(R.id.message_banner).setVisibility(View.GONE);
		}
		forgotPinView = (TextView) activity.findViewById(R.id.txt_forgot_pin);
		forgotPinView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        // The target address comes from configuration, and the system resolves an app to
		        // handle the ACTION_VIEW intent.
		        intent.setData(Uri.parse(ConfigManager.getInstance(activity).getStringConfig(ConfigManager.Configuration.FORGOT_PIN)));
		        activity.startActivity(intent);
			}
		});
		new CommonUtilities(activity).callPrivacyNotice();
		reportScreenView();
	}

	/**
	 * Uses the default typeface and masks the characters as they are typed.
	 */
	private EditText configurePinField(Activity theActivity) {
		EditText pinInput = (EditText) theActivity.findViewById(R.id.et_pin);

		Typeface tf = Typeface.DEFAULT;
		pinInput.setTypeface(tf);

		PasswordTransformationMethod mPasswordTransformationMethod = new PasswordTransformationMethod();
		pinInput.setTransformationMethod(mPasswordTransformationMethod);
		return pinInput;
	}
	
	/**
	 * Shows the progress dialog, puts the PIN into ActivationManager under the key "p" and
	 * broadcasts the silent-registration intent with the manager's current target action. It then
	 * finishes the page, so this activity is gone once the broadcast has been sent.
	 */
	private void startSilentRegistration() {
		ClientRegPage clientRegPage = (ClientRegPage) activity;
		clientRegPage.showProgressDialog();
		ActivationManager manager = 
			ActivationManager.getInstance(activity);
		manager.addKeyValueToUU("p", enteredPin);
		String actionType = manager.getTargetAction();
		Tracer.d(TAG, "Silent registration process starts - 2");
		Intent intent = 
			QuaveVexIntents.SILENT_REGISTRAION_RECEIVER.getIntentObj(activity);
		intent.putExtra("actiontype", actionType);
		activity.sendBroadcast(intent);
		clientRegPage.finish();
	}
	
	/**
	 * Works only the first time it is called. It nulls both references after the change, so later
	 * calls find no controller and do nothing.
	 */
	private void goToState(IRegistrationStates regState) {
		if(clientRegistration != null) {
			clientRegistration.changeState(regState);
			activity = null;
			clientRegistration = null;
		}
	}

	private void reportScreenView() {
		TMOGAReporting.CSPScreenEventsReport(
				activity, activity.getString(R.string.screen_registration_pin),
				"", activity.getString(R.string.screen_registration_pin_feature),"");
	}
	/**
	 * Marks the device as already existing and keeps the PIN in the policy manager's in-memory
	 * field before starting registration. The order matters because the registration path may read
	 * these values.
	 */
	private void savePinAndRegister() {
		// Save the PIN and start the silent registration
		policyManager.setDoesDeviceAlreadyExist(true);
		policyManager.setOOBEPin(enteredPin);
		startSilentRegistration();
	}

	/**
	 * Dismisses any progress dialog left by the previous state and binds the controller and policy
	 * manager. The UI build is posted to the UI thread, and the action-bar icon is disabled.
	 */
	@Override
	public void execute(ClientRegistration clientRegistration) {
		ClientRegPage clientRegPage = (ClientRegPage) activity;
		clientRegPage.dismissProgressDialog();
		this.clientRegistration = clientRegistration;
		policyManager = RegPolicyManager
				.getInstance(activity);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initViews();
			}
		});
		((ClientRegPage) activity).enableActiobarIcon(false);
	}

	/**
	 * Always consumes the back key. If execute has not yet attached a controller, the state does
	 * not change.
	 */
	@Override
	public boolean handleBackKey() {
		goToState(new DisplayLoginPageState(activity, ResultCodes.SUCCESS,
								null));
		return true;
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * A field initializer, so it already exists when the constructor finishes and initViews can
	 * register it.
	 */
	private TextWatcher pinWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String text = pinInput.getText().toString();
			// Only a length of exactly six enables Next. For example, five or seven characters
			// leave it disabled.
			if(text.length() == 6) {
				nextButton.setEnabled(true);
			} else {
				nextButton.setEnabled(false);
			}
		}
	};
}
