/*
 * Runs the sign-in screen of the registration flow as one state. execute stores the registration,
 * then setupViews inflates the email/password layout on the UI thread and wires listeners, many of
 * them pointing back to this object. The email fields report their validation through onFocusLost,
 * onFocusRecieved and onTextChanged, which recolor fields, show or hide the clear button and
 * enable Next or Send; the forgot-password dialog reuses these callbacks for its own email field.
 * Next moves to CheckAccountState, the create-account link to DisplayCreateAccPageState and back
 * to InitialEmailPageState, each through changeState, which detaches listeners and nulls activity
 * and registration so that later callbacks return early.
 */
package com.zenrivio.registration.states;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.core.content.ContextCompat;

import com.zenrivio.activation.ClientRegPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.flow.ForgotPasswordCall;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CommonUtilities;
import com.zenrivio.utils.MaskUtils;
import com.zenrivio.utils.State;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.StringUtils;

import java.lang.ref.WeakReference;

public class DisplayLoginPageState extends RegUIState implements OnClickListener, IAutoValidateCallbackListner,
		OnEditorActionListener {

	EditText passwordEdit;
	RelativeLayout confirmPasswordLayout;
	/**
	 * Normal hint color, restored when a field gains focus or is valid; invalid or empty fields
	 * switch their hint to red instead.
	 */
	private int hintColor = Color.GRAY;

	/**
	 * Host screen, also cast to ClientRegPage for the progress dialog and action bar icon.
	 * changeState sets it to null, and the callbacks check it before touching any view.
	 */
	Activity activity;
	Button nextButton, sendButton, closeButton;
	/**
	 * Set only by execute. While it is null, changeState does nothing, so no transition can happen
	 * before the state has run.
	 */
	ClientRegistration registration;
	AutoValidateEmailEditText emailEdit, forgotEmailEdit;
	ImageButton cancelEmailButton;
	Dialog forgotPasswordDialog;
	View emailDivider, passwordDivider, confirmPasswordView, forgotEmailContainer;
	LinearLayout emailValidationFailed, forgotValidationFailed;
	String email;
	ResultCodes resultCode;
	RelativeLayout forgotEmailWidgetLayout;
	TextView forgotPasswordLink;

	/**
	 * resultCode selects the error banner shown in setupViews (none for SUCCESS), and email is
	 * masked into that banner only for ERROR_DUPLICATE_IMEI.
	 */
	public DisplayLoginPageState(Activity activity, ResultCodes resultCode, String email) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.email = email;
	}

	/**
	 * Unregister listeners and callbacks and drop the view references
	 */
	private void clearState() {
		// Only the password field, the main email field and its clear button are detached here;
		// the activity and registration references are dropped afterwards by changeState.
		if (Tracer.isLoggable("DisplayLoginPageState", 3)) {
			Tracer.d("DisplayLoginPageState", "clearStateData called :");
		}

		if (null != passwordEdit) {
			passwordEdit.setOnFocusChangeListener(null);
			passwordEdit = null;
		}
		if (null != emailEdit) {
			emailEdit.registerCallback(null);
			emailEdit.setOnFocusChangeListener(null);
			emailEdit = null;
		}
		if (null != cancelEmailButton) {
			cancelEmailButton.setOnClickListener(null);
			cancelEmailButton = null;
		}
	}

	private void showErrorDialog() {
		activity.showDialog(1);
	}

	private void goToCreateAccount() {
		if (null != activity) {
			// The typed address is saved before the transition so the shared RegPolicyManager
			// value carries it over; setupViews reads the same value back to prefill the email
			// field.
			RegPolicyManager.getInstance(activity).setPhoneEmail(emailEdit.getEditableText().toString());
			changeState(new DisplayCreateAccPageState(activity, ResultCodes.SUCCESS, null));
		}
	}

	private void showForgotPasswordDialog() {
		forgotPasswordDialog = new Dialog(activity);

		forgotPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		forgotPasswordDialog.setContentView(R.layout.forgot_password_layout);

		forgotValidationFailed = (LinearLayout) forgotPasswordDialog.findViewById(R.id.forgot_validation_failed);
		forgotEmailWidgetLayout = (RelativeLayout) forgotPasswordDialog
				.findViewById(R.id.sign_up_in_email_widget_layout);
		forgotEmailContainer = forgotPasswordDialog.findViewById(R.id.forgot_email_edit_text_create_acc);

		sendButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_send);
		closeButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_close);
		forgotEmailEdit = (AutoValidateEmailEditText) forgotPasswordDialog
				.findViewById(R.id.forgot_password_email_input);
		forgotEmailEdit.registerCallback(new WeakReference<>(this));
		forgotEmailEdit.setOnFocusChangeListener(forgotEmailEdit);

		// Prefill is gated on the main email field validating with result 0; only then is its text
		// copied into the dialog and Send enabled, otherwise the dialog starts with Send disabled.
		int validateResult = emailEdit.validateInput(emailEdit.getText().toString());

		if (validateResult == 0) {
			forgotEmailEdit.setText(((EditText) activity.findViewById(R.id.email_edit_text_create_acc)).getText()
					.toString());
			forgotEmailEdit.setSelection(0);
			sendButton.setEnabled(true);
		} else {
			sendButton.setEnabled(false);
		}
		// Hides the dialog's clear button when the field starts empty, for example when the main
		// address failed validation.
		if (TextUtils.isEmpty(forgotEmailEdit.getText().toString())) {
			((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
					.setVisibility(View.GONE);
		}
		sendButton.setOnClickListener(new OnClickListener() {

			// Swaps the dialog into a confirmation view: it hides the input, Send and Close, fills
			// the password_sent string with a masked address, and shows a primary-style close
			// button that dismisses the dialog.
			private void showPasswordSentMessage() {
				String emailId = forgotEmailEdit.getText().toString();
				String[] splitEmail = emailId.split("@", 2);
				StringBuilder username = new StringBuilder(splitEmail[0].length());
				// display just the 2 letters (if available) of username with
				// remaining as "*"
				for (int i = 0; i < splitEmail[0].length(); i++) {
					if (i > 1) {
						username.append("*");
					} else {
						username.append(splitEmail[0].charAt(i));
					}
				}
				String maskedUser = username.toString();
				StringBuilder hostName = new StringBuilder(splitEmail[1].length());
				// display just the 2 letters (if available) of hostname and its
				// last 4 characters, with the rest as "*"
				for (int i = 0; i < splitEmail[1].length(); i++) {
					// The last 4 host characters are always kept, and of the rest only the first
					// two. With "example.com" (length 11), indexes 0 and 1 give "ex", 2 to 6 give
					// "*****" and 7 to 10 give ".com", which yields "ex*****.com". A host of 4
					// characters or fewer stays fully visible.
					if (i < splitEmail[1].length() - 4) {
						if (i == 0 || i == 1) {
							hostName.append(splitEmail[1].charAt(i));
						} else {
							hostName.append("*");
						}
					} else {
						hostName.append(splitEmail[1].charAt(i));
					}
				}

				String maskedHost = hostName.toString();
				String maskedEmailId = maskedUser + "@" + maskedHost;

				forgotEmailWidgetLayout.setVisibility(View.GONE);
				forgotEmailContainer.setVisibility(View.GONE);
				DisplayUtils.hideKeyboard(activity, forgotEmailEdit);
				sendButton.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				String message = activity.getString(R.string.password_sent);
				message = (StringUtils.populateResourceString(message, new String[] { maskedEmailId }));
				((TextView) forgotPasswordDialog.findViewById(R.id.forgot_password_title)).setVisibility(View.GONE);
				((TextView) forgotPasswordDialog.findViewById(R.id.forgot_password_title_desc)).setText(message);
				((TextView) forgotPasswordDialog.findViewById(R.id.forgot_password_title_desc)).setFocusable(true);
				((TextView) forgotPasswordDialog.findViewById(R.id.forgot_password_title_desc))
						.setFocusableInTouchMode(true);
				((TextView) forgotPasswordDialog.findViewById(R.id.forgot_password_title_desc)).requestFocus();
				((Button) forgotPasswordDialog.findViewById(R.id.btn_close_primary_style)).setVisibility(View.VISIBLE);
				((Button) forgotPasswordDialog.findViewById(R.id.btn_close_primary_style)).setFocusable(true);
				((Button) forgotPasswordDialog.findViewById(R.id.btn_close_primary_style))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								forgotPasswordDialog.dismiss();
							}
						});

			}

			// A ForgotPasswordCall is built for the address and started right away. The
			// confirmation view is then shown without waiting for any result from the call.
			private void requestPasswordReset(Activity activity, String emailId) {
				ForgotPasswordCall call = new ForgotPasswordCall(activity, null, emailId);
				call.initiateForgotPassword();
			}

			@Override
			public void onClick(View v) {
				// The address is read from the dialog's input at click time, so later edits after
				// the prefill are included.
				EditText emailInput = (EditText) forgotPasswordDialog.findViewById(R.id.forgot_password_email_input);
				String emailId = emailInput.getText().toString();
				if (CommonPhoneUtils.isNetworkConnected(activity)) {
					requestPasswordReset(activity, emailId);
					// Offline, the confirmation view is never shown; the dialog stays open with
					// its message banner visible and the activity's error dialog on top.
					if (forgotPasswordDialog != null) {
						showPasswordSentMessage();
					}
				} else {
					((LinearLayout) forgotPasswordDialog.findViewById(R.id.message_banner_forgot_password))
							.setVisibility(View.VISIBLE);
					showErrorDialog();
				}
			}
		});

		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (forgotPasswordDialog != null) {
					DisplayUtils.hideKeyboard(activity, forgotEmailEdit);
					forgotPasswordDialog.dismiss();
				}
			}
		});

		((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						forgotEmailEdit.setText("");
						forgotEmailEdit.requestFocus();
					}
				});

		// The back key closes the dialog here even though the dialog is not cancelable. Returning
		// false lets the event keep its default handling.
		forgotPasswordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}
				return false;
			}
		});
		forgotPasswordDialog.setCancelable(false);

		// The soft keyboard is requested as soon as the window appears, so the email field can be
		// edited at once.
		forgotPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		forgotPasswordDialog.show();

		// Dismissal re-enables the forgot-password link, the create-account link and Next. The
		// Next click listener disables all three, and handleNextButtonClick only enables them
		// again when offline.
		forgotPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (forgotPasswordLink != null) {
					forgotPasswordLink.setEnabled(true);
				}
				
				if (activity != null && ((TextView) activity.findViewById(R.id.txt_log_in)) != null){
					((TextView) activity.findViewById(R.id.txt_log_in)).setEnabled(true);
				}
					

				if (nextButton != null) {
					nextButton.setEnabled(true);
				}
			}
		});

	}

	/**
	 * Both entry points reach this method: the Next click, and the IME Next action through
	 * onEditorAction.
	 */
	private void handleNextButtonClick() {

		if (null == activity) {
			Tracer.d("DisplayLoginPageState", "handleNextButtonClick can't be processed due to null mActivity");
			return;
		}
		DisplayUtils.hideKeyboard(activity, passwordEdit);

		if (CommonPhoneUtils.isNetworkConnected(activity)) {
			((ClientRegPage) activity).showProgressDialog();
			// Email and password are read from the activity's views by id at call time rather than
			// from the field references.
			String enteredEmail = ((EditText) activity.findViewById(R.id.email_edit_text_create_acc)).getEditableText()
					.toString();
			String enteredPassword = ((EditText) activity.findViewById(R.id.password_edit_text_create_acc))
					.getEditableText().toString();
			changeState(new CheckAccountState(enteredEmail, enteredPassword, activity, State.SIGNIN));
		} else {
			// Undoes the disabling done by the Next click listener, so the user can retry once the
			// connection is back.
			nextButton.setEnabled(true);
			forgotPasswordLink.setEnabled(true);
			activity.findViewById(R.id.txt_log_in).setEnabled(true);
			showErrorDialog();
		}

	}

	/**
	 * The order matters: listeners are detached first, then the registration switches state, and
	 * only then are activity and registration nulled. Once the state has changed, a second call is
	 * ignored because registration is already null.
	 */
	private void changeState(IRegistrationStates newState) {
		if (null != registration) {
			clearState();
			registration.changeState(newState);
			activity = null;
			registration = null;
		}
	}

	private void reportScreenEvent() {
		TMOGAReporting.CSPScreenEventsReport(activity, activity.getString(R.string.screen_registration_signin), "",
				activity.getString(R.string.screen_registration_signin_feature), "");
	}

	/**
	 * All listeners for create account link
	 */
	private void setupCreateAccountLink() {
		((TextView) activity.findViewById(R.id.txt_log_in_summary)).setText(activity.getString(R.string.new_user));
		TextView createAcccountLink = (TextView) activity.findViewById(R.id.txt_log_in);
		createAcccountLink.setText(activity.getString(R.string.create_your_account), TextView.BufferType.SPANNABLE);
		createAcccountLink.setClickable(true);
		createAcccountLink.setFocusable(true);
		createAcccountLink.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToCreateAccount();

			}
		});
		// The touch listener calls goToCreateAccount as well and returns false, so the click
		// listener still receives the event.
		createAcccountLink.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				goToCreateAccount();
				return false;
			}

		});
		createAcccountLink.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void setupForgotPasswordLink() {
		forgotPasswordLink = (TextView) activity.findViewById(R.id.txt_forgot_password);
		forgotPasswordLink.setVisibility(View.VISIBLE);
		forgotPasswordLink.setClickable(true);
		forgotPasswordLink.setFocusable(true);
		String tappableString = activity.getString(R.string.ws_activation_forgot_password);
		forgotPasswordLink.setText(tappableString, TextView.BufferType.SPANNABLE);

		forgotPasswordLink.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showForgotPasswordDialog();
			}
		});

		forgotPasswordLink.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * The layout is shared with account creation, so the confirm-password row and its divider are
	 * hidden and the title and description texts are replaced with sign-in wording.
	 */
	private void setupViews() {
		activity.setContentView(R.layout.activation_email_password_input);
		passwordEdit = ((EditText) activity.findViewById(R.id.password_edit_text_create_acc));
		emailEdit = (AutoValidateEmailEditText) activity.findViewById(R.id.email_edit_text_create_acc);
		cancelEmailButton = (ImageButton) activity.findViewById(R.id.btn_cancel_email_create_acc);

		confirmPasswordLayout = (RelativeLayout) activity
				.findViewById(R.id.sign_up_confirm_password_edit_text_create_acc);
		confirmPasswordLayout.setVisibility(View.GONE);
		TextView emailBackup = ((TextView) activity.findViewById(R.id.email_input_backup_title));
		emailBackup.setText(activity.getString(R.string.sign_in_text));
		TextView emailDesc = ((TextView) activity.findViewById(R.id.email_password_input_desc));
		emailDesc.setText(activity.getString(R.string.sign_in_welcome_text));
		 nextButton = ((Button) activity.findViewById(R.id.btn_next_create_acc));
		emailValidationFailed = (LinearLayout) activity.findViewById(R.id.email_validation_failed);
		

		emailDivider = activity.findViewById(R.id.sign_up_in_email_edit_text_create_acc);
		passwordDivider = activity.findViewById(R.id.sign_up_in_password_edit_text_create_acc);
		confirmPasswordView = activity.findViewById(R.id.sign_up_in_confirm_password_edit_text_create_acc);
		confirmPasswordView.setVisibility(View.GONE);

		cancelEmailButton.setOnClickListener(this);
		emailEdit.registerCallback(new WeakReference<IAutoValidateCallbackListner>(this));
		emailEdit.setOnFocusChangeListener(emailEdit);
		passwordEdit.setTypeface(Typeface.DEFAULT);
		passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
		emailEdit.setOnEditorActionListener(this);
		passwordEdit.setOnEditorActionListener(this);

		// For any result other than SUCCESS, a banner shows the result's error string filled with
		// one argument. That argument is a fixed address string, except for ERROR_DUPLICATE_IMEI
		// with a non-empty email, where it is the masked email instead.
		if (ResultCodes.SUCCESS != resultCode) {
			String string = "https://support.example";
			StringBuilder secString = new StringBuilder(string);
			if (ResultCodes.ERROR_DUPLICATE_IMEI == resultCode && !TextUtils.isEmpty(email)) {
				secString = new StringBuilder(MaskUtils.maskEmailAddress(email));
			}
			String desc = StringUtils.populateResourceString(activity.getString(resultCode.getErrorStringId()),
					new String[] { secString.toString() });
			activity.findViewById(R.id.message_banner).setVisibility(View.VISIBLE);
			((TextView) activity.findViewById(R.id.email_password_input_desc1)).setText(desc);
		}
		// The flag is cleared for the programmatic prefill and set again afterwards, so only later
		// edits run with it on.
		emailEdit.listenTextChange = false;
		emailEdit.setText(RegPolicyManager.getInstance(activity).getPhoneEmail());
		emailEdit.listenTextChange = true;
		// The clear button hides itself when neither it nor the email field holds focus. This
		// keeps it visible while focus moves between the two.
		cancelEmailButton.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus && !emailEdit.hasFocus()) {
					v.setVisibility(View.GONE);
				}
			}
		});
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next, forgot-password and create-account are disabled while the sign-in request
				// is in progress. Without a network, handleNextButtonClick enables them again.
				if (nextButton != null) {
					nextButton.setEnabled(false);
				}
				if (forgotPasswordLink != null) {
					forgotPasswordLink.setEnabled(false);
				}
				if (activity != null && ((TextView) activity.findViewById(R.id.txt_log_in)) != null){
					((TextView) activity.findViewById(R.id.txt_log_in)).setEnabled(false);
				}
					
				handleNextButtonClick();
			}
		});
		setupForgotPasswordLink();
		setupCreateAccountLink();

		// The password field uses its own focus listener instead of the auto-validate callbacks.
		// Losing focus turns its hint red whether or not text was entered.
		passwordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					passwordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_focused_frame_2));
					passwordEdit.setHintTextColor(hintColor);
					DisplayUtils.showKeyboard(activity, passwordEdit);
				} else {
					passwordDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
					passwordEdit.setHintTextColor(android.graphics.Color.RED);
					DisplayUtils.hideKeyboard(activity, passwordEdit);
				}
			}
		});
		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (DisplayLoginPageState.this.activity != null) {
					// Emptiness is encoded as 1 and filled as 0 to match the callback's result
					// argument. The password branch of onTextChanged checks the text again itself.
					int exception = TextUtils.isEmpty((passwordEdit.getText().toString())) ? 1 : 0;
					DisplayLoginPageState.this.onTextChanged(passwordEdit, exception);
				}
			}

		});
		passwordEdit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Moving down from the password field goes to the forgot-password link. The target
				// is set on each key press and takes effect through normal focus search, because
				// false is returned.
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					passwordEdit.setNextFocusDownId(R.id.txt_forgot_password);

				}
				return false;
			}
		});
		((TextView) activity.findViewById(R.id.txt_forgot_password)).setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					// Moving down from the forgot-password link skips Next while it is disabled
					// and lands on the create-account link.
					if (nextButton.isEnabled()) {
						((TextView) activity.findViewById(R.id.txt_forgot_password))
								.setNextFocusDownId(R.id.btn_next_create_acc);
					} else {
						((TextView) activity.findViewById(R.id.txt_forgot_password))
								.setNextFocusDownId(R.id.txt_log_in);

					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					((TextView) activity.findViewById(R.id.txt_forgot_password))
							.setNextFocusUpId(R.id.password_edit_text_create_acc);
				}
				return false;
			}
		});

		((TextView) activity.findViewById(R.id.txt_log_in)).setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					// Mirrors the forgot-password link: moving up from the create-account link
					// skips a disabled Next and lands on the forgot-password link.
					if (nextButton.isEnabled()) {
						((TextView) activity.findViewById(R.id.txt_log_in))
								.setNextFocusUpId(R.id.btn_next_create_acc);
					} else {
						((TextView) activity.findViewById(R.id.txt_log_in))
								.setNextFocusUpId(R.id.txt_forgot_password);

					}
				}
				return false;
			}
		});
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			// The action bar's home button is made unfocusable so that key navigation stays on the
			// form.
			ImageButton actionHomeButton = ((ImageButton) actionBar.getCustomView().findViewById(R.id.actionbar_home));
			actionHomeButton.setFocusable(false);
		}
		// The privacy notice and the screen report run only after the layout and its listeners are
		// in place.
		CommonUtilities utilities = new CommonUtilities(activity);
		utilities.callPrivacyNotice();
		reportScreenEvent();
	}

	/**
	 * registration is stored before setupViews is posted, so changeState works for any listener
	 * setupViews installs. runOnUiThread also allows execute to be called from a non-UI thread.
	 */
	@Override
	public void execute(ClientRegistration newRegistration) {
		Tracer.d("DisplayLoginPageState", "Execute called");
		((ClientRegPage) activity).dismissProgressDialog();
		registration = newRegistration;
		Runnable runnable = new Runnable() {
			public void run() {
				setupViews();
			}
		};
		activity.runOnUiThread(runnable);
		((ClientRegPage) activity).enableActiobarIcon(true);
	}

	/**
	 * The back key always moves to InitialEmailPageState and reports the event as handled.
	 */
	@Override
	public boolean handleBackKey() {
		if (Tracer.isLoggable("DisplayLoginPageState", 3)) {
			Tracer.d("DisplayLoginPageState", "handle back key called");
		}
		changeState(new InitialEmailPageState(activity));
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clears the main email field. The text change then reaches onTextChanged, which can
		// disable Next and hide this button.
		if (id == R.id.btn_cancel_email_create_acc) {
			(((TextView) activity.findViewById(R.id.email_edit_text_create_acc))).setText("");
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the IME Next action on the email or password field submits, and only while Next is
		// enabled. Returning false lets the editor move focus as usual.
		if ((v.getId() == R.id.email_edit_text_create_acc || v.getId() == R.id.password_edit_text_create_acc)
				&& nextButton.isEnabled() && actionId == EditorInfo.IME_ACTION_NEXT) {
			handleNextButtonClick();
		}
		return false;
	}

	@Override
	public void onFocusLost(View view, int result) {
		if (activity == null) {
			return;
		}
		final int viewId = view.getId();
		// The main-field branch needs the views from setupViews and does nothing after clearState
		// has nulled them. The dialog branch below does not depend on this check.
		if (passwordEdit != null && emailEdit != null && cancelEmailButton != null) {
			if (viewId == R.id.email_edit_text_create_acc) {
				emailDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));
				if (!cancelEmailButton.hasFocus()) {
					cancelEmailButton.setVisibility(View.GONE);
				}
				// Result 0 is treated as valid and sets dark gray text. Any other result shows the
				// validation banner and turns the text red, or the hint red when the field is
				// empty.
				if (result == 0) {
					emailEdit.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
				} else {
					emailValidationFailed.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(emailEdit.getText().toString())) {
						emailEdit.setTextColor((Color.RED));
					} else {
						emailEdit.setHintTextColor(android.graphics.Color.RED);
					}
				}
				if (!cancelEmailButton.hasFocus()) {
					cancelEmailButton.setVisibility(View.GONE);
				}
			}
		}
		// The dialog's clear-button focus listener is installed again on each focus loss. It hides
		// the button once neither the button nor the dialog's email field holds focus.
		if (viewId == R.id.forgot_password_email_input) {
			final ImageButton forgotCancelButton = (ImageButton) forgotPasswordDialog
					.findViewById(R.id.btn_cancel_email_create_acc);

			forgotCancelButton.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus && !forgotEmailEdit.hasFocus()) {
						v.setVisibility(View.GONE);
					}
				}
			});
			forgotEmailContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.devider_view_row));

			// Unlike the main field, the dialog hides its failure banner again on a valid result;
			// the main banner is only hidden in onFocusRecieved.
			if (result == 0) {
				forgotEmailEdit.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
				forgotValidationFailed.setVisibility(View.GONE);
			} else {
				forgotValidationFailed.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(forgotEmailEdit.getText().toString())) {
					forgotEmailEdit.setTextColor((Color.RED));
				} else {
					forgotEmailEdit.setHintTextColor(android.graphics.Color.RED);
				}

			}
			if (!forgotCancelButton.hasFocus()) {
				forgotCancelButton.setVisibility(View.GONE);
			}
			DisplayUtils.hideKeyboard(activity, forgotEmailEdit);
		}
	}

	@Override
	public void onFocusRecieved(View view, int result) {
		if (Tracer.isLoggable("DisplayLoginPageState", 3)) {
			Tracer.d("DisplayLoginPageState", "onFocusRecieved called :");
		}
		if (activity == null) {
			return;
		}
		final int viewId = view.getId();
		if (passwordEdit != null && emailEdit != null && cancelEmailButton != null) {
			// A non-empty password gets its normal hint and dark gray text back, which resets the
			// red hint set when focus left the field.
			if (viewId == R.id.password_edit_text_create_acc && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
				passwordEdit.setHintTextColor(hintColor);
				passwordEdit.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
			} else if (viewId == R.id.email_edit_text_create_acc) {
				// Focusing the email field hides the failure banner and highlights the divider.
				// The clear button shows only when there is text to clear.
				emailValidationFailed.setVisibility(View.GONE);
				emailDivider.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_focused_frame_2));

				if (TextUtils.isEmpty(emailEdit.getText().toString())) {
					if (!cancelEmailButton.hasFocus()) {
						cancelEmailButton.setVisibility(View.GONE);
					}
				} else {
					cancelEmailButton.setVisibility(View.VISIBLE);
				}
				emailEdit.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
				if (TextUtils.isEmpty(emailEdit.getText().toString())) {
					emailEdit.setHintTextColor(hintColor);
				}
				DisplayUtils.showKeyboard(activity, emailEdit);
			}
			// This check is separate from the chain above, so the keyboard also opens for an empty
			// password field.
			if (viewId == R.id.password_edit_text_create_acc) {
				if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
					passwordEdit.setHintTextColor(hintColor);
				}
				DisplayUtils.showKeyboard(activity, passwordEdit);
			}
		}
		// The dialog's clear button is first made visible, then hidden again when the field is
		// empty and the button itself lacks focus.
		if (viewId == R.id.forgot_password_email_input) {
			((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
					.setVisibility(View.VISIBLE);
			forgotEmailEdit.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
			forgotEmailContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_focused_frame_2));

			if (TextUtils.isEmpty(forgotEmailEdit.getText())) {
				if (!((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc)).hasFocus()) {
					((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
							.setVisibility(View.GONE);
				}
			} else {
				((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
						.setVisibility(View.VISIBLE);
			}
			TextUtils.isEmpty(forgotEmailEdit.getText().toString());
			DisplayUtils.showKeyboard(activity, forgotEmailEdit);
		}
	}

	@Override
	public void onTextChanged(View view, int result) {
		if (Tracer.isLoggable("DisplayLoginPageState", 3)) {
			Tracer.d("DisplayLoginPageState", "onTextChanged called :");
		}
		if (activity == null) {
			return;
		}
		final int viewId = view.getId();
		// Email edits enable Next only when the address validates with 0 and a password is
		// present. For example, a valid address with an empty password keeps Next disabled and
		// unfocusable.
		if (viewId == R.id.email_edit_text_create_acc) {
			if (result == 0 && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
				nextButton.setEnabled(true);
				nextButton.setFocusable(true);
			} else {
				nextButton.setEnabled(false);
				nextButton.setFocusable(false);
			}
			if (TextUtils.isEmpty(emailEdit.getText().toString())) {
				if (!cancelEmailButton.hasFocus()) {
					cancelEmailButton.setVisibility(View.GONE);
				}
			} else {
				cancelEmailButton.setVisibility(View.VISIBLE);
			}
		} else if (viewId == R.id.password_edit_text_create_acc) {

			// Password edits look only at whether the password is empty, not at the email result;
			// clearing it disables Next but leaves its focusability unchanged.
			if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
				nextButton.setEnabled(true);
				nextButton.setFocusable(true);
			} else {
				nextButton.setEnabled(false);
			}

		} else if (viewId == R.id.forgot_password_email_input) {
			// The dialog's Send button follows the validation result of its own email field.
			if (result == 0) {
				sendButton.setEnabled(true);
				nextButton.setFocusable(true);
			} else {
				sendButton.setEnabled(false);
				nextButton.setFocusable(false);
			}
			if (!TextUtils.isEmpty(forgotEmailEdit.getText().toString())) {
				((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
						.setVisibility(View.VISIBLE);
			} else {
				if (!((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc)).hasFocus()) {
					((ImageButton) forgotPasswordDialog.findViewById(R.id.btn_cancel_email_create_acc))
							.setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	public void setActivity(Activity inActivity) {
		activity = inActivity;
	}

}
