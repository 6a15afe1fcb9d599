/*
 * Shows a non-cancelable dialog that asks for an emailed one-time code, counts down the code's
 * lifetime and submits the code through DWSEmailVerificationViewModel. onCreate reads the
 * navigation arguments, which choose between two paths. The email-list path verifies an asset and
 * passes true back. The other path verifies against a breach record and passes a BreachDetails
 * back. Both send their result through the previous back-stack entry's saved state. onCreateView
 * registers the observers, then either sends a first code or resumes the countdown from the
 * last-code time stored in StateManager, and only then builds the views. The countdown, error text
 * and resend link all rely on StateManager's expired flag and last-code time, which decide whether
 * a resend tap reuses the current code window or starts a new one.
 */
package com.zenrivio.identity.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.zenrivio.android.debug.Tracer
import com.zenrivio.app.AlertDialog
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.identity.databinding.VerifyEmailDialogBinding
import com.zenrivio.identity.ui.viewmodel.DWSEmailVerificationViewModel
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.identity.util.DWSDateUtility
import com.zenrivio.identity.util.MovementMethod
import com.zenrivio.identity.util.OTPFailure
import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager

class EmailVerificationDialog : IdentityBaseDialogFragment() {
    private var binding: VerifyEmailDialogBinding? = null
    private var viewModel: DWSEmailVerificationViewModel? = null
    /**
     * Only one countdown is meant to run at a time: startExpiryTimer cancels this timer before
     * replacing it, and sendOtp, the request-failure observer and the expiring alert also cancel
     * it.
     */
    private var timer: CountDownTimer? = null

    /**
     * Set from the is_from_email_list argument. It picks the analytics trigger, the screen name,
     * the message text and which verification call verifyPinCode makes.
     */
    private var fromEmailList = false
    private var assetResponse: VaultService.AssetResponse? = null

    /**
     * Set when the verify button is tapped and cleared when a verification result arrives. While
     * it is set, back presses show a toast instead of leaving.
     */
    private var verifying = false
    val TAG: String = "simpleName"
    private var email: String = ""
    private var assetPublicId: String = ""
    private var breachRefId: String = ""
    /**
     * Default used when the arguments carry no otp_flow_id. It is passed with every send and
     * resend request.
     */
    private var otpFlow: OTPFlow = OTPFlow.ADD_ASSET
    /**
     * Multiplier for the values posted to mOtpExpiryValue. A value of 2 becomes 120000 ms, a
     * two-minute countdown.
     */
    private var timerScaleMillis: Long = 60000
    /**
     * Placed between the not-received message and the resend link, so the link text starts after a
     * space.
     */
    private var separator = " "

    /**
     * Analytics trigger label, set in readArguments from fromEmailList and sent with every event.
     */
    private var trigger = ""


    /**
     * Attached to the resend part of dwsEmailResend. A tap calls requestNewOtp unless the view
     * model reports a send already in progress, in which case a wait dialog is shown.
     */
    var clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            val isProgressDailog: Boolean = viewModel?.isSendOTPInProgress!!
            if (!isProgressDailog) {
                requestNewOtp()
            } else showWaitDialog(
                requireActivity().resources.getString(R.string.sending_code_wait_title),
                requireActivity().resources.getString(R.string.sending_code_wait_desc)
            )
            textView.invalidate()
        }

        // Keeps the link styling from super but removes the underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * The span runs from start to the builder's new end, so callers pass the length before
     * appending. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added later at either edge outside the link.
     */
    private fun appendSpannedText(spannableStringBuilder: SpannableStringBuilder, start: Int, stringToAppend: String) {
        spannableStringBuilder.append(stringToAppend)
        spannableStringBuilder.setSpan(clickableSpan, start, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Compares the time since the last code with the resend gap, both read from StateManager. For
     * example, a code sent 20000 ms ago with a 30000 ms gap gives false. Both getters are forced
     * non-null.
     */
    private fun isOtpResendAllowed(): Boolean {
        return System.currentTimeMillis() - StateManager.getInstance(requireContext())?.getLatestOtpTime()!! >= StateManager.getInstance(requireContext())?.getOtpResendTime()!!
    }

    /**
     * Decides what a resend tap does. Offline, it shows the no-internet dialog. If the current
     * code has not expired, it shows the limit alert when the view model says time has elapsed;
     * otherwise it resends if the gap has passed, or shows a wait dialog if not. If the code has
     * expired, it clears the flag, resets the view model and sends a fresh code.
     */
    private fun requestNewOtp() {
        if (!NetworkMgr.isConnected(requireContext())) {
            showNoInternetDialog()
        } else if (!(StateManager.getInstance(requireContext())?.getOTPExpired())!!) {
            if (viewModel?.checkIfTimeHasElapsed()!!) {
                showOtpLimitReached()
            } else {
                if (isOtpResendAllowed()) {
                    showExpiryTimer()
                    resendOtp()
                } else
                    showWaitDialog(
                        requireActivity().resources.getString(R.string.sending_code_wait_title),
                        requireActivity().resources.getString(R.string.sending_code_wait_desc)
                    )
            }
        } else {
            // Clearing the expired flag first means the next tap takes the not-expired branch and
            // is held to the resend gap.
            StateManager.getInstance(requireContext())?.setOtpValidationExpired(false)
            showExpiryTimer()
            viewModel?.resetAllValues()
            showNewCodeToast()
            sendOtp()
        }
    }

    /**
     * Tints the divider on every edit, then enables the verify button only when at least one
     * character has been typed. The editable is forced non-null.
     */
    private fun updateVerifyButton(editable: Editable?) {
        binding?.picCodeDivider?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.new_tag_color
            )
        )
            val enabled = editable!!.length >= 1
            binding!!.itsme.isEnabled = enabled
    }

    /**
     * Resumes the countdown after the view is recreated, using the time left in the expiry window
     * from DWSDateUtility. A 300000 ms window with 120000 ms already gone starts a 180000 ms
     * timer.
     */
    private fun restoreOtpTimer() {
        val otpElapsedTime =
            System.currentTimeMillis() - StateManager.getInstance(requireContext())?.getLatestOtpTime()!!
        startExpiryTimer(DWSDateUtility.getOTPExpiryLimitTime(requireContext()) - otpElapsedTime)
    }

    /**
     * Returns the verify controls to idle after a failed verification. It re-enables the input,
     * the cancel button and the resend link that verifyPinCode disabled.
     */
    private fun resetVerifyUi() {
        binding?.itsme?.isClickable = true
        binding?.itsme?.text = requireActivity().resources.getString(R.string.its_me)
        binding?.progressBarRing?.visibility = View.GONE
        binding?.enterPinCode?.isEnabled = true
        binding?.cancel?.visibility = View.VISIBLE
        binding?.dwsEmailResend?.isEnabled = true
    }

    /**
     * Maps a verification failure to the UI. EXPIRED and OVERUSED also set the expired flag, so
     * the next resend tap sends a new code instead of resending. INVALID only shows its message.
     * OTHER opens an alert whose button cancels the timer, resets the view model and closes this
     * dialog. A null failure does nothing.
     */
    private fun showOtpFailure(failure: OTPFailure?) {
        failure?.let {
            when (it) {
                OTPFailure.EXPIRED -> {
                    StateManager.getInstance(requireContext())?.setOtpValidationExpired(true)
                    binding?.dwsOtpWrongText?.text =
                        requireActivity().resources.getString(R.string.otp_expiry_error_text)
                    showOtpErrorState()
                }
                OTPFailure.INVALID -> {
                    binding?.dwsOtpWrongText?.text =
                        requireActivity().resources.getString(R.string.otp_error_text)
                    showOtpErrorState()
                }
                OTPFailure.OVERUSED -> {
                    StateManager.getInstance(requireContext())?.setOtpValidationExpired(true)
                    binding?.dwsOtpWrongText?.text =
                        requireActivity().resources.getString(R.string.otp_error_verify_exceeded_text)
                    showOtpErrorState()
                }
                OTPFailure.OTHER -> {
                    showAlert(
                        requireActivity().resources.getString(R.string.dws_otp_api_failed_title),
                        requireActivity().resources.getString(R.string.dws_otp_api_failed_desc),
                        false,
                        true
                    )
                }
                else -> {
                }
            }

        }
    }

    /**
     * Missing arguments are treated as an empty Bundle, so every value falls back to its default.
     */
    private fun readArguments() {
        var args = arguments
        if (args == null)
            args = Bundle()
        email = args.getString("email_id", "")
        fromEmailList = args.getBoolean("is_from_email_list")
        trigger = if (fromEmailList) "monitor_new_email"
        else "plain password"
        // An asset argument replaces email_id with the asset's value, or with an empty string when
        // the asset or its value is null.
        if (args.containsKey("asset_key")) {
            assetResponse = args.getParcelable("asset_key")
            email = assetResponse?.value ?: ""
        }

        if (args.containsKey("otp_flow_id")) {
            // The cast throws if the stored value is not an OTPFlow.
            otpFlow = args.getSerializable("otp_flow_id") as OTPFlow
        }
        // Both breach keys must be present; if only one is, both ids stay empty.
        if (args.containsKey("breach_ref_id") && args.containsKey("Asset_public_id")) {
            breachRefId = args.getString("breach_ref_id", "")
            assetPublicId = args.getString("Asset_public_id", "")
        }


    }

    /**
     * Rebuilds the not-received message followed by a clickable resend link. A limit of 180000
     * gives 3 in the message, and a limit of zero or less is formatted unchanged. Runs during
     * setup and whenever a new expiry value arrives.
     */
    private fun updateResendText() {
        val spannableStringBuilder = SpannableStringBuilder("")
        val timerConfig = ConfigManager.getInstance(requireContext())
            .getLongConfig(ConfigManager.Configuration.DWS_OTP_TIME_LIMIT)
        if (timerConfig > 0) {
            // configured limit is in milliseconds, the text shows minutes
            spannableStringBuilder.append(HtmlCompat.fromHtml(
                requireActivity().resources.getString(
                    R.string.dws_email_not_received_text_dialog,
                    timerConfig / 60000
                ), HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
        } else spannableStringBuilder.append(HtmlCompat.fromHtml(
            requireActivity().resources.getString(
                R.string.dws_email_not_received_text_dialog,
                timerConfig
            ), HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        spannableStringBuilder.append(separator)
        appendSpannedText(
            spannableStringBuilder, spannableStringBuilder.length,
            requireActivity().resources.getString(R.string.dws_email_resend_dialog)
        )
        binding?.dwsEmailResend?.text = spannableStringBuilder
        // The custom movement method lets taps on the span reach clickableSpan.
        binding?.dwsEmailResend?.movementMethod = MovementMethod().getInstance()

    }

    /**
     * Shows the timer views, cancels any running timer, then counts expTime down in one-second
     * ticks and writes the formatted remaining time on each tick.
     */
    private fun startExpiryTimer(expTime: Long) {
        showExpiryTimer()
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "handleTimer$expTime")
        }
        timer?.cancel()
        timer = object : CountDownTimer(expTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.dwsEmailExpireTime?.text =
                    DWSDateUtility.getOTPExpiryTime(millisUntilFinished).toString()
            }

            // The attach check avoids using resources after the fragment has left. On expiry it
            // shows the expiry error, sets the expired flag and holds the display at 00:00.
            override fun onFinish() {

                if (activity != null && isAdded) {
                    binding?.dwsOtpWrongText?.text =
                        requireActivity().resources.getString(R.string.otp_expiry_error_text)
                    showOtpErrorState()
                    StateManager.getInstance(requireContext())?.setOtpValidationExpired(true)
                    binding?.dwsEmailExpireTime?.text = "00:00"

                }

            }
        }.start()
    }

    /**
     * Hides the error text and shows the countdown; showOtpErrorState does the opposite.
     */
    private fun showExpiryTimer() {
        binding?.dwsOtpWrongText?.visibility = View.GONE
        binding?.dwsEmailExpireTime?.visibility = View.VISIBLE
        binding?.dwsEmailExpireTimeDescription?.visibility = View.VISIBLE

    }

    /**
     * Runs after the first send or the timer restore in onCreateView. Sets the message for the
     * chosen flow and wires up the code field and the verify and cancel buttons.
     */
    private fun setupViews() {
        updateResendText()
        if (fromEmailList) {
            binding?.message?.let { bm ->
                bm.text =
                    DWSCommonUtils.getFormattedString(
                        requireActivity().resources.getString(
                            R.string.dws_secondary_email_verify_desc,
                            email
                        )
                    )
            }
        } else
            binding?.message?.let { bm ->
                bm.text =
                    DWSCommonUtils.getFormattedString(
                        requireActivity().resources.getString(
                            R.string.verify_email_dialog_des,
                            email
                        )
                    )
            }

        binding?.enterPinCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateVerifyButton(editable)
                // Clearing the field hides any error text and brings the countdown back.
                if (editable.toString().isEmpty())
                    showExpiryTimer()

            }

        })

        // Locks the form and shows the progress ring before checking the network. verifyPinCode
        // runs only when connected.
        binding!!.itsme.setOnClickListener {
                binding?.itsme?.text = ""

                binding?.itsme?.isClickable = false
                binding?.itsme?.isEnabled = false
                verifying = true
                binding?.progressBarRing?.visibility = View.VISIBLE
                binding?.enterPinCode?.isEnabled = false
                binding?.cancel?.visibility = View.GONE
                binding?.itsme?.isEnabled = false
                showExpiryTimer()
                if (NetworkMgr.isConnected(requireContext())) {
                    verifyPinCode(binding?.enterPinCode?.text.toString())
                } else showNoInternetDialog()
            }

        // Sends the cancel analytics event before closing; the dialog is forced non-null.
        binding?.cancel?.setOnClickListener {
            viewModel?.sendOTPValidationCancelEvent(
                "onboarding",
                "Identity-Email_Verification_Pop_up",
                trigger,
                email
            )
            dialog!!.dismiss()

        }
    }

    /**
     * Resends within the current code window. The new-code toast appears only when a previous code
     * time is stored, so it is skipped on a first request.
     */
    private fun resendOtp() {
        if (NetworkMgr.isConnected(requireContext())) {
            if (StateManager.getInstance(requireContext())
                    ?.getLatestOtpTime() != 0L
            ) {
                if (Tracer.isLoggable(
                        TAG,
                        3
                    )
                ) Tracer.d(TAG, "First time request OTP")
                showNewCodeToast()
            }
            viewModel?.resendOTP(email, otpFlow)
        } else showNoInternetDialog()
    }

    /**
     * Starts a new code: logs the validation-start event, cancels the countdown and asks the view
     * model to send. observeOtpExpiry starts a new countdown whenever an expiry value is posted.
     * Nothing happens offline.
     */
    private fun sendOtp() {
        if (NetworkMgr.isConnected(requireContext())) {
            sendValidationStartEvent()
            timer?.cancel()
            viewModel?.sendOTP(email, otpFlow)
        }
    }

    /**
     * Passes the view model's analytics codes on. The generated code sends a success generated
     * event. The validated code sends a success validated event with the code kept for analytics,
     * or an empty string.
     */
    private fun observeAnalytics()
    {
        viewModel?.mSendAnalyticsCallback?.observe(viewLifecycleOwner, { integer ->
            if (integer == viewModel?.SEND_OTP_GENERATED_EVENT ) {
                if(Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "sendAnalyticsCallBack + SEND_OTP_GENERATED_EVENT")
                }
                viewModel?.sendOTPGeneratedEvent("authentication", trigger, email, "success", " ")
            }
            else if (integer == viewModel?.SEND_OTP_VALIDATED_EVENT) {
                if(Tracer.isLoggable(TAG, 3))
                {
                    Tracer.d(TAG, "sendAnalyticsCallBack +SEND_OTP_VALIDATED_EVENT")
                }
                viewModel?.sendOTPValidatedEvent(screenName, "authentication", trigger, email, "success", viewModel?.otpCodeForAnalyticsPurpose ?: "", "")
            }
            })
    }

    private fun sendValidationStartEvent() {
        viewModel?.sendOTPValidationStartEvent(
            "Identity-Email_Verification_Pop_up",
            "onboarding", trigger, email
        )
    }

    /**
     * Each emission is treated as a failed request: a failure event with the request error
     * message, a failure toast, a view model reset and a cancelled countdown. The error message is
     * forced non-null.
     */
    private fun observeOtpRequestResult() {
        viewModel?.mGetOTPAPISuccess?.observe(viewLifecycleOwner, {
            viewModel?.sendOTPGeneratedEvent(
                "authentication",
                trigger,
                email,
                "failure",
                viewModel?.requestOTPErrorMsg!!
            )

            ToastUtils.makeText(
                context,
                requireActivity().resources.getString(R.string.dws_otp_api_failed),
                Toast.LENGTH_SHORT
            ).show()
            viewModel?.resetAllValues()
            timer?.cancel()
        })
    }

    /**
     * Each posted value refreshes the resend text and restarts the countdown at the value times
     * timerScaleMillis. A null value throws.
     */
    private fun observeOtpExpiry() {
        viewModel?.mOtpExpiryValue
            ?.observe(viewLifecycleOwner, { otpExpiryTimelimit ->
            updateResendText()
            if (Tracer.isLoggable(
                    TAG,
                    3
                )
            ) Tracer.d(TAG, "setOTPTimerCallback")
            startExpiryTimer(otpExpiryTimelimit?.let { it * timerScaleMillis }!!)

        })
    }


    /**
     * Builds an alert with a single got-it button. With expiryMode, the button only restores the
     * countdown view. Otherwise, with expire set, it cancels the timer, resets the view model and
     * closes this dialog. Auto-dismiss is off, so the listener closes the alert itself in every
     * case.
     */
    private fun showAlert(title: String?, description: String?, expiryMode: Boolean, expire: Boolean) {
        val builder = AlertDialog.Builder(activity)
        val d = builder.create()
            builder.setTitle(title)
            builder.setMessage(description)
            builder.setBtnPaneOrientation(LinearLayout.HORIZONTAL)
            builder.setDescriptionFromHtml(true)
            builder.setNeutralButton(
                R.string.got_it,
                0,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    if (expiryMode) {
                        showExpiryTimer()
                    } else if (expire) {
                        timer?.cancel()
                        viewModel?.resetAllValues()
                        this.dialog?.dismiss()

                    }
                    d.dismiss()
                })
            d.setAutoDismiss(false)
            builder.setCancelable(false)
        d.show()

    }

    /**
     * Replaces the countdown with the error text and makes the form editable again. The verify
     * button becomes clickable here, but whether it is enabled is left to the text watcher.
     */
    private fun showOtpErrorState() {
        binding?.dwsOtpWrongText?.visibility = View.VISIBLE
        binding?.dwsEmailExpireTime?.visibility = View.GONE
        binding?.dwsEmailExpireTimeDescription?.visibility = View.GONE
        binding?.cancel?.visibility = View.VISIBLE
        binding?.progressBarRing?.visibility = View.GONE
        binding?.enterPinCode?.isEnabled = true
        binding?.itsme?.text = requireActivity().resources.getString(R.string.its_me)
        binding?.itsme?.isClickable = true
    }

    /**
     * Reads back the remaining time shown on screen to fill in the minutes in the limit message.
     * The alert uses expiryMode, so its button only restores the countdown view.
     */
    private fun showOtpLimitReached() {
        val dateDifference = DWSDateUtility.getOTPExpiryTimeInMinutes(
            binding?.dwsEmailExpireTime?.text.toString()
        )
        showAlert(
            requireActivity().resources.getString(R.string.dws_otp_limit_reached_title),
            requireActivity().resources.getString(R.string.dws_otp_limit_exceded_desc, dateDifference),
            true,
            false
        )
    }

    /**
     * Its button closes the dialog and pops the back stack, so going offline leaves the
     * verification screen.
     */
    private fun showNoInternetDialog() {
        DWSCommonUtils.showDialog(
                    requireContext(),
                    requireActivity().resources.getString(R.string.no_internet_title),
                    requireActivity().resources.getString(R.string.no_internet_message), R.string.done,
                            { dialog, _ ->
                                dialog?.dismiss()
                                findNavController().popBackStack()

                            }).show()
    }

    private fun showNewCodeToast() {
        ToastUtils.makeText(
            context,
            requireActivity().resources.getString(R.string.otp_new_code_sent),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * For information only; its button just closes it.
     */
    private fun showWaitDialog(title: String, description: String) {
        DWSCommonUtils.showDialog(
            requireContext(),
            title,
            description,
            R.string.done,
            { di, _ -> di?.dismiss() }
        ).show()
    }

    /**
     * Disables the verify button and the resend link and shows the progress ring, then verifies
     * along the chosen flow. Each call observes a LiveData returned by the view model. With no
     * email, it shows an API-failure dialog that pops the back stack.
     */
    private fun verifyPinCode(pin: String) {
        if (Tracer.isLoggable(
                TAG, 3
        )) Tracer.d(TAG, "verifyPinCode")
        binding?.itsme?.isEnabled = false
        binding?.itsme?.text = ""
        binding?.progressBarRing?.visibility = View.VISIBLE
        binding?.dwsEmailResend?.isEnabled = false
        if (email.isNotEmpty()) {

            if (fromEmailList)
            {
                viewModel?.verifyOTP(email, pin, assetResponse)?.observe(viewLifecycleOwner, { bSuccess ->
                    verifying = false
                    // On success it clears the stored OTP email, shows a toast and puts true under
                    // verify_otp_email on the previous entry before popping.
                    if (bSuccess) {
                        if (fromEmailList) {
                            viewModel?.sendOTPValidationCompleteEvent("onboarding", screenName, trigger, email)
                        }
                        StateManager.getInstance(requireContext())?.setOTPRequestEmailId("")
                        ToastUtils.makeText(
                            requireContext(),
                            R.string.email_verified,
                            Toast.LENGTH_LONG
                        ).show()
                        findNavController().previousBackStackEntry?.savedStateHandle?.set("verify_otp_email",true)
                        findNavController().popBackStack()
                        showExpiryTimer()
                    } else {
                            if(fromEmailList){
                            viewModel?.let {
                            it.sendOTPValidationErrorEvent(screenName, trigger, it.validateOTPErrorMsg ?: "")
                        }}
                        // The failure validated event carries the entered pin and the view model's
                        // validation error message.
                        viewModel?.let {
                            it.sendOTPValidatedEvent(
                                screenName,
                                "authentication",
                                trigger,
                                email,
                                "failure",
                                pin,
                                it.validateOTPErrorMsg ?: ""
                            )
                        }
                        showOtpFailure(viewModel?.otpVerifyError)
                        resetVerifyUi()

                    }
                   if(Tracer.isLoggable(TAG, 3)) Tracer.d(TAG, "setVerifyOTPback")
                })}
            else {
                viewModel?.verifyOTPForPII(
                    breachRefId,
                    assetPublicId,
                    email,
                    pin
                )?.observe(viewLifecycleOwner, { response ->
                    verifying = false
                    // Only a BreachDetails result counts as success and is passed to the previous
                    // entry under verify_otp_pii. Any other value, including null, shows the view
                    // model's failure and resets the form.
                    if (response != null && response is BreachDetails) {
                        findNavController().previousBackStackEntry?.savedStateHandle?.set("verify_otp_pii", response)
                        findNavController().popBackStack()
                    } else {
                        showOtpFailure(viewModel?.otpVerifyError)
                        resetVerifyUi()
                    }
                })}

        } else {
            DWSCommonUtils.showDialog(
                    requireContext(),
                    requireActivity().resources.getString(R.string.dws_otp_api_failed_title),
                    requireActivity().resources.getString(R.string.dws_otp_api_failed_desc), R.string.got_it,
                            { dialog, _ ->
                                dialog?.dismiss()
                                findNavController().popBackStack()
                            }).show()
        }
    }

        /**
         * Arguments are read here, before any view exists, because the screen name and the view
         * setup depend on fromEmailList.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
            if(fromEmailList) {
                screenName = "Identity-Email_Verification_Pop_up"
            }else
                screenName="Identity-Change_Password_OTP"

        screenType = "popup"
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MDialogTheme)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.verify_email_dialog, container, false)
        viewModel = ViewModelProvider(this).get(DWSEmailVerificationViewModel::class.java)
        // Blocks dismissal by an outside touch and by the dialog's own cancel handling.
        isCancelable = false
        observeOtpExpiry()
        observeOtpRequestResult()
        observeAnalytics()

            // A last-code time of 0 means no code has been requested yet, so one is sent.
            // Otherwise the countdown resumes from the stored time.
            if (StateManager.getInstance(requireContext())?.getLatestOtpTime()  == 0L) {
                if (Tracer.isLoggable(TAG, 3))
                Tracer.d(TAG, "First time request OTP")
            sendOtp()
        } else restoreOtpTimer()
        setupViews()
        return binding?.root
    }

    /**
     * Checks the network again each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkMgr.isConnected(requireContext()))
            showNoInternetDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so the callback is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (verifying) {
                    ToastUtils.makeText(
                        requireContext(),
                        R.string.dws_verification_progress,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    findNavController().popBackStack()
                }
            }
        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
