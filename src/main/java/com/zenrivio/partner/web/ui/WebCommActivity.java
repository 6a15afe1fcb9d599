/*
 * Base screen that runs a web request on WebCommAsyncTask, acting as both its callback and its
 * progress UI. At most one alert and one progress dialog are kept at a time, cached in fields. The
 * task calls showProgressDialog before the request and dismissProgressDialog after it. Pressing
 * the alert's button dismisses it and calls finishAffinity, which finishes this activity and the
 * ones below it with the same affinity.
 */
package com.zenrivio.partner.web.ui;

import android.content.DialogInterface;

import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.partner.resources.R;
import com.ixsarix.activities.ProgressDialog;

public abstract class WebCommActivity extends BaseActivity implements
		DialogInterface.OnClickListener, WebCommUICallback {
	
	private WebCommAsyncTask asyncTask;
	protected AlertDialog mDialog;
	protected ProgressDialog mProgDialog;

	private void finishAllActivities() {
		finishAffinity();
	}
	
	/**
	 * Clearing the field lets the next showDialog build a new dialog with new text.
	 */
	protected void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	public void dismissProgressDialog() {
		if (mProgDialog != null) {
			mProgDialog.dismiss();
			mProgDialog = null;
		}
	}

	protected void execute() {
		execute(null);
	}

	/**
	 * Reports false before the first execute.
	 */
	protected boolean isInProgress() {
		return asyncTask != null ? asyncTask.isInProgress() : false;
	}

	public void onClick(DialogInterface dialog, int which) {
		dismissDialog();
		finishAllActivities();
	}

	protected void showDialog(String title, String msg) {
		showDialog(title, msg, this);
	}

	protected void showGenericErrorDialog() {
		showDialog(getString(R.string.app_name),
				getString(R.string.generic_web_comm_error), this);
	}
	
	/**
	 * Passes this activity as the listener, so OK here also finishes the activities.
	 */
	public void showNetworkErrorDialog() {
		showDialog(getString(R.string.app_name),
				getString(R.string.ws_error_no_internet));
	}

	public void showProgressDialog() {
		if (mProgDialog == null) {
			mProgDialog = ProgressDialog.show(WebCommActivity.this,
					getString(R.string.app_name),
					getString(R.string.web_comm_progress_msg));
		}
	}

	/**
	 * Each call replaces the stored task, so isInProgress follows only the latest request.
	 */
	protected synchronized void execute(Object requestData) {
		asyncTask = new WebCommAsyncTask(this, this, requestData);
		asyncTask.execute();
	}

	protected void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
		// An existing dialog is reused unchanged, so a later call's title, message and listener
		// are ignored until dismissDialog clears it.
		if (mDialog == null) {
			// Instantiate an AlertDialog.Builder with its constructor
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// Chain together various setter methods to set the dialog
			// characteristics
			builder.setMessage(msg).setTitle(title)
					.setNeutralButton(R.string.ok_string, 0, listener)
					.setCancelable(false);

			// Get the AlertDialog from create()
			mDialog = builder.create();
		}
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}
}
