/*
 * Bottom sheet reached when subscription verification fails with code -1, asking the user to get a
 * carrier app instead. When the view is created it publishes a screen analytics event, sets the
 * description text and wires the button to open a store URL taken from resources. It also gives
 * the base sheet the title as the header whose text size can be resized. When the base class
 * adjusts for ChromeOS, it resizes the image and sets margins and padding for this layout.
 */
package com.android.mcafee.activation.phonenumberverification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.activation.R
import com.android.mcafee.activation.databinding.FragmentVerifyTmobileErrorBinding
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VerifyTMobileErrorFragment : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var verificationViewModel: PhoneNumberVerificationViewModel
    private lateinit var binding: FragmentVerifyTmobileErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before viewModelFactory is read on the next line.
        AndroidSupportInjection.inject(this)
        verificationViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            PhoneNumberVerificationViewModel::class.java
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVerifyTmobileErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first four arguments are positional and fill the first four parameters in
        // declaration order, while mdnJourney is passed by name.
        PhoneNumberScreenAnalytics("authentication", "authentication", "manual", "metro_app_install", mdnJourney = "app_install_bottomsheet").publish()

        binding.desc.text = getString(R.string.tmobile_user_desc)
        // Opens the T-Mobile app's store page
        binding.btnCloseApp.setOnClickListener {
            // The get-app action is recorded with status success before the intent is started,
            // whatever happens when it is launched.
            PhoneNumberActionAnalytics(actionId = "pps_tmo_get_app",eventSource = "pps_tmo_get_app",mdnJourney = "manual",previousScreenId = "metro_app_install",eventStatus ="success",sliderValue = "",tilePosition = "",redirectionAppId = "",currentScreenId = "",value = "").publish()
            // An ACTION_VIEW intent with only a URL lets the system pick which installed app opens
            // it.
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse(resources.getString(R.string.tmobile_playstore_url))
            startActivity(openURL)
        }
    }

    /**
     * Only the title view is listed, so it is the only header offered for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun adjustViewForChromeOS() {
        // The base adjustments run first, then the view-specific changes below are applied on top
        // of them.
        super.adjustViewForChromeOS()
        // The 200dp resource is converted to pixels and truncated to Int, then used as both width
        // and height, so the image is square.
        val cardImageViewDimen = resources.getDimension(R.dimen.dimen_200dp).toInt()
        ViewAdjustmentUtils.setLayoutParam(binding.imageView4, cardImageViewDimen, cardImageViewDimen)
        // Bottom padding of the root view uses the value the base class gives for BOTTOM, resolved
        // through getDimension.
        adjustMarginAndPadding(
            binding.parentView, padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
        )
        // The image and the title each get their own dimension resource, 20dp and 15dp
        // respectively.
        adjustMarginAndPadding(
            binding.imageView4,
            R.dimen.dimen_20dp
        )
        adjustMarginAndPadding(
            binding.title,
            R.dimen.dimen_15dp
        )
    }
}
