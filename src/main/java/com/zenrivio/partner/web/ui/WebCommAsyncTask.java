/*
 * Runs callback.processRequest off the main thread and reports the outcome back on it.
 * onPreExecute shows progress, and doInBackground stores the response and a success flag.
 * onPostExecute or onCancelled then hides progress and calls onSuccess or onError. Progress
 * dialogs and a partial wake lock are used only when the callback is a WebCommUICallback.
 */
package com.zenrivio.partner.web.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.web.WebCommCallback;
import com.zenrivio.partner.web.models.WebCommResponse;

public class WebCommAsyncTask extends AsyncTask<Void, Void, Void> {

	private static final String logTag = WebCommAsyncTask.class.getSimpleName();
	private WebCommCallback callback;
	private WebCommResponse response;
	private Context context;
	private boolean succeeded = false;
	private boolean inProgress = false;
	private Object requestData = null;

	public WebCommAsyncTask(Context context, WebCommCallback callback, Object requestData) {
		// Keeps only the application context, which is used here just to reach PowerManager.
		this.context = context.getApplicationContext();
		this.callback = callback;
		this.requestData = requestData;
	}

	private void hideProgressDialog() {
		if (callback != null && callback instanceof WebCommUICallback) {
			((WebCommUICallback) callback).dismissProgressDialog();
		}
	}

	private void notifyCallback() {
		Tracer.d(logTag, "Notifying response. Request successful: " + succeeded);
		// Success needs a non-null response that reports a successful transaction. If
		// processRequest threw or returned null, onError receives a null response.
		if (succeeded) {
			callback.onSuccess(requestData, response);
		} else {
			callback.onError(requestData, response);
		}
	}

	private void showProgressDialog() {
		if (callback != null && callback instanceof WebCommUICallback) {
			((WebCommUICallback) callback).showProgressDialog();
		}
	}
	
	public boolean isInProgress() {
		return inProgress;
	}

	/**
	 * Reports with whatever flag doInBackground left; the flag stays false if the request never
	 * completed.
	 */
	protected void onCancelled() {
		super.onCancelled();
		hideProgressDialog();
		notifyCallback();
    }

	protected void onPreExecute() {
		super.onPreExecute();
		showProgressDialog();
	}

	@Override
    protected Void doInBackground(Void... params) {
		PowerManager.WakeLock wakeLock = null;
		try {
			// The wake lock keeps the CPU running during a request started from a screen. The
			// finally block releases it even when processRequest throws.
			if (callback instanceof WebCommUICallback) {
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"Subscription");
				wakeLock.acquire();
			}
	    	// inProgress covers only the request itself, so it reads false before this line and is
	    	// cleared again in finally.
	    	inProgress = true;
	    	response = callback.processRequest(requestData);
	    	if (response != null && response.isTransactionSuccessful()) {
	    		succeeded = true;
	    	} else {
	    		succeeded = false;
	    	}
		} catch (Exception e) {
			// Exceptions are logged and turned into an onError callback.
			Tracer.e(logTag, "E = " + e);
			succeeded = false;
		} finally {
			if (wakeLock != null) {
				wakeLock.release();
			}
			inProgress = false;
		}
        return null;
    }

	@Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        hideProgressDialog();
        notifyCallback();
    }
}
