/*
 * Shows the screen that ends child onboarding. It fills the subtitle with the stored child name
 * and an age worked out from the stored birth date, and the dashboard button goes to the home
 * screen. Dependencies are injected in onCreate, before onViewCreated reads mAppStateManager. The
 * binding is made in onCreateView and is later read by onViewCreated and the ChromeOS adjustment.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.databinding.ChildOnboardingCompleteFragmentBinding
import dagger.android.support.AndroidSupportInjection
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class ChildOnboardingCompleteFragment : BaseFragment() {
    private lateinit var mBinding: ChildOnboardingCompleteFragmentBinding

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Counts only completed years, so "03/15/2015" checked on 2024-03-14 gives "8", because the
     * ninth birthday is still a day away.
     */
    private fun calculateAge(dateOfBirth: String): String {
        return try {
            // The birth date must match MM/dd/yyyy exactly. Any parse failure falls to the catch,
            // which returns an empty string, so the subtitle then shows no age.
            val dob = LocalDate.parse(dateOfBirth, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
            val today = LocalDate.now()
            val period = Period.between(dob, today)
            period.years.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, because the lateinit mAppStateManager is read there
        // and would throw if not yet set.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, so adjustViewForChromeOS must not run before the view
        // exists.
        mBinding = ChildOnboardingCompleteFragmentBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Name and age are filled in by getString itself; the outer String.format inserts the
        // finished text as a plain argument.
        mBinding.subtitle.text =
            String.format(
                "%s",
                getString(
                    R.string.child_onboarding_complete_subtitle,
                    mAppStateManager.childName,
                    calculateAge(mAppStateManager.childDob)
                ),
            )
        mBinding.goToDashboardButton.setOnClickListener {
            onGoToDashboardClicked(it)
        }

        // Back press closes the activity instead of returning to the previous screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
        // The analytics event is published only when the app state reports the child flow, and it
        // fires each time the view is created.
        if (mAppStateManager.isChildFlow()) { // Child Onboarding analytics event
            ChildOnboardingAnalytics(
                event = "parental_offboard",
                screenType = "details",
                screen = "parental_offboard",
            ).publish()
        }
    }

    private fun onGoToDashboardClicked(view: View) {
        // The view argument is unused. Navigation goes through the helper with the fixed "DEFAULT"
        // value.
        HomeScreenNavigationHelper(mAppStateManager).navigateToHomeScreen(findNavController(), "DEFAULT")
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        with(mBinding) {
            adjustLayoutParam(imageView)
            adjustMarginAndPadding(obCompleteParent, R.dimen.dimen_30dp)
            adjustMarginAndPadding(goToDashboardButton, paddings = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
        }
    }

    /**
     * Only the title view is returned for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.title
        )
    }
}
