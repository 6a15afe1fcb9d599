/*
 * Shows one permission-slip request and sends the parent's answer. The slip arrives as a JSON
 * string in the "body" argument. The child's display name is looked up by user ref id in the JSON
 * map of child names kept in the app state, and the duration code is turned into readable text.
 * Allow and Deny both go through decide, which publishes the approval event and waits on its own
 * LiveData for the status code.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.PermissionApprovalEvent
import com.android.mcafee.common.utils.PermissionApprovalRequest
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zenrivio.parental.R
import dagger.android.support.AndroidSupportInjection
import org.json.JSONObject
import javax.inject.Inject

/**
 * A child's permission slip (mfe-pps:///parental/permission_slip/{body}, opened from the slip's
 * notification with the push as JSON): who asks, for how long and for which app or site, and the
 * parent's Allow or Deny, sent with [PermissionApprovalEvent]; once sent, the Family screen.
 */
class PermissionSlipFragment : BaseFragment() {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_permission_slip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slip = JSONObject(arguments?.getString("body").orEmpty())
        // A missing names map is read as "{}", so the lookup on the next line falls back to
        // "Child" instead of failing.
        val names = JSONObject(mAppStateManager.getChildUserNames().ifEmpty { "{}" })
        val child = names.optString(slip.optString("user_ref_id"), "Child")
        // Only these quarter-hour codes are known, and "00:60" and "01:00" both mean one hour. Any
        // other code leaves the duration blank in the body text.
        val duration = when (slip.optString("duration")) {
            "00:15" -> getString(R.string.mins_15)
            "00:30" -> getString(R.string.mins_30)
            "00:45" -> getString(R.string.mins_45)
            "00:60", "01:00" -> getString(R.string.hour_1)
            else -> ""
        }
        // App slips show the app name. Every other category is treated as a website slip and shows
        // its domain instead.
        val target = slip.optString(if (slip.optString("notf_category") == "app_permission_slip_requested") "app_name" else "domain")
        view.findViewById<TextView>(R.id.slipTitle).text = getString(R.string.permission_slip_notif_title, child)
        view.findViewById<TextView>(R.id.slipBody).text = getString(R.string.permission_slip_notif_body, child, duration, target)
        view.findViewById<View>(R.id.allowButton).setOnClickListener { decide(slip, "approved") }
        view.findViewById<View>(R.id.denyButton).setOnClickListener { decide(slip, "declined") }
    }

    private fun decide(slip: JSONObject, status: String) {
        val result = MutableLiveData<Bundle>()
        // The requested duration is sent back unchanged, together with "approved" or "declined".
        val request = Gson().toJson(PermissionApprovalRequest(slip.optString("duration"), status))
        PermissionApprovalEvent(slip.optString("permission_slip_id"), request, result).publish()
        // The code arrives as a string. Anything but "200", including "0" when no answer came,
        // keeps the parent on this screen with an error snackbar, so they can answer again.
        result.observe(viewLifecycleOwner) {
            if (it.getString("response_code") == "200") {
                findNavController().navigate(NavigationUri.PARENTAL_CONTROL_CHILD_USERS.uri)
            } else {
                SnackBarUtility.show(requireView(), getString(R.string.something_went_wrong_error_desc), Snackbar.LENGTH_LONG)
            }
        }
    }
}
