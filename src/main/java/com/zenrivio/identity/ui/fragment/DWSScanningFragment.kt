/*
 * Runs the breach scan for either an email address or a vault asset, picked from the fragment
 * arguments. While the result is pending it loops a Lottie animation. With a network connection it
 * starts the view model's breach count call and watches the status it returns. On success it plays
 * a one-shot completion animation and then navigates to the breaches found screen; on failure it
 * shows a dialog that pops back. Without a network it sends the user to the network error screen
 * once and pops back on the next view creation. isAPIStatus is shared by the observer and the
 * lifecycle callbacks so the loop stops being managed once a result arrives.
 */
package com.zenrivio.identity.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.DwsScanningFragmentBinding
import com.zenrivio.identity.framework.ExcludedTitleBarPlugin
import com.zenrivio.identity.ui.viewmodel.DWSScanningViewModel
import com.zenrivio.identity.util.DWSAnimationUtil
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.navigation.NavigationUri
import com.zenrivio.sdk.dws.vault.VaultService

class DWSScanningFragment : IdentityBaseFragment(), ExcludedTitleBarPlugin {
    private var binding: DwsScanningFragmentBinding? = null
    private lateinit var mImgDarkWebScan: LottieAnimationView
    private var emailFlow = true
    private var emailId = ""
    private var assetResponse: VaultService.AssetResponse? = null
    val TAG: String = "simpleName"
    private var mViewModel: DWSScanningViewModel? = null
    private var networkErrorShown = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Scanning-In_Progress")
        screenType = "onboarding"
        // With null arguments both checks pass: emailId first becomes the string "null", then the
        // asset branch sets emailFlow to false and emailId to "". If both keys are present, the
        // asset branch runs last and its value wins.
        if (arguments == null || arguments?.containsKey("email_id") == true) {
            emailId = arguments?.getString("email_id").toString()
        }
        if (arguments == null || arguments?.containsKey("asset_key") == true) {
            emailFlow = false
            assetResponse = arguments?.getParcelable("asset_key")
            emailId = assetResponse?.value ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dws_scanning_fragment, container, false)
        mViewModel = ViewModelProvider(this)[DWSScanningViewModel::class.java]
        // The cast throws if the layout's imgDarkWebScan view is not a LottieAnimationView.
        mImgDarkWebScan = binding?.imgDarkWebScan as LottieAnimationView
        binding?.executePendingBindings()
        return binding?.root
    }

    /**
     * 0 means no result yet; the observer overwrites it with the status it receives, 1 or -1.
     */
    private var isAPIStatus: Int = 0

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.identity_protection)
        // The infinite progress loop is restarted only while no result has arrived, so it does not
        // override the completion animation.
        if (isAPIStatus == 0) {
            DWSAnimationUtil.startAnimation(
                mImgDarkWebScan,
                R.raw.dark_web_scan_progress_loop,
                Animation.INFINITE,
                1f,
                null
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // After a result, onStop leaves the animation alone so the completion animation and its
        // end callback can finish.
        if (isAPIStatus == 0) {
            DWSAnimationUtil.stopAnimation(mImgDarkWebScan)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (NetworkMgr.isConnected(requireContext())) {
            // The callback is tied to viewLifecycleOwner, so it is removed with the view and back
            // simply pops this screen.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().popBackStack()
                    }
                })

            // Each new view starts a new API call and observes it for that view's lifetime only.
            mViewModel?.callBreachCountAPI(emailId, emailFlow)?.observe(
                viewLifecycleOwner
            ) { status ->
                isAPIStatus = status
                // 1: the scan succeeded, -1: the API call failed
                when (status) {
                    // If the fragment is not visible when success arrives, nothing navigates, but
                    // isAPIStatus is still 1, so onResume will not restart the loop. A null breach
                    // count is passed as 0.
                    1 -> if (isVisible) showBreachResult(
                        emailId,
                        mViewModel?.breachCount() ?: 0
                    )
                    -1 -> {
                        val errorTitle = resources.getString(R.string.dws_otp_api_failed_title)
                        val errorMsg = resources.getString(R.string.dws_ids_api_fail_dialog_msg)
                        showErrorDialog(errorTitle, errorMsg, "Identity-API_Fail-Pop_up")
                    }
                }
            }
        } else if (!networkErrorShown) {
            // networkErrorShown lives on the fragment, not the view. So when the user returns from
            // the error screen and the view is recreated still offline, the else branch pops back
            // instead of navigating again.
            findNavController().navigate(NavigationUri.URI_DWM_NETWORK_ERROR.getUri("onboarding"))
            networkErrorShown = true
        } else {
            findNavController().popBackStack()
        }
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }

    private fun showBreachResult(emailId: String, count: Int) {
        UIThreadHandler.runOnUIThread {
            // A repeat count of 0 plays the completion animation once, and its end callback does
            // the navigation.
            DWSAnimationUtil.startAnimation(mImgDarkWebScan, R.raw.dark_web_scan_progress_done,
                0, 1f,
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        UIThreadHandler.runOnUIThread {
                            // This skips navigation if the fragment was detached or the current
                            // destination lacks the action (for example, after already navigating
                            // away). Either case would otherwise make navigate throw.
                            if (!isAdded || findNavController().currentDestination
                                    ?.getAction(R.id.action_DWMScanningFragment_to_DWSBreachesFoundFragment) == null
                            ) return@runOnUIThread
                            val bundle = bundleOf("email_id" to emailId, "breach_count" to count)
                            // The asset is forwarded only in the asset flow; in the email flow
                            // assetResponse is null.
                            assetResponse?.let { bundle.putParcelable("asset_key", it) }
                            findNavController().navigate(
                                R.id.action_DWMScanningFragment_to_DWSBreachesFoundFragment, bundle
                            )
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
        }
    }

    private fun showErrorDialog(title: String, message: String, eventName:String){
        // The reported duration covers only building and showing the dialog, from before
        // showDialog until show() returns.
        val startTime = System.currentTimeMillis()
        DWSCommonUtils.showDialog(requireContext(), title, message, R.string.done) { dialog, _ ->
            dialog?.dismiss()
            // Pressing done dismisses the dialog and leaves the scanning screen.
            findNavController().popBackStack()
        }.show()
        sendScreenEventReport(
            eventName,
            System.currentTimeMillis() - startTime, "popup"
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getListOrScrollableView(): View? {
        return null
    }

}
