/*
 * A coach-mark screen that sizes its card labels and scan buttons to fit the length of each
 * localized string. onCreate injects the factory and then obtains a CoachMarksViewModel from it.
 * onCreateView inflates the layout and binds the views into lateinit fields. onViewCreated reads
 * those fields, so it depends on onCreateView having bound them first. It picks a text size per
 * label from the string's character count and finally hides the identity card.
 */
package com.android.mcafee.ui.coachmarks

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.viewmodel.CoachMarksViewModel
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CoachMarksFragmentTwo : BaseFragment() {
    /**
     * Filled by AndroidSupportInjection.inject in onCreate, and it must be set before the
     * ViewModelProvider call reads it.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var coachMarksViewModel: CoachMarksViewModel

    private lateinit var tvWifiScan: TextView
    private lateinit var tvAntivirusScan: TextView
    private lateinit var tvIdentityScan: TextView
    private lateinit var tvProtectionScore: TextView
    private lateinit var wifiScanBtn: TextView
    private lateinit var avScanBtn: TextView
    private lateinit var identityScanBtn: TextView
    private lateinit var identityCardLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next lines, otherwise reading the lateinit factory
        // throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        val activity = requireActivity()
        // Scoping the provider to the activity rather than the fragment returns the same view
        // model instance for as long as the host activity's ViewModelStore lives.
        coachMarksViewModel =
                ViewModelProvider(activity, mViewModelFactory).get(CoachMarksViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_coachmarks_highlight_two, container, false)
        // The lookups are cast to the custom widget types, so an id that points at a different
        // view class fails with ClassCastException here.
        tvWifiScan = view.findViewById(R.id.wifi_scan_card)
        tvProtectionScore = view.findViewById(R.id.protectionScoreCardText)
        tvAntivirusScan = view.findViewById(R.id.system_scan_card)
        tvIdentityScan = view.findViewById(R.id.identity_scan_card)
        wifiScanBtn = view.findViewById(R.id.wifiScanBtn)
        avScanBtn = view.findViewById(R.id.avScanBtn)
        identityScanBtn = view.findViewById(R.id.identityBtn)
        identityCardLayout = view.findViewById(R.id.identityCardLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Strings resolve for the current locale, so the lengths compared below change with the
        // device language.
        val WIFISCANTEXT = getString(R.string.wi_fi_scan)
        val PROTECTIONSCORE = getString(R.string.check_your_protection_score)
        val AVSCANTEXT = getString(R.string.anitivirus_Scan)
        val IDENTITYSCANTEXT = getString(R.string.coach_mark_identity_scan)
        val SCAN = getString(R.string.coach_mark_scan)

        // Shrink the text size when the localized label is long
        if (WIFISCANTEXT.length < 29) {
            // getDimension returns pixels, hence COMPLEX_UNIT_PX. Passing an sp unit instead would
            // scale the size twice. Labels of 28 characters or fewer get 14sp, and a 29-character
            // label falls to 12sp.
            tvWifiScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_14sp))
        } else {
            tvWifiScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
        }

        if (PROTECTIONSCORE.length < 29) {
            tvProtectionScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_14sp))
        } else {
            tvProtectionScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
        }

        if (AVSCANTEXT.length < 29) {
            tvAntivirusScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_14sp))
        } else {
            tvAntivirusScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
        }

        if (IDENTITYSCANTEXT.length < 29) {
            tvIdentityScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_14sp))
        } else {
            tvIdentityScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
        }

        // Three bands set the button size. Lengths 0 to 14, including an empty string, get 12sp.
        // Lengths 15 to 18 get 10sp, and 19 or more get 8sp. A 16-character label, for example,
        // gives 10sp. All three buttons share one label, so they always end up the same size.
        if (SCAN.length in 0..14) {
            wifiScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
            avScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
            identityScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_12sp))
        } else if (SCAN.length in 15..18) {
            wifiScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_10sp))
            avScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_10sp))
            identityScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_10sp))
        } else {
            wifiScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_8sp))
            avScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_8sp))
            identityScanBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dashboard_textSize_8sp))
        }

        // GONE takes the identity card out of the layout whatever sizes were set above, so the
        // identity text sizing only shows if this line changes.
        identityCardLayout.visibility = View.GONE
    }
}
