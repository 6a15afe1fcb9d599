/*
 * Deletes a stored notification that matches an incoming event and tells the app to lower its
 * notification count. run injects the database manager through the application's framework
 * component and reads title, message and event from the event's data map. On an IO coroutine it
 * then looks up a primary key, by event name for vpn_off and by title and message otherwise. A
 * nonzero key is deleted and then a package-scoped broadcast is sent. The found key is kept in
 * notificationKey, which getKey and setKey also expose.
 */
package com.android.mcafee.common.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteNotificationAnyAction(application: Application, event: Event,  ) : AndroidActionASync(application, event) {
    val TAG = "DeleteNotificationAnyAction"

    /** Inject the dependency to here */
    @Inject
    lateinit var mNotificationDBManager: NotificationDBManager
    /**
     * Holds the key found by run, with 0 meaning no match. It is written from the IO coroutine, so
     * getKey can return the old value until the lookup ends.
     */
    private var notificationKey = 0L

    fun getKey():Long{
        return notificationKey
    }
    fun setKey(key:Long){
        notificationKey = key
    }


    /**
     * Sends a NotificationCount broadcast limited to this app's package, with a decrementCount
     * extra set to 0.
     */
    private fun sendDeletionBroadcast() {
        McLog.d(TAG, "sending broadcast event for deletion")
        val countIntent = Intent()
        countIntent.putExtra("decrementCount", 0)
        countIntent.action = "NotificationCount"
        countIntent.setPackage(application.packageName)
        application.sendBroadcast(countIntent)

    }


    override fun run() {
        super.run()
        val componentProvider = application as FrameworkComponentProvider
        val component = componentProvider.provideFrameworkComponent()
        // Injection must happen before anything uses mNotificationDBManager, because the lateinit
        // field is unset until then and both coroutines below read it.
        component.inject(this)
        val event = event
        val data = event!!.data

        // Missing or non-String values fall back to empty strings, so the title and message lookup
        // still runs with blank text.
        val message = data["message"] as? String ?:""
        val title = data["title"] as? String ?:""
        val category = data["category"] as? String
        val eventName = data["event"] as? String ?:""

        // if disconnect VPN connection then delete
        if (eventName == "vpn_off") {
            // The coroutine runs on a new scope and is not awaited, so run returns before the
            // deletion and the broadcast happen.
            CoroutineScope(Dispatchers.IO).launch {
                //to get matched record primary key of corresponding event
                notificationKey = mNotificationDBManager.deleteNotificationOnEvent(eventName)
                // A key of zero counts as no matching record, so nothing is deleted and no
                // broadcast is sent.
                if (notificationKey != 0L) {
                    McLog.d(TAG, "key found for deletion in vpn ")
                    //to delete previous entry with key
                    mNotificationDBManager.deleteNotificationOnKey(notificationKey)
                    sendDeletionBroadcast()
                }
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
            McLog.d(TAG, "title $title, message $message")
            //to get prev record primary key of corresponding title and message
            notificationKey = mNotificationDBManager.getPrimaryKey(title, message)
            if (notificationKey != 0L) {
                McLog.d(TAG, "key found for deletion in wifi")
                //to delete previous entry with key
                mNotificationDBManager.deleteNotificationOnKey(notificationKey)
                sendDeletionBroadcast()
            }
          }
        }
    }

}
