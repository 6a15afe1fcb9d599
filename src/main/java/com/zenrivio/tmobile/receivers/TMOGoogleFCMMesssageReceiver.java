/*
 * Adds two per-message paths on top of the base FCM receiver. A message that MsgPushUtils
 * identifies as from the messaging platform can record the catalog screen trigger point. This
 * needs the provider to be enabled, "push_from" to match a fixed value, and the target activity to
 * be TMobileUpsellActivity. Any other message that MsgUtils identifies as from CSP is handled by
 * MsgUtils. Its "Message" JSON is then checked for a "renew" command, which sends a license change
 * broadcast and resets the one-week scheduler.
 */
package com.zenrivio.tmobile.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zenrivio.activities.TMobileUpsellActivity;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.bp.messaging.push.CspPushMessageHandler;
import com.zenrivio.bp.messaging.push.MsgPushUtils;
import com.zenrivio.csp.messaging.internal.base.MsgUtils;
import com.zenrivio.messaging.google.GoogleFCMMessageReceiver;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.HashMap;
import java.util.Map;

public class TMOGoogleFCMMesssageReceiver extends GoogleFCMMessageReceiver {
    private static final String tag = TMOGoogleFCMMesssageReceiver.class.getSimpleName();


    /**
     * Called only for a "renew" command. The intent comes from the enum and carries the extra
     * CSP_NOTIFICATION_KEY set to "CSP_PUSH".
     */
    private void sendLicenseChangeBroadcast() {
        Tracer.d(tag, "calling CheckForUpgration");
        Intent intent =  QuaveVexIntents.LICENSE_CHANGE_CALL.getIntentObj(getApplicationContext());
        intent.putExtra("CSP_NOTIFICATION_KEY", "CSP_PUSH");
        getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The base class processes the message first, and every check below runs after it.
        super.onMessageReceived(remoteMessage);

        // The data map is converted to a Bundle only for the messaging-platform checks. The CSP
        // branch reads remoteMessage.getData() directly.
        Bundle pushMessageParams = convertMapToBundle(remoteMessage.getData());

        Context context = getApplicationContext();
        if(MsgPushUtils.isFromMessagingPlatform(context, pushMessageParams)) {

            if (pushMessageParams != null && !pushMessageParams.isEmpty() && !CspPushMessageHandler.isFromCSP(pushMessageParams)) {
                if(MsgPushUtils.isProviderEnabled(context)) {
                    try {
                        // A missing "push_from" or "gcm_activityName" key makes get return null
                        // and throws a NullPointerException. The catch logs it, and nothing else
                        // is affected.
                        if (pushMessageParams.get("push_from").toString().equalsIgnoreCase("moengage")) {
                            if (pushMessageParams.get("gcm_activityName").equals(TMobileUpsellActivity.class.getName())) {
                                TMobileStateManager.getInstance(context).setTriggerPointForCatalogScreen(context.getString(R.string.event_sub_upsell_trigger_noti));
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            if (MsgUtils.isFromCSP(remoteMessage.getData())) {
                MsgUtils.handleMessage(getApplicationContext(), remoteMessage.getData(), "FCM");
                String rawPush;
                rawPush = remoteMessage.getData().get("Message");
                if (!TextUtils.isEmpty(rawPush)) {
                    Gson gson = new Gson();
                    // The "Message" value is parsed as a JSON object into a map; malformed JSON
                    // throws, and the catch below logs it.
                    try {
                        Object object = gson.fromJson(rawPush, new HashMap<String, Object>().getClass());
                        Map<String, Object> map = (Map<String, Object>) object;
                        // A missing "command_string" key throws a NullPointerException here,
                        // which the catch below logs.
                        Tracer.d(tag, map.get("command_string").toString());
                        // The match ignores case, so "renew" and "RENEW" both trigger the
                        // broadcast first and then the scheduler reset.
                        if (map.get("command_string").toString().equalsIgnoreCase("renew")) {
                                sendLicenseChangeBroadcast();
                            /* Re start the Scheduler */
                            TMobileStateManager.getInstance(getApplicationContext()).setOneWeekScheduler();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
}
