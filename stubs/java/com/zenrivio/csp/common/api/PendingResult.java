package com.zenrivio.csp.common.api;

import com.zenrivio.csp.common.interfaces.IResultCallback;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). The result of a CSP call that runs in the background; the callback gets it once it is there,
 * at once if it already is.
 */
public class PendingResult<R> {
    private R mResult;
    private IResultCallback<R> mCallback;

    public synchronized void setResultCallback(IResultCallback<R> callback) {
        mCallback = callback;
        if (mResult != null) {
            callback.onResult(mResult);
        }
    }

    public void setResult(R result) {
        IResultCallback<R> callback;
        synchronized (this) {
            mResult = result;
            callback = mCallback;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
