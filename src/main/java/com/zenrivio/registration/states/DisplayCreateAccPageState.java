/*
 * Runs the sign-up page of a registration state machine: it builds the email, password and
 * confirm-password form, checks the fields as the user types and as focus moves, and hands off to
 * the next state. ClientRegistration calls execute, which clears provisioning ids and builds the
 * page on the UI thread; the field listeners then maintain three validity flags, and onTextChanged
 * enables Next only while all three are true. Submitting goes to CheckAccountState, the login link
 * goes to DisplayLoginPageState and Back goes to InitialEmailPageState. Every move runs through
 * moveToNextState, which detaches listeners and nulls the activity, so late callbacks that check
 * activity return early.
 */
package com.zenrivio.registration.states;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.zenrivio.activation.ClientRegPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CommonUtilities;
import com.zenrivio.utils.MaskUtils;
import com.zenrivio.utils.State;
import com.zenrivio.widget.Button;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registration state for account creation; it is also the click listener for the clear-email
 * button, the validation callback target of the email field and the editor-action listener of all
 * three fields.
 */
public class DisplayCreateAccPageState extends RegUIState implements
		OnClickListener, IAutoValidateCallbackListner,
		OnEditorActionListener {

	/**
	 * Set in execute and used by moveToNextState to switch states; nulled after the switch, so
	 * this object cannot drive the machine twice.
	 */
	ClientRegistration registration;
	/**
	 * Result of the previous step; anything other than SUCCESS shows an error banner whose text
	 * comes from this code's error string.
	 */
	ResultCodes resultCode;
	TextInputEditText passwordEditText;
	AutoValidateEmailEditText emailEditText;
	TextInputEditText confirmPasswordEditText;
	LinearLayout emailValidationFailed;
	LinearLayout passwordValidationFailed;
	LinearLayout passwordConfirmValidationFailed;
	TextView emailValidationFailedText;
	TextView passwordValidationFailedText;
	TextView confirmPasswordValidationFailedText;
	Button nextButton;
	/**
	 * The three flags below gate the Next button: emailValid follows the email field's chars-left
	 * count (0 means valid), passwordValid follows the password rule checked on focus loss, and
	 * confirmPasswordValid follows equality of the two password fields.
	 */
	boolean emailValid;
	boolean passwordValid;
	boolean confirmPasswordValid;
	private Context context;
	RegPolicyManager regPolicyManager;
	String emailAddress;
	LinearLayout passwordErrorDisplayRow;
	/**
	 * Default hint colour restored when a field gains focus; empty fields that still need input
	 * get a red hint instead.
	 */
	private int hintColor=Color.GRAY;
	Activity activity;
	View emailDivider;
	View passwordDivider;
	View confirmPasswordDivider;
	ImageButton cancelEmailButton;

	/**
	 * Keeps the application context separately from the activity, so RegPolicyManager in execute
	 * gets a context that outlives this page, while the activity reference is later nulled.
	 */
	public DisplayCreateAccPageState(Activity activity,
			ResultCodes resultCode,String emailAddress) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.context = activity.getApplicationContext();
		this.emailAddress = emailAddress;
	}

	/**
	 * Unregisters the email validation callback and the focus listeners and drops the field
	 * references before a state change, so the old fields no longer call back into this object;
	 * the confirm listener checks for this null field and returns.
	 */
	private void clearStateData() {
		Tracer.d("DisplayCreateAccPageState", "clearStateData called");

		if (passwordEditText != null) {
			passwordEditText.setOnFocusChangeListener(null);
			passwordEditText = null;
		}

		if (emailEditText != null) {
			emailEditText.registerCallback(null);
			emailEditText.setOnFocusChangeListener(null);
			emailEditText = null;
		}

		confirmPasswordEditText = null;
	}

	/**
	 * Shared entry for text changes: the email field reports its chars-left count, and both
	 * password watchers call it with the confirm field and the 0/1 result of
	 * validatePasswordConfirmPassword, so every edit ends in re-evaluating the Next button.
	 */
	@Override
	public void onTextChanged(View view, int charsLeftCount) {
		Tracer.d("DisplayCreateAccPageState", "onTextChanged called");
		if (activity == null) {
			return;
		}

		// Email is valid only when the field reports 0 chars left; the clear button is shown while
		// there is text and hidden when empty unless it holds focus itself.
		if (view.getId() == R.id.email_edit_text_create_acc) {
			if (charsLeftCount == 0) {
				emailValid = true;
			} else {
				emailValid = false;
			}
			if (TextUtils.isEmpty(emailEditText.getText()
					.toString())) {
				if(!cancelEmailButton.hasFocus())
					cancelEmailButton.setVisibility(View.GONE);
			} else {
				cancelEmailButton
				.setVisibility(View.VISIBLE);
			}
		} else if (view.getId() == R.id.password_edit_text_create_acc) {
			// For the password view both password flags follow the equality result, so a mismatch
			// disables Next.
			if (validatePasswordConfirmPassword() == 0) {
				passwordValid = true;
				confirmPasswordValid = true;
			} else {
				passwordValid = false;
				confirmPasswordValid = false;
			}
		} else if (view.getId() == R.id.confirm_password_edit_text_create_acc) {
			// Confirm is valid only when its text equals the password text; for example "Abc12345"
			// against "Abc1234" gives false.
			if (confirmPasswordEditText.getText().toString() == null
					|| passwordEditText.getText().toString() == null) {
				confirmPasswordValid = false;
			} else if (confirmPasswordEditText.getText().toString()
					.equals(passwordEditText.getText().toString())) {
				confirmPasswordValid = true;
			} else {
				confirmPasswordValid = false;
			}
		}

		// Enabled and focusable are toggled together so D-pad navigation skips Next while it is
		// disabled.
		if (emailValid && passwordValid && confirmPasswordValid) {
			nextButton.setEnabled(true);
			nextButton.setFocusable(true);
		} else {
			nextButton.setEnabled(false);
			nextButton.setFocusable(false);
		}
	}

	/**
	 * Only the email field is handled here; the password fields use their own focus listeners set
	 * in initializeUIComponents2.
	 */
	@Override
	public void onFocusLost(View view, int charsLeftCount) {
		
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "onFocusLost() begin" + "View :" + view
					+ "isValid :" + charsLeftCount);
		}

		if (view.getId() == R.id.email_edit_text_create_acc) {
			emailDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
			handleEmailValidationOnFocusLost(charsLeftCount);
			if(!cancelEmailButton.hasFocus())
				cancelEmailButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the keyboard, shows the progress dialog and disables Next so it cannot be tapped
	 * again, then moves to CheckAccountState in sign-up mode.
	 */
	private void submitAccountCreation() {
		DisplayUtils.hideKeyboard(activity, confirmPasswordEditText);
		((ClientRegPage)activity).showProgressDialog();
		nextButton.setEnabled(false);
		nextButton.setFocusable(false);
		// The email and password strings are read while the constructor arguments are evaluated,
		// before moveToNextState runs clearStateData and nulls the fields.
		moveToNextState(new CheckAccountState(
				emailEditText.getText().toString(), passwordEditText.getText()
						.toString(), activity, State.SIGNUP));
	}

	/**
	 * Checks the password rule and, on failure, shows one message for the first unmet requirement
	 * in the order uppercase, lowercase, digit, length; the chars-left argument is only logged.
	 */
	private void handlePasswordValidationOnFocusLost(int charsLeftCount) {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState",
					"handlePasswordEditTextValidationOnFocusLost() begin"
							+ "isValid :" + charsLeftCount);
		}
		String s = passwordEditText.getText().toString();
		if (s != null) {
			// 8 to 32 characters with at least one upper case letter, one lower case letter and one digit
			if (s.matches("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9]).{8,32}$")) {
				passwordValid = true;
				passwordValidationFailed.setVisibility(View.GONE);
			} else {
				passwordValid = false;
				Pattern p;
				Matcher m;
				Boolean b;
				// Each character class is searched separately so the user sees only the first
				// missing requirement, not every one at once.
				p = Pattern.compile("[A-Z ]");

				m = p.matcher(s);
				b = m.find();
				if (b == false) {
					passwordValidationFailedText.setText(activity
							.getString(R.string.password_error_uppercase));
				} else {

					p = Pattern.compile("[a-z ]");
					m = p.matcher(s);
					b = m.find();
					if (b == false) {
						passwordValidationFailedText.setText(activity
								.getString(R.string.password_error_lowercase));
					} else {

						p = Pattern.compile("[0-9 ]");
						m = p.matcher(s);
						b = m.find();
						if (b == false) {
							passwordValidationFailedText.setText(activity
									.getString(R.string.password_error_digit));
						} else {
							// Length messages: exactly 7 characters gets the one-more-character
							// text; shorter passwords get the count still needed, e.g. "Ab1c" (4
							// characters) formats 8 - 4 = 4.
							if (s.length() == 7) {
								passwordValidationFailedText
										.setText(activity
												.getString(R.string.password_error_one_char));
							} else if (s.length() < 8) {
								passwordValidationFailedText
										.setText(String
												.format(activity
														.getString(R.string.password_error_characters),
														(8 - s.length())));
							}
						}

					}

				}
				passwordDivider.setBackgroundColor(Color.RED);
				passwordValidationFailed.setVisibility(View.VISIBLE);

			}
			// Text colour goes back to dark grey in either outcome; the error is shown through the
			// red divider and the failure row.
			passwordEditText
			.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
		} else {
			passwordValid = false;
			passwordEditText.setHintTextColor(activity.getResources()
					.getColor(R.color.red));
		}
	}

	/**
	 * Applies the email result when focus leaves the field: 0 chars left means valid and hides the
	 * error; otherwise the flag is cleared and either the invalid-email message is shown (text
	 * present) or only the hint turns red (empty field).
	 */
	private void handleEmailValidationOnFocusLost(int charsLeftCount) {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "handleEmailEditTextValidationOnFocusLost() begin" + "isValid :" + charsLeftCount);
		}
		if(!cancelEmailButton.hasFocus())
			cancelEmailButton.setVisibility(View.GONE);
		// The count comes from the email field's own validation, the same 0-means-valid convention
		// used by validateInput in showCreateAccountPage2.
		if (charsLeftCount == 0) {
			emailEditText.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
			emailValid = true;
			emailValidationFailed
			.setVisibility(android.view.View.GONE);
		} else {
			emailValid = false;
			// An empty field gets no error text, only a red hint, so an untouched field is marked
			// as required rather than wrong.
			if (!TextUtils.isEmpty(emailEditText.getText().toString())) {
				emailEditText
				.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
				emailValidationFailed
				.setVisibility(android.view.View.VISIBLE);
				emailValidationFailedText.setText(activity.getResources().getString(R.string.enter_valid_email));
			} else{
				emailValidationFailed
				.setVisibility(android.view.View.GONE);
				emailEditText
				.setHintTextColor(activity.getResources().getColor(R.color.red));
			}
		}
	}

	/**
	 * Only logs; confirm-password checking on focus loss is done inline in the confirm field's
	 * focus listener before this is called.
	 */
	private void handleConfirmPasswordValidationOnFocusLost(int charsLeftCount) {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState",
					"handleConfirmPasswordEditTextValidationOnFocusLost() begin"
							+ "isValid :" + charsLeftCount);
		}
	}

	/**
	 * When the email field gains focus: highlights its divider, resets its colours, marks an empty
	 * password hint red, sets the clear button's visibility from the content and opens the
	 * keyboard.
	 */
	@Override
	public void onFocusRecieved(View view, int charsLeftCount) {
		Tracer.d("DisplayCreateAccPageState", "onFocusRecieved called");
		if (activity == null) {
			return;
		}
		
		if (view.getId() == R.id.email_edit_text_create_acc) {
			emailDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_focused_frame_2));
			emailEditText.setHintTextColor(hintColor);
			emailEditText
			.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
			
			// The password hint turns red only while the password is empty, to flag that it still
			// needs input.
			if(TextUtils.isEmpty(passwordEditText.getText().toString())){
				passwordEditText.setHintTextColor(Color.RED);
			}
			if (TextUtils.isEmpty(emailEditText.getText()
					.toString())) {
				if(!cancelEmailButton.hasFocus())
					cancelEmailButton.setVisibility(View.GONE);
			} else{
				cancelEmailButton
				.setVisibility(View.VISIBLE);
			}
			if(TextUtils.isEmpty(emailEditText.getText()
					.toString())){
				emailEditText.setHintTextColor(hintColor);
			}
			DisplayUtils.showKeyboard(activity, emailEditText);
		}
	}

	/**
	 * Only the clear-email button is routed here; clearing the text triggers the email validation
	 * path, and focus returns to the field for retyping.
	 */
	@Override
	public void onClick(View button) {
		if (button.getId() == R.id.btn_cancel_email_create_acc) {
			emailEditText.setText("");
			emailEditText.requestFocus();
		}
	}

	/**
	 * Order matters: listeners are detached before the new state runs, and activity and
	 * registration are nulled afterward so callbacks still queued for this page hit their null
	 * checks and return.
	 */
	private void moveToNextState(IRegistrationStates state) {
		Tracer.d("DisplayCreateAccPageState", "moveToNextState called");
		clearStateData();
		registration.changeState(state);
		activity = null;
		registration = null;
	}

	/**
	 * Builds the page: inflates the layout, binds views, shows the error banner if needed,
	 * prefills the email, wires Next and the login link, then shows the privacy notice and reports
	 * the screen view.
	 */
	private void showCreateAccountPage2() {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "showCreateAccountPage() begin: ");
		}

		activity.setContentView(R.layout.activation_email_password_input);
		initializeUIComponents2();
		// The banner text is the result code's error string with one value filled in: a fixed help
		// address by default, or for ERROR_DUPLICATE_IMEI the masked form of the given email when
		// one is available.
		if (ResultCodes.SUCCESS != resultCode) {
			String emailId = "https://help.example";
			if (ResultCodes.ERROR_DUPLICATE_IMEI == resultCode) {
				if (!TextUtils.isEmpty(emailAddress)) {
					String maskedEmail = MaskUtils.maskEmailAddress(emailAddress);
					if (maskedEmail != null)
						emailId = maskedEmail;
				}
			}

			String errorMsg = StringUtils.populateResourceString(
					activity.getString(resultCode.getErrorStringId()),
					new String[] { emailId.toString() });
			activity.findViewById(R.id.message_banner)
			.setVisibility(View.VISIBLE);
			((TextView) activity.findViewById(R.id.email_password_input_desc1))
			.setText(errorMsg);
		}
		// listenTextChange is switched off around the prefill, so emailValid is set right below
		// from validateInput, 0 meaning valid.
		emailEditText.listenTextChange = false;
		emailEditText.setText(RegPolicyManager.getInstance(activity)
				.getPhoneEmail());
		emailEditText.listenTextChange = true;
		if (emailEditText.validateInput(emailEditText.getText().toString()) == 0) {
			emailValid = true;
		} else {
			emailValid = false;
		}
		// The click disables Next and the login link before submitting, so a second tap or a
		// switch to login cannot start another transition.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (nextButton != null) {
					nextButton.setEnabled(false);
				}
				if (activity != null && (TextView) activity.findViewById(R.id.txt_log_in) != null) {	
					((TextView) activity.findViewById(R.id.txt_log_in))
					.setEnabled(false);						
				}
				submitAccountCreation();
			}
		});

		// The field holds this state only through a WeakReference; clearStateData later registers
		// null to detach it.
		emailEditText.registerCallback(new WeakReference<IAutoValidateCallbackListner>(this));
		emailEditText.setOnFocusChangeListener(emailEditText);
		showLoginLink2();
		new CommonUtilities(activity).callPrivacyNotice();
		reportSignupScreen();
	}

	private void reportSignupScreen() {
		TMOGAReporting.CSPScreenEventsReport(activity,
				activity.getString(R.string.screen_registration_signup), "",
				activity.getString(R.string.screen_registration_signup_feature), "");
	}

	/**
	 * Makes the log-in text focusable and clickable and sends both click and touch to
	 * moveToLoginPage.
	 */
	private void showLoginLink2() {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "showLoginLink() begin: ");
		}

		TextView alreadyHaveAnAcc = (TextView) activity
				.findViewById(R.id.txt_log_in);
		alreadyHaveAnAcc.setClickable(true);
		alreadyHaveAnAcc.setFocusable(true);
		alreadyHaveAnAcc.setText(activity.getString(R.string.log_in),
				TextView.BufferType.SPANNABLE);

		alreadyHaveAnAcc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				moveToLoginPage();
			}
		});

		// The touch handler returns false so the click still follows; the second call finds
		// activity null after the first transition and does nothing.
		alreadyHaveAnAcc.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				moveToLoginPage();
				return false;
			}
		});

		alreadyHaveAnAcc.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Guarded by activity because click and touch can both fire; the first call nulls activity
	 * through moveToNextState.
	 */
	private void moveToLoginPage() {
		if (activity != null) {
			// Saves the typed email as the phone email so the login page can use it, the same
			// value showCreateAccountPage2 prefills from.
			RegPolicyManager.getInstance(activity).setPhoneEmail(
					emailEditText.getEditableText().toString());
			moveToNextState(new DisplayLoginPageState(activity,
					ResultCodes.SUCCESS, null));
		}
	}

	/**
	 * Entry point called by ClientRegistration: dismisses any progress dialog, keeps the
	 * registration for later transitions and clears the temporary and regular provisioning ids
	 * before building the page.
	 */
	@Override
	public void execute(ClientRegistration context) {
		Tracer.d("DisplayCreateAccPageState", "execute called");
		((ClientRegPage)activity).dismissProgressDialog();
		this.registration = context;
		regPolicyManager = RegPolicyManager.getInstance(this.context);
		regPolicyManager.setTempProvisioningId("");
		regPolicyManager.setProvisioningId("");

		// The page is built on the UI thread because execute may be called from another thread and
		// setContentView and view lookups must run on the main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showCreateAccountPage2();
			}
		});
		((ClientRegPage)activity).enableActiobarIcon(true);
	}

	/**
	 * Always consumes Back and returns to InitialEmailPageState through the usual cleanup path.
	 */
	@Override
	public boolean handleBackKey() {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "handle back key called");
		}
		moveToNextState(new InitialEmailPageState(activity));
		return true;
	}

	/**
	 * Binds every view from the inflated layout and installs the listeners; it must run after
	 * setContentView, otherwise the lookups find nothing.
	 */
	private void initializeUIComponents2() {
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "initializeUIComponents() begin: ");
		}

		emailEditText = (AutoValidateEmailEditText) activity
				.findViewById(R.id.email_edit_text_create_acc);
		passwordEditText = (TextInputEditText) activity
				.findViewById(R.id.password_edit_text_create_acc);
		confirmPasswordEditText = (TextInputEditText) activity
				.findViewById(R.id.confirm_password_edit_text_create_acc);
		emailValidationFailed = (LinearLayout) activity
				.findViewById(R.id.email_validation_failed);
		passwordValidationFailed = (LinearLayout) activity
				.findViewById(R.id.password_validation_failed);
		passwordConfirmValidationFailed = (LinearLayout) activity
				.findViewById(R.id.password_confirm_validation_failed);
		passwordErrorDisplayRow = (LinearLayout) activity
				.findViewById(R.id.password_error_display_row);
		emailValidationFailedText = (TextView) activity
				.findViewById(R.id.email_validation_failed_text);
		passwordValidationFailedText = (TextView) activity
				.findViewById(R.id.password_validation_failed_text);
		confirmPasswordValidationFailedText = (TextView) activity
				.findViewById(R.id.password_confirm_validation_failed_text);
		emailDivider = activity
				.findViewById(R.id.sign_up_in_email_edit_text_create_acc);
		passwordDivider = activity
				.findViewById(R.id.sign_up_in_password_edit_text_create_acc);
		confirmPasswordDivider = activity
				.findViewById(R.id.sign_up_in_confirm_password_edit_text_create_acc);
		nextButton = (com.zenrivio.widget.Button) activity
				.findViewById(R.id.btn_next_create_acc);
		cancelEmailButton=(ImageButton)activity.findViewById(R.id.btn_cancel_email_create_acc);
		cancelEmailButton
		.setOnClickListener(this);

		emailEditText.setOnEditorActionListener(this);
		passwordEditText.setOnEditorActionListener(this);
		confirmPasswordEditText.setOnEditorActionListener(this);
		passwordEditText.setTypeface(Typeface.DEFAULT);
		passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
		confirmPasswordEditText.setTypeface(Typeface.DEFAULT);
		confirmPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
		// Hides the clear button once neither it nor the email field has focus, so the button can
		// still take a tap while focus moves onto it.
		cancelEmailButton.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus || emailEditText.hasFocus()){
					//do nothing.
				}else{
					cancelEmailButton.setVisibility(View.GONE);
				}

			}

		});
		// D-pad down from confirm goes to Next when it is enabled, otherwise to the log-in link;
		// returning false keeps the default focus move, which now uses the target set here.
		confirmPasswordEditText.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
					if(nextButton.isEnabled()){
						confirmPasswordEditText.setNextFocusDownId(R.id.btn_next_create_acc);
					}else{
						confirmPasswordEditText.setNextFocusDownId(R.id.txt_log_in);
					}
					return false;
				}
				return false;
			}
		});
		// Up from Next always returns to the confirm field; up from the log-in link goes to Next
		// only while it is enabled, otherwise to the confirm field.
		nextButton.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
					nextButton.setNextFocusUpId(R.id.confirm_password_edit_text_create_acc);
				}
				return false;
			}
		});

		((TextView)activity.findViewById(R.id.txt_log_in)).setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
					if(nextButton.isEnabled()){
						((TextView)activity.findViewById(R.id.txt_log_in)).setNextFocusUpId(R.id.btn_next_create_acc);
					}else{
						((TextView)activity.findViewById(R.id.txt_log_in)).setNextFocusUpId(R.id.confirm_password_edit_text_create_acc);
					}
				}
				return false;
			}
		});

		// Focus gained: shows the password rules row, hides the error row, resets hints and
		// re-checks confirm equality. Focus lost: hides the rules row and runs the password rule
		// check.
		passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					passwordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_focused_frame_2));

					passwordErrorDisplayRow
					.setVisibility(android.view.View.VISIBLE);
					passwordValidationFailed
					.setVisibility(android.view.View.GONE);
					passwordEditText
					.setHintTextColor(hintColor);
					passwordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
					if (TextUtils.isEmpty(emailEditText.getText()
							.toString())) {
						emailEditText.setHintTextColor(Color.RED);
					}
					if (TextUtils.isEmpty(passwordEditText.getText()
							.toString())) {
						passwordEditText
						.setHintTextColor(hintColor);
					}

					// The mismatch message is shown only when both password fields have text, so
					// an empty confirm field raises no error yet.
					if (!TextUtils.isEmpty(confirmPasswordEditText
							.getText().toString())
							&& !TextUtils.isEmpty(passwordEditText.getText()
									.toString())) {
						if (confirmPasswordEditText.getText().toString()
								.equals(passwordEditText.getText().toString())) {
							passwordConfirmValidationFailed
							.setVisibility(android.view.View.GONE);
							confirmPasswordEditText
							.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
							confirmPasswordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
						} else {
							confirmPasswordDivider.setBackgroundColor(Color.RED);
							confirmPasswordValidationFailedText.setText(activity
									.getResources()
									.getString(R.string.passwords_do_not_match));
							passwordConfirmValidationFailed
							.setVisibility(android.view.View.VISIBLE);
							confirmPasswordEditText
							.setTextColor(Color.RED);
						}
					}
					DisplayUtils.showKeyboard(activity, passwordEditText);
				} else {
					// The 0 passed below is only logged; an empty password has its failure row
					// hidden again, since the rule check fails it anyway.
					passwordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
					passwordErrorDisplayRow
					.setVisibility(android.view.View.GONE);
					handlePasswordValidationOnFocusLost(0);
					if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
						passwordValidationFailed
						.setVisibility(android.view.View.GONE);
					}
				}
			}
		});

		// Keeps confirmPasswordValid and the mismatch display in step with focus changes on the
		// confirm field.
		confirmPasswordEditText
		.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus changes can still arrive after clearStateData or moveToNextState have
				// nulled these references; the check stops a NullPointerException.
				if (activity == null || confirmPasswordEditText == null) {
					return;
				}

				if (confirmPasswordEditText.hasFocus()) {
					confirmPasswordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_focused_frame_2));

					passwordConfirmValidationFailed
					.setVisibility(android.view.View.GONE);
					confirmPasswordEditText
					.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
					confirmPasswordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
					// On gaining focus the confirm flag is recomputed from equality alone and the
					// hints of other empty fields turn red to show what is still missing.
					if (validatePasswordConfirmPassword() == 0) {
						confirmPasswordValid = true;
					} else {
						confirmPasswordValid = false;
					}
					if (TextUtils.isEmpty(confirmPasswordEditText
							.getText().toString())) {
						confirmPasswordEditText.setHintTextColor(hintColor);
					}
					if (TextUtils.isEmpty(emailEditText.getText()
							.toString())) {
						emailEditText.setHintTextColor(Color.RED);
					}
					if (TextUtils.isEmpty(passwordEditText.getText()
							.toString())) {
						passwordEditText.setHintTextColor(Color.RED);
					}
					DisplayUtils.showKeyboard(activity, confirmPasswordEditText);
				} else {

					// On losing focus an empty confirm field gets a red hint and is marked
					// invalid; then equality decides the error row, text colour and flag.
					confirmPasswordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
					if (TextUtils.isEmpty(confirmPasswordEditText
							.getText().toString())) {
						confirmPasswordEditText.setHintTextColor(Color.RED);

						confirmPasswordValid = false;
					}


					if (confirmPasswordEditText.getText().toString() != null
							&& passwordEditText.getText().toString() != null) {
						if (confirmPasswordEditText.getText().toString()
								.equals(passwordEditText.getText().toString())) {
							passwordConfirmValidationFailed
							.setVisibility(android.view.View.GONE);
							confirmPasswordEditText
							.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
							confirmPasswordValid = true;
							confirmPasswordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
						} else {
							confirmPasswordDivider.setBackgroundColor(Color.RED);
							confirmPasswordValidationFailedText.setText(activity
									.getResources()
									.getString(R.string.passwords_do_not_match));
							passwordConfirmValidationFailed
							.setVisibility(android.view.View.VISIBLE);
							confirmPasswordEditText
							.setTextColor(Color.RED);
							confirmPasswordValid = false;
						}
					}

					handleConfirmPasswordValidationOnFocusLost(0);
				}
			}
		});
		// Editing the password re-checks it against the confirm field, so an already typed
		// confirmation shows or clears the mismatch at once.
		passwordEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (!TextUtils.isEmpty(confirmPasswordEditText
						.getText().toString())
						&& !TextUtils.isEmpty(passwordEditText.getText()
								.toString())) {
					if (confirmPasswordEditText.getText().toString()
							.equals(passwordEditText.getText().toString())) {
						passwordConfirmValidationFailed
						.setVisibility(android.view.View.GONE);
						confirmPasswordEditText
						.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
						confirmPasswordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
					} else {
						confirmPasswordDivider.setBackgroundColor(Color.RED);
						confirmPasswordValidationFailedText.setText(activity
								.getResources()
								.getString(R.string.passwords_do_not_match));
						passwordConfirmValidationFailed
						.setVisibility(android.view.View.VISIBLE);
						confirmPasswordEditText
						.setTextColor(Color.RED);
					}
				}
				// Reports through onTextChanged with the confirm view so confirmPasswordValid and
				// the Next button follow each password edit.
				if (activity != null) {
					DisplayCreateAccPageState.this.onTextChanged(confirmPasswordEditText,
							validatePasswordConfirmPassword());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Same re-evaluation for edits in the confirm field; the mismatch message itself is only
		// refreshed by the password watcher and the focus listeners.
		confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (activity != null) {
					DisplayCreateAccPageState.this.onTextChanged(confirmPasswordEditText,
							validatePasswordConfirmPassword());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// The action bar's home button is made not focusable so D-pad focus stays within the form.
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null ) {
			ImageButton navButton =(ImageButton) actionBar.getCustomView().findViewById(R.id.actionbar_home);
			navButton.setFocusable(false);
		}
	}

	// Returns 0 when password and confirmation match, 1 otherwise
	private int validatePasswordConfirmPassword() {

		// Uses the same 0-means-valid convention as the email chars-left count, so the result can
		// be passed straight to onTextChanged.
		if (Tracer.isLoggable("DisplayCreateAccPageState", 3)) {
			Tracer.d("DisplayCreateAccPageState", "validatePasswordConfirmPasswordFields() begin");
		}

		return passwordEditText.getText().toString()
				.equals(confirmPasswordEditText.getText().toString()) ? 0 : 1;
	}

	/**
	 * The keyboard's Next action on any of the three fields submits, but only while the Next
	 * button is enabled; it disables Next and the log-in link first, like a tap on Next.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

		if (view.getId() == R.id.email_edit_text_create_acc
				|| view.getId() == R.id.password_edit_text_create_acc
				|| view.getId() == R.id.confirm_password_edit_text_create_acc) {
			if (((Button) activity.findViewById(R.id.btn_next_create_acc))
					.isEnabled() && actionId == EditorInfo.IME_ACTION_NEXT) {
				if (nextButton != null) {
					nextButton.setEnabled(false);
				}
				if ((TextView) activity.findViewById(R.id.txt_log_in) != null) {                	
					((TextView) activity.findViewById(R.id.txt_log_in))
					.setEnabled(false);
				}
				submitAccountCreation();
			}
		}
		// Returns false so the keyboard's own handling of the action still runs.
		return false;
	}

	/**
	 * Replaces the activity used for views and transitions; the application context captured in
	 * the constructor stays the same.
	 */
	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;

	}

}
