package com.zenrivio.csp.common.api;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). A client of the CSP server (the cloud services platform at the app's CSP_SERVER_URL setting).
 * It is built for the APIs it uses; connect tells its listeners in the background whether the
 * server can be used.
 */
public class CspApiClient {
    private final Context mContext;
    private final List<Api> mApis;
    private final List<IServiceConnectionListener> mListeners;
    private volatile boolean mConnected;

    private CspApiClient(Context context, List<Api> apis, List<IServiceConnectionListener> listeners) {
        mContext = context;
        mApis = apis;
        mListeners = listeners;
    }

    public Context getContext() {
        return mContext;
    }

    /** The server's base URL, ending in '/'; empty when none is configured. */
    public String getServerUrl() {
        String url = ConfigManager.getInstance(mContext).getString("CSP_SERVER_URL", "");
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void connect() {
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                mConnected = !getServerUrl().isEmpty();
                ConnectionResult result = mConnected ? new ConnectionResult(0, "Connected to " + mApis)
                        : new ConnectionResult(1, "No CSP server configured");
                for (IServiceConnectionListener listener : mListeners) {
                    if (mConnected) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailure(result);
                    }
                }
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private final List<Api> mApis = new ArrayList<Api>();
        private final List<IServiceConnectionListener> mListeners = new ArrayList<IServiceConnectionListener>();

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder addAPI(Api api) {
            if (!mApis.contains(api)) {
                mApis.add(api);
            }
            return this;
        }

        public Builder addServiceConnectionListener(IServiceConnectionListener listener) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
            return this;
        }

        public CspApiClient build() throws CspGeneralException {
            if (mApis.isEmpty()) {
                throw new CspGeneralException("A CSP client needs at least one API");
            }
            return new CspApiClient(mContext, new ArrayList<Api>(mApis), new ArrayList<IServiceConnectionListener>(mListeners));
        }
    }
}
