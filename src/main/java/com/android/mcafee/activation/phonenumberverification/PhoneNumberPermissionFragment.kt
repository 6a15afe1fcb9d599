/*
 * Shows a primer screen that asks for the phone number permission and hands the outcome back to
 * the screen that opened it. The allow button either returns at once or asks the system for the
 * permission under request code 2007. onRequestPermissionsResult then publishes an analytics event
 * and returns. Each outcome is a Bundle with a "phone_permission" boolean, stored under
 * "phone_permission_bundle" in the previous back stack entry's saved state handle, after which
 * this fragment pops itself. The toolbar back arrow stores false.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.R
import com.android.mcafee.activation.databinding.FragmentPhoneNumberPermissionBinding
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PhoneNumberPermissionFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the permission names and the grant check; it is filled by injection in onCreate, so
     * it must not be read before then.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Assigned in onCreateView; adjustViewForChromeOS and onViewCreated read it, so they must run
     * only after inflation.
     */
    private lateinit var mBinding: FragmentPhoneNumberPermissionBinding

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // The dimension is converted to pixels and truncated by toInt, then used for both width
        // and height, so the image stays square.
        val px23Dp = resources.getDimension(R.dimen.dimen_179dp).toInt()
        ViewAdjustmentUtils.setLayoutParam(
            mBinding.imgExploreNewFeatures, px23Dp, px23Dp
        )
        adjustMarginAndPadding(
            mBinding.title, R.dimen.dimen_20dp
        )
        adjustMarginAndPadding(
            mBinding.desc, R.dimen.dimen_20dp
        )

        adjustMarginAndPadding(
            mBinding.btnPhoneNumberPerAllow, R.dimen.dimen_10dp
        )

        adjustMarginAndPadding(
            mBinding.bottomBtnPanel, 0,
            getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
        )
    }

    /**
     * Only the title header has its text size adjusted.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.title
        )
    }

    /**
     * Stores true under "phone_permission" before popping, so the previous entry can read it when
     * it resumes. If there is no previous entry, the safe calls skip the write but the pop still
     * runs.
     */
    private fun returnPermissionResult(extras: Bundle = Bundle()) {
        val bundle = Bundle()
        bundle.putBoolean("phone_permission", true)
        findNavController().previousBackStackEntry?.savedStateHandle?.set("phone_permission_bundle", bundle)
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before any view is created, because the click handlers and the
        // result callback rely on mPermissionUtils.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentPhoneNumberPermissionBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the inflated layout lacks either id.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        val tvToolbarHeader = view.findViewById<TextView>(R.id.toolbarTitle)!!
        tvToolbarHeader.text = "Permission"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { onDenyClicked(this,it) }
        // Published on every view creation, so a recreated view logs the screen again.
        PhoneNumberScreenAnalytics(
            "authentication",
            "authentication",
            "manual",
            "phone_permission_primer",
            null,
            null,
            "allow_permission_mdn"
        ).publish()
        mBinding.btnPhoneNumberPerAllow.setOnClickListener {
            onAllowClicked(this,it)
        }
    }
    /**
     * Follows the same steps as returnPermissionResult but stores false.
     */
    private fun onDenyClicked(fragment: PhoneNumberPermissionFragment, view: View) {
        val bundle = Bundle()
        bundle.putBoolean("phone_permission", false)
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("phone_permission_bundle", bundle)
        fragment.findNavController().popBackStack()
    }

    private fun onAllowClicked(fragment: PhoneNumberPermissionFragment, view: View) {
        // A true rationale means the user denied the permission before without blocking it. In
        // that case no system dialog is shown and the result is returned straight away.
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(),
                mPermissionUtils.getReadPhoneNumberPermissionForRational())) {
            // shouldShowRequestPermissionRationale(): sent request but rejected -> return true
            fragment.returnPermissionResult()
        } else {
            // first time request or "never show again" -> return false
            fragment.requestPermissions(
                mPermissionUtils.getReadPhoneNumberPermission(),
                2007
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 2007 matches the code sent in onAllowClicked; results for any other code are ignored.
        if (requestCode == 2007) {
            // Empty grant results skip analytics, but the result is still returned below.
            if (grantResults.isNotEmpty()) {
                // The outcome comes from the live grant check in mPermissionUtils, not from the
                // grantResults array.
                var isPermissionGranted = mPermissionUtils.isPhoneNumberPermissionGranted()
                if (isPermissionGranted) {
                    PhoneNumberActionAnalytics(
                        "pps_turn_on_phone_number_permission",
                        "pps_turn_on_phone_number_permission",
                        null,
                        null, null, "manual",
                        0, "phone_permission_primer", null, "",
                        "enabled", "", "", ""
                    ).publish()
                } else if (!isPermissionGranted) {
                    PhoneNumberActionAnalytics(
                        "pps_turn_on_phone_number_permission",
                        "pps_turn_on_phone_number_permission",
                        null,
                        null, null, "manual",
                        0, "phone_permission_primer", null, "",
                        "disabled", "", "", ""
                    ).publish()
                }
            }
            // Runs for every 2007 result, whether the permission was granted, denied or the grant
            // results were empty.
            returnPermissionResult()
        }
    }

    companion object {
    }
}
