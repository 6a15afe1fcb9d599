/*
 * Runs the add-service web request through a WebCommAsyncTask and passes its outcome on to one
 * registered WebCommCallback. initiateAddService stores the service key and type, then starts a
 * new task that is handed this manager as its callback. The task's processRequest call reads those
 * stored fields to call WebServicesClientImpl.addService, and onSuccess or onError then forward
 * the result to the callback set through setWebCommCallback. Because the key and type live in
 * shared fields, a second initiateAddService before the first request is built overwrites them.
 */
package com.zenrivio.tmobile.registration;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.web.WebCommCallback;
import com.zenrivio.partner.web.models.WebCommResponse;
import com.zenrivio.partner.web.ui.WebCommAsyncTask;
import com.zenrivio.tmobile.web.WebServicesClientImpl;
import com.zenrivio.tmobile.web.models.AddServiceResponse;

/**
 * One shared instance holds the application context, the current task and the request parameters.
 */
public class PartnerAddServiceManager implements WebCommCallback {
	private static final String TAG = "PartnerAddServiceManager";
	private WebCommAsyncTask asyncTask;
	private WebCommCallback callback;
	private Context appContext;
	private static PartnerAddServiceManager instance = null;
	private String serviceKey;
	/**
	 * Defaults to 1 until initiateAddService supplies a type.
	 */
	private int serviceType = 1;

	private PartnerAddServiceManager() {
	}

	private void setAppContext(Context context) {
		appContext = context.getApplicationContext();
	}
	/**
	 * The application context is only set inside the outer null check, so only the context given
	 * on the very first call is kept; later callers' contexts are ignored.
	 */
	public static PartnerAddServiceManager getInstance(Context context) {
		if (instance == null) {
			synchronized (PartnerAddServiceManager.class) {
				if (instance == null) {
					instance = new PartnerAddServiceManager();
				}
			}

			if (instance.appContext == null) {
				instance.setAppContext(context);
			}
		}

		return instance;
	}

	public void initiateAddService(String serviceKey, int serviceType) {
		Tracer.d(TAG, "Initiate AddService");
		this.serviceKey = serviceKey;
		this.serviceType = serviceType;
		// A fresh task is made on every call, and isInProgress reports only on the newest one.
		asyncTask = new WebCommAsyncTask(appContext, this, null);
		asyncTask.execute();
	}

	public boolean isInProgress() {
		if (asyncTask != null) {
			return asyncTask.isInProgress();
		}

		return false;
	}

	@Override
	public void onError(Object requestData, WebCommResponse response) {
		Tracer.d(TAG, "Error occurred during AddService.");
		if (callback != null) {
			callback.onError(requestData, response);
		}
	}

	@Override
	public void onSuccess(Object requestData, WebCommResponse response) {
		Tracer.d(TAG,"Transaction successful AddService, response: " + response);
		// A response that is not an AddServiceResponse throws ClassCastException here, before the
		// callback is reached.
		AddServiceResponse addServiceResponse = (AddServiceResponse) response;
		if (callback != null) {
			callback.onSuccess(requestData, addServiceResponse);
		}
	}

	@Override
	public WebCommResponse processRequest(Object requestData) throws Exception {
		if (callback != null) {
			// The delegate's return value is discarded; only the addService result below is
			// returned to the task.
			callback.processRequest(requestData);
		}
		Tracer.d(TAG, "Execute AddService request");
		return WebServicesClientImpl.addService(appContext, serviceKey,serviceType);
	}

	public void setWebCommCallback(WebCommCallback callback) {
		this.callback = callback;
	}
}
