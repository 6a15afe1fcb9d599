/*
 * Turns an incoming permission-slip event into a system notification with Allow and Deny buttons,
 * and turns a tap on either button into an approval request. run() injects dependencies, checks
 * that the user is authenticated and passes the event's message map to showNotification.
 * showNotification serializes that map to JSON and puts it into three PendingIntents that share
 * one notification id. The nested ActionButtonReceiver works only from those intent extras: it
 * cancels the notification by that id, rebuilds the payload from JSON and publishes a
 * PermissionApprovalEvent with the chosen outcome.
 */
package com.zenrivio.pps.push_notification.actions

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.PermissionApprovalEvent
import com.android.mcafee.common.utils.PermissionApprovalRequest
import com.android.mcafee.common.utils.PermissionNotificationPayload
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.NotificationChannel
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog
import com.zenrivio.pps.push_notification.R
import com.zenrivio.pps.push_notification.dagger.PushNotificationComponentProvider
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PermissionSlipNotificationAction(application: Application , event: Event) : AndroidActionASync(application,event) {

    /**
     * Source of the stored child user names, read when building the notification title.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * Queried for the authenticated-user state; it is set by inject in run, so it cannot be read
     * before that call.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    // Builds a notification id / request code from the current time plus a random offset
    private fun generateRequestCode(): Int {
        // The millisecond clock is cut to its low 32 bits, which may be negative, and a random
        // 0..999 is added, so two calls in the same millisecond usually still differ.
        return (System.currentTimeMillis().toInt() + Random.nextInt(1000))
    }


    /**
     * Creates notification channel for push notifications
     * @param context Context to create notification channel
     */
    fun createNotificationChannel(context: Context?){
        // Does nothing when context is null; creating a channel whose id already exists keeps the
        // user's settings for it, so this can run before every notification.
        val manager = context?.getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(NotificationChannel.getChannel(context, NotificationChannel.PUSH_NOTIFICATION_CHANNEL.channelId))
    }

    fun isAuthenticated(): Boolean {
        // Authenticated means the ledger holds the user_authenticated state; run shows nothing
        // otherwise.
        return mLedgerManager.isStatePresent(EXTRA_STATE_USER_AUTHENTICATED)
    }
    override fun run() {
        super.run()
        // Inject dependencies through the push notification component
        (application as PushNotificationComponentProvider).getPushNotificationComponent().inject(this)

        McLog.d(TAG, "PermissionSlipNotificationAction invoked")
       // Injection above must come first, because this check reads the lateinit ledger field.
       if ((isAuthenticated())) {
           val msg = event.data[EVENT_DATA_MESSAGE]
           // The safe cast only verifies a Map at runtime; a missing or non-map message gives
           // null, and no notification is shown.
           val rxMessage = msg as? Map<String, String>
           rxMessage?.let { message ->
               showNotification(message)
           }
       }
    }

    fun showNotification(map : Map<String, String>) {
        //Create notification channel if needed
        createNotificationChannel(application)
        // Check if notification permission is granted
        if (ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the notification permission nothing is posted and no intents are created.
            return
        }
        // One id names the notification and is sent to both buttons so the receiver can cancel it;
        // the other three are PendingIntent request codes.
        val notificationId = generateRequestCode()
        val requestCode3 = generateRequestCode()
        // Allow and deny target the same receiver and differ only in extras, which do not count
        // when the system matches PendingIntents, so separate request codes keep
        // FLAG_UPDATE_CURRENT from overwriting one with the other.
        val allowRequestCode = generateRequestCode()
        val denyRequestCode = generateRequestCode()

        val mainIntent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(application.applicationContext.packageName)
            putExtra(EXTRA_ACTION, ACTION_PERMISSION_SLIP)
            // The whole message map travels as a JSON string, so whatever receives the intent can
            // rebuild it without this object.
            putExtra(PERMISSION_SLIP_BODY, Gson().toJson(map).toString())
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Newer Android versions require a mutability flag on every PendingIntent; FLAG_IMMUTABLE
        // fixes the extras when the PendingIntent is created.
        val contentPendingIntent = PendingIntent.getActivity(
            application,
            requestCode3,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val allowIntent = Intent(application, ActionButtonReceiver::class.java).apply {
            putExtra(NOTIFICATION_ID, notificationId.toString())
            putExtra(EXTRA_ACTION, ACTION_ALLOW)
            putExtra(PERMISSION_SLIP_BODY, Gson().toJson(map).toString())
        }
        val allowPendingIntent = PendingIntent.getBroadcast(
            application,
            allowRequestCode,
            allowIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val denyIntent = Intent(application, ActionButtonReceiver::class.java).apply {
            putExtra(NOTIFICATION_ID, notificationId.toString())
            putExtra(EXTRA_ACTION, ACTION_DENY)
            putExtra(PERMISSION_SLIP_BODY, Gson().toJson(map).toString())
        }
        val denyPendingIntent = PendingIntent.getBroadcast(
            application,
            denyRequestCode,
            denyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Looks up the name under the map's user_ref_id in the stored child names, read as JSON,
        // and falls back to Child when that id is not found; a missing user_ref_id becomes the
        // text null.
        val childName = if(appStateManager.getChildUserNames().contains((map["user_ref_id"]).toString()))JSONObject(appStateManager.getChildUserNames()).getString((map["user_ref_id"]).toString()) else "Child"
        val duration = map["duration"].toString()
        // Maps the hours:minutes string to a label, for example 00:30 gives the 30-minute string;
        // 00:60 and 01:00 both mean one hour, and any other value leaves the duration blank in the
        // body.
        val actualDuration = when (duration) {
            "00:15" -> application.getString(R.string.mins_15)
            "00:30" -> application.getString(R.string.mins_30)
            "00:45" -> application.getString(R.string.mins_45)
            "00:60" -> application.getString(R.string.hour_1)
            "01:00" -> application.getString(R.string.hour_1)
            else -> ""
        }

        // The body names the app for the app_permission_slip_requested category and the domain for
        // any other category; Deny is added before Allow, which sets the button order.
        val builder = NotificationCompat.Builder(application.applicationContext, NotificationChannel.PUSH_NOTIFICATION_CHANNEL.channelId)
            .setSmallIcon(R.drawable.ic_app_icon)
            .setColor(application.getResources().getColor(R.color.mcafee_icon, null))
            .setContentTitle(application.getString(R.string.permission_slip_notif_title, childName))
            .setContentText(application.getString(R.string.permission_slip_notif_body, childName, actualDuration, if(map["notf_category"].toString()=="app_permission_slip_requested") map["app_name"].toString() else map["domain"].toString() ))
            .setAutoCancel(true)
            .setContentIntent(contentPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .addAction(R.drawable.ic_bullet_icon, application.getString(R.string.deny), denyPendingIntent)
            .addAction(R.drawable.ic_bullet_icon, application.getString(R.string.allow), allowPendingIntent)

        val notification = builder.build()
        // Because each call generates its own id, each slip gets its own notification rather than
        // replacing the previous one.
        NotificationManagerCompat.from(application.applicationContext).notify(notificationId, notification)
    }

    /**
     * Nested rather than inner, so it holds no reference to the action and works only from the
     * extras set in showNotification.
     */
    class ActionButtonReceiver : BroadcastReceiver() {
        /**
         * Reads duration and permissionSlipID from the JSON body, pairs the duration with approved
         * or declined in a request, and publishes it as a PermissionApprovalEvent; the reply that
         * arrives in the LiveData is only logged.
         */
        private fun handleDecision(approvalStatus:String , permissionSlipBody:String) {
            val gson = GsonBuilder().create()
            val data = gson.fromJson(permissionSlipBody, PermissionNotificationPayload::class.java)
            val updatedFilterDuration= data.duration
            val duration = if (approvalStatus == ACTION_ALLOW) "approved" else "declined"
            val permApprovalRequest = PermissionApprovalRequest(updatedFilterDuration, duration)
            val rawBody = Gson().toJson(permApprovalRequest).toString()
            val data1: MutableLiveData<Bundle> = MutableLiveData<Bundle>()
            val cmd = PermissionApprovalEvent(data.permissionSlipID, rawBody, data1)
            cmd.publish()
            // LiveData observers must be added on the main thread, so this uses the Main
            // dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                data1.observeForever { result ->
                    McLog.d(TAG, "Permission slip response: $result")
                }
            }
        }

        private fun cancelNotification(context: Context?, notificationId: Int) {
            // A null context leaves the notification in place.
            val compat = context?.let { NotificationManagerCompat.from(it) }
            compat?.cancel(notificationId)
        }
        override fun onReceive(context: Context?, intent: Intent?) {
            val notificationId = NOTIFICATION_ID
            // The id was stored as a string extra, so it is parsed back to an Int; the
            // notification is removed before the decision is handled.
            cancelNotification(context, intent?.getStringExtra(notificationId).toString().toInt())
            McLog.d(TAG, (intent?.getStringExtra(EXTRA_ACTION).toString()))
            // Any action other than allow or deny is ignored after the cancel.
            when (intent?.getStringExtra(EXTRA_ACTION).toString()) {
                ACTION_ALLOW -> handleDecision(ACTION_ALLOW, intent?.getStringExtra(PERMISSION_SLIP_BODY).toString())
                ACTION_DENY -> handleDecision(ACTION_DENY, intent?.getStringExtra(PERMISSION_SLIP_BODY).toString())
            }

        }
    }

    companion object {
        private const val TAG = "PermissionSlipNotificationAction"
        /**
         * Ledger state whose presence isAuthenticated treats as a signed-in user.
         */
        private const val EXTRA_STATE_USER_AUTHENTICATED = "user_authenticated"
        private const val EVENT_DATA_MESSAGE = "message"
        /**
         * Extra keys shared by the notification intents and ActionButtonReceiver; both sides must
         * use the same strings.
         */
        private const val EXTRA_ACTION = "action"
        private const val ACTION_PERMISSION_SLIP = "permission_slip"
        private const val ACTION_ALLOW = "allow"
        private const val ACTION_DENY = "deny"
        private const val PERMISSION_SLIP_BODY = "permission_slip_body"
        private const val NOTIFICATION_ID = "notificationId"
    }

}
