package com.zenrivio.sdk.framework.activity;

import android.content.Intent;
import android.util.SparseArray;

/**
 * STAND-IN (the SDKs' framework): hands an activity result to the SDK part that started the
 * activity for it, by request code. Nothing in this build registers one, so results are dropped.
 */
public class ActivityResultBroker {

    public interface ResultListener {
        void onActivityResult(int resultCode, Intent data);
    }

    private static final ActivityResultBroker INSTANCE = new ActivityResultBroker();
    private final SparseArray<ResultListener> listeners = new SparseArray<>();

    public static ActivityResultBroker getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int requestCode, ResultListener listener) {
        listeners.put(requestCode, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultListener listener;
        synchronized (this) {
            listener = listeners.get(requestCode);
            listeners.remove(requestCode);
        }
        if (listener != null) {
            listener.onActivityResult(resultCode, data);
        }
    }
}
