/*
 * registerSMS installs one receiver on the application context for the retriever's broadcast,
 * limited to senders holding the retriever's send permission, and passes each delivered text to
 * OTPSMSRetriverManager. The receiver and the context it was registered on are shared static
 * state, checked under the class lock so that repeated calls register nothing new.
 */
package com.ixsarix.smsVerfication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.sms_otp.manager.OTPSMSRetriverManager;

/**
 * Listens for the SMS that carries the code: the phone's SMS retriever broadcasts it (action
 * SMS_RETRIEVED_ACTION, the text under EXTRA_SMS_MESSAGE) to the app whose hash it ends with. The
 * text goes to OTPSMSRetriverManager.verifySMS with no phone number, which marks it as read
 * automatically.
 */
public class CommonUtils {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    private static final String SMS_RETRIEVER_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    private static final String TAG = CommonUtils.class.getSimpleName();
    private static BroadcastReceiver smsReceiver;
    private static Context registeredContext;

    public static synchronized void registerSMS(Context context) {
        final Context appContext = context.getApplicationContext();
        // With a receiver already present for the same application context there is nothing to do;
        // a different application context gets a new receiver.
        if (smsReceiver != null && registeredContext == appContext) {
            return;
        }
        registeredContext = appContext;
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Bundle extras = intent.getExtras();
                // Broadcasts without extras or without the text are logged and ignored.
                String message = extras == null ? null : extras.getString(EXTRA_SMS_MESSAGE);
                Tracer.d(TAG, "SMS retrieved: " + (message != null));
                if (message != null) {
                    OTPSMSRetriverManager.getInstance().verifySMS(appContext, message, "");
                }
            }
        };
        // Exported so the system can deliver the broadcast; the permission argument restricts who
        // may send it.
        ContextCompat.registerReceiver(appContext, smsReceiver, new IntentFilter(SMS_RETRIEVED_ACTION),
                SMS_RETRIEVER_SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
    }
}
