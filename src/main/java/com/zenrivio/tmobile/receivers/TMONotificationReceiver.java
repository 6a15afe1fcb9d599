/*
 * Uses TMOBaseReceiver's broadcast handling unchanged, and its onReceiveWSIntentBroadcast override
 * does nothing.
 */
package com.zenrivio.tmobile.receivers;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;

public class TMONotificationReceiver extends TMOBaseReceiver {

    @Override
    protected void onReceiveWSIntentBroadcast(Context context, QuaveVexIntents action) {
    }
}
