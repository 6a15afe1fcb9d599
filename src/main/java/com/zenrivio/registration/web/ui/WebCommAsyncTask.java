package com.zenrivio.registration.web.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.web.WebCommCallback;
import com.zenrivio.registration.web.models.WebCommResponse;

/**
 * AsyncTask that accepts a WebCommCallback to process a request in the background
 * and report the result on the UI thread
 */
public class WebCommAsyncTask extends AsyncTask<Void, Void, Void> {
    private static final String LOG_TAG = WebCommAsyncTask.class
            .getSimpleName();

    private Context context = null;
    /**
     * The callback methods to be called on the UI thread
     */
    private WebCommCallback callback = null;

    /**
     * Boolean flag to check whether request is successful or failed.
     */
    private boolean requestSuccessful = false;

    /**
     * Boolean flag to track whether this TASK is in progress or not
     */
    private boolean inProgress = false;

    /**
     * The request arguments to be passed to
     * {@code WebCommCallback.processRequest(Object)} and
     * {@code WebCommCallback.onSuccess(Object, WebCommResponse)}
     */
    private Object requestArg = null;

    /**
     * The response returned by the callback
     */
    private WebCommResponse response;

    /**
     * Constructor.
     * 
     * @param callback
     *            the WebCommCallback whose onSuccess() or onError() method is called
     *            after the processRequest() method
     * @param requestArg
     *            the request argument passed to the callback
     */
    public WebCommAsyncTask(Context context, WebCommCallback callback,
                            Object requestArg) {
        // The application context is kept so that the task does not hold on to an Activity while
        // it runs.
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.requestArg = requestArg;
    }

    /**
     * Returns whether the task is still in progress or not.
     * 
     * @return {@code true} if in progress, else {@code false}
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Callback method triggered upon cancellation
     */
    @Override
    protected void onCancelled() {
        // Cancellation still dismisses the dialog and reports the result. Unless the request had
        // already succeeded, this goes to onError.
        super.onCancelled();

        // Notify the callback of the result
        dismissProgress();
        notifyResult();
    }

    /**
     * Callback method before {@code doInBackground} is called
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        showProgress();
    }

    /**
     * Callback method in background thread. It calls
     * {@code WebCommCallback.processRequest(Object)} to process the request
     * 
     * @param params
     *            no parameters used
     */
    @Override
    protected Void doInBackground(Void... params) {
        PowerManager.WakeLock lock = null;
        try {
            // For UI callbacks keep the CPU awake with a wake lock while the request is processed.
            if (callback instanceof WebCommUICallback) {
                PowerManager pm = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
                lock = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "Subscription");
                lock.acquire();
            }

            // Set on the background thread and cleared in finally, so isInProgress reports false
            // again whether the call succeeds or throws.
            inProgress = true;

            response = callback.processRequest(requestArg);
            // Success needs both a non-null response and the server's transaction flag; anything
            // else goes to onError.
            if (response != null && response.isTransactionSuccessful())
                requestSuccessful = true;
            else
                requestSuccessful = false;

        } catch (Exception e) {
            // Exceptions are logged and treated as failure; response keeps whatever the callback
            // last returned, or null.
            Tracer.e(LOG_TAG, "E = "+e);
            requestSuccessful = false;
        } finally {
            // Released in finally so that an exception cannot leave the lock held.
            if (lock != null)
                lock.release();
            inProgress = false;
        }

        return null;
    }

    /**
     * Callback method after {@code doInBackground} is called
     * 
     * @param result
     *            not used
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // The dialog is dismissed before the callback runs, so the callback can show a new UI.
        dismissProgress();
        notifyResult();
    }

    /**
     * Show the progress dialog
     */
    private void showProgress() {
        if (null != callback) {
            if (callback instanceof WebCommUICallback) {
                ((WebCommUICallback) callback).showProgressDialog();
            }
        }
    }

    /**
     * Dismiss the progress dialog
     */
    private void dismissProgress() {
        if (null != callback) {
            if (callback instanceof WebCommUICallback) {
                ((WebCommUICallback) callback).dismissProgressDialog();
            }
        }

    }

    /**
     * Invoke WebCommCallback.onSuccess or WebCommCallback.onError to notify the success
     * or failure of the request based on {@code requestSuccessful}
     */
    private void notifyResult() {
        // Exactly one of onSuccess or onError runs for each completion, and it gets the original
        // request argument.
        Tracer.d(LOG_TAG, "Notifying response. Request successful: "+requestSuccessful);
        if (requestSuccessful) {
            callback.onSuccess(requestArg, response);
        } else {
            // The response may be null here, either after an exception or when processRequest
            // returned nothing.
            callback.onError(requestArg, response);
        }
    }

}
