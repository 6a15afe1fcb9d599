/*
 * Shows the details of one public breach, chosen by the "breach_ref_id" and "asset_public_id"
 * arguments, and lets the user mark it handled or move on to advice screens. onCreate reads the
 * arguments and asks the activity-scoped DWSMainViewModel for the breach, or routes to the
 * network-error screen when offline. onCreateView observes publicBreachLiveData, and each breach
 * that arrives is rendered by updateUI, populateDetails, trackScreenView, updateConfidenceInfo and
 * setupButtonListeners. onViewCreated observes the fetch status for loading, analytics and
 * failures. The flags shouldPopBackStack and shouldNavigateError decide whether an error dialog
 * closes the screen or is skipped.
 */
package com.zenrivio.identity.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zenrivio.android.debug.Tracer
import com.zenrivio.app.AlertDialog
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.EngagementCampaignAnalytics
import com.zenrivio.identity.analytics.PublicBreachTrigger
import com.zenrivio.identity.data.BreachType
import com.zenrivio.identity.data.DWSBreachDetail
import com.zenrivio.identity.data.RemediationStatusEnum
import com.zenrivio.identity.databinding.FragmentBreachDetailsBinding
import com.zenrivio.identity.framework.htmllist.HTMLListUtils
import com.zenrivio.identity.ui.adapter.PIIAdapter
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.identity.util.DWMServiceStatusWithData
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.navigation.NavigationUri
import com.zenrivio.sdk.dws.ids.BreachDetails

class BreachDetailsFragment : IdentityBaseFragment() {

    /**
     * Assigned in onCreateView, so every method that touches the binding must run after the view
     * exists.
     */
    private lateinit var binding: FragmentBreachDetailsBinding
    /**
     * Taken from the activity's ViewModelProvider, so its LiveData is shared with other fragments
     * of the same activity and outlives this fragment's view.
     */
    private lateinit var viewModel: DWSMainViewModel
    /**
     * Null until publicBreachLiveData emits a non-null value, which is why most readers use safe
     * calls.
     */
    private var breachDetail: DWSBreachDetail? = null
    private var piiAdapter: PIIAdapter? = null
    /**
     * Read when the error dialog's button is clicked, not when the dialog is built; true makes
     * that click also pop this screen.
     */
    private var shouldPopBackStack: Boolean = false
    /**
     * True only when onCreate has already navigated to the network-error screen; it keeps
     * onViewCreated from also showing the error dialog.
     */
    private var shouldNavigateError: Boolean = false
    /**
     * Initialized only when both ids were passed and the device was online in onCreate;
     * onViewCreated checks isInitialized before observing it.
     */
    private lateinit var apiServiceStatus: LiveData<DWMServiceStatusWithData>
    /**
     * Holds the last error dialog so a second failure does not stack another one over it.
     */
    private lateinit var dialog: Dialog
    /**
     * Creation time used once for load time: created at 1000 ms and first tracked at 1800 ms gives
     * loadTime 800, after which both values are reset to 0.
     */
    private var startTime: Long = 0
    private val TAG = BreachDetailsFragment::class.simpleName
    /**
     * Filled from the fragment arguments; when they stay empty, onViewCreated treats the screen as
     * having no breach to show.
     */
    private var assetPublicId = ""
    private var breachRefId = ""

    /**
     * A non-null detail with breachDetails renders the screen; a non-null detail without
     * breachDetails shows the error dialog and pops on its button; a null emission shows the
     * network error dialog. onRemediationSuccess posts back into this LiveData, so the whole
     * render, including analytics and listeners, runs again.
     */
    private fun observeBreachDetail() {
        viewModel.publicBreachLiveData.observe(viewLifecycleOwner, Observer { detail ->
            if (detail != null) {
                breachDetail = detail
                // Bound before the breachDetails check, so the layout reflects the new object even
                // on the error path.
                binding.breach = breachDetail
                if (breachDetail?.breachDetails != null) {
                    shouldNavigateError = false
                    shouldPopBackStack = false
                    updateUI()
                    // The non-null assertion holds because breachDetail was just set from a
                    // non-null detail.
                    populateDetails(breachDetail!!)
                    trackScreenView()
                    updateConfidenceInfo()
                    setupButtonListeners()
                } else {
                    shouldPopBackStack = true
                    showErrorDialog()
                }
            } else {
                showNetworkErrorDialog()
            }
        })
    }


    /**
     * The three "unknown" types share one generic title; every other type, including a null type,
     * uses the breach's own title or an empty string when it has none.
     */
    private fun getBreachTitle(breachType: BreachType?): String {
        return when (breachType) {
            BreachType.TXT_PWD_UNKNOWN -> {
                getString(R.string.info_on_dark_web)
            }
            BreachType.HASH_PWD_UNKNOWN, BreachType.EMAIL_PII_UNKNOWN -> {
                getString(R.string.info_on_dark_web)
            }
            else -> {
                breachDetail?.breachDetails?.title ?: ""
            }
        }
    }

    /**
     * Branch order decides the trigger: messaging wins over the email app link, which wins over
     * the previous screen name. Only the app-link branch has a side effect, an email-viewed report
     * using the "cid" extra or an empty id.
     */
    private fun getPublicBreachTrigger(launchedFromMessaging: Boolean, isLaunchedFromAppsflyer: Boolean): String {
        return when {
            launchedFromMessaging -> PublicBreachTrigger.NEW_PUSH_NOTIFICATION.value
            isLaunchedFromAppsflyer -> {
                EngagementCampaignAnalytics.sendEmailEventViewedReport(requireContext(), requireActivity().intent.getStringExtra("cid") ?: "")
                PublicBreachTrigger.NEW_EMAIL_NOTIFICATION_APPLINK.value
            }
            previousScreenName == "Identity-New_Alerts-Default" || previousScreenName == "Identity-Overflow_Menu-Delete_Email" -> PublicBreachTrigger.ACTIVE_BREACH_LIST.value
            previousScreenName == "Identity-Resolved_Alerts-Default" -> PublicBreachTrigger.ADDRESSED_BREACH_LIST.value
            else -> PublicBreachTrigger.DWS_HOME_SCREEN.value
        }
    }

    /**
     * Runs on every render, so the listeners are replaced and the navigation bundle is rebuilt
     * from the breach current at that time.
     */
    private fun setupButtonListeners() {
        val args: Bundle? = bundleOf("breach" to breachDetail)


        binding.btnActionPrimary.setOnClickListener {

            // Email PII types remediate with the fixed "email_pii" key, known or plaintext
            // password types open the advice screen, and HASH_PWD_UNKNOWN remediates with the
            // server-provided key; a null type falls to the else branch.
            when (breachDetail?.breachType) {
                BreachType.EMAIL_PII_UNKNOWN, BreachType.EMAIL_PII_KNOWN -> {
                    startRemediation(false)
                }
                BreachType.TXT_PWD_KNOWN, BreachType.TXT_PWD_UNKNOWN -> {
                    findNavController().navigate(
                            R.id.action_BreachDetailsFragment_to_WhatCanIDoFragment,
                            args
                    )
                }
                BreachType.HASH_PWD_KNOWN -> {
                    findNavController().navigate(
                            R.id.action_BreachDetailsFragment_to_WhatCanIDoFragment,
                            args
                    )
                }
                BreachType.HASH_PWD_UNKNOWN -> {
                    startRemediation(true)
                }
                else -> {
                    startRemediation(false)
                }
            }
        }

        // Uses the server-provided key like HASH_PWD_UNKNOWN, but sends ACTED instead of the
        // default SHOWN status.
        binding.btnActionSecondary.setOnClickListener {
            startRemediation(true, RemediationStatusEnum.ACTED)
        }
    }

    /**
     * Offline, it only navigates to the network-error route with no progress shown. Online,
     * progress is shown first so the early-exit and failure paths must hide it again. Each call
     * observes a new LiveData from remediateBreach, and statuses other than SUCCESS and FAILURE
     * are ignored.
     */
    private fun startRemediation(
        remediateBreach: Boolean,
        remediationStatus: RemediationStatusEnum = RemediationStatusEnum.SHOWN
    ) {
        if (NetworkMgr.isConnected(requireContext())) {
            showRemediationProgress()
            var remediationKey = ""
            if (remediateBreach) {
                // getOrNull(0) gives null for an empty or missing list, so the key falls back to
                // empty and the error path below runs.
                remediationKey = breachDetail?.remediationInfo?.remediationStatusList?.getOrNull(0)?.key
                    ?: ""
            } else {
                remediationKey = "email_pii"
            }

            if (remediationKey.isEmpty()) {
                hideRemediationProgress()
                showErrorDialog()
                return
            }

            // Uses the ids read in onCreate, not those inside breachDetail.
            viewModel.remediateBreach(breachRefId, assetPublicId, remediationKey, remediationStatus)
                .observe(viewLifecycleOwner, Observer { serviceStatus ->
                    when (serviceStatus) {
                        DWMServiceStatus.SUCCESS -> {
                            onRemediationSuccess()
                        }
                        DWMServiceStatus.FAILURE -> {
                            hideRemediationProgress()
                            showErrorDialog()
                        }
                        else -> {
                        }
                    }
                })
        } else {
            findNavController().navigate(NavigationUri.URI_DWM_NETWORK_ERROR.getUri("remediation"))
        }
    }

    /**
     * Making the primary button unclickable and blank while the spinner shows prevents repeat
     * requests during a pending remediation.
     */
    private fun showRemediationProgress() {
        binding.btnActionPrimary.isClickable = false
        binding.btnActionPrimary.text = ""
        binding.btnActionSecondary.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * Restores the default label first; updateUI then replaces it for types it handles, for
     * example EMAIL_PII_KNOWN gets the mark-resolved label.
     */
    private fun hideRemediationProgress() {
        binding.btnActionPrimary.isClickable = true
        binding.btnActionPrimary.text = getString(R.string.identity_breach_what_can_do)
        binding.progress.visibility = View.GONE
        updateUI()
    }

    /**
     * Progress is not hidden here, because updateUI hides the whole button panel once isRemediate
     * is true. The direct calls update the screen at once, while the posted value re-renders it
     * later through observeBreachDetail.
     */
    private fun onRemediationSuccess() {
        breachDetail?.isRemediate = true
        breachDetail?.let {
            viewModel.publicBreachLiveData.postValue(breachDetail)
        }
        updateConfidenceInfo()
        updateUI()
    }


    /**
     * Checks the app-link extra before the messaging extra, the reverse of getPublicBreachTrigger,
     * so with both extras true this reports "email".
     */
    private fun sendRemediationStartEvent(status: String, failureReason: String) {
        val triggerType = when {
            requireActivity().intent.getBooleanExtra("launched from appsflyer", false) -> "email"
            requireActivity().intent.getBooleanExtra("launched from messaging", false) -> "notification"
            else -> "in_app"
        }
        val screenName = getScreenName()
        viewModel.sendRemediationStartEvent(screenName, triggerType, breachRefId, status, failureReason)
    }

    /**
     * Picks the screen name from the type and remediation state, then reports it with the one-off
     * load time. For email PII types later setScreenName calls overwrite earlier ones, so with
     * both the SSN and bank-account flags true the "And_CC" name is reported.
     */
    private fun trackScreenView() {
        screenType = "remediation"
        if (breachDetail?.isRemediate == false) {
            when {
                breachDetail?.breachType == BreachType.TXT_PWD_KNOWN -> setScreenName(
                        "Identity-Breach_Details-Plaintext_Password"
                )
                breachDetail?.breachType == BreachType.TXT_PWD_UNKNOWN -> setScreenName(
                        "Identity-Breach_Details-Plaintext_Password_Unknown"
                )
                breachDetail?.breachType == BreachType.HASH_PWD_KNOWN -> setScreenName(
                        "Identity-Breach_Details-Hashed_Password"
                )
                breachDetail?.breachType == BreachType.HASH_PWD_UNKNOWN -> setScreenName(
                        "Identity-Breach_Details-Hashed_Password_Unknown"
                )
                breachDetail?.breachType == BreachType.EMAIL_PII_KNOWN -> {
                    setScreenName("Identity-Breach_Details-Email_And_PII")
                    // The non-null assertion requires breachDetails and both flags to be present;
                    // when(true) with this runs setScreenName only when the flag is true.
                    breachDetail?.breachDetails?.socialSecurityNumberAvailable!!.apply {
                        when (true) {
                            this -> setScreenName("Identity-Breach_Details-Email_And_PII_And_SSN")
                            else -> {}
                        }
                    }
                    breachDetail?.breachDetails?.bankAcctNumberAvailable!!.apply {
                        when (true) {
                            this -> setScreenName("Identity-Breach_Details-Email_And_PII_And_CC")
                            else -> {}
                        }
                    }
                }
                breachDetail?.breachType == BreachType.EMAIL_PII_UNKNOWN -> {
                    setScreenName("Identity-Breach_Details-Email_And_PII_Unknown")
                    breachDetail?.breachDetails?.socialSecurityNumberAvailable!!.apply {
                        when (true) {
                            this -> setScreenName("Identity-Breach_Details-Email_And_PII_And_SSN_Unknown")
                            else -> {}
                        }
                    }
                    breachDetail?.breachDetails?.bankAcctNumberAvailable!!.apply {
                        when (true) {
                            this -> setScreenName("Identity-Breach_Details-Email_And_PII_And_CC_Unknown")
                            else -> {}
                        }
                    }
                }
            }
        } else {

            // Once resolved, only email-PII versus other types matters for the name.
            val name = when {
                breachDetail?.breachType == BreachType.EMAIL_PII_KNOWN ||
                    breachDetail?.breachType == BreachType.EMAIL_PII_UNKNOWN -> {
                    "Identity-PII_Breach_Details-Resolved"
                }
                else -> {
                    "Identity-Breach_Details-Resolved"
                }
            }

            setScreenName(name)
        }

        // Zero means the load time was already reported, so later views do not set it again.
        if (startTime != 0L) {
            loadTime = System.currentTimeMillis() - startTime
        }

        sendScreenEventReport()
        // Cleared after sending so later reports from this fragment carry no load time.
        loadTime = 0L
        startTime = 0L
    }

    /**
     * Defaults to the resolved icon and text, used for a null or remediated breach, and picks
     * stolen-info or stolen-password for an open one. executePendingBindings applies the bound
     * values now, before the label is set by hand below.
     */
    private fun updateConfidenceInfo() {
        binding.breach = breachDetail
        binding.executePendingBindings()
        var confidenceResId = R.drawable.ic_done
        var confidenceTextResId = R.string.resolved

        breachDetail?.let {
            if (it.isRemediate)
                return@let

            if (it.breachType == BreachType.EMAIL_PII_KNOWN) {
                confidenceTextResId = R.string.stolen_info
                confidenceResId = R.drawable.ic_pii_stolen
            } else if (it.breachType == BreachType.EMAIL_PII_UNKNOWN) {
                confidenceTextResId = R.string.stolen_info
                confidenceResId = R.drawable.ic_pii_stolen
            } else {
                confidenceTextResId = R.string.stolen_password
                confidenceResId = R.drawable.ic_lock_open
            }
        }

        binding.confidence.setText(confidenceTextResId)

        binding.confidence.setCompoundDrawablesWithIntrinsicBounds(confidenceResId, 0, 0, 0);
    }


    /**
     * Does nothing when the fragment is not visible or a previous dialog is still showing. The
     * popup screen event reports the time taken to build and show the dialog; the local startTime
     * shadows the field, which stays untouched.
     */
    private fun showErrorDialog() {
        if (!isVisible) {
            return
        }
        if (::dialog.isInitialized && dialog.isShowing) {
            return
        }
        val startTime = System.currentTimeMillis()
        dialog = DWSCommonUtils.showDialog(
                requireContext(),
                getString(R.string.dws_otp_api_failed_title),
                getString(
                        R.string.dws_otp_api_failed_desc
                ),
                R.string.got_it,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()

                    if (shouldPopBackStack) {
                        findNavController().popBackStack()
                    }
                })
        dialog.show()
        val loadingTime = System.currentTimeMillis() - startTime
        sendScreenEventReport(
                "Identity-Email_Input-API_Fail_Pop_up",
                loadingTime,
                "popup"
        )
    }

    /**
     * The click bundle is built when tapped, so it carries the breach as it is at that time.
     */
    private fun setupAdditionalInfo() {
        requireView().findViewById<AppCompatTextView>(R.id.additionalInfoText).visibility =
                View.VISIBLE

        requireView().findViewById<AppCompatTextView>(R.id.additionalInfoText).setOnClickListener {
            val args: Bundle? = bundleOf("breach" to breachDetail)
            findNavController().navigate(R.id.action_BreachDetailsFragment_to_additionalBreachDetailsFragment, args)
        }
    }

    /**
     * Not cancelable and not auto-dismissed, so its neutral button, which pops this screen before
     * dismissing, is the way out.
     */
    private fun showNetworkErrorDialog() {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val dialog = alertDialogBuilder.create()
        alertDialogBuilder.setTitle(getString(R.string.dws_otp_api_failed_title))
        alertDialogBuilder.setMessage(
                getString(
                        R.string.dws_error_return_and_try_again_Desc
                )
        )
        alertDialogBuilder.setBtnPaneOrientation(LinearLayout.HORIZONTAL)
        alertDialogBuilder.setDescriptionFromHtml(true)
        alertDialogBuilder.setNeutralButton(
                R.string.got_it,
                0,
                DialogInterface.OnClickListener { dialog1, which ->
                    findNavController().popBackStack()
                    dialog.dismiss()
                })
        dialog.setAutoDismiss(false)
        alertDialogBuilder.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

    }

    /**
     * Swaps the content for an animated loading background; hideLoading reverses the visibility
     * swap.
     */
    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
        binding.mainContent.visibility = View.GONE
        binding.loading.setBackgroundResource(R.drawable.progress_dialog_animation)
        (binding.loading.background as AnimationDrawable).start()
    }

    private fun hideLoading() {
        binding.loading.clearAnimation()
        binding.loading.visibility = View.GONE
        binding.mainContent.visibility = View.VISIBLE
    }

    private fun populateDetails(breachDetails: DWSBreachDetail) {
        val containerList = viewModel.getPIIDataList(breachDetails.breachDetails, breachDetails.emailId)
        piiAdapter = PIIAdapter(containerList)
        binding.infoStolenList.adapter = piiAdapter

        val listOfExtraPii =
                viewModel.getExtraPIIData(breachDetails.breachDetails)

        if ((listOfExtraPii
                ?: emptyList()).size > 0
        ) {
            setupAdditionalInfo()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.additionalInfoText).visibility =
                    View.GONE
        }

        if (!(breachDetails.breachType == BreachType.EMAIL_PII_UNKNOWN || breachDetails.breachType == BreachType.EMAIL_PII_KNOWN)) {
            requireView().findViewById<AppCompatTextView>(R.id.whatCanIDo).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.whatCanIDoAns).visibility = View.GONE
        } else {
            val whatCanIDoText =
                viewModel.getWhatCanIDo(breachDetails.breachDetails) ?: ""


            if (TextUtils.isEmpty(whatCanIDoText)) {
                requireView().findViewById<AppCompatTextView>(R.id.whatCanIDo).visibility =
                        View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.whatCanIDoAns).visibility =
                        View.GONE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.whatCanIDo).visibility =
                        View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.whatCanIDoAns).visibility =
                        View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.whatCanIDoAns).text =
                    HTMLListUtils.fromHtml(whatCanIDoText)
            }
        }
    }

    /**
     * Sets the title and button labels for the types listed; TXT_PWD_KNOWN, HASH_PWD_KNOWN and a
     * null type keep the current button state. A remediated breach hides the whole button panel,
     * and nothing here shows it again.
     */
    private fun updateUI() {
        val breachType = breachDetail?.breachType
        binding.appName.text = getBreachTitle(breachType)

        when {
            (breachType == BreachType.EMAIL_PII_UNKNOWN || breachType == BreachType.HASH_PWD_UNKNOWN) -> {
                binding.btnActionSecondary.visibility = View.GONE
                binding.btnActionPrimary.text = getString(R.string.got_it)
            }
            (breachType == BreachType.EMAIL_PII_KNOWN) -> {
                binding.btnActionSecondary.visibility = View.GONE
                binding.btnActionPrimary.text = getString(R.string.mark_resolved_for_now)
            }
            (breachType == BreachType.TXT_PWD_UNKNOWN) -> {
                binding.btnActionSecondary.visibility = View.GONE
            }
        }

        breachDetail?.let {
            if (it.isRemediate) {
                binding.buttonPanel.visibility = View.GONE
            }
        }
    }

    /**
     * Reports no scrollable view and no optional features to the base fragment.
     */
    override fun getListOrScrollableView(): View? {
        return null
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }

    /**
     * Screen analytics are switched off and the name cleared so nothing is reported until
     * trackScreenView sets a real name. When either id is missing nothing is fetched and
     * apiServiceStatus stays uninitialized, which onViewCreated handles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()

        setScreenName("")
        shouldSendScreenAnalytics = false
        // Missing arguments become an empty bundle, so the containsKey checks below simply fail.
        val bundle = arguments ?: Bundle()

        viewModel = ViewModelProvider(requireActivity()).get(DWSMainViewModel::class.java)

        if (bundle.containsKey("breach_ref_id") && bundle.containsKey("asset_public_id")) {
            val isLaunchedFromMessaging =
                    requireActivity().intent.getBooleanExtra("launched from messaging", false)
            val isLaunchedFromAppsflyer =
                    requireActivity().intent.getBooleanExtra("launched from appsflyer", false)
            assetPublicId = bundle.getString("asset_public_id", "")
            breachRefId = bundle.getString("breach_ref_id", "")
            val trigger = getPublicBreachTrigger(isLaunchedFromMessaging, isLaunchedFromAppsflyer)

            if (NetworkMgr.isConnected(requireContext())) {
                shouldNavigateError = false
                apiServiceStatus = viewModel.getPublicBreachDetail(breachRefId, assetPublicId, trigger)
            } else {
                shouldNavigateError = true
                // popUpTo with inclusive true removes this fragment from the back stack, so going
                // back from the error screen skips it.
                val navOptions: NavOptions = NavOptions.Builder().setPopUpTo(
                        R.id.BreachDetailsFragment, true
                ).build()
                findNavController().navigate(NavigationUri.URI_DWM_NETWORK_ERROR.getUri("remediation"), navOptions)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // A placeholder breach gives the layout bound values before real data arrives.
        binding =
                DataBindingUtil.inflate<FragmentBreachDetailsBinding>(inflater, R.layout.fragment_breach_details, container, false)
        binding.breach = DWSBreachDetail("", "", null, BreachDetails(), BreachType.EMAIL_PII_KNOWN, false)
        // Because the LiveData lives in the activity-scoped view model, a value it already holds
        // reaches this new observer and renders at once.
        observeBreachDetail()

        // leave this screen when the asset is not in the cache
        val assetMap = viewModel.getAssetsFromCache().map {
            // Keyed by publicId; if two cached assets share an id, the later one wins.
            it.publicId to it
        }.toMap()
        // The view is still returned after popping, so the observers set up in this and later
        // callbacks are still registered.
        if (!assetMap.containsKey(assetPublicId)) {
            findNavController().popBackStack()
        }


        return binding.root
    }

    override fun onCustomBackPressed(): Boolean {
        // A cancel event is sent only for a loaded breach that is not yet remediated; with no
        // breach loaded nothing is sent.
        breachDetail?.let {
            if (!it.isRemediate) {
                val screenName = getScreenName()
                viewModel.sendRemediationCancelEvent(screenName, "in_app", breachRefId)
            }
        }

        return super.onCustomBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title comes back whenever this screen returns to the foreground.
        requireActivity().setTitle(R.string.identity_protection)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Watches a "breach_remediated" flag in this entry's saved state: true marks the breach
        // remediated and refreshes the confidence label and buttons, false closes this screen.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("breach_remediated")?.observe(viewLifecycleOwner, Observer {
            if (it) {
                breachDetail?.let {
                    it.isRemediate = true
                }

                updateConfidenceInfo()
                updateUI()
            } else {
                findNavController().popBackStack()
            }
        })


        // The status stream only drives loading, analytics and errors; the breach data itself
        // arrives through publicBreachLiveData.
        if ((breachRefId.isNotEmpty() && assetPublicId.isNotEmpty()) && ::apiServiceStatus.isInitialized) {
            apiServiceStatus.observe(viewLifecycleOwner, Observer { statusData ->
                statusData.dwmServiceStatus?.let {
                    when (it) {
                        DWMServiceStatus.IN_PROGRESS -> {
                            showLoading()
                        }
                        DWMServiceStatus.SUCCESS -> {
                            shouldNavigateError = false
                            shouldPopBackStack = false
                            hideLoading()
                            breachDetail?.let {
                                if (it.isRemediate) {
                                    // return@Observer leaves only this callback, skipping the
                                    // start event for a breach already remediated.
                                    return@Observer
                                }
                            }
                            sendRemediationStartEvent("success", "")
                        }
                        DWMServiceStatus.FAILURE -> {
                            // A failure reason is reported only for an unremediated breach and a
                            // non-empty reason from extraData.
                            if (breachDetail?.isRemediate != true) {
                                statusData.extraData?.let {
                                    if (!TextUtils.isEmpty(it)) {
                                        sendRemediationStartEvent("failure", it)
                                    }
                                }
                            }
                            shouldPopBackStack = true
                            showErrorDialog()
                        }
                        else -> {
                        }
                    }
                }
            })

            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                // Logged right after registering the observers, so breachDetail may still be null
                // here.
                Tracer.d(TAG, "breach type: ${breachDetail?.breachType}")
            }
        } else {
            // Reached when the ids were missing or the device was offline; in the offline case
            // onCreate already navigated away, so no dialog is requested.
            shouldPopBackStack = true
            if (!shouldNavigateError)
                showErrorDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
