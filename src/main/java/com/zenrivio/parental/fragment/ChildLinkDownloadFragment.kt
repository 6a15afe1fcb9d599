/*
 * Lets the parent share the child app's store link through the system share chooser, then moves to
 * a success screen once the user returns. onViewCreated reads the platform and resend flags from
 * the arguments, and a send can start from the button or automatically after a short delay. A
 * successful send sets pendingSuccessNavigation, and onResume uses it to navigate forward. A
 * failed send shows a retry popup that raises retryCount, and after enough failures the screen
 * moves to an error screen.
 */
package com.zenrivio.parental.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlActionAnalytics
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics
import com.zenrivio.parental.databinding.FragmentChildDownloadLinkBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Lets the parent share the download link of the child app.
 */
class ChildLinkDownloadFragment : BaseFragment() {
    /**
     * Counts taps on the popup's retry button; it is never reset while this fragment instance
     * lives.
     */
    private var retryCount = 0
    /**
     * Set only after the chooser launches; onResume checks it so the success screen appears when
     * the user comes back from the share sheet.
     */
    private var pendingSuccessNavigation: Boolean = false
    /**
     * Chooses between the Android and iOS store listing, the platform name used in analytics and
     * the flag passed to the next screens; it stays false unless the arguments set it.
     */
    private var isFromAndroid: Boolean = false
    private var isFromResendLink: Boolean = false

    private fun goToPreviousScreen() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Returns only "android" or "ios" and goes into the deviceType field of every send analytics
     * event.
     */
    private fun getPlatform():String{
        return if (isFromAndroid){
            "android"
        }else{
            "ios"
        }
    }

    private fun getDownloadUrl():String{
        return if(isFromAndroid){
            "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"

        }else{
            "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"
        }
    }

    /**
     * Logs the attempt before sharing, so a failure produces both this initiated event and a
     * failure event.
     */
    private fun sendDownloadLink() {
        ParentalControlActionAnalytics(
            "pps_send_link_initiated",
            actionDetails = "send_download_link",
            mediaType = "other",
            contentUrl = getDownloadUrl(),
            deviceType = getPlatform()
        ).publish()
            shareDownloadLink()
    }

    private fun formatEmailBody(url: String): String {
        return String.format(getString(R.string.child_download_link_email_body), url)
    }

    private fun getEmailSubject(): String {
        return  getString(R.string.child_download_link_email_title)
    }

    private fun shareDownloadLink() {
        // Returns without sharing or logging a failure if the fragment is no longer attached to a
        // context.
        val context: Context = context ?: return
        try {
            val mimeType = "text/plain"
            val text: String = if (isFromAndroid) formatEmailBody("https://play.google.com/store/apps/details?id=com.zenrivio.mmschild")
            else formatEmailBody("https://apps.apple.com/us/app/parental-controls-companion/id1622582641")
            ShareCompat.IntentBuilder(context)
                .setChooserTitle(text)
                .setSubject(getEmailSubject())
                .setChooserTitle(getEmailSubject())
                .setText(text)
                .setType(mimeType)
                .startChooser()
            // Not set when an exception is thrown, so a failed send never leads to the success
            // screen.
            pendingSuccessNavigation = true
        } catch (ex: Exception) {
            McLog.e("ChildLinkDownloadFragment", "error message " + ex.message + " retryCount:" + retryCount)
            ParentalControlActionAnalytics(
                "pps_send_link_initiated",
                actionDetails = "send_download_link",
                result = "failure",
                errorDesc = ex.message.orEmpty(),
                mediaType = "other",
                contentUrl = getDownloadUrl(),
                deviceType = getPlatform()
            ).publish()
            // Worked example: the first failure happens with retryCount 0 and shows the popup;
            // each retry tap adds one, so a failure with retryCount 4, the fifth failed attempt in
            // a row, opens the error screen.
            if (retryCount >= 4) {
                NavigationHelper.navigate(
                    findNavController(), R.id.action_childLinkDownloadFragment_to_childLinkDownloadErrorFragment,
                    R.id.childLinkDownloadErrorFragment
                )
            } else {
                showSendErrorPopup()
            }
        }
    }

    /**
     * Each time the popup shows, a screen event is published, so every failed attempt below the
     * limit is counted again.
     */
    private fun showSendErrorPopup() {
        ParentalControlScreenAnalytics(
            "send_download_link_error", mediaType = "error"
        ).publish()
        PopupUtility.showPopup(
            requireContext(),
            getString(R.string.something_went_wrong_error_title),
            getString(R.string.something_went_wrong_error_desc),
            getString(R.string.try_again),
            getString(R.string.dismiss),
            object : PopupUtility.OnClickListener {
                override fun onClick() {
                    // Incremented before resending, so the next failure is judged against the new
                    // count.
                    retryCount++
                    McLog.d("ChildLinkDownloadFragment", "Retrying again with current count:$retryCount")
                    sendDownloadLink()
                }
            })
    }

    /**
     * Filled by AndroidSupportInjection.inject in onCreate.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings

    private lateinit var mBinding: FragmentChildDownloadLinkBinding
    /**
     * On ChromeOS, adjusts the image layout, adds 24dp below the send button and adds 10dp above
     * the scroll view.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(mBinding.img)
        adjustMarginAndPadding(
            mBinding.sendLinkBtn,
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
        adjustMarginAndPadding(
            mBinding.scrollView,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.titleTextView)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view is created, so mProductSettings is filled by the time any
        // view callback runs.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentChildDownloadLinkBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * onResume also runs on the first display, but the flag is false then, so the screen navigates
     * forward only after the chooser has been launched.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle().apply {
            putBoolean("IS_FROM_ANDROID", isFromAndroid)
        }
        if (pendingSuccessNavigation) {
            // Cleared before navigating so a later resume does not open the success screen again.
            pendingSuccessNavigation = false
            // Passes the platform flag under "IS_FROM_ANDROID" so the success screen knows which
            // store link was shared.
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_childLinkDownloadFragment_to_childLinkDownloadSuccessFragment,
                R.id.childLinkDownloadSuccessFragment, bundle
            )
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ParentalControlScreenAnalytics("send_download_link", mediaType = "education").publish()
        mBinding.descriptionDetailText.text = getHtmlText(getString(R.string.child_download_link_desc))
        // Set before the arguments are read below, but a tap cannot be handled until this method
        // returns, so the click always sees the flags from the arguments.
        mBinding.sendLinkBtn.setOnClickListener { sendDownloadLink() }

        val toolBar: Toolbar = view.findViewById(R.id.toolbar)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolBar.setNavigationContentDescription(getString(R.string.go_back))
        toolBar.setNavigationOnClickListener { goToPreviousScreen() }
        val toolBarTitle: com.android.mcafee.widget.TextView = view.findViewById(R.id.toolbarTitle)
        toolBarTitle.setText(R.string.child_download_link_header)

        // With no arguments, both flags keep their current values, which start out false.
        arguments?.let {
            isFromAndroid = it.getBoolean("IS_FROM_ANDROID", false)
            isFromResendLink = it.getBoolean("IS_FROM_RESEND_LINK", false)
            // Writes the platform flag into the previous screen's saved state so that screen can
            // read it after this one is popped.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("IS_FROM_ANDROID", isFromAndroid)
            // Removes the resend flag from the stored arguments so a later view creation, such as
            // coming back through the back stack, does not send the link again.
            requireArguments().remove("IS_FROM_RESEND_LINK")
        }
        if (isFromResendLink){
            // Resend automatically once the screen is shown
            UIThreadHandler.postDelayed({ activity?.runOnUiThread { sendDownloadLink() } }, 100)
        }
    }
}
