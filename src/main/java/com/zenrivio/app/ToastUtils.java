/*
 * Wraps Toast behind IToast so show() can be called from any thread. makeText keeps the
 * application context and the text, and the real Toast is built lazily on the main thread the
 * first time show runs. show runs directly when already on the main thread and otherwise posts to
 * a main-looper Handler.
 */
package com.zenrivio.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be shown from any thread: {@link IToast#show()} posts to the main thread when
 * called from another one.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public interface IToast {
        void show();
    }

    public static IToast makeText(Context context, CharSequence text, int duration) {
        // The application context lets a toast outlive the activity that asked for it without
        // holding on to that activity.
        return new ToastImpl(context.getApplicationContext(), text, duration);
    }

    public static IToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    private static final class ToastImpl implements IToast {
        private final Context context;
        private final CharSequence text;
        private final int duration;
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Created once and touched only on the main thread; later show calls reuse this same
         * Toast.
         */
        private Toast toast;

        ToastImpl(Context context, CharSequence text, int duration) {
            this.context = context;
            this.text = text;
            this.duration = duration;
        }

        @Override
        public void show() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(context, text, duration);
                    }
                    toast.show();
                }
            });
        }

        private void runOnMain(Runnable r) {
            // On the main thread the toast shows at once; from any other thread it is queued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }
}
