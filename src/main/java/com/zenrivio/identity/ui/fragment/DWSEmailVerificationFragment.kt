/*
 * Runs the e-mail code step. On view creation it shows the address and, unless StateManager holds
 * an earlier code time, asks the view model to mail a code. A tap on verify checks connectivity,
 * then sends the address, the typed code and the optional asset through the view model and
 * observes its true or false answer. True opens the dashboard; false re-enables the button and
 * picks a message from the view model's otpVerifyError.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.identity.databinding.VerifyEmailDialogBinding
import com.zenrivio.identity.ui.viewmodel.DWSEmailVerificationViewModel
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.identity.util.OTPFailure
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.wsstorage.StateManager

/**
 * The onboarding e-mail verification (from the e-mail entry and the breaches found): a code is
 * mailed to the e-mail (unless one was asked for it a moment ago), the code the user types is
 * checked with the DWS OTP call, which adds the e-mail to the vault as verified (or, given its
 * asset, verifies that one), and the user goes on to the dashboard.
 */
class DWSEmailVerificationFragment : IdentityBaseFragment() {
    private var binding: VerifyEmailDialogBinding? = null
    private var viewModel: DWSEmailVerificationViewModel? = null
    /**
     * Address from the "email_id" argument, or empty when none is passed; it feeds the message,
     * the code request and the check.
     */
    private var email = ""
    /**
     * Asset from the "asset_key" argument; null when absent, and passed as is to verifyOTP.
     */
    private var assetResponse: VaultService.AssetResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Email_Verification-Enter_Code")
        screenType = "onboarding"
        email = arguments?.getString("email_id") ?: ""
        assetResponse = arguments?.getParcelable("asset_key")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.verify_email_dialog, container, false)
        viewModel = ViewModelProvider(this)[DWSEmailVerificationViewModel::class.java]
        binding?.message?.text = DWSCommonUtils.getFormattedString(getString(R.string.verify_email_dialog_des, email))
        // Runs after each edit: any text enables the verify button, and clearing the field
        // disables it again.
        binding?.enterPinCode?.doAfterTextChanged { binding?.itsme?.isEnabled = !it.isNullOrEmpty() }
        binding?.itsme?.setOnClickListener { verify(binding?.enterPinCode?.text.toString()) }
        binding?.cancel?.setOnClickListener {
            findNavController().navigate(DWSEmailVerificationFragmentDirections.actionDWSEmailVerificationFragmentToDWSEnterEmailFragment())
        }
        // The check runs on every view creation, so returning to this screen asks again while the
        // stored time is still 0; any other stored time skips the request.
        if (StateManager.getInstance(requireContext())?.latestOtpTime == 0L) {
            viewModel?.sendOTP(email, OTPFlow.ADD_ASSET)
        }
        return binding?.root
    }

    private fun verify(code: String) {
        // When offline, the code is not sent for checking and the network error screen opens
        // instead.
        if (!NetworkMgr.isConnected(requireContext())) {
            findNavController().navigate(DWSEmailVerificationFragmentDirections.actionDWSEmailVerificationFragmentToNetworkError())
            return
        }
        // The button stays disabled and the spinner visible until the answer, so repeated taps
        // cannot start a second check; the old error line is hidden meanwhile.
        binding?.itsme?.isEnabled = false
        binding?.progressBarRing?.visibility = View.VISIBLE
        binding?.dwsOtpWrongText?.visibility = View.GONE
        // Observed with the view's lifecycle, so answers arriving after the view is destroyed are
        // not delivered.
        viewModel?.verifyOTP(email, code, assetResponse)?.observe(viewLifecycleOwner) { verified ->
            binding?.progressBarRing?.visibility = View.GONE
            if (verified) {
                findNavController().navigate(DWSEmailVerificationFragmentDirections.actionDWSEmailVerificationFragmentToDWSMainFragment())
            } else {
                binding?.itsme?.isEnabled = true
                // Unknown or null failure kinds fall back to the generic API failure text.
                binding?.dwsOtpWrongText?.text = getString(when (viewModel?.otpVerifyError) {
                    OTPFailure.INVALID -> R.string.otp_error_text
                    OTPFailure.EXPIRED -> R.string.otp_expiry_error_text
                    OTPFailure.OVERUSED -> R.string.otp_error_verify_exceeded_text
                    else -> R.string.dws_otp_api_failed_desc
                })
                binding?.dwsOtpWrongText?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.identity_protection)
    }

    override fun getListOrScrollableView(): View? {
        return null
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }
}
