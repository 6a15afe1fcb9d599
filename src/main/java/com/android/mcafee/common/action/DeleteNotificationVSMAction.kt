/*
 * Removes stored notifications either by file name or by category, then broadcasts the count
 * change within the app's package. run injects its dependencies and picks a path from the event
 * data. A non-empty fileName deletes by file. Otherwise the category, which defaults to vsm, is
 * counted and then deleted. Both database steps run on IO coroutines that run does not wait for.
 */
package com.android.mcafee.common.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteNotificationVSMAction(application: Application, event: Event) : AndroidActionASync(application, event) {
    val TAG = "DeleteNotificationVSMAction"

    /** Inject the dependency to here */
    @Inject
    lateinit var mNotificationDBManager: NotificationDBManager
    /**
     * Only setKey and getKey read or write this field; run never uses it.
     */
    private var notificationKey = 0L

    @Inject
    lateinit var mAppStateManager: AppStateManager


    fun setKey(key:Long){
        notificationKey = key
    }

    fun getKey():Long{
        return notificationKey
    }

    /**
     * The action string becomes the extra's key and count becomes its value, so one
     * NotificationCount intent can carry either decrementCount or vsm.
     */
    private fun sendCountBroadcast(action : String,count : Int = 0) {
        val countIntent = Intent()
        countIntent.putExtra(action, count)
        countIntent.action = "NotificationCount"
        countIntent.setPackage(application.packageName)
        application.sendBroadcast(countIntent)
    }

    override fun run() {
        super.run()
        McLog.d(TAG, "invoked")

        val componentProvider = application as FrameworkComponentProvider
        val component = componentProvider.provideFrameworkComponent()
        component.inject(this)
        val event = event
        val data = event!!.data
        var fileName = ""
        var category:String

        fileName = data["fileName"] as? String ?:""
        // An empty or missing fileName, such as a value that is not a String, sends control to the
        // category branch.
        if(fileName!=""){
            McLog.d(TAG, "deleting on file $fileName")
            CoroutineScope(Dispatchers.IO).launch {
                val deletionResult = mNotificationDBManager.deleteNotificationOnFileName(fileName)
                // A nonzero result sends decrementCount with 0. A result of zero means nothing
                // matched, and no broadcast is sent.
                if (deletionResult!= 0) {
                    sendCountBroadcast("decrementCount")
                }
            }
        }
        else{
            category = data["category"] as? String ?:"vsm"
            McLog.d(TAG, "deleting on category $category ")
            CoroutineScope(Dispatchers.IO).launch {
                // get the deletion count
                val count = mNotificationDBManager.fetchNotificationCountOnCategory(category)
                if(count != 0) {
                    McLog.d(TAG, "vsm deletion found")
                    // deletion operation
                    mNotificationDBManager.deleteNotificationOnCategory(category)
                    McLog.d(TAG, "vsm deletion operation is broad casted")
                    if (category == "vsm") {
                        // Broadcast the deleted count
                         sendCountBroadcast("vsm", count)
                    } else {
                        // Other categories send only decrementCount with 0, not the number of rows
                        // removed.
                        sendCountBroadcast("decrementCount", 0)
                    }
                }
            }

        }

    }

}
