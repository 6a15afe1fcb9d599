/*
 * Collects the user's reasons for uninstalling and sends them as a feedback command before
 * uninstallation is processed. Eight reason checkboxes and a free-text box are read when the send
 * button is pressed; if none is ticked and the text is empty, an error dialog is shown and nothing
 * is sent. Otherwise each ticked reason's flag is summed into one value, which is put with the
 * text and device type on an FB command, queued on an MMSServerInterface and sent. Uninstallation
 * is then processed, a thank-you toast is shown and the screen closes. The back image closes the
 * screen without sending anything.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.activityplugins.UpgradeMenuPluginExlusion;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastUtils;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.MMSServerInterface;
import com.zenrivio.commands.Commands;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.commands.UserFeedbackCommand.Keys;
import com.ixsarix.commands.UserFeedbackCommand.UserReasons;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringUtils;

public class UnInstallFeedbackActivity extends BaseActivity implements
		ActionBarPluginExclusion, NotificationsMenuPluginExclusion, UpgradeMenuPluginExlusion

{

	/**
	 * Tag for Tracer; debug output is only written when it is loggable at level 3.
	 */
	private static String logTag = "UnInstallFeedbackActivity";
	/**
	 * Set to this in onCreate so the anonymous click listeners can pass the activity as a Context.
	 */
	private Activity activity;

	private ImageView backImage = null;
	private TextView appNameView = null;

	private Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The action bar is hidden because the layout supplies its own back image and app name.
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.hide();
		}

		setContentView(R.layout.uninstall_feedback_view);
		activity = this;

		// The title view may not exist in this layout, hence the null check.
		TextView title = (TextView) findViewById(android.R.id.title);
		if (title != null) {
			title.setEllipsize(TextUtils.TruncateAt.END);
		}
		final TextView otherReason = (TextView) findViewById(R.id.user_feedback_general_reason_other);
		// Passes the label's own text and the app name from StateManager to populateResourceString
		// and shows the result.
		otherReason.setText(StringUtils.populateResourceString(otherReason.getText().toString(), new String[] { StateManager.getInstance(this).getAppName() }));
		TextView uninstallText = (TextView) findViewById(R.id.uninstall_text);
		appNameView = (TextView) findViewById(R.id.mcafee_logo);
		appNameView.setText(getString(R.string.app_name));

		// Declared final so the send button's listener can read their checked state when clicked.
		final CheckBox reason1 = (CheckBox) findViewById(R.id.ws_user_feedback_reason1);
		final CheckBox reason2 = (CheckBox) findViewById(R.id.ws_user_feedback_reason2);
		final CheckBox reason3 = (CheckBox) findViewById(R.id.ws_user_feedback_reason3);
		final CheckBox reason4 = (CheckBox) findViewById(R.id.ws_user_feedback_reason4);
		final CheckBox reason5 = (CheckBox) findViewById(R.id.ws_user_feedback_reason5);
		final CheckBox reason6 = (CheckBox) findViewById(R.id.ws_user_feedback_reason6);
		final CheckBox reason7 = (CheckBox) findViewById(R.id.ws_user_feedback_reason7);
		final CheckBox reason8 = (CheckBox) findViewById(R.id.ws_user_feedback_reason8);

		final EditText feedbackEdit = (EditText) findViewById(R.id.ws_user_feedback);

		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UnInstallFeedbackActivity.this.finish();
			}
		});

		final Button button = (Button) findViewById(R.id.ws_user_feedback_send_btn);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String feedback = feedbackEdit.getText().toString();
				int flags = 0;
				// Whitespace-only text counts as non-empty here, because TextUtils.isEmpty checks
				// only for null or zero length.
				if (!reason1.isChecked() && !reason2.isChecked() && !reason3.isChecked() && !reason4.isChecked()
						&& !reason5.isChecked() && !reason6.isChecked() && !reason7.isChecked() && !reason8.isChecked()
						&& TextUtils.isEmpty(feedback)) {
					showErrorDialog(activity);
				} else {

					// Flags are added, not ORed; the sum matches a bitmask only if each reason's
					// flag is a distinct bit, e.g. flags 1 and 4 for reasons 1 and 3 give 5.
					if (reason1.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_1.getFlag();
					}
					if (reason2.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_2.getFlag();
					}
					if (reason3.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_3.getFlag();
					}
					if (reason4.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_4.getFlag();
					}
					if (reason5.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_5.getFlag();
					}
					if (reason6.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_6.getFlag();
					}
					if (reason7.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_7.getFlag();
					}
					if (reason8.isChecked()) {
						flags += UserReasons.USER_FEEDBACK_REASON_8.getFlag();
					}
					// The logged line includes the user's free-text feedback.
					if (Tracer.isLoggable(logTag, 3)) {
						Tracer.d(logTag, "flags = " + flags + ", feedback: " + feedback);
					}

					MMSServerInterface serverInterface = new MMSServerInterface(activity, false);
					// The cast assumes the FB command is a WSBaseCommand; any other type throws
					// ClassCastException.
					WSBaseCommand command = (WSBaseCommand) CommandManager.getInstance(activity).createCommand(
							Commands.FB.toString());
					// Key t is always "1"; key o carries the summed reason flags.
					command.addKeyValue(Keys.t.toString(), String.valueOf(1));
					command.addKeyValue(Keys.o.toString(), String.valueOf(flags));

					ConfigManager cfg = ConfigManager.getInstance(activity);
					command.addKeyValue(Keys.mod.toString(), cfg.getDeviceTypeID());
					// A submission with reasons only leaves out the m key entirely.
					if (!TextUtils.isEmpty(feedback))
						command.addKeyValue(Keys.m.toString(), feedback);

					// The command must be added before sendCommandsToServer so that it is part of
					// this send.
					serverInterface.addCommand(command);
					serverInterface.sendCommandsToServer();
					// The toast uses the activity as its context and is shown just before finish()
					// closes the screen.
					CommonPhoneUtils.processUninstallation(activity);
					ToastUtils.makeText(activity, R.string.user_feedback_thanks_msg, Toast.LENGTH_LONG).show();
					finish();
				}
			}
		});

	}

	/**
	 * Shows a modal dialog whose single OK button only dismisses it, leaving the form as it was so
	 * the user can tick a reason or type text.
	 */
	private void showErrorDialog(Context c) {
		Activity parent = UnInstallFeedbackActivity.this;

		AlertDialog.Builder builder = new AlertDialog.Builder(parent).setTitle(R.string.ws_user_feedback)
				.setMessage(R.string.ws_user_feedback_error_msg);

		builder.setBtnPaneOrientation(LinearLayout.HORIZONTAL);

		builder.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * These lifecycle overrides only delegate to BaseActivity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
