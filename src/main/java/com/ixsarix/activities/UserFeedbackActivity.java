/*
 * Collects user feedback from six reason checkboxes and a free-text comment, and sends it to the
 * server as a single FB command. The send handler rejects an empty submission with an error
 * dialog. Otherwise it encodes the checked reasons as a summed flag value, queues the command on
 * an MMSServerInterface and sends it, turns off the rating popup, shows a thanks toast and
 * finishes. The never button only turns the popup off and finishes, and onPause saves RateTheApp
 * state when the activity is finishing.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.ToastUtils;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.MMSServerInterface;
import com.zenrivio.commands.Commands;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.CheckBox;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.commands.UserFeedbackCommand;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.utils.StringUtils;

public class UserFeedbackActivity extends WSPopUpBaseActivity {
	private static String logTag ="UserFeedbackActivity";
	/**
	 * Holds this activity for use inside the click listeners and in onPause; it is set in
	 * onCreate.
	 */
	private Activity activity;
	private void showErrorDialog(Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.ws_user_feedback)
                    .setMessage(R.string.ws_user_feedback_error_msg);
		builder.setBtnPaneOrientation(0);
		builder.setPositiveButton(R.string.ok, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
		 builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback_view);
		activity = this;
		// The layout text is a template whose placeholder is filled with the app name from
		// StateManager.
		TextView textView = (TextView) findViewById(R.id.user_feedback_general_reason_other);
		String text = textView.getText().toString();
        text = StringUtils.populateResourceString(text,
                new String[] {
                		StateManager.getInstance(this).getAppName() });
        textView.setText(text);
		textView = (TextView) findViewById(R.id.company_title);
        textView.setText(StateManager.getInstance(this).getAppName());
        textView = (TextView) findViewById(R.id.ScreenSubTitle);
		final CheckBox reason1CheckBox = (CheckBox) findViewById(R.id.ws_user_feedback_reason1);
		final CheckBox reason2CheckBox = (CheckBox) findViewById(R.id.ws_user_feedback_reason2);
		final CheckBox reason3CheckBox = (CheckBox) findViewById(R.id.ws_user_feedback_reason3);
		final CheckBox reason4CheckBox = (CheckBox) findViewById(R.id.ws_user_feedback_reason4);
		final CheckBox reason5CheckBox = (CheckBox) findViewById(R.id.ws_user_feedback_reason5);
		final CheckBox reason6CheckBox = (CheckBox) findViewById(R.id.ws_user_feedback_reason6);
		final EditText userCommentEditText = (EditText) findViewById(R.id.ws_user_feedback);
		Button sendFeedbackButton = (Button) findViewById(R.id.ws_user_feedback_send_btn);
		sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String userComment = userCommentEditText.getText().toString();
				// Feedback counts as empty only when no box is checked and the comment is empty; a
				// comment alone or a single checked box is enough to send.
				if (!reason1CheckBox.isChecked()
						&& !reason2CheckBox.isChecked()
						&& !reason3CheckBox.isChecked()
						&& !reason4CheckBox.isChecked()
						&& !reason5CheckBox.isChecked()
						&& !reason6CheckBox.isChecked()
						&& TextUtils.isEmpty(userComment)) {
					showErrorDialog(activity);
				} else {
					// Each checked reason adds its own flag once, so the value is the sum of the
					// checked reasons' flags: checking reasons 1 and 3 gives the flag of 1 plus
					// the flag of 3, and a comment-only submission sends 0.
					int flags = 0;
					if(reason1CheckBox.isChecked())
						flags += UserFeedbackCommand.UserReasons.USER_FEEDBACK_REASON_1.getFlag();
					if(reason2CheckBox.isChecked())
						flags += UserFeedbackCommand.UserReasons.USER_FEEDBACK_REASON_2.getFlag();
					if(reason3CheckBox.isChecked())
						flags += UserFeedbackCommand.UserReasons.USER_FEEDBACK_REASON_3.getFlag();
					if(reason4CheckBox.isChecked())
						flags += UserFeedbackCommand.UserReasons.USER_FEEDBACK_REASON_4.getFlag();
					if(reason5CheckBox.isChecked())
						flags += UserFeedbackCommand.UserReasons.USER_FEEDBACK_REASON_5.getFlag();
					if(reason6CheckBox.isChecked())
						flags += UserFeedbackCommand.UserReasons.USER_FEEDBACK_REASON_6.getFlag();

					if(Tracer.isLoggable(logTag, 3))
						Tracer.d(logTag, "flags = "+flags+", feedback: " + userComment);

					MMSServerInterface mmssi = new MMSServerInterface(activity, false);
					WSBaseCommand userFeedbackCommand = (WSBaseCommand) CommandManager.getInstance(
							activity).createCommand(Commands.FB.toString());

						// Key t is always sent as 0, key o carries the flag sum, and key m is
						// added only for a non-empty comment.
						userFeedbackCommand.addKeyValue(
								UserFeedbackCommand.Keys.t.toString(),
								String.valueOf(0));
						userFeedbackCommand.addKeyValue(
								UserFeedbackCommand.Keys.o.toString(),
								String.valueOf(flags));

						if (!TextUtils.isEmpty(userComment))
							userFeedbackCommand.addKeyValue(
									UserFeedbackCommand.Keys.m.toString(),
									userComment);
					mmssi.addCommand(userFeedbackCommand);
					mmssi.sendCommandsToServer();
					// Both the send path and the never button call turnOffPopup with false before
					// finishing.
					RateTheApp.turnOffPopup(activity, false);
					ToastUtils.makeText(
							activity,
							R.string.user_feedback_thanks_msg,
							1).show();
					finish();
				}
			}
		});

		Button neverButton = (Button) findViewById(R.id.ws_user_feedback_never_btn);
		neverButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateTheApp.turnOffPopup(activity, false);
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// State is saved only when the activity is actually closing, not on every pause, so the
		// send and never paths, which both call finish, save it.
		if(isFinishing())
			RateTheApp.saveState(activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
