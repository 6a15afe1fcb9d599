/*
 * Shows what a user can do about one breach passed in as the "breach" argument: it picks button
 * and description text by breach type, can reveal a stolen plaintext password, opens the breached
 * site, and marks the breach as acted on. The password comes either from the view model's cached
 * verified OTP data or, after navigating to an email verification dialog, from a BreachDetails
 * result posted to this back-stack entry's saved state under "verify_otp_pii". Opening the site
 * sets a state flag so that onResume, when the user comes back, asks once whether the password was
 * changed; a yes sends the remediation request and navigates to the success screen on SUCCESS.
 * Dialogs and the browser launch report elapsed times through sendScreenEventReport.
 */
package com.zenrivio.identity.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenrivio.app.AlertDialog
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.data.BreachType
import com.zenrivio.identity.data.DWSBreachDetail
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.identity.data.RemediationStatusEnum
import com.zenrivio.identity.databinding.FragmentWhatCanIDoBinding
import com.zenrivio.identity.framework.htmllist.HTMLListUtils
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.wsstorage.StateManager
import com.ixsarix.utils.QuaveVexIntents

class WhatCanIDoFragment : IdentityBaseFragment() {
    private lateinit var binding: FragmentWhatCanIDoBinding
    private lateinit var viewModel: DWSMainViewModel
    /**
     * Assigned in onCreate from the arguments; every other method reads it, so none of them may
     * run before onCreate.
     */
    private lateinit var breach : DWSBreachDetail

    /**
     * Set true once a password arrives from either source; after that the toggle only switches
     * visibility instead of fetching again. Until then password stays empty.
     */
    private var passwordLoaded : Boolean = false
    private var password : String = ""

    /**
     * Moves NONE to SHOW_ON_RESUME when the site is opened, to SHOWING while the confirm dialog is
     * up, and back to NONE when either dialog button is pressed.
     */
    private var remediatedState : RemediatedState = RemediatedState.NONE


    /**
     * SHOWING keeps a second resume, while the dialog is still open, from stacking another copy of
     * the dialog.
     */
    private enum class RemediatedState { NONE, SHOW_ON_RESUME, SHOWING }
    /**
     * Does nothing unless the site was opened since the last answer; "Yes" sends the remediation
     * request, "Not yet" only clears the state so the question is not asked again on the next
     * resume.
     */
    private fun showPasswordChangeConfirmDialog() {
        if(remediatedState != RemediatedState.SHOW_ON_RESUME){
            return;
        }
        remediatedState = RemediatedState.SHOWING
        // The reported time runs from before the builder is made until show() returns.
        val start = System.currentTimeMillis()

        val builder = AlertDialog.Builder(activity)
        builder.run {
            setTitle(getString(R.string.did_you_change))
            setMessage(getString(R.string.user_breach_fix_confirm_detail))
            setBtnPaneOrientation(0)
            setPositiveButton(R.string.yes, 0,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    remediatedState = RemediatedState.NONE
                    remediateBreach()
                })
            setNegativeButton(R.string.not_yet, 1,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    remediatedState = RemediatedState.NONE
                })
            // With cancelling disabled, the state leaves SHOWING only through one of the two
            // buttons.
            setCancelable(false)
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        val elapsedTime = System.currentTimeMillis() - start
        sendScreenEventReport(
            "Identity-Change_Password-Confirmation_Pop_up",
            elapsedTime,
            "popup"
        )
    }

    /**
     * Hides the toggle and shows the spinner while the request runs; the toggle comes back in both
     * outcomes. On a null result passwordLoaded stays false, so the next tap tries again.
     */
    private fun loadPrivateBreachData(transactionId: String, accessToken: String) {
        binding.pwdToggle.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getPrivateBreachData(breach.breachDetails.breachRefId,
            breach.assetPublicId,
            accessToken, transactionId,
            Observer { breachDetails ->
                if (breachDetails != null){
                    passwordLoaded = true
                    password = breachDetails.password
                    binding.passwordTextView.text = password
                    // Sets the toggle tag to "show", so the next tap takes the showPassword
                    // branch.
                    hidePassword()
                } else {
                    ToastUtils.makeText(
                        requireContext(),
                        R.string.dws_otp_get_api_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                binding.pwdToggle.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            })
    }

    private fun setupListeners() {
        // Only the two plaintext types get a working reveal toggle; the hashed types hide it, and
        // any other type keeps the layout's defaults.
        when (breach.breachType) {
            BreachType.TXT_PWD_KNOWN,
            BreachType.TXT_PWD_UNKNOWN -> {
                binding.pwdToggle.visibility = View.VISIBLE
                binding.passwordDetails.text = getString(R.string.plaintxt_pass_known)
                binding.pwdToggle.visibility = View.VISIBLE
                // This second assignment overwrites the one above, so the text shown is
                // show_your_stolen_password.
                binding.passwordDetails.text = getString(R.string.show_your_stolen_password)
                binding.pwdToggle.setOnClickListener {
                    if(passwordLoaded) {
                        // The tag starts as "hide" from onCreateView; hidePassword sets "show" and
                        // showPassword sets "hide".
                        if (binding.pwdToggle.tag == "hide") hidePassword() else showPassword()
                    } else {
                        // A verification already done for this email lets the password be fetched
                        // again without asking for a new code.
                        val verifiedOtpData = viewModel.getVerifiedOtpData(breach.emailId)
                        if(null != verifiedOtpData){
                            loadPrivateBreachData(verifiedOtpData.transactionId, verifiedOtpData.accessToken)
                            return@setOnClickListener
                        }

                        val args = Bundle()
                        // Reset the OTP timer if the email differs from the one
                        // stored for the last OTP request.
                        val stateManager = StateManager.getInstance(requireContext())
                        val prevEmailId = stateManager?.otpRequestEmailId
                        // A null previous email, when there is no StateManager or no earlier
                        // request, also counts as different and resets the timer.
                        if (breach.emailId != prevEmailId) {
                            viewModel.resetOTPTimer()
                        }

                        // These arguments go to the verification dialog; its result comes back
                        // through the saved-state observer set up in onViewCreated.
                        args.putString("email_id", breach.emailId)
                        args.putSerializable("otp_flow_id", OTPFlow.SHOW_PII)
                        args.putSerializable("breach_ref_id", breach.breachDetails.breachRefId)
                        args.putSerializable("Asset_public_id", breach.assetPublicId)
                        findNavController().navigate(R.id.action_WhatCanIDoFragment_to_EmailVerificationDialogFragment, args)
                    }
                }
            }
            BreachType.HASH_PWD_KNOWN,
            BreachType.HASH_PWD_UNKNOWN -> {
                binding.pwdToggle.visibility = View.GONE
                binding.passwordDetails.text = getString(R.string.hashed_pass_known)
            }
            else -> {}
        }
        binding.credentialTips.setOnClickListener { showCredentialTips() }
        // For the two "known" types the user is first sent to the site and remediation runs only
        // after a yes in the confirm dialog on return; every other type is remediated straight
        // away.
        binding.primaryAction.setOnClickListener {
            if (breach.breachType == BreachType.TXT_PWD_KNOWN ||
                breach.breachType == BreachType.HASH_PWD_KNOWN
            ) openSite() else remediateBreach()
        }
    }

    private fun showPassword() {
        binding.pwdToggle.tag = "hide"
        binding.pwdToggle.setImageResource(R.drawable.ic_pwd_visibile_on)
        // Switches the text view's input type back to a text password type.
        binding.passwordTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    private fun hidePassword() {
        binding.pwdToggle.tag = "show"
        binding.pwdToggle.setImageResource(R.drawable.ic_pwd_visibile_off)
        // TYPE_NULL takes the field out of text input; the details line is also hidden once a
        // password has been loaded.
        binding.passwordTextView.inputType = InputType.TYPE_NULL
        binding.passwordDetails.visibility = View.GONE
    }

    /**
     * Used by the no-internet dialog; its null-safe call also accepts a null dialog.
     */
    private object SafeDismissListener : DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Sets SHOW_ON_RESUME before leaving so the confirm dialog appears when the user returns. It
     * tries a launch intent for one fixed browser package with the URL as data, then a generic
     * ACTION_VIEW intent, and shows a toast if neither is available.
     */
    private fun openInBrowser(url : String) {
        remediatedState = RemediatedState.SHOW_ON_RESUME

        val start = System.currentTimeMillis()
        val webAddress : Uri = Uri.parse(url)
        val googleChrome =
            requireContext().packageManager.getLaunchIntentForPackage("com.android.chrome")
        // Request for Chrome browser first.
        if (googleChrome != null) {
            googleChrome.data = webAddress
            // The reported time covers only parsing the URL and looking up the launch intent.
            var elapsedTime: Long = if (start != 0L) System.currentTimeMillis() - start else start
            sendScreenEventReport(
                "Identity-Change_Password-Browser",
                elapsedTime,
                "browser"
            )
            startActivity(googleChrome)
        } else {
            val openInBrowser = Intent(Intent.ACTION_VIEW, webAddress)
            // A null resolve result means no installed app handles this URI; the check avoids
            // starting an intent nothing can receive.
            if (openInBrowser.resolveActivity(requireContext().packageManager) != null) {
                var elapsedTime: Long = if (start != 0L) System.currentTimeMillis() - start else start
                sendScreenEventReport(
                    "Identity-Change_Password-Browser",
                    elapsedTime,
                    "browser"
                )
                startActivity(openInBrowser)
            } else {
                ToastUtils.makeText(context, R.string.no_browser, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the URL in an in-app web view activity with its title bar shown and arms the resume
     * question in the same way as openInBrowser.
     */
    private fun openInWebView(url : String) {
        remediatedState = RemediatedState.SHOW_ON_RESUME
        val launch =
            QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.getIntentObj(activity)
        launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launch.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Each assignment replaces the previous value, so the intent ends with
        // FLAG_ACTIVITY_NEW_TASK alone, which starting an activity from the application context
        // requires.
        launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launch.putExtra("launch_url", url)
        launch.putExtra("SHOW_WEBVIEW_TITLE_BAR", true)
        requireActivity().applicationContext.startActivity(launch)
    }
    private fun openSite(){
        val site = breach.breachDetails.site
        if (site.startsWith("https://")){
            openInWebView(site)
        } else if (site.startsWith("http://")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                showLeavingAppDialog(site)
            } else {
                openInWebView(site)
            }
        } else {
            showLeavingAppDialog(site)
        }
    }

    /**
     * Dismisses the credential-tips dialog; unlike SafeDismissListener it takes a non-null dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Offline, it only shows the no-internet dialog and leaves the button untouched. Online, it
     * disables the button and shows a spinner, then sends the first remediation key with status
     * ACTED.
     */
    private fun remediateBreach() {
        if (NetworkMgr.isConnected(requireContext())) {
            binding.primaryAction.isClickable = false
            binding.primaryAction.text = ""
            binding.progress.visibility = View.VISIBLE

            val breachRefId = breach.breachDetails.breachRefId
            val assetPublicId = breach.assetPublicId
            val remediationInfo = breach.remediationInfo
            val remediationStatusList = remediationInfo?.remediationStatusList
            // Only the first remediation status key is used. A missing or empty list, or a null
            // key, is reported like a failed request.
            val key = remediationStatusList?.getOrNull(0)?.key
            // Restores the button exactly as the FAILURE branch below does, so the user can try
            // again.
            if (key == null) {
                ToastUtils.makeText(requireContext(), R.string.dws_otp_get_api_failed, Toast.LENGTH_SHORT).show()
                binding.primaryAction.isClickable = true
                binding.primaryAction.text = getString(R.string.change_my_password_next)
                binding.progress.visibility = View.GONE
                return
            }

            // The result is observed against the view's lifecycle: SUCCESS navigates on, FAILURE
            // restores the button, and any other status leaves the spinner showing.
            viewModel.remediateBreach(
                breachRefId,
                assetPublicId,
                key,
                RemediationStatusEnum.ACTED
            )
                .observe(viewLifecycleOwner, Observer { status ->
                    if (status == DWMServiceStatus.SUCCESS) {
                        findNavController().navigate(R.id.action_WhatCanIDoFragment_to_SuccessfulActionFragment)
                    } else if (status == DWMServiceStatus.FAILURE) {
                        ToastUtils.makeText(
                            requireContext(),
                            R.string.dws_otp_get_api_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.primaryAction.isClickable = true
                        binding.primaryAction.text =
                            getString(R.string.change_my_password_next)
                        binding.progress.visibility = View.GONE
                    }
                })
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * screenType is always "remediation"; screenName is set for three breach types, and any other
     * type keeps whatever value the base class holds.
     */
    private fun trackBreachScreen() {
        screenType = "remediation"
        if(breach.breachType == BreachType.TXT_PWD_KNOWN){
            screenName = "Identity-Change_Plaintext_Password_Primer"
        } else if (breach.breachType == BreachType.TXT_PWD_UNKNOWN){
            screenName = "Identity-Change_Plaintext_Password_Unknown-Primer"
        } else if (breach.breachType == BreachType.HASH_PWD_KNOWN){
            screenName = "Identity-Change_Hashed_Password_Primer"
        }
    }

    /**
     * Shows a dialog whose only button dismisses it, then reports the time it took to show.
     */
    private fun showNoInternetDialog() {
        val start = System.currentTimeMillis()
        DWSCommonUtils.showDialog(requireContext(), getString(R.string.no_internet_title),
            getString(R.string.check_your_connection), R.string.done, SafeDismissListener).show()
        val elapsedTime = System.currentTimeMillis() - start
        sendScreenEventReport(
            "Identity-No_Internet_Error-Pop_up",
            elapsedTime, "popup"
        )
    }

    private fun showCredentialTips() {
        val start = System.currentTimeMillis()
        val builder = AlertDialog.Builder(activity)
        builder.run {
            setTitle(getString(R.string.credential_hint_title))
            // The tips string is converted from HTML before it is shown as the message.
            setMessage(HTMLListUtils.fromHtml(getString(R.string.credential_hint)))
            setBtnPaneOrientation(0)
            setPositiveButton(
                R.string.got_it,
                0,
                DismissListener
            )
            setCancelable(false)
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        val elapsedTime = System.currentTimeMillis() - start
        sendScreenEventReport(
            "Identity-Change_Password-Password_Tips_Pop_up",
            elapsedTime,
            "popup"
        )
    }

    /**
     * Clears any pending resume question; the only button, in a dialog that cannot be cancelled,
     * always goes on to openInBrowser, which sets SHOW_ON_RESUME again.
     */
    private fun showLeavingAppDialog(url : String) {
        remediatedState = RemediatedState.NONE
        val start = System.currentTimeMillis()
        val builder = AlertDialog.Builder(activity)
        builder.run {
            setTitle(getString(R.string.youre_leaving_our_app))
            setMessage(getString(R.string.leaving_our_app_desc))
            setBtnPaneOrientation(0)
            setMsgViewGravity(Gravity.START)
            setPositiveButton(
                R.string.got_it,
                0,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    openInBrowser(url)
                })
            setCancelable(false)
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        val elapsedTime = System.currentTimeMillis() - start
        sendScreenEventReport(
            "Identity-Change_Password-Error_Pop_up",
            elapsedTime,
            "popup"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a NullPointerException if the "breach" argument is missing.
        breach = arguments?.getParcelable("breach")!!
        // Runs before any view exists, so the screen name is set by the time the screen is
        // reported.
        trackBreachScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_what_can_i_do, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(DWSMainViewModel::class.java)

        // Listeners read breach and viewModel, so they are attached only after both are set above.
        setupListeners()
        binding.pwdToggle.tag = "hide"
        // Known plaintext or hashed passwords ask the user to change it, an unknown plaintext
        // password offers "don't use it anymore", and every other type, HASH_PWD_UNKNOWN included,
        // offers to mark the breach resolved.
        when (breach.breachType) {
            BreachType.TXT_PWD_KNOWN,
            BreachType.HASH_PWD_KNOWN -> binding.primaryAction.text =
                getString(R.string.change_my_password_next)

            BreachType.TXT_PWD_UNKNOWN -> binding.primaryAction.text =
                getString(R.string.i_dont_use_this_pwd_anymore)

            else -> binding.primaryAction.text = getString(R.string.mark_resolved_for_now)
        }
        // Only the three "known" types name the breached site, by putting its title into the
        // format string; all others use the generic text.
        when (breach.breachType) {
            BreachType.TXT_PWD_KNOWN,
            BreachType.HASH_PWD_KNOWN,
            BreachType.EMAIL_PII_KNOWN -> binding.desc.text = String.format(
                getString(R.string.identity_breach_change_credential_desc_known),
                breach.breachDetails.title
            )
            else -> binding.desc.text =
                getString(R.string.identity_breach_change_credential_desc_unknown)
        }

        return binding.root
    }
    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.identity_protection)
        // Runs after returning from the browser or web view; it shows nothing unless
        // SHOW_ON_RESUME was set.
        showPasswordChangeConfirmDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A masked placeholder stays in place until a real password is loaded.
        binding.passwordTextView.text = getString(R.string.masked_password)
        // The verification dialog is expected to post its result under this key on this fragment's
        // back-stack entry; the observer is bound to the view's lifecycle.
        val resultData =
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<BreachDetails>(
                "verify_otp_pii"
            )
        resultData?.observe(viewLifecycleOwner, Observer { breachDetails ->
            if (breachDetails != null){
                passwordLoaded = true
                password = breachDetails.password
                binding.passwordTextView.text = password
                hidePassword()
            } else {
                // A null result leaves this screen by popping it from the back stack.
                findNavController().popBackStack()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns false for any feature name, null included.
     */
    override fun isOptionRequired(aFeatureName: String?) = false

    /**
     * Returns null, so this fragment names no list or scrollable view.
     */
    override fun getListOrScrollableView(): View? {
        return null
    }
}
