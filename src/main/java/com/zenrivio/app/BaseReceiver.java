/*
 * Moves broadcast handling off the main thread: onReceive is final and hands the work to
 * BackgroundWorker, keeping the broadcast open until handleBroadcast returns.
 */
package com.zenrivio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundWorker;

/**
 * Base of the app's broadcast receivers: {@link #handleBroadcast} runs on the background worker, not
 * on the main thread, while the broadcast is kept pending until it returns.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // goAsync lets onReceive return at once without the system treating the broadcast as
        // finished.
        final PendingResult pending = goAsync();
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    handleBroadcast(context, intent);
                } finally {
                    // Finishing in finally ends the broadcast even when handleBroadcast throws.
                    if (pending != null) {
                        pending.finish();
                    }
                }
            }
        });
    }

    protected abstract void handleBroadcast(Context context, Intent intent);
}
