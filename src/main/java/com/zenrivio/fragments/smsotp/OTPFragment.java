/*
 * Runs the screen where the user enters a six-digit code, resends it, and waits out the delay
 * between resends. initViews loads the retry limit and the stored resend count, then picks one of
 * three states: tries used up, a resend wait still running, or resend available. Verify passes the
 * code to the activity's verifySMS; the activity reports a rejected code back through
 * handleNegativeResponse, which either blocks the user by loading OTPBlockedUserFragment or shows
 * the invalid-code text. The resend countdown stores its absolute end time on every tick, so a
 * recreated fragment picks up the time left. onAttach must run before onCreateView, since state
 * loading depends on authActivity.
 */
package com.zenrivio.fragments.smsotp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.activities.TMobileOTPAuthActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.sms_otp.manager.OTPSMSRetriverManager;
import com.zenrivio.sms_otp.manager.OTPStateManager;
import com.zenrivio.tmobile.otp.OTPEditText;
import com.zenrivio.widget.Button;
import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.R;

public class OTPFragment extends BaseFragment implements View.OnClickListener {

	private Button verifyButton;
	private TextView resendText, headerText, maxCountMsgText, lowerHeaderText,
			resendMsgText, expiryMsgText, invalidOtpText, otpSentText,
			resendTimerText;
	private OTPEditText otpEditText;
	private TMobileStateManager stateManager;
	private TMobileOTPAuthActivity authActivity;
	private String tag = OTPFragment.class.getSimpleName();
	private CountDownTimer resendTimer;
	/**
	 * maxRetryCount comes from OTPStateManager and resendCount from stored state; both stay 0 if
	 * no activity was attached when the views were built.
	 */
	private int maxRetryCount, resendCount;

	/**
	 * Verify is enabled only at exactly six characters, matching the field's maximum length of 6.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			if (OTPFragment.this.otpEditText.getText().toString().length() == 6) {
				OTPFragment.this.verifyButton.setEnabled(true);
			} else {
				OTPFragment.this.verifyButton.setEnabled(false);
			}
		}
	};

	/**
	 * When false, resend clicks never raise resendCount and the remaining-tries message is never
	 * filled in.
	 */
	private boolean otpBlockFeatureEnabled;

	public static OTPFragment getInstance(String phoneNumber) {
		OTPFragment authFrag = new OTPFragment();
		Bundle bundle = new Bundle();
		bundle.putString("PHONE_NUMBER", phoneNumber);
		authFrag.setArguments(bundle);

		return authFrag;

	}

	/**
	 * true shows the wait timer and the remaining-tries message and hides the resend link; false
	 * brings the link back, clickable and in the enabled colour. For example, with a limit of 3
	 * and 2 resends used, leftOverTries is "1" and the singular message is used.
	 */
	private void updateResendViews(boolean shouldShowTimer) {

		if (shouldShowTimer) {
			// show timer resend message
			String leftOverTries = String.valueOf((maxRetryCount - resendCount));

			if (Tracer.isLoggable(tag, 3)) {
				Tracer.d(tag, "RetryCount: " + maxRetryCount + " - Count: "
						+ resendCount + " - leftOverTries: " + leftOverTries);
			}
			if (otpBlockFeatureEnabled) {
				if (Integer.valueOf(leftOverTries) == 1) {
					resendMsgText.setText(StringUtils.populateResourceString(
							getString(R.string.otp_resend_time_one),
							new String[] { leftOverTries }));
				} else {
					resendMsgText.setText(StringUtils.populateResourceString(
							getString(R.string.otp_resend_time),
							new String[] { leftOverTries }));
				}
			}
			resendText.setVisibility(View.GONE);
			resendMsgText.setVisibility(View.VISIBLE);
			otpSentText.setVisibility(View.VISIBLE);
			resendTimerText.setVisibility(View.VISIBLE);
		} else {
			// show resend
			otpSentText.setVisibility(View.GONE);
			resendText.setVisibility(View.VISIBLE);
			resendText.setClickable(true);
			resendText.setTextColor(getResources().getColor(R.color.otp_enabled));
			resendMsgText.setVisibility(View.GONE);
			resendTimerText.setVisibility(View.GONE);
		}
	}

	private void initViews(View view) {
		verifyButton = (Button) view.findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(this);
		otpEditText = (OTPEditText) view.findViewById(R.id.et_otp);
		otpEditText.setMaxLength(6);
		otpEditText.addTextChangedListener(textWatcher);
		resendText = (TextView) view.findViewById(R.id.otp_resend);
		SpannableString resend = new SpannableString(getString(R.string.otp_resent));
		resend.setSpan(new UnderlineSpan(), 0, resend.length(), 0);
		resendText.setText(resend);
		resendText.setOnClickListener(this);
		otpSentText = (TextView) view.findViewById(R.id.otp_sent);
		resendMsgText = (TextView) view.findViewById(R.id.otp_resendmsg);
		invalidOtpText = (TextView) view.findViewById(R.id.invalid_otp);
		headerText = (TextView) view.findViewById(R.id.otptop_header);
		headerText.setText(StringUtils.populateResourceString(
				getString(R.string.otp_main_header),
				new String[] { getString(R.string.carrier_name) }));
		expiryMsgText = (TextView) view.findViewById(R.id.otp_expirymsg);
		expiryMsgText.setText(StringUtils.populateResourceString(
				getString(R.string.otp_expiry_message),
				new String[] { getString(R.string.carrier_name) }));
		lowerHeaderText = (TextView) view.findViewById(R.id.otplower_header);
		Bundle bundle = getArguments();
		String phNo = bundle.getString("PHONE_NUMBER");
		lowerHeaderText.setText(StringUtils.populateResourceString(
				getString(R.string.otp_sub_header), new String[] { phNo }));

		maxCountMsgText = (TextView) view.findViewById(R.id.otp_maxcount_msg);
		maxCountMsgText.setText(Html.fromHtml(getString(R.string.otp_max_retrymsg)));
		resendTimerText = (TextView) view.findViewById(R.id.otp_resend_timer);
		OTPSMSRetriverManager.getInstance();
		if (authActivity != null) {

			otpBlockFeatureEnabled = OTPStateManager
					.getInstance(authActivity).isOtpBlockedUserFeatureEnabled();
			stateManager = TMobileStateManager.getInstance(authActivity);

			maxRetryCount = OTPStateManager.getInstance(authActivity)
					.getOTPRetryCount();

			resendCount = stateManager.getOtpResendCount();

			Tracer.d(tag, "Count : " + resendCount);

			// The stored value is an end time, so subtracting now gives the wait left. For
			// example, an end time 45 000 ms ahead resumes a 45-second countdown.
			long remainingResendTime = stateManager.getRetryTimeLeftOverTime()
					- System.currentTimeMillis();
			// Used-up tries are checked first, so the max-retry message wins even while a wait is
			// still stored.
			if (resendCount >= maxRetryCount) {
				// show count exceeded
				showMaxRetryState(true);
			} else if (remainingResendTime > 0) {
				startResendCountdown(remainingResendTime);
			} else {
				showMaxRetryState(false);
			}
			reportScreenView();
		}

	}

	/**
	 * true shows the limit message and the sent notice and hides the resend link; false does the
	 * reverse.
	 */
	private void showMaxRetryState(boolean isMaxRetryReached) {
		if (isMaxRetryReached) {
			maxCountMsgText.setVisibility(View.VISIBLE);
			resendText.setVisibility(View.GONE);
			otpSentText.setVisibility(View.VISIBLE);
		} else {
			maxCountMsgText.setVisibility(View.GONE);
			resendText.setVisibility(View.VISIBLE);
			otpSentText.setVisibility(View.GONE);
		}
	}

	private void reportResendClick() {
		// resendCount is reported after the click has already incremented it.
		TMOGAReporting.CSPEventReport(authActivity,
				getString(R.string.event_otp_resend_click),
				getString(R.string.event_otp_resend_click_action),
				String.valueOf(resendCount),
				getString(R.string.event_otp_resend_click_trigger),
				getString(R.string.event_otp_resend_click_screen),
				getString(R.string.event_otp_resend_click_feature),
				getString(R.string.event_otp_resend_click_category), "false",
				"false");

	}
	
	private void reportScreenView() {
		String trigger = getString(R.string.screen_OTP_trigger_new);
		if (stateManager.isUpgradeFlow()) {
			trigger = getString(R.string.screen_OTP_trigger_upsell);
		}
		TMOGAReporting.CSPScreenEventsReport(authActivity,
				getString(R.string.screen_OTP_screen), trigger, getString(R.string.screen_OTP_feature), "false");
	}

	private void startResendCountdown(long timerPeriod) {

		updateResendViews(true);
		// Ticks every second. For example, 125 400 ms left gives 125 seconds, split into 2 minutes
		// and 5 seconds, and displays "02:05s".
		resendTimer = new CountDownTimer(timerPeriod, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				int seconds = (int) (millisUntilFinished / 1000);
				int minutes = seconds / 60;
				seconds = seconds % 60;

				resendTimerText.setText(String.format("%02d", minutes) + ":"
						+ String.format("%02d", seconds) + "s");
				// Stores now plus the time left, which is the absolute end time that initViews
				// reads back.
				stateManager.setRetryTimeLeftOverTime(millisUntilFinished
						+ System.currentTimeMillis());
			}

			@Override
			public void onFinish() {
				// show resend option again
				updateResendViews(false);

			}

		}.start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be hosted by TMobileOTPAuthActivity; any other
		// activity makes it throw ClassCastException.
		authActivity = (TMobileOTPAuthActivity) activity;
	}

	@SuppressLint("StringFormatMatches")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_verify:
			Tracer.d(tag, "Verify button clicked");
			String otp = otpEditText.getText().toString();
			// Checks the length again even though the watcher already gates the button.
			if (!TextUtils.isEmpty(otp)
					&& otp.length() == 6) {
				if (authActivity != null) {
					verifyOtp(otp);
				}
			}
			break;
		case R.id.otp_resend:
			if (authActivity != null) {
				// With no network the click does nothing: no code is sent, no count changes and no
				// timer starts.
				if (!authActivity.isNetworkAvailable()) {
					return;
				}
				authActivity.sendOTP();
				stateManager.setResentOTPClicked(true);
				if (otpBlockFeatureEnabled) {
					// The pre-increment keeps the field and the stored count equal.
					stateManager.setOtpResendCount(++resendCount);
				}
				
				if (Tracer.isLoggable(tag, 3)) {
					Tracer.d(tag, "RetryCount: set " + stateManager.getOtpResendCount());
				}

				// For example, with a limit of 3, the third counted resend shows the limit message
				// and starts no timer.
				if (resendCount >= maxRetryCount) {
					// show countExceeded UI
					showMaxRetryState(true);
				} else {
					// Start timer
					long waitPeriod = 0;
					if (authActivity != null) {
						// The wait between resends comes from OTPStateManager; if no activity is
						// present the wait stays 0.
						waitPeriod = OTPStateManager.getInstance(authActivity)
								.getOtpRetryAfterInterval();
					}
					startResendCountdown(waitPeriod);
				}

				// Clearing the field makes the watcher disable Verify until six new characters are
				// typed.
				otpEditText.setText("");

				invalidOtpText.setVisibility(View.GONE);

				// event report
				reportResendClick();

			}
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_otp, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// With authActivity null, verifyOtp must not run after detach, since it dereferences the
		// activity without a check.
		authActivity = null;

		if (resendTimer != null) {
			resendTimer.cancel();
			resendTimer = null;
		}
	}

	/**
	 * Requires the view to exist. Filling six characters through the watcher enables Verify but
	 * does not submit the code.
	 */
	public void setOTPText(String otp) {
		otpEditText.setText(otp);
	}

	private void verifyOtp(String otp) {

		if (!authActivity.isNetworkAvailable()) {
			return;
		}

		Tracer.d(this.tag, "calling verifySMS api");
		authActivity.verifySMS(otp);
	}

	/**
	 * The activity calls this when a code is rejected. The user is blocked only when the feature
	 * flag, read fresh from OTPStateManager, is on and the resends have reached the limit;
	 * otherwise the invalid-code text appears.
	 */
	public void handleNegativeResponse() {

		if (Tracer.isLoggable(tag, 3)) {
			Tracer.d(tag, "Callback from verifyAPI via activity - negative response");
			Tracer.d(tag, "Count : " + resendCount + " -- retryCount : " + maxRetryCount);
		}

		if (authActivity != null && OTPStateManager.getInstance(authActivity).isOtpBlockedUserFeatureEnabled()
				&& (resendCount >= maxRetryCount)) {
			// The block end time is stored before the blocked flag and before the block screen is
			// loaded, because that screen reads the end time at once to show it and to run its
			// timer.
			stateManager.setOtpBlockPeriod();
			stateManager.setUserBlocked(true);
			OTPBlockedUserFragment blockFragment = OTPBlockedUserFragment
					.getInstance(false);
			authActivity.loadFragment(blockFragment);

		} else {
			// show invalid OTP text
			invalidOtpText.setVisibility(View.VISIBLE);
		}

	}
}
