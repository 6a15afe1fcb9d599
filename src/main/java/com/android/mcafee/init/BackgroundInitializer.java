/*
 * Runs the start-up work once on a background worker, then releases every listener queued through
 * register. Listeners that register before completion wait in a list under the object's lock and
 * are called on the worker thread. Listeners that register later are called at once on their own
 * thread. The flag and the list change only under that lock, so a registration is never lost or
 * told twice.
 */
package com.android.mcafee.init;

import androidx.annotation.NonNull;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the application's start work off the main thread and holds the app state that the screens
 * read once it is done (app state, ledger, subscription). Work that needs the start to be complete
 * waits for it through {@link #register(OnInitializeListener)}.
 */
@Singleton
public class BackgroundInitializer {

    private static final String TAG = "BackgroundInitializer";

    /** Told once, when the start work is done. */
    public interface OnInitializeListener {
        void onInitializeCompleted();
    }

    public final AppStateManager mAppStateManager;
    public final LedgerManager mLedgerManager;
    public final Subscription mSubscription;

    private final List<OnInitializeListener> mListeners = new ArrayList<>();
    /**
     * Guarded by this object's lock; it is set once and never cleared.
     */
    private boolean mInitialized;

    @Inject
    public BackgroundInitializer(@NonNull AppStateManager appStateManager,
                                 @NonNull LedgerManager ledgerManager,
                                 @NonNull Subscription subscription) {
        mAppStateManager = appStateManager;
        mLedgerManager = ledgerManager;
        mSubscription = subscription;
    }

    /**
     * Starts the start work on a background thread: loads the stored state, then runs startTask;
     * the listeners are told when both are done.
     */
    public void initialize(@NonNull Runnable startTask) {
        BackgroundWorker.submit(() -> {
            long begin = System.currentTimeMillis();
            // Reading once loads each store from disk, so the screens find them ready.
            mAppStateManager.getCspClientId();
            mSubscription.getSubscriptionData();
            // A failing start task is only logged, so the listeners are still released.
            // Runnable.run cannot throw checked exceptions, and Errors are not caught here.
            try {
                startTask.run();
            } catch (RuntimeException e) {
                McLog.e(TAG, "start task failed", e);
            }
            McLog.d(TAG, "initialized in " + (System.currentTimeMillis() - begin) + " ms");
            List<OnInitializeListener> listeners;
            synchronized (this) {
                mInitialized = true;
                // Copying and clearing under the lock hands each queued listener off exactly once.
                // The listeners are then called outside the lock, so a slow listener does not hold
                // up register or isInitialized on other threads.
                listeners = new ArrayList<>(mListeners);
                mListeners.clear();
            }
            for (OnInitializeListener listener : listeners) {
                listener.onInitializeCompleted();
            }
        });
    }

    public synchronized boolean isInitialized() {
        return mInitialized;
    }

    /**
     * The listener is told when the start work is done; at once if it is done already.
     */
    public void register(@NonNull OnInitializeListener listener) {
        synchronized (this) {
            if (!mInitialized) {
                mListeners.add(listener);
                return;
            }
        }
        // Called outside the lock, on the registering thread, once start-up is done.
        listener.onInitializeCompleted();
    }
}
