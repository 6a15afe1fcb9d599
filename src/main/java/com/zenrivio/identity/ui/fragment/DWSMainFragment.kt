/*
 * Runs the identity-monitoring dashboard: it asks the activity-scoped DWSMainViewModel for the
 * monitored email assets and fills the email list, the active and resolved breach lists, the count
 * panels and the empty-state views from the view model's LiveData. Loading starts in onCreate, or
 * in onViewCreated if onCreate could not start it, and only when a network connection exists;
 * otherwise the screen removes itself and opens a network-error destination. The status LiveData
 * returned by getAssets drives a full-screen Lottie loading view through showLoading and
 * hideLoading, which share the awaitingInitialLoad and loadingVisible flags with onResume and the
 * assets observer. Row, count, info-icon and menu clicks navigate elsewhere or open dialogs.
 * Removing an email goes through a confirmation dialog that stays open with a progress layout
 * until the result of deleteAsset arrives.
 */
package com.zenrivio.identity.ui.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.airbnb.lottie.LottieAnimationView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.Tracer
import com.zenrivio.app.AlertDialog
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.identity.databinding.DwsMainFragmentBinding
import com.zenrivio.identity.dwsCoachmark.CoachMarkView
import com.zenrivio.identity.listeners.IdentityFeatureHandler
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.adapter.BreachAdapter
import com.zenrivio.identity.ui.adapter.EmailAdapter
import com.zenrivio.identity.ui.listeners.OnBreachListItemClickListener
import com.zenrivio.identity.ui.listeners.OnDeleteAssetListener
import com.zenrivio.identity.ui.listeners.OnEmailListItemClickListener
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.identity.util.DWSAnimationUtil
import com.zenrivio.identity.util.DWSBreachDataUtil
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.navigation.NavigationUri
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager

import java.util.ArrayList

/**
 * The same instance is passed as the listener to EmailAdapter and to both BreachAdapters, and it
 * receives the host's auto_refresh events; Kotlin picks the onItemClick overload by item type, an
 * asset for an email row and a DWSBreach for a breach row.
 */
class DWSMainFragment : IdentityBaseFragment(), OnDeleteAssetListener,
    OnBreachListItemClickListener, OnEmailListItemClickListener, IdentityFeatureHandler {

    /**
     * Assigned in onCreateView; every observer and click handler reads it, so they may run only
     * while a view exists.
     */
    private lateinit var binding: DwsMainFragmentBinding
    private lateinit var viewModel: DWSMainViewModel
    /**
     * Kept apart from binding so that onStop, showLoading and hideLoading can drive the scan
     * animation directly.
     */
    private lateinit var mImgDarkWebScan: LottieAnimationView
    /**
     * The three adapters start empty in onViewCreated and get their rows from the LiveData
     * observers; the breach observers dereference them with !!.
     */
    private var activeBreachAdapter: BreachAdapter? = null
    private var emailAdapter: EmailAdapter? = null
    private var remediationBreachAdapter: BreachAdapter? = null
    private var dividerItemDecoration: DividerItemDecoration? = null
    private var coachMarkView: CoachMarkView? = null
    /**
     * Status of the initial asset fetch. It stays unset when the device was offline at creation,
     * which is why onViewCreated and observeServiceStatus check isInitialized before touching it.
     */
    private lateinit var dwmServiceStatus: LiveData<DWMServiceStatus>
    /**
     * Set when onCreate has already navigated to the network-error screen, so onViewCreated pops
     * instead of navigating a second time.
     */
    private var networkErrorShown = false

    // True while the full-screen loading view is requested by showLoading()
    private var loadingVisible = false

    companion object {
        private const val TAG: String = "DWSMainFragment"
    }

    /**
     * The view model is taken from requireActivity(), so any other fragment of this activity that
     * asks for DWSMainViewModel gets the same instance, and its cache and LiveData outlive a
     * recreated view of this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Monitoring-Dashboard")
        screenType = "dashboard"
        viewModel = ViewModelProvider(requireActivity()).get(DWSMainViewModel::class.java)
        if (NetworkMgr.isConnected(requireContext())) {
            dwmServiceStatus = viewModel.getAssets(
                triggerFrom = viewModel.initialTriggerForHistoryApi
            )
            // With nothing cached, awaitingInitialLoad makes the assets observer and onResume keep
            // the loader up until the first fetch answers.
            if (viewModel.getAssetsFromCache().isEmpty()) {
                awaitingInitialLoad = true
            }
        } else {
            networkErrorShown = true
            // setPopUpTo with inclusive true removes this dashboard from the back stack, so back
            // from the error screen does not land on it again.
            val navOption = NavOptions.Builder()
                .setPopUpTo(R.id.DWSMainFragment, true)
                .build()
            findNavController().navigate(
                NavigationUri.URI_DWM_NETWORK_ERROR.getUri("dashboard"), navOption
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dws_main_fragment, container, false)
        mImgDarkWebScan = binding.imgDarkWebScan
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reached only when onCreate did not start a fetch. If the device has come online since
        // then the fetch starts here; if onCreate already showed the error screen, the method pops
        // and returns before any observer or adapter is set up.
        if (!::dwmServiceStatus.isInitialized) {
            if (NetworkMgr.isConnected(requireContext())) {
                dwmServiceStatus = viewModel.getAssets(
                    triggerFrom = viewModel.initialTriggerForHistoryApi
                )
            } else if (networkErrorShown) {
                // The network error screen was already opened from onCreate()
                if (findNavController().currentDestination?.id == R.id.DWSMainFragment) {
                    // Checking the current destination first keeps popBackStack from removing some
                    // other screen once navigation has moved on.
                    findNavController().popBackStack()
                }
                return
            } else {
                val navOption = NavOptions.Builder()
                    .setPopUpTo(R.id.DWSMainFragment, true)
                    .build()
                findNavController().navigate(
                    NavigationUri.URI_DWM_NETWORK_ERROR.getUri("dashboard"), navOption
                )
            }
        }

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // attached again for every new view.
        observeServiceStatus()
        observeViewModel()
        // Adding menu icon
        setHasOptionsMenu(true)
        // A single decoration instance, drawn with divider_bg, is shared by all three lists.
        dividerItemDecoration = DividerItemDecoration(
            binding.activeBreachRV.context,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration?.apply {
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.divider_bg)
            setDrawable(drawable!!)
        }

        // The adapters are created after the observers were registered. This works because
        // LiveData delivers to viewLifecycleOwner only once it is at least started, which is after
        // onViewCreated returns, so the !! in the breach observers finds them set.
        emailAdapter = EmailAdapter(emptyList(), this)
        remediationBreachAdapter = BreachAdapter(emptyList(), this)
        activeBreachAdapter = BreachAdapter(emptyList(), this)
        binding.activeBreachRV.adapter = activeBreachAdapter
        binding.emailMonitoredRV.adapter = emailAdapter
        binding.dwsRemediatedRV.adapter = remediationBreachAdapter
        binding.activeBreachRV.addItemDecoration(
            dividerItemDecoration!!
        )
        binding.emailMonitoredRV.addItemDecoration(
            dividerItemDecoration!!
        )
        binding.dwsRemediatedRV.addItemDecoration(
            dividerItemDecoration!!
        )
        // The four count texts get the semibold font in code rather than from the layout.
        binding.addressedBreachCountText.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold)
        binding.newBreachCountText.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold)
        binding.activeBreachCount.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold)
        binding.resolvedCount.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold)

        // A result that another destination writes into this back-stack entry under
        // verify_otp_email. The observer fires only once that key is set: true fetches the assets
        // again with UPDATE_EMAIL_WITH_MONITORING_ON, and any other value pops this dashboard.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>("verify_otp_email")
            ?.observe(
                viewLifecycleOwner
            ) { b ->
                if (b == true) {
                    // The returned status is not observed here; new rows reach the screen through
                    // the assets and breach LiveData observers.
                    viewModel.getAssets(triggerFrom = BreachHistoryTrigger.UPDATE_EMAIL_WITH_MONITORING_ON)
                } else {
                    findNavController().popBackStack()
                }
            }
    }

    override fun getListOrScrollableView(): View {
        // Gives the base class the scroll container; view!! throws if this is called while no view
        // exists.
        return view!!.findViewById<ScrollView>(R.id.mainContainer)
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        // Only the auto_refresh feature is requested, and it is the one case onHandleEvent acts
        // on.
        return "auto_refresh" == aFeatureName
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.personal_info_monitoring_title)
        // The loader is shown again only while the first load is still pending: the view model has
        // not marked the assets as updated, the fragment is awaiting the initial load, and the
        // loader was up when the screen was left. In every other case, such as coming back from a
        // detail screen, the assets are fetched again with ON_DEMAND_REFRESH.
        if (!viewModel.isAssetUpdated && awaitingInitialLoad && loadingVisible) {
            showLoading()
        } else {
            viewModel.getAssets(triggerFrom = BreachHistoryTrigger.ON_DEMAND_REFRESH)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the looping scan animation while the screen is not visible.
        DWSAnimationUtil.stopAnimation(mImgDarkWebScan)
    }

    /**
     * Called because onViewCreated sets setHasOptionsMenu(true); it adds the settings item from
     * dws_setting_menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.dws_setting_menu, menu)
    }

    /**
     * The settings item opens the DWM settings destination and reports the click as handled; every
     * other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.dws_setting -> {
                findNavController().navigate(
                    NavigationUri.URI_DWM_SETTINGS.getUri()
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClick(item: VaultService.AssetResponse) {
        // bundleOf stores the whole asset under asset_key and throws IllegalArgumentException if
        // its type cannot be put into a Bundle; the email value and the from-list flag travel
        // alongside it.
        val bundle = bundleOf("asset_key" to item)
        bundle.putString("email_id", item.value)
        bundle.putBoolean("is_from_email_list", true)

        // An email whose monitor state is DISABLED opens the verification dialog; any other state
        // opens the new-alerts list with the asset's public id added to the bundle.
        if (item.meta.assetMeta.monitorState == VaultService.DWSMonitor.DISABLED) {
            // latestOTPTime is kept only when this email is the one an OTP was last requested for
            // and DWSCommonUtils.checkConditionForOTP holds; in every other case it is reset to 0
            // before the dialog opens.
            if (!(item.value == StateManager.getInstance(requireContext())?.otpRequestEmailId && DWSCommonUtils.checkConditionForOTP(
                    requireContext()
                ))
            ) {
                // The safe call means nothing is reset when StateManager.getInstance returns null.
                StateManager.getInstance(requireContext())?.latestOTPTime = 0
            }
            findNavController().navigate(
                R.id.action_DWSMainFragment_to_EmailVerificationDialogFragment,
                bundle
            )
        } else {
            bundle.putString("Asset_public_id", item.publicId)
            findNavController()
                .navigate(
                    R.id.action_DWSMainFragment_to_NewAlertsDetailedListFragment,
                    bundle
                )
        }
    }

    override fun onItemClick(item: DWSBreach) {
        // Clears the view model's public-breach LiveData first, then opens breach details
        // addressed by the breach reference id and the asset public id.
        viewModel.resetPublicBreachLiveData()
        findNavController().navigate(
            NavigationUri.URI_DWM_BREACH_DETAILS.getUri(
                arrayOf(item.breachInfo.breachRefId, item.breachInfo.assetPublicId)
            )
        )
    }

    override fun onDeleteAsset(assetItem: VaultService.AssetResponse) {

    }

    /**
     * A null email value becomes an empty string for both the dialog title and the primary-email
     * check.
     */
    override fun onDeleteClick(item: VaultService.AssetResponse) {
        if (Tracer.isLoggable(TAG, Log.DEBUG)) Tracer.d(
            TAG,
            "selected item${item.toString()}"
        )
        showRemoveEmailDialog(item.value ?: "", item.publicId)
    }

    override fun onHandleEvent(aFeatureName: String?, aBundle: Bundle?) {
        if (Tracer.isLoggable(TAG, Log.DEBUG)) Tracer.d(TAG, "onHandleEvent called for $aFeatureName")
        // The feature name is matched ignoring case. onItemSyncComplete runs after both branches,
        // so notifyRefreshCompleted is called whether or not a refresh was started.
        if ("auto_refresh".equals(aFeatureName, true)) {
            // Refresh only when a network connection is available
            if (NetworkMgr.isConnected(requireContext())) {
                // Asset refresh is requested before breach refresh, and the breach refresh carries
                // the ON_DEMAND_REFRESH trigger.
                viewModel.onRefreshAsset()
                viewModel.onRefresh(BreachHistoryTrigger.ON_DEMAND_REFRESH)
            } else {
                ToastUtils.makeText(
                    requireContext(),
                    activity?.resources?.getString(R.string.no_internet_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
            onItemSyncComplete("auto_refresh")
        }
    }


    override fun onItemSyncComplete(aFeature: String?) {
        // The feature name is ignored; completion is reported as 0 with no extra data.
        notifyRefreshCompleted(0, null)
    }

    override fun onSyncComplete() {
    }

    /**
     * Binds the three LiveData streams and all click listeners for the current view. It is called
     * once per view from onViewCreated, so each new view gets fresh observers and listeners.
     */
    private fun observeViewModel() {
        viewModel.assetsLiveData.observe(viewLifecycleOwner) { emailList ->
            when {
                // Keep the loader up while the first load has no cached assets
                awaitingInitialLoad && viewModel.getAssetsFromCache().isEmpty() -> showLoading()
                // A null or empty list shows the no-email state, and this branch does not change
                // the loader state.
                emailList.isNullOrEmpty() -> showNoEmailMonitored()
                else -> {
                    updateEmailList(emailList)
                    hideLoading()
                }
            }
        }
        // The per-email breach counts are pushed to the email adapter before the breach rows
        // change, so the email list and the breach panels reflect the same emission.
        viewModel.activeBreachesLiveData.observe(viewLifecycleOwner) { breaches ->
            emailAdapter?.updateBreachCountMap(viewModel.emailBreachMap)

            if (breaches.isNullOrEmpty()) {
                binding.seeMoreNewAlert.visibility = View.GONE
                binding.activeBreachCount.text = 0.toString()
                binding.activeBreachCount
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryTextColor))
                binding.noAlertView.visibility = View.VISIBLE
                activeBreachAdapter!!.setData(emptyList(), 0)
                binding.activeBreachRV.visibility = View.GONE
            } else {
                // At most three rows are shown in the dashboard list. For example, 5 breaches give
                // setData(list, 3), a count of 5 and a visible see-more link; 25 breaches show
                // 20+.
                activeBreachAdapter!!.setData(breaches, Math.min(breaches.size, 3))
                binding.activeBreachRV.visibility = View.VISIBLE
                binding.noAlertView.visibility = View.GONE
                binding.activeBreachCount.text = formatBreachCount(breaches.size)
                binding.seeMoreNewAlert.visibility =
                    if (breaches.size > 3) View.VISIBLE else View.GONE
                binding.seeMoreNewAlert.text = activity?.resources?.getString(R.string.see_more)
                // The listener is replaced on every emission, so only one navigation handler is
                // attached at a time.
                binding.seeMoreNewAlert.setOnClickListener(View.OnClickListener {
                    findNavController().navigate(
                        R.id.action_DWSMainFragment_to_NewAlertsDetailedListFragment
                    )
                })
            }
            val lastUpdateTime = viewModel.lastUpdateTime
            // Both last-updated labels get the same text from either breach observer; a null or
            // empty time leaves the labels as they were.
            if (!TextUtils.isEmpty(lastUpdateTime)) {
                requireView().findViewById<TextView>(R.id.lastUpdated).text =
                    activity?.resources?.getString(
                        R.string.dws_breach_last_update, lastUpdateTime
                    )
                requireView().findViewById<TextView>(R.id.resolvedLastUpdated).text =
                    activity?.resources?.getString(
                        R.string.dws_breach_last_update, lastUpdateTime
                    )
            }
        }
        // Same layout rules as the active breaches, for the resolved list, its count and its
        // see-more link.
        viewModel.resolvedBreachesLiveData.observe(viewLifecycleOwner) { breaches ->
            if (breaches.isNullOrEmpty()) {
                binding.seeMoreResolvedBreach.visibility = View.GONE
                binding.resolvedCount.text = 0.toString()
                binding.resolvedCount
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryTextColor))
                binding.noResolvedBreachView.visibility = View.VISIBLE
                remediationBreachAdapter!!.setData(emptyList(), 0)
                binding.dwsRemediatedRV.visibility = View.GONE
            } else {
                binding.dwsRemediatedRV.visibility = View.VISIBLE
                remediationBreachAdapter!!.setData(breaches, Math.min(breaches.size, 3))
                binding.noResolvedBreachView.visibility = View.GONE
                binding.resolvedCount.text = formatBreachCount(breaches.size)
                binding.seeMoreResolvedBreach.visibility =
                    if (breaches.size > 3) View.VISIBLE else View.GONE
                binding.seeMoreResolvedBreach.text = activity?.resources?.getString(R.string.see_more)
                binding.seeMoreResolvedBreach.setOnClickListener(View.OnClickListener {
                    findNavController().navigate(
                        R.id.action_DWSMainFragment_to_ResolvedHacksDetailedListFragment
                    )
                })
            }
            val lastUpdateTime = viewModel.lastUpdateTime
            if (!TextUtils.isEmpty(lastUpdateTime)) {
                requireView().findViewById<TextView>(R.id.lastUpdated).text =
                    activity?.resources?.getString(
                        R.string.dws_breach_last_update, lastUpdateTime
                    )
                requireView().findViewById<TextView>(R.id.resolvedLastUpdated).text =
                    activity?.resources?.getString(
                        R.string.dws_breach_last_update, lastUpdateTime
                    )
            }
        }
        binding.imgNewAlertsInfo.setOnClickListener(View.OnClickListener {
            // The reported duration covers only the time between the two timestamps around
            // showContextualHelpDialog.
            val start = System.currentTimeMillis()
            showContextualHelpDialog(
                getString(R.string.new_alerts_contextual_help_title),
                getString(R.string.new_alerts_contextual_help_des)
            )
            val end = System.currentTimeMillis()
            sendScreenEventReport(
                "Identity-New_Alerts_Pop_up-Tool_Tip", (end - start), "popup"
            )
        })
        binding.imgResolvedHacksInfo.setOnClickListener(View.OnClickListener {
            val start = System.currentTimeMillis()
            showContextualHelpDialog(
                getString(R.string.resolved_alerts_contextual_help_title),
                getString(R.string.resolved_alerts_contextual_help_des)
            )
            val end = System.currentTimeMillis()
            sendScreenEventReport(
                "Identity-Resolved_Alerts_Pop_up-Tool_Tip", (end - start), "popup"
            )
        })
        binding.imgMonitoredEmailsInfo.setOnClickListener(View.OnClickListener {
            val start = System.currentTimeMillis()
            // The monitored-email help text is formatted with the configured maximum number of
            // monitored emails.
            showContextualHelpDialog(getString(R.string.monitored_email_contextual_help_title),
                getString(R.string.monitored_email_contextual_help_des,ConfigManager.getInstance(requireContext()).dwsMonitorEmailCount))
            val end = System.currentTimeMillis()
            sendScreenEventReport(
                "Identity-Monitored_Emails_Pop_up-Tool_Tip", (end - start), "popup"
            )
        })
        binding.addEmail.setOnClickListener(View.OnClickListener {
            // When the email list is showing, the button adds another email. When the no-email
            // view is visible, it clears the stored OTP time and primary email id and starts
            // onboarding, removing this dashboard from the back stack.
            if (binding.noEmailMonitoredView.visibility != View.VISIBLE) {
                findNavController().navigate(
                       NavigationUri.URI_DWM_ENTER_ADDITIONAL_EMAIL.getUri()
                       )
            } else {
                StateManager.getInstance(requireContext())!!.latestOTPTime = 0
                StateManager.getInstance(requireContext())!!.dwsPrimaryEmailId = ""
                val options =
                    NavOptions.Builder().setPopUpTo(R.id.DWSMainFragment, true).build()
                findNavController().navigate(
                       NavigationUri.URI_DWM_ENTER_ON_BOARDING_EMAIL.getUri(), options
                )
            }
        })

        binding.llActiveBreach.setOnClickListener {
            // Navigates only when the shown count text differs from the R.string.zero string.
            if (binding.activeBreachCount.text != activity?.resources?.getString(R.string.zero)) {
                findNavController().navigate(
                    R.id.action_DWSMainFragment_to_NewAlertsDetailedListFragment
                )
            }
        }

        binding.llResolvedBreach.setOnClickListener {
            // Same rule as the active-count panel, for the resolved count.
            if (binding.resolvedCount.text != activity?.resources?.getString(R.string.zero)) {
                findNavController().navigate(
                    R.id.action_DWSMainFragment_to_ResolvedHacksDetailedListFragment
                )
            }
        }
    }

    /**
     * Shows the coach mark only while the config enables it and StateManager has not yet recorded
     * it as shown. The view is built once per fragment and then reused.
     */
    private fun showCoachMarkIfNeeded(activity: Activity) {
        val start = System.currentTimeMillis()
        if (ConfigManager.getInstance(activity).isCoachMarkEnabled && !StateManager.getInstance(
                activity
            )!!.isDWSCoachMarkShown
        ) {
            if (coachMarkView == null) {
                binding.contentContainer.visibility = View.VISIBLE
                ToastUtils.makeText(
                    requireContext(), R.string.dws_enrolled, Toast.LENGTH_LONG
                ).show()
                binding.container.visibility = View.VISIBLE
                coachMarkView = CoachMarkView(activity, 0, arrayListOf(R.layout.dws_coachmark_view))
                coachMarkView?.setOnDismissListener {
                    it.dismiss()
                    binding.contentContainer.visibility = View.VISIBLE
                    // The shown flag is stored only on dismissal, so if the screen goes away
                    // before the user dismisses it, the coach mark appears again next time.
                    StateManager.getInstance(requireContext())!!.setDWSCoachMarkShown(true)
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) Tracer.d(
                        TAG,
                        "called checkCoachMarkObserver by setOnDismissListenertrue"
                    )
                }
            }
            // The isShowing check keeps a repeated hideLoading from showing a coach mark that is
            // already on screen.
            if (coachMarkView != null && !coachMarkView!!.isShowing) {
                coachMarkView?.show()
                val end = System.currentTimeMillis()
                sendScreenEventReport(
                    "Identity-Dashboard-Coachmarks_FTUE", (end - start), "dashboard"
                )
            }
        }
    }

    private fun showLoading() {
        // loadingVisible is set even when the loader is already up, so that onResume sees it. The
        // early return keeps a second call from restarting the animation and hiding the toolbar
        // again.
        loadingVisible = true
        if (binding.loadingView.visibility == View.VISIBLE) {
            return
        }
        binding.loadingView.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        (requireActivity() as IdentityActivity).hideToolbar()
        DWSAnimationUtil.startAnimation(
            mImgDarkWebScan,
            R.raw.dark_web_scan_progress_loop,
            -1,
            1.0f,
            null
        )
    }

    private fun hideLoading() {
        // Reverses showLoading: it clears the flag, shows the content and the toolbar and stops
        // the animation, then asks for the coach mark 100 ms later on the UI thread.
        loadingVisible = false
        binding.loadingView.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        DWSAnimationUtil.stopAnimation(mImgDarkWebScan)
        (requireActivity() as IdentityActivity).showToolbar()

        UIThreadHandler.postDelayed({
            showCoachMarkIfNeeded(requireActivity())
        }, 100L)
    }

    /**
     * A stateless listener object, shared by every help dialog, that only closes the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * The description is rendered from HTML and the dialog cannot be cancelled, so only the got-it
     * button closes it.
     */
    private fun showContextualHelpDialog(
        title: String, description: String
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(description)
        builder.setBtnPaneOrientation(LinearLayout.HORIZONTAL)
        builder.setDescriptionFromHtml(true)
        builder.setMsgViewGravity(Gravity.START)
        builder.setNeutralButton(
            R.string.got_it,
            0,
            DismissClickListener
        )
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * Shows a one-button dialog and reports the given event id with the time it took to build and
     * show it.
     */
    private fun showErrorDialog(
        title: String, description: String, eventId: String
    ) {
        val start = System.currentTimeMillis()
        DWSCommonUtils.showDialog(
            requireContext(),
            title,
            description,
            R.string.done, DismissIfShowingClickListener
        ).show()
        val end = System.currentTimeMillis()
        sendScreenEventReport(
            eventId, (end - start), "popup"
        )
    }

    /**
     * Caps the displayed count: 7 gives 7, 20 gives 20, and 21 gives 20+.
     */
    private fun formatBreachCount(breachCount: Int): String {
        var countString = breachCount.toString()
        if (breachCount > 20) {
            countString = "" + 20 + "+"
        }
        return countString
    }

    /**
     * The positive button carries the cancel label and only reports a cancel event. The negative
     * button carries the remove label and does the removal. Auto-dismiss is turned off, so each
     * branch closes the dialog itself.
     */
    private fun showRemoveEmailDialog(
        emailAddress: String, emailId: String
    ) {
        val start = System.currentTimeMillis()
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity?.resources?.getString(R.string.remove_email_title, emailAddress))
        builder.setMessage(R.string.remove_email_des)
        builder.setBtnPaneOrientation(LinearLayout.VERTICAL)
        builder.setMsgViewGravity(Gravity.START)
        builder.setDescriptionFromHtml(true)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.cancel,
            1,
            object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface, which: Int
                ) {
                    viewModel.removeEmailCancelEvent(emailAddress,"Identity-Delete_Email-Confirmation_Pop_up")
                    dialog.dismiss()
                }
            })
        builder.setNegativeButton(R.string.remove,
            0,
            object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface?, which: Int
                ) {
                    // Offline, the dialog closes and a no-internet error follows. The primary
                    // email is handed to RemoveEmailDialogFragment instead of being deleted here.
                    // Any other email hides the buttons, shows the progress layout and keeps the
                    // dialog open for deleteAsset.
                    if (NetworkMgr.isConnected(requireContext())) {
                        if (DWSCommonUtils.isPrimaryEmail(
                                requireContext(), emailAddress
                            )
                        ) {
                            dialog?.dismiss()
                            findNavController().navigate(
                                R.id.action_DWSMainFragment_to_RemoveEmailDialogFragment
                            )
                        } else {
                            // The cast reaches the buttonPanel and progressLayout of the zenrivio
                            // AlertDialog built above; both are used with safe calls.
                            val buttonPanel = (dialog as AlertDialog).buttonPanel
                            val pb = (dialog as AlertDialog).progressLayout
                            pb?.visibility = View.VISIBLE
                            buttonPanel?.visibility = View.GONE
                            deleteAsset(emailId, dialog, emailAddress)
                        }
                    } else {
                        dialog?.dismiss()
                        showErrorDialog(
                            getString(R.string.no_internet_title),
                            getString(R.string.no_internet_message),
                            "Identity-No_Internet_Error-Pop_up"
                        )
                    }
                }
            })
        val dialog = builder.create()
        // Auto-dismiss is turned off so that a click on remove keeps the dialog open while the
        // deletion runs.
        dialog.setAutoDismiss(false)
        builder.setCancelable(false)
        dialog.show()
        val end = System.currentTimeMillis()
        sendScreenEventReport(
            "Identity-Delete_Email-Confirmation_Pop_up", (end - start), "popup"
        )
    }

    /**
     * Sends the start event, then observes the LiveData that the deletion returns. SUCCESS shows a
     * toast, closes the dialog and fetches the assets with DELETE_EMAIL. FAILURE restores the
     * buttons, closes the dialog and shows the generic API error. Any other status leaves the
     * progress layout showing. Each call adds a new observer bound to the view's lifecycle.
     */
    private fun deleteAsset(
        assetId: String, dialog: DialogInterface, email: String
    ) {
        viewModel.sendEmailRemoveStartEvent(email)
        viewModel.deleteAsset(assetId).observe(viewLifecycleOwner) { serviceStatus ->
            when (serviceStatus) {
                DWMServiceStatus.SUCCESS -> {
                    ToastUtils.makeText(
                        requireContext(),
                        activity?.resources?.getString(R.string.you_removed_an_email),
                        Toast.LENGTH_LONG
                    ).show()
                    dialog.dismiss()
                    viewModel.getAssets(triggerFrom = BreachHistoryTrigger.DELETE_EMAIL)
                }
                DWMServiceStatus.FAILURE -> {
                    val buttonPanel = (dialog as AlertDialog).buttonPanel
                    val pb = (dialog as AlertDialog).progressLayout
                    pb?.visibility = View.GONE
                    buttonPanel?.visibility = View.VISIBLE
                    dialog.dismiss()
                    showErrorDialog(
                        getString(R.string.api_fail_generic_message_title),
                        getString(R.string.api_fail_generic_message_des),
                        "Identity-API_Fail-Pop_up"
                    )
                }

                else -> {
                }
            }
        }

    }

    /**
     * Reacts only while assetsLiveData has no value yet. Once assets have been delivered, status
     * changes are ignored and the assets observer decides what the loader does.
     */
    private fun observeServiceStatus() {
        if (::dwmServiceStatus.isInitialized) {
            dwmServiceStatus.observe(viewLifecycleOwner) { serviceStatus ->
                if (viewModel.assetsLiveData.value == null) {
                    when (serviceStatus) {
                        DWMServiceStatus.IN_PROGRESS -> {
                            // The loader appears only when nothing is cached; with cached assets
                            // the cached content stays visible during the fetch.
                            if (viewModel.getAssetsFromCache().isEmpty()) {
                                awaitingInitialLoad = true
                                showLoading()
                            }
                        }

                        DWMServiceStatus.FAILURE -> {
                            // Show API failure screen only if loading
                            // view is visible
                            if (binding.loadingView.visibility == View.VISIBLE) {
                                val navOption = NavOptions.Builder()
                                    .setPopUpTo(R.id.DWSMainFragment, true)
                                    .build()
                                findNavController().navigate(
                                    NavigationUri.URI_DWM_API_FAILURE.getUri(), navOption
                                )
                            }
                        }

                        else -> {
                            // Any status other than IN_PROGRESS or FAILURE ends the initial wait
                            // and removes the loader.
                            awaitingInitialLoad = false
                            hideLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Its false initializer runs at construction, before onCreate, so declaring it here changes
     * nothing. It is set by onCreate and by IN_PROGRESS, cleared by the final status branch, and
     * read by the assets observer and onResume.
     */
    private var awaitingInitialLoad = false

    private fun updateEmailList(emailList: ArrayList<VaultService.AssetResponse>) {
        val breachCountMap = viewModel.emailBreachMap
        emailAdapter?.setData(emailList, breachCountMap)
        // Adding is disabled once the list reaches the configured limit. For example, with a limit
        // of 3, three emails give a disabled grey button and two give an enabled blue one.
        if (ConfigManager.getInstance(requireContext()).dwsMonitorEmailCount <= emailList.size) {
            binding.addEmail.isEnabled = false
            binding.addEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_add_plus_disable,
                0,
                0,
                0
            )
            binding.addEmail.setTextColor(
                ContextCompat.getColor(
                    binding.addEmail.context, R.color.btn_light_gray
                )
            )
        } else {
            binding.addEmail.isEnabled = true
            binding.addEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_add_plus, 0, 0, 0
            )
            binding.addEmail.setTextColor(
                ContextCompat.getColor(
                    binding.addEmail.context, R.color.btn_blue
                )
            )
        }

        // Handling the count panel if atleast one email is validated.
        if (DWSBreachDataUtil.isAtleastOneEmailValidated(emailList)) {
            binding.countPanel.visibility = View.VISIBLE
            binding.newAlertPanel.visibility = View.VISIBLE
            binding.resolvedPanel.visibility = View.VISIBLE
        } else {
            binding.countPanel.visibility = View.GONE
            binding.newAlertPanel.visibility = View.GONE
            binding.resolvedPanel.visibility = View.GONE
        }
        binding.noEmailMonitoredView.visibility = View.GONE
        binding.emailMonitoredRV.visibility = View.VISIBLE
    }

    /**
     * Hides every breach panel and the list. The visibility of noEmailMonitoredView is what the
     * add-email listener checks to choose onboarding.
     */
    private fun showNoEmailMonitored() {
        binding.countPanel.visibility = View.GONE
        binding.newAlertPanel.visibility = View.GONE
        binding.resolvedPanel.visibility = View.GONE
        binding.noEmailMonitoredView.visibility = View.VISIBLE
        binding.emailMonitoredRV.visibility = View.GONE
    }

    /**
     * A variant that accepts a nullable dialog, passed to DWSCommonUtils.showDialog by
     * showErrorDialog.
     */
    private object DismissIfShowingClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

    }
}
