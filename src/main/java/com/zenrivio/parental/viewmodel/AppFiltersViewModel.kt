/*
 * Reads iOS age ratings out of stored policy JSON, with no network call. iosFilter parses the
 * child policy saved in the app state and takes the rating from the default time span's group.
 * getScreenTimeIosFilter parses one schedule out of a JSON array string. Both return an empty
 * string when there is no data, no matching group or no rating.
 */
package com.zenrivio.parental.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.parental.networkservice.model.GetUserPolicyResponse
import com.zenrivio.parental.networkservice.model.Userpolicygroup
import org.json.JSONArray
import javax.inject.Inject

/**
 * The app filters of the selected child: the iOS age rating of the child's default policy (saved
 * with the child's policies), or of one screen-time schedule.
 */
class AppFiltersViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager
) : AndroidViewModel(application) {

    /** The age rating of the child's default time span; empty when none is set. */
    val iosFilter: String
        get() {
            val json = appStateManager.getChildPolicy()
            if (json.isEmpty()) return ""
            val policy = Gson().fromJson(json, GetUserPolicyResponse::class.java)
            return policy.userpolicygroups.firstOrNull { it.isDefaultTimeSpan }
                ?.policyGroup?.policies?.iosAgeRating.orEmpty()
        }

    /** The age rating of the schedule at [pos] of the schedules [jsonArray]. */
    fun getScreenTimeIosFilter(pos: Int, jsonArray: String?): String {
        if (jsonArray.isNullOrEmpty()) return ""
        val array = JSONArray(jsonArray)
        // An out-of-range position gives an empty rating instead of throwing; for a two-element
        // array, pos 2 returns "".
        if (pos < 0 || pos >= array.length()) return ""
        val group = Gson().fromJson(array.getJSONObject(pos).toString(), Userpolicygroup::class.java)
        return group.policyGroup?.policies?.iosAgeRating.orEmpty()
    }
}
