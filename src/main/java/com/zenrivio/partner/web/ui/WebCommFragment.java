/*
 * Fragment counterpart of WebCommActivity: runs a web request through WebCommAsyncTask, acting as
 * both its callback and its progress UI. Dialogs are built on the host activity, with one alert
 * and one progress dialog cached in fields. Unlike the activity version, the alert's button only
 * dismisses the dialog.
 */
package com.zenrivio.partner.web.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.zenrivio.app.AlertDialog;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.partner.resources.R;
import com.ixsarix.activities.ProgressDialog;

public abstract class WebCommFragment extends BaseFragment implements
		DialogInterface.OnClickListener, WebCommUICallback {
	
	private WebCommAsyncTask asyncTask;
	protected AlertDialog mDialog;
    protected ProgressDialog mProgDialog;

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
	 * Reports false until execute has run.
	 */
	protected boolean isInProgress() {
		return asyncTask != null ? asyncTask.isInProgress() : false;
	}

	public void onClick(DialogInterface dialog, int which) {
		dismissDialog();
	}

	protected void showDialog(String title, String msg) {
		showDialog(title, msg, this);
	}

	protected void showGenericErrorDialog() {
		showDialog(getString(R.string.app_name),
				getString(R.string.generic_web_comm_error), this);
	}
	
	/**
	 * Uses the host activity as the dialog context and the source of strings.
	 */
	public void showProgressDialog() {
		if (mProgDialog == null) {
			Context activity = getActivity();
			mProgDialog = ProgressDialog.show(activity,
					activity.getString(R.string.app_name),
					activity.getString(R.string.web_comm_progress_msg));
		}
	}

	/**
	 * Hands the task the host activity, of which the task keeps only the application context; each
	 * call replaces the stored task.
	 */
	protected synchronized void execute(Object requestData) {
		asyncTask = new WebCommAsyncTask(getActivity(), this, requestData);
		asyncTask.execute();
	}

	protected void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
		// Reuses a cached dialog as is, ignoring new text until dismissDialog clears the field.
		if (mDialog == null) {
			// Instantiate an AlertDialog.Builder with its constructor
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			// Chain together various setter methods to set the dialog
			// characteristics
			builder.setMessage(msg).setTitle(title)
					.setNeutralButton(R.string.ok_string, 1, listener)
					.setCancelable(false);

			// Get the AlertDialog from create()
			mDialog = builder.create();
		}
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}
}
