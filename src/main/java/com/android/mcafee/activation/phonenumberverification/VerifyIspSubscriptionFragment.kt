/*
 * Shows a blocking progress overlay while the activity-scoped verification view model checks the
 * phone number's network subscription, then acts on the result. onCreate injects dependencies and
 * takes the view model from the activity, so state is shared with the other verification screens.
 * onViewCreated publishes a screen event, binds the carrier message, starts the loader and
 * observes getActivationCode(). A true result publishes a completion analytics event and a
 * post-EULA services event. A false result hides the overlay and navigates to one of two error
 * screens, chosen by whether the code is -1.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.activation.R
import com.android.mcafee.activation.databinding.FragmentVerifyIspSubscriptionBinding
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class VerifyIspSubscriptionFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils
    /**
     * Scoped to the activity, so the error screens that fetch it the same way get this same
     * instance, with its networkProvider and phone number.
     */
    private lateinit var verificationViewModel: PhoneNumberVerificationViewModel
    private lateinit var binding: FragmentVerifyIspSubscriptionBinding
    /**
     * Assigned in onViewCreated from the included progress layout, and showProgress must run after
     * that assignment or the lateinit read throws.
     */
    private lateinit var progressAnimation: LottieAnimationView
    /**
     * Covers the screen with a 0.9-alpha tinted overlay and loops the progress ring animation with
     * infinite repeats at speed 1; only the failure path below hides the overlay again.
     */
    private fun showProgress(){
        binding.rlProgressLayout.alpha = 0.9f
        binding.rlProgressLayout.setBackgroundColor(
            resources.getColor(
                R.color.blur_bg_color,
                context?.theme
            )
        )
        binding.rlProgressLayout.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(
            progressAnimation,
            R.raw.progress_ring_loader,
            LottieDrawable.INFINITE,
            1f
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before viewModelFactory is read on the next line.
        AndroidSupportInjection.inject(this)
        verificationViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            PhoneNumberVerificationViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field because showProgress and the observer reach the views through it later.
        binding = FragmentVerifyIspSubscriptionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PhoneNumberScreenAnalytics(screenId = "verify_phone_number_loader",mdnJourney = "mdn_verification_process").publish()
        progressAnimation = binding.imgProgress.root
        // The carrier name held by the view model is formatted into the message string.
        binding.message.text = getString(R.string.verify_isp_subscriber, verificationViewModel.networkProvider);
        showProgress()
        // first: whether the subscription was verified; second: error code, -1 routes to the T-Mobile error screen
        verificationViewModel.getActivationCode().observe(viewLifecycleOwner, Observer {
            if(it.first){
                // The phone number with its code is sent as the event value.
                PhoneNumberActionAnalytics(actionId = "pps_phone_verification_complete",previousScreenId = "verify_phone_number_loader",mdnJourney = "phone_validation",currentScreenId = "bottom_sheet_otp_validation",sliderValue = "",tilePosition = "",redirectionAppId = "",value = verificationViewModel.mPhoneNumberWithCode,eventSource = "pps_phone_verification_complete").publish()

                // On success this fragment does not navigate and the loader stays visible, so the
                // next step is left to whatever handles this event.
                LaunchPostEulaServicesEvent().publish()

            }else{
                // Hidden before navigating, so the overlay is not left showing on this screen.
                binding.rlProgressLayout.visibility = View.GONE
                // For example, (false, -1) opens the carrier-specific error sheet, and any other
                // code such as (false, 0) opens the general error screen.
                if(it.second== -1){
                    NavigationHelper.navigate(findNavController(),
                        R.id.action_verifyIspSubscriptionFragment_to_verifyTMobileErrorFragment,
                        R.id.verifyTMobileErrorFragment
                    )
                }else {
                    NavigationHelper.navigate(findNavController(),
                        R.id.action_verifyIspSubscriptionFragment_to_verifyIspErrorFragment,
                        R.id.verifyIspErrorFragment
                    )
                }
            }
        })
    }
}
