/*
 * Shows the screen reached once a download link for the child app has been sent, and leads on to
 * three destinations. onViewCreated reads the platform flag from the arguments before it publishes
 * the completion event, because platformName and storeUrl both depend on that flag. The buttons go
 * back to the link screen in resend mode, to the child users list with a refresh flag, or to the
 * COPPA step. While the view exists, back presses are swallowed, so the buttons are the only way
 * to leave.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlActionAnalytics
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics
import com.zenrivio.parental.databinding.FragmentChildDownloadLinkSuccessBinding

class ChildLinkDownloadSuccessFragment : BaseFragment() {
    private lateinit var binding: FragmentChildDownloadLinkSuccessBinding
    /**
     * This stays false until onViewCreated reads the arguments, and false selects the iOS name and
     * store address.
     */
    private var isFromAndroid = false

    /**
     * The result goes only into the analytics event: "android" when the flag is set, otherwise
     * "ios".
     */
    private fun platformName(): String {
        return if(isFromAndroid) "android" else "ios"
    }
    /**
     * The store address is only reported to analytics and is never opened here.
     */
    private fun storeUrl(): String {
        return if(isFromAndroid) "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"
        else "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"
    }
    private fun navigateToChildUsers() {
        // This navigates by destination id rather than by an action id and passes "refresh" as
        // true.
        val bundle = Bundle().apply {
            putBoolean("refresh", true)
        }
        findNavController().navigate(R.id.childUsersFragment, bundle)
    }

    private fun navigateToCoppa() {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_childLinkDownloadSuccessFragment_to_coppaFragment,
            R.id.coppaFragment
        )
    }

    private fun navigateToChildLinkDownload() {
        // These are upper-case keys. They carry the current platform flag forward together with a
        // resend marker set to true.
        val bundle = Bundle().apply {
            putBoolean("IS_FROM_RESEND_LINK", true)
            putBoolean("IS_FROM_ANDROID", isFromAndroid)
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_childLinkDownloadSuccessFragment_to_childLinkDownloadFragment,
            R.id.childLinkDownloadFragment,
            bundle
        )
    }

    private fun onResendLinkClick(v: View) {
        navigateToChildLinkDownload()
    }

    private fun onDashboardClick(v: View) {
        navigateToChildUsers()
    }

    private fun onProtectAnotherChildClick(v: View) {
        navigateToCoppa()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChildDownloadLinkSuccessBinding.inflate(inflater)
        return binding.root
    }

    /**
     * A new screen-load start time is stamped every time this fragment stops.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ParentalControlScreenAnalytics(pageTitle = "link_on_its_way", screenType = "details").publish()

        // If there are no arguments, or the key is missing, the flag stays false. This has to run
        // before the action event below, which reads the flag through platformName and storeUrl.
        arguments?.let {
            isFromAndroid = it.getBoolean("IS_FROM_ANDROID", false)
        }

        ParentalControlActionAnalytics(event = "pps_send_link_completed",
            pageTitle = "link_on_its_way",
            buttonText = "other",
            platformName = platformName(),
            storeUrl = storeUrl()).publish()

        binding.resendLink.setOnClickListener(::onResendLinkClick)
        binding.goToDashboardBtn.setOnClickListener(::onDashboardClick)
        binding.protectAnotherChild.setOnClickListener(::onProtectAnotherChildClick)

        // The callback is bound to viewLifecycleOwner, so it goes away with the view. It is
        // created enabled and consumes every back press without doing anything.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override
                fun handleOnBackPressed() {
                    /* Do not perform a default handling of back press */
                }
            })
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    /**
     * On ChromeOS, the image gets adjusted layout parameters, the scroll view gets a top margin
     * from dimen_10dp and the resend button gets a bottom margin from dimen_24dp. Each dimension
     * is truncated to whole pixels.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(binding.image)
        adjustMarginAndPadding(binding.scrollView,
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp)
                    .toInt()).build())
        adjustMarginAndPadding(binding.resendLink,
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp)
            .toInt()).build())
    }
}
