/*
 * Shows the lockout screen for a user who has used up their one-time-code tries, with the date and
 * time the block ends. It also holds a countdown that clears the block state in storage when that
 * time arrives. onAttach must store the activity before onCreateView runs initViews; otherwise no
 * view is set up and the timer never starts. The exit button only hands control back through the
 * activity's back press, and onDetach cancels the timer so a detached fragment never resets state.
 * Create it through getInstance so the "ReLaunched" argument exists.
 */
package com.zenrivio.fragments.smsotp;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.widget.Button;
import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OTPBlockedUserFragment extends BaseFragment implements
		View.OnClickListener {

	private Button btnExit;
	private TextView timerText, errorSubHeader, errorSubTitle;
	/**
	 * Read from the "ReLaunched" argument; when true the error subtitle is hidden, when false it
	 * is shown.
	 */
	private boolean relaunched;
	private TMobileStateManager stateManager;
	private String tag = OTPBlockedUserFragment.class.getSimpleName();
	private Activity activity;
	private CountDownTimer blockTimer;

	/**
	 * Every lookup, the timer and the screen report are skipped when no activity is attached,
	 * leaving stateManager null. getArguments must hold the bundle built by getInstance.
	 */
	private void initViews(View view) {
		if (activity != null) {
			stateManager = TMobileStateManager.getInstance(activity);

			btnExit = (Button) view.findViewById(R.id.btn_exit);
			if (stateManager.isUpgradeFlow()) {
				btnExit.setText(getString(R.string.otp_close));
			} else {
				btnExit.setText(getString(R.string.otp_exit));
			}
			btnExit.setOnClickListener(this);

			Bundle bundle = getArguments();
			relaunched = bundle.getBoolean("ReLaunched");

			errorSubTitle = (TextView) view
					.findViewById(R.id.otp_error_sub_title);
			if (relaunched) {
				errorSubTitle.setVisibility(View.GONE);
			} else {
				errorSubTitle.setVisibility(View.VISIBLE);
			}

			errorSubHeader = (TextView) view
					.findViewById(R.id.otp_error_header_sub);
			errorSubHeader.setText(StringUtils.populateResourceString(
					getString(R.string.otp_error_sub_msg),
					new String[] { getString(R.string.carrier_name) }));

			timerText = (TextView) view.findViewById(R.id.otp_error_timer);

			startBlockTimer(timerText);

			reportScreenView();
		}

	}

	private void reportScreenView() {
		String trigger = getString(R.string.screen_block_OTP_trigger_new);
		if (stateManager.isUpgradeFlow()) {
			trigger = getString(R.string.screen_block_OTP_trigger_upsell);
		}
		TMOGAReporting.CSPScreenEventsReport(activity,
				getString(R.string.screen_block_OTP_screen), trigger,
				getString(R.string.screen_block_OTP_feature), "false");
	}

	public static OTPBlockedUserFragment getInstance(boolean refreshNeeded) {
		OTPBlockedUserFragment blockFragment = new OTPBlockedUserFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("ReLaunched", refreshNeeded);

		blockFragment.setArguments(bundle);

		return blockFragment;
	}

	private void startBlockTimer(final TextView timerText) {
		// The stored block value is treated as an absolute end time in epoch milliseconds: it is
		// formatted as a Date and has the current time subtracted from it.
		long blockTime = stateManager.getOtpBlockPeriod();

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		// Prints the end date as month/day/year, then " after ", then the 12-hour clock time with
		// AM/PM.
		timerText.setText(dateFormat.format(new Date(blockTime)) + " after "
				+ new SimpleDateFormat("hh:mm a")
						.format(new Date(blockTime)));
		// The duration is the time left until the block ends. The one-minute tick does nothing, so
		// only onFinish matters; an end time already past makes the duration zero or negative, and
		// the timer finishes right away.
		blockTimer = new CountDownTimer(blockTime - System.currentTimeMillis(), 60000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Tracer.d(tag, "Block time period is over");
				// Only the stored values are reset; this screen's views stay as they are.
				resetValues();
			}
		}.start();

	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both the Close and Exit labels lead here, and neither does more than a back press.
		if (this.activity != null) {
			this.activity.onBackPressed();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.otp_block_user, container, false);
		initViews(view);
		return view;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;

		// Cancelling here keeps onFinish from resetting the block after the fragment has left its
		// activity.
		if (blockTimer != null) {
			blockTimer.cancel();
			blockTimer = null;
		}
	}

	/**
	 * Clears the blocked flag, zeroes the resend count and clears the first-message and
	 * resend-clicked flags. OTPFragment reads that resend count back, so a later code screen
	 * starts with its full number of tries.
	 */
	public void resetValues() {
		Tracer.d(tag, "Block time period is over");
		stateManager.setUserBlocked(false);
		stateManager.setOtpResendCount(0);
		stateManager.firstMessageSent(false);
		stateManager.setResentOTPClicked(false);
	}

}
