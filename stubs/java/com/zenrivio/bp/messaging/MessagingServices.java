package com.zenrivio.bp.messaging;

import android.content.Context;

import com.zenrivio.bp.messaging.inapp.MsgInAppHandler;

/**
 * STAND-IN for the messaging platform SDK (in-app campaigns over MoEngage; not in the first commit,
 * not served by any registry): the members the app calls. There is no campaign server here, so no
 * campaign is ever pending and showInApp() shows nothing; the listener registered through
 * {@link MsgInAppHandler} is kept for the screen.
 */
public final class MessagingServices {

    private static MessagingServices sInstance;

    private final Context mContext;

    private MessagingServices(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized MessagingServices getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessagingServices(context);
        }
        return sInstance;
    }

    /**
     * Shows the in-app campaign pending for the current screen, if any (none without a campaign server).
     */
    public void showInApp() {
    }
}
