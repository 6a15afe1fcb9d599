package com.zenrivio.messaging.google;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * STAND-IN for the messaging SDK's Firebase receiver (not in the first commit, not served by any
 * registry): the app's FCM service extends it. The SDK would hand each push to the messaging
 * platform; there is none here, so a push is only logged before the app's own handling.
 */
public class GoogleFCMMessageReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("GoogleFCMMessageReceiver", "push with " + remoteMessage.getData().keySet());
    }

    protected Bundle convertMapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }
}
