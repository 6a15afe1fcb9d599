/*
 * Keeps the notification center's list of stored notifications and exposes it to a Compose screen
 * through a state holder. fetchNotificationListFromDB loads rows from NotificationDBManager on an
 * IO coroutine and publishes them. updateAsReadMsg and deleteNotification change the list in
 * memory at once and write the change to the database in the background. A receiver for the
 * app-local "NotificationCount" broadcast reloads the list when an increment extra arrives, and
 * each default delete sends a decrement on the same action. registerBroadCast has to run before
 * unRegisterBroadCast, because unregistering a receiver that is not registered throws.
 */
package com.android.mcafee.ui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.mcafee.common.event.DeleteNotificationVSM
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.notification.TimeUtils
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "NotificationListFragment"

class NotificationListViewModel @Inject constructor(
    val context: Application,
    private val notificationDBManager: NotificationDBManager,
    private val appStateManager: AppStateManager
) :
    AndroidViewModel(context) {

    /**
     * Read by the screen. Each mutation assigns a list object here, and that object is usually a
     * fresh copy.
     */
    var notificationState: MutableState<List<NotificationItem>> = mutableStateOf(listOf<NotificationItem>())


    /**
     * The backing list that the state points at. A fetch from the database replaces this reference
     * instead of filling it.
     */
    private var notificationList = mutableListOf<NotificationItem>()

    /**
     * These counts stay 0 until the coroutine in fetchIndividualCount has written them.
     * sendActionAnalytics reports whatever values they hold when it is called.
     */
    private var vsmNotificationCount = 0
    private var wifiNotificationCount = 0
    private var vpnNotificationCount = 0

    /**
     * Set to true on every database fetch and never reset inside this class.
     */
    var callFromDbFlag = false

    fun fetchNotificationListFromDB() {
        callFromDbFlag = true
        // Runs on a scope created for this call, not on viewModelScope, so onCleared does not
        // cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val arrayList = notificationDBManager.getNotificationList()
            // An empty result clears the current list and republishes it. Any other result
            // replaces the list with a copy of the rows.
            if (arrayList?.isEmpty() == true) {
                McLog.d(TAG, "fetchNotificationListFromDB arrayList from db " + arrayList.size)
                notificationList.clear()
                notificationState.value = notificationList
                McLog.d(TAG, "fetchNotificationListFromDB list cleared")
            } else {
                McLog.d(
                    TAG,
                    "fetchNotificationListFromDB before assigning list from db " + notificationList.size
                )
                notificationList = arrayList.toMutableList()
                notificationState.value = notificationList
                McLog.d(
                    TAG,
                    "if fetchNotificationListFromDB notificationList is " + notificationList.size
                )
            }
        }
    }

    /**
     * Republishes the in-memory list without reading the database. It returns the live list
     * object, so changes made by a caller reach the list behind the state.
     */
    fun fetchNotificationList(): MutableList<NotificationItem>? {
        notificationState.value = notificationList
        McLog.d(TAG, "fetchNotificationList() notificationCount  " + notificationList.size)
        return notificationList
    }

    /**
     * Returns the path held in AppStateManager. reInitialiseValue later resets it to an empty
     * string.
     */
    fun itemToDeleteForVsm(): String {
        val filePath = appStateManager.getNotificationToDelete()
        return filePath
    }

    /**
     * The extra's key carries the meaning and its value 0 is never read. Any input other than
     * "incrementCount", including the default, produces a decrement.
     */
    private fun sendNotificationCountBroadcast(input: String = "decrementCount") {
        val intent = Intent()
        when (input) {
            "incrementCount" -> {
                intent.putExtra("incrementCount", 0)
            }

            else -> {
                intent.putExtra("decrementCount", 0)
            }
        }
        intent.setAction("NotificationCount")
        // Limits delivery to receivers inside this app's package.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    private val mNotificationCountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            McLog.d(TAG, "mNotificationCountReceiver  fired")
            // Only an increment triggers a reload. The decrement sent by deleteNotification
            // reaches this receiver too, but it is ignored here.
            if (intent.hasExtra("incrementCount")) {
                McLog.d(TAG, "incrementCount found new count refreshing screen")
                fetchNotificationListFromDB()
            }
        }
    }

    /**
     * Any screenType other than the default one is reported as "notification_zero_state". For
     * example, passing "empty" gives the zero-state category.
     */
    fun sendScreenAnalytics(screenType: String = "notification_feature_list") {
        ScreenAnalytics(
            MD_LABEL_0 = "notification_list",
            LC_FEATURE = "life_cycle",
            MD_CATEGORY_0 = "engagement",
            MD_CATEGORY_1 = "notification",
            MD_CATEGORY_2 = "details",
            MD_CATEGORY_3 = if (screenType == "notification_feature_list") "notification_feature_list" else "notification_zero_state",
            MD_SCREENNAME = "screen",
            LC_FEATURE_TRIGGER = "notification_center",
        ).publish()
    }

    fun reInitialiseValue() {
        appStateManager.setNotificationToDelete("")
    }

    fun sendActionAnalytics() {
        val extras: MutableMap<String, Any> = HashMap()
        extras["event"] = "pps_notification_center_launched"
        extras["hit_type"] = "event"
        extras["hit_event_id"] = "pps_notification_center_launched"
        extras["hit_feature"] = "life_cycle"
        extras["hit_category_0"] = "engagement"
        extras["hit_action"] = "pps_notification_center_launched"
        extras["hit_trigger"] = "notification_icon"
        extras["hit_screen"] = "notification_list"
        extras["hit_engagement_interactive"] = 1
        extras["hit_label_0"] = "success"
        // Label 2 is the current list size. Labels 3, 4 and 6 are the per-category counts, and
        // label 5 is always 0.
        extras["hit_label_2"] = notificationList.size
        extras["hit_label_3"] = wifiNotificationCount
        extras["hit_label_4"] = vpnNotificationCount
        extras["hit_label_6"] = vsmNotificationCount
        extras["hit_label_5"] = 0
        SendAnalyticsEvent(extras).publish()
    }

    fun fetchIndividualCount() {
        // The three category queries run one after another on the same coroutine, so each field
        // updates separately.
        CoroutineScope(Dispatchers.IO).launch {
            wifiNotificationCount =
                notificationDBManager.fetchNotificationCountOnCategory("wifi")
            vpnNotificationCount =
                notificationDBManager.fetchNotificationCountOnCategory("vpn")
            vsmNotificationCount =
                notificationDBManager.fetchNotificationCountOnCategory("vsm")
        }
    }

    fun registerBroadCast() {
        // RECEIVER_NOT_EXPORTED stops other apps from delivering "NotificationCount" to this
        // receiver.
        ContextCompat.registerReceiver(
            getApplication<Application>(),
            mNotificationCountReceiver,
            IntentFilter("NotificationCount"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Only the list is cleared here. The receiver stays registered until unRegisterBroadCast
        // is called.
        notificationList.clear()
        McLog.d(TAG, "onCleared")
    }

    fun unRegisterBroadCast() {
        getApplication<Application>().unregisterReceiver(
            mNotificationCountReceiver
        )
    }

    fun vpnSetUpCompleted(): Boolean {
        return appStateManager.getVpnSetupComplete()
    }

    // for mark as read
    fun updateAsReadMsg(item: NotificationItem, index: Int) {
        // Only items marked "unseen" change; an item in any other state is left as it is.
        if (item.read == "unseen") {
            // A read copy of the item takes its place at the same index in a new list, so its
            // position never changes and the state, which compares lists by content, records the
            // change. An out-of-range index throws here.
            notificationList = notificationList.toMutableList()
            notificationList.removeAt(index)
            notificationList.add(index, item.copy(read = "seen"))
            notificationState.value = notificationList
            viewModelScope.launch(Dispatchers.IO) {
                // The database row is matched by primaryKey, while the list is matched by index.
                notificationDBManager.updateNotificationReadState(item.primaryKey)
            }
        }
    }

    fun getRequestedTime(timeStamp: Long): String {
        return TimeUtils.getRequiredTime(timeStamp, context)
    }


    //for coach mark
    fun isCoachMarkShown(): Boolean {
        return appStateManager.isNotificationCoachMarkVisible()
    }

    fun deleteNotification(item: NotificationItem, sendBroadCast: Int = 0) {
        McLog.d(TAG, "deleteNotification()  fired")
        viewModelScope.launch(Dispatchers.IO) {
            // The database delete runs in the background, and the in-memory list is updated below
            // without waiting for it.
            notificationDBManager.delete(item)
        }
        // Matching is by timeStamp, not by primaryKey, so every entry that shares the deleted
        // item's timestamp is removed from the list as well. The removal goes into a new list, so
        // the state, which compares lists by content, records the change.
        notificationList = notificationList.toMutableList()
        notificationList.removeIf { it.timeStamp == item.timeStamp }
        McLog.d(TAG, "list after removal " + notificationList.size)
        notificationState.value = notificationList
        // With the default value 0, a decrement broadcast is sent. Any other value skips it, for
        // example when a caller deletes without changing the count.
        if (sendBroadCast == 0) {
            sendNotificationCountBroadcast()
        }
    }

    fun deleteVsmFile(fileName: String?) {
        // A null file name publishes nothing. Otherwise a DeleteNotificationVSM event is published
        // for that name, with null as its first argument.
        fileName?.let {
            DeleteNotificationVSM(null, it).publish()
        }
    }

}
