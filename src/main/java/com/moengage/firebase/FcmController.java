/*
 * Gets the Firebase push token and hands it to TokenHandler, retrying on failure while the app is
 * in the foreground. getPushToken takes one of two paths: a blocking token request for a
 * client-configured sender-id, or an asynchronous instance-id request whose completion listener
 * processes the token. Failed or empty results call scheduleTokenRegistrationRetry, which reruns
 * getPushToken after the configured interval, so retries chain until a token arrives. The
 * singleton registers itself as a background listener, and goingToBackground shuts the retry
 * scheduler down; handleNewToken feeds refreshed tokens into the same TokenHandler call.
 */
package com.moengage.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Logger;
import com.moengage.core.MoECallbacks;
import com.moengage.core.MoEUtils;
import com.moengage.core.SdkConfig;
import com.moengage.core.listeners.OnAppBackgroundListener;
import com.moengage.push.TokenHandler;
import com.moengage.pushbase.PushUtils;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FcmController implements OnAppBackgroundListener {

    private FcmController() {
        // This registration is what lets goingToBackground cancel pending retries.
        MoECallbacks.getInstance().addAppBackgroundListener(this);
    }

    private static FcmController instance;

    private ScheduledExecutorService retryExecutor;

    /**
     * Double-checked locking builds the instance lazily on the first call, and the background
     * listener is registered along with it.
     */
    public static FcmController getInstance() {
        if (instance == null) {
            synchronized (FcmController.class) {
                if (instance == null) {
                    instance = new FcmController();
                }
            }
        }
        return instance;
    }

    @Nullable
    String getPushToken(final Context context) {
        try {

            // Returns null without requesting a token when the SDK is not registering for push.
            if (!PushUtils.shouldRegisterForPush(context))
                return null;

            // A configured sender-id takes precedence, and it is the only path that returns the
            // token to the caller.
            if (!MoEUtils.isEmptyString(SdkConfig.getConfig().senderId)) {
                Logger.v("FCM_FcmController getPushToken() :"
                        + " Sender-id is set by the client, will use it for push token registration.");
                return getPushTokenForSenderId(context);
            }

            Logger.v("FCM_FcmController getPushToken() : Regular app registration.");
            // The token arrives later on the listener, so on this path the caller always gets
            // null.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            try {
                                if (!task.isSuccessful()) {
                                    Logger.e("FCM_FcmController onComplete() : Task<InstanceIdResult> failed. ");
                                    // A failed task, an empty token or any exception inside the
                                    // listener each schedule a retry.
                                    scheduleTokenRegistrationRetry(context);
                                    return;
                                }
                                String token = task.getResult().getToken();
                                if (MoEUtils.isEmptyString(token)) {
                                    scheduleTokenRegistrationRetry(context);
                                } else {
                                    TokenHandler.getInstance().processToken(context, token, "MoE");
                                }
                            } catch (Exception e) {
                                Logger.e("FCM_FcmController onComplete() : ", e);
                                scheduleTokenRegistrationRetry(context);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions here, including an IOException from getPushTokenForSenderId, are logged
            // without scheduling a retry.
            Logger.e("FCM_FcmController getPushToken() : ", e);
        }

        return null;
    }

    @Nullable
    private String getPushTokenForSenderId(Context context) throws IOException {
        // token is requested for the sender-id configured by the client
        String senderId = SdkConfig.getConfig().senderId;
        // This call blocks until Firebase answers.
        String deviceToken = FirebaseInstanceId.getInstance().getToken(senderId
                , "FCM");
        if (MoEUtils.isEmptyString(deviceToken)) {
            Logger.e("FCM_FcmController getPushTokenForSenderId() : Empty token returned. " +
                    "Scheduling a retry.");
            scheduleTokenRegistrationRetry(context);
            return null;
        }
        Logger.v("FCM_FcmController getPushTokenForSenderId() : Token: " + deviceToken);
        // The token is processed before it is returned, so callers do not need to forward it.
        TokenHandler.getInstance().processToken(context, deviceToken, "MoE");
        return deviceToken;
    }

    void handleNewToken(Context context, String token) {
        try {
            // Uses the same push-registration gate as getPushToken, so tokens that arrive while
            // push is off are dropped.
            if (!PushUtils.shouldRegisterForPush(context)) {
                Logger.e("FCM_FcmController onNewToken() : Ignoring token as MoEngage is" +
                        " not registering for push");
                return;
            }
            if (MoEUtils.isEmptyString(token)) {
                Logger.e("FCM_FcmController onNewToken() : Generated token is empty, returning");
                return;
            }

            TokenHandler.getInstance().processToken(context, token,
                    "MoE");
        } catch (Exception e) {
            Logger.e("FCM_FcmController onNewToken() : ", e);
        }
    }

    void scheduleTokenRegistrationRetry(final Context context) {
        // No retry is scheduled while the app is in the background, which matches
        // goingToBackground cancelling pending ones.
        if (MoEHelper.isAppInBackground()) {
            return;
        }
        Logger.v("FCM_FcmController scheduleTokenRegistrationRetry() : Will schedule token " +
                "registration retry.");

        // The executor is recreated after goingToBackground shuts it down, so retries resume on
        // the next foreground failure.
        if (retryExecutor == null || retryExecutor.isShutdown()) {
            retryExecutor = Executors.newScheduledThreadPool(1);
        }

        Runnable t = new Runnable() {
            @Override
            public void run() {
                Logger.v("FCM_FcmController run() : Will try attempt to register for token.");
                getPushToken(context);
            }
        };
        // Each retry runs once; a further failure inside getPushToken schedules the next, so with
        // a tokenRetryInterval of 20 the attempts run 20 seconds apart.
        retryExecutor.schedule(t, SdkConfig.getConfig().tokenRetryInterval, TimeUnit.SECONDS);
    }

    @Override
    public void goingToBackground() {
        try {
            Logger.v("FCM_FcmController goingToBackground() : Will shutdown scheduler.");
            if (retryExecutor != null && !retryExecutor.isShutdown()) {
                // shutdownNow cancels queued retries and interrupts one that is in progress.
                retryExecutor.shutdownNow();
            }
        } catch (Exception e) {
            Logger.e("FCM_FcmController goingToBackground() : ", e);
        }
    }
}
