package com.zenrivio.bp.messaging.inapp;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * STAND-IN (messaging platform SDK): keeps the in-app listener of the screen in front.
 */
public final class MsgInAppHandler {

    private static WeakReference<Activity> sActivity = new WeakReference<>(null);
    private static MessagingInAppListener sListener;

    private MsgInAppHandler() {
    }

    public static synchronized void setMessagingInAppListener(Activity activity, MessagingInAppListener listener) {
        sActivity = new WeakReference<>(activity);
        sListener = listener;
    }
}
