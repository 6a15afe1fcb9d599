/*
 * Drives the home router protection screen: it picks one panel (onboarding, turned off, device
 * list, no devices or error) from flags kept in mAppStateManager, and it loads and changes data
 * through the activity-scoped HomeProtectionViewModel. onCreate injects dependencies and reads the
 * arguments. onViewCreated sets the toggle from the stored flag, then either fetches the agent
 * status first (when arriving from onboarding) or goes straight to showInitialState. Device-list
 * and status-update results come back as strings through LiveData observers. Those strings are
 * matched or parsed with Gson and turned into layout switches, adapter data and analytics events.
 * Every network step first calls checkInternetConnection, which leaves for the no-internet screen
 * when the device is offline.
 */
package com.zenrivio.homeprotection.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.homeprotection.adapters.DeviceListAdapter
import com.zenrivio.homeprotection.analytics.HomeProtectionActionAnalytics
import com.zenrivio.homeprotection.analytics.HomeProtectionScreenAnalytics
import com.zenrivio.homeprotection.event.ShpStatusEvent
import com.zenrivio.homeprotection.model.Device
import com.zenrivio.homeprotection.model.DeviceListResponse
import com.zenrivio.homeprotection.model.FetchProfileResponse
import com.zenrivio.homeprotection.ui.R
import com.zenrivio.homeprotection.ui.databinding.FragmentHomeProtectionBinding
import com.zenrivio.homeprotection.util.OnSwipeListener
import com.zenrivio.homeprotection.util.SwipeController
import com.zenrivio.homeprotection.viewmodel.HomeProtectionViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil

class HomeProtectionFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeProtectionBinding
    private lateinit var viewModel: HomeProtectionViewModel
    /**
     * Set by onDeviceListRefresh and cleared in deviceListCallback; while it is true,
     * observeDeviceList skips the dimmed overlay so only the pull-to-refresh animation shows.
     */
    private var isRefreshing = false
    private lateinit var deviceListAdapter: DeviceListAdapter
    /**
     * Mirrors what the toggle currently shows and is written through setToggleState; onToggleClick
     * reads it together with the tvDesc text to decide which request to send.
     */
    private var homeProtectionOn = false
    /**
     * Assigned in onCreate from the "deviceList" argument and reset to "" on each refresh, so
     * later loads pass an empty push list and report list_source as "manual".
     */
    private lateinit var pushDeviceList: String
    private lateinit var progressAnimation: LottieAnimationView
    private lateinit var swipeController: SwipeController
    /**
     * Adapter index of the row whose swipe flag was last set, or -1 for none; it is reset every
     * time setAdapterData builds a new adapter.
     */
    private var swipedPosition = -1
    private var listSource: String? = null
    /**
     * True only when the "fromOnboarding" argument equals "true" in any letter case; onViewCreated
     * consumes it once and clears it.
     */
    private var fromOnboardiing: Boolean = false

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    companion object {
        private const val TAG = "HomeProtectionFragment"
    }

    /**
     * Observer for viewModel.getDeviceList(). It first clears the loading UI, and an empty string
     * stops there. A body holding a quoted "data" key is parsed, and an empty deviceList leads to
     * the no-devices panel. Otherwise the list is sorted and shown. Any other text is treated as
     * an error code: a response of "500", for example, publishes failure/api_failed with count "0"
     * and shows the error panel with "500" in its message.
     */
    private val deviceListCallback: (String) -> Unit = { response ->
        hideProgress()
        binding.deviceListLayout.loadingPullToRefresh.visibility = View.GONE
        binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.isEnabled = true
        isRefreshing = false

        if (response.isNotEmpty()) {
            // The key is found by text search before any parsing, so a body without the quoted key
            // never reaches Gson and goes to the error branch.
            if (response.contains("\"data\"")) {
                val gsonObj: Gson = GsonBuilder().create()
                val deviceListResponse: DeviceListResponse =
                    gsonObj.fromJson(response, DeviceListResponse::class.java)
                if (deviceListResponse.devices.deviceList.isEmpty()) {
                    // No Device scenario
                    publishDeviceListAnalytics("success", "success", "0")
                    showNoDevicesLayout()
                } else {
                    // Device list scenario
                    if (!mAppStateManager.isShpCoachMarkActivated) {
                        // The flag is set before showConnectedDeviceList runs, and the coach mark
                        // is made visible only after that call, because showConnectedDeviceList
                        // hides it.
                        mAppStateManager.isShpCoachMarkActivated = true
                        showConnectedDeviceList()
                        binding.coachMarkLayout.root.visibility = View.VISIBLE
                    }
                    // Runs in the view lifecycle scope, so the sort and adapter update are
                    // cancelled if the view is destroyed first. The analytics call comes after
                    // setAdapterData, so it reads the view model lists once the sort call has
                    // returned.
                    viewLifecycleOwner.lifecycleScope.launch {
                        setAdapterData(
                            viewModel.getSortedDeviceListWithHeader(
                                deviceListResponse.devices.deviceList,
                                pushDeviceList
                            )
                        )
                        publishDeviceListAnalytics(
                            "success",
                            "success",
                            deviceListResponse.devices.deviceList.size.toString()
                        )
                    }
                }
            } else {
                publishDeviceListAnalytics("failure", "api_failed", "0")
                showErrorState(response)
            }
        }
    }

    /**
     * Observer for updateShpStatus. Only the exact string "204" counts as success, and success
     * inverts the stored flag rather than setting it to the requested value. For example, a stored
     * true becomes false and "disabled" is published, followed by a snackbar. Any other non-empty
     * text goes to the error panel, and an empty string only hides the progress.
     */
    private val shpStatusCallback: (String) -> Unit = {
        hideProgress()
        if (it.isNotEmpty()) {
            if ("204" == it) {
                mAppStateManager.isHomeProtectionOn = !mAppStateManager.isHomeProtectionOn
                val status = if (mAppStateManager.isHomeProtectionOn) "enabled" else "disabled"
                publishConnectionStatus(status)
                SnackBarUtility.show(
                    requireView(),
                    getString(R.string.shp_toast_request_submitted),
                    Snackbar.LENGTH_SHORT,
                    false,
                    true
                )
            } else {
                showErrorState(it)
            }
        }
    }

    private fun onCancelClick(view: View) {
        binding.coachMarkLayout.ivCancel.setImageResource(R.drawable.cancel_icon_pushed)
        // The hide is posted as a coroutine on the main dispatcher, so it runs after the current
        // click has been handled and the pressed icon has been set.
        CoroutineScope(Dispatchers.Main).launch {
            binding.coachMarkLayout.root.visibility = View.GONE
        }
    }


    /**
     * Chooses the action from homeProtectionOn and the shown tvDesc text. If protection is on and
     * the text reads "on", the confirmation dialog opens and nothing else happens. In every other
     * case it plays the toggle_on animation, requests "ON" and reloads the device list.
     */
    private fun onToggleClick(view: View) {
        var toggleUrl: Int
        if (homeProtectionOn) {
            if (binding.securePlatformOnOffLayout.tvDesc.text == resources.getString(R.string.on)) {
                showTurnOffDialog()
                return
            } else {
                toggleUrl = R.raw.toggle_on
            }
        } else {
            toggleUrl = R.raw.toggle_on
        }

        if (homeProtectionOn) {
            if (binding.securePlatformOnOffLayout.tvDesc.text == resources.getString(R.string.on)) {
                toggleUrl = R.raw.toggle_off
            }
        }

        PPSAnimationUtil.startAnimation(
            binding.securePlatformOnOffLayout.toggle,
            toggleUrl,
            0,
            4f,
            null
        )

        val shpStatus = if (homeProtectionOn) {
            if (binding.securePlatformOnOffLayout.tvDesc.text == resources.getString(R.string.on)) "OFF" else "ON"
        } else "ON"
        requestShpStatusUpdate(shpStatus)
        showDeviceListLayout()
    }

    /**
     * Detaches observers registered under the current view lifecycle owner from the
     * activity-scoped deviceListLiveData, which can outlive this fragment's view.
     */
    private fun removeDeviceListObservers() {
        viewModel.deviceListLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Also stores listSource: "push_message" when a push device list is pending, otherwise
     * "manual". The connected and disconnected counts are sent as empty strings when deviceCount
     * is "0" or "". For any other count they come from the sizes of the view model's online and
     * offline lists; with "5", for instance, both sizes are read.
     */
    private fun publishDeviceListAnalytics(
        status: String,
        errorDesc: String,
        deviceCount: String
    ) {
        listSource = if (pushDeviceList.isNotEmpty()) "push_message" else "manual"

        HomeProtectionActionAnalytics(
            eventName = "pps_shp_router_show_device_list",
            list_source = listSource,
            router_id = mAppStateManager.shpRouterId,
            connected_devices_count = if (deviceCount == "0" || deviceCount == "") "" else viewModel.onlineDevicesList.size.toString(),
            disconnected_devices_count = if (deviceCount == "0" || deviceCount == "") "" else viewModel.offlineDevicesList.size.toString(),
            device_count = deviceCount,
            status = status,
            status_details = errorDesc,
            launch_screen_context = "shp_router_connected_device_list"
        ).publish()
    }

    /**
     * Sends a generic analytics event holding an empty userAttribute and the new connection status
     * string.
     */
    private fun publishConnectionStatus(status: String) {
        val productInfo: MutableMap<String, Any> = HashMap()
        productInfo["userAttribute"] = ""
        productInfo["product_shp_connection_status"] = status
        SendAnalyticsEvent(productInfo).publish()
    }

    /**
     * Builds a new adapter on every call. The row callback clears the swipe flag on the captured
     * deviceList and redraws that one position. A new SwipeController and ItemTouchHelper are then
     * attached, and swipedPosition is reset to match the fresh list.
     */
    private fun setAdapterData(deviceList: List<Device>) {
        deviceListAdapter =
            DeviceListAdapter(
                deviceList,
                requireContext()
            ) { position ->
                deviceList[position].isSwipeActivated = false
                deviceListAdapter.notifyItemChanged(position)
            }
        binding.deviceListLayout.deviceListRecyclerView.adapter = deviceListAdapter

        swipedPosition = -1
        swipeController = SwipeController()
        swipeController.setOnSwipeListener(object : OnSwipeListener {
            // Keeps at most one row flagged as open. For example, with row 2 open, opening row 5
            // sets row 2's flag to false and row 5's flag to true, and stores 5.
            override fun onSwipe(position: Int, toOpen: Boolean) {
                if (swipedPosition != -1 && swipedPosition != position) {
                    (deviceListAdapter.mList)[swipedPosition].isSwipeActivated = false
                }
                (deviceListAdapter.mList)[position].isSwipeActivated = toOpen
                swipedPosition = position
            }
        })
        val itemTouchhelper = ItemTouchHelper(swipeController)
        itemTouchhelper.attachToRecyclerView(binding.deviceListLayout.deviceListRecyclerView)
    }

    /**
     * When the coach mark has already been seen, the list panel shows at once. On a first visit
     * the on/off panel is hidden instead, and deviceListCallback reveals the list once data
     * arrives. The refresh and scroll listeners are set again on every call, including after
     * toggles and refreshes.
     */
    private fun showDeviceListLayout() {
        if (mAppStateManager.isShpCoachMarkActivated) {
            showConnectedDeviceList()
        } else {
            binding.securePlatformOnOffLayout.root.visibility = View.GONE
        }
        observeDeviceList()
        // Pins the built-in spinner's end position at offset 0; the separate loading animation
        // started in onDeviceListRefresh gives the visible feedback.
        binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.setProgressViewEndTarget(
            false,
            0
        )
        binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.setOnRefreshListener {
            onDeviceListRefresh()
        }
        binding.deviceListLayout.deviceListRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Pull-to-refresh is allowed only while row 0 is fully visible. With row 3 first, for
            // example, a downward drag scrolls the list rather than starting a reload.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstCompletlyVisibileItemPosition =
                    (binding.deviceListLayout.deviceListRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (firstCompletlyVisibileItemPosition == 0) {
                    binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.isEnabled = true
                } else {
                    binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.isEnabled = false
                }
            }
        })
    }

    /**
     * Clears the push list and sets isRefreshing, then stops the built-in spinner. Swipe refresh
     * stays disabled until deviceListCallback turns it back on. The reload runs 2000 ms later in a
     * scope that is not tied to the view, so the view null check keeps it from touching a
     * destroyed view.
     */
    private fun onDeviceListRefresh() {
        pushDeviceList = ""
        isRefreshing = true
        binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.isRefreshing = false
        binding.deviceListLayout.swipeRefreshHomeProtectionDeviceList.isEnabled = false
        binding.deviceListLayout.loadingPullToRefresh.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(
            binding.deviceListLayout.pullToRefresh,
            R.raw.loading_pull_to_refresh,
            -1,
            1f
        )
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            if (view != null)
                showDeviceListLayout()
        }
    }

    /**
     * Setup not completed leads to onboarding. A completed setup shows the device list when
     * protection is on and the turned-off panel otherwise.
     */
    private fun showInitialState() {
        fromOnboardiing = false
        if (!mAppStateManager.isHomeProtectionSetUpCompleted) {
            showOnboardingState()
        } else {
            if (mAppStateManager.isHomeProtectionOn) {
                showDeviceListLayout()
            } else {
                showTurnedOffLayout()
            }
        }
    }

    /**
     * Keeps the on/off panel visible above the no-devices panel and wires that panel's own refresh
     * gesture to onNoDevicesRefresh.
     */
    private fun showNoDevicesLayout() {
        HomeProtectionScreenAnalytics(
            eventName = "shp_device_list_status",
            list_source = "manual",
            launch_screen_context = "shp_device_list_status_no_device"
        ).publish()

        binding.coachMarkLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.noDevicesFoundLayout.root.visibility = View.VISIBLE
        binding.deviceListLayout.root.visibility = View.GONE
        binding.securePlatformTurnedOffLayout.root.visibility = View.GONE
        binding.securePlatformOnOffLayout.root.visibility = View.VISIBLE
        binding.zeroStateLayout.root.visibility = View.GONE

        binding.noDevicesFoundLayout.swipeRefreshHomeProtection.setProgressViewEndTarget(false, 0)
        binding.noDevicesFoundLayout.swipeRefreshHomeProtection.setOnRefreshListener {
            onNoDevicesRefresh()
        }
    }

    /**
     * Unlike onDeviceListRefresh, this leaves isRefreshing unchanged, so the reload may show the
     * dimmed overlay as well as this panel's animation.
     */
    private fun onNoDevicesRefresh() {
        HomeProtectionScreenAnalytics(
            eventName = "shp_device_list_status",
            list_source = "manual",
            launch_screen_context = "shp_device_list_status__refresh_list"
        ).publish()

        pushDeviceList = ""
        binding.noDevicesFoundLayout.swipeRefreshHomeProtection.isRefreshing = false
        binding.noDevicesFoundLayout.loadingPullToRefresh.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(
            binding.noDevicesFoundLayout.pullToRefresh,
            R.raw.loading_pull_to_refresh,
            -1,
            1f
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // This waits 5000 ms before reloading, and is cancelled if the view is destroyed
            // first.
            delay(5000)
            binding.noDevicesFoundLayout.loadingPullToRefresh.visibility = View.GONE
            showDeviceListLayout()
        }
    }

    /**
     * The overlay becomes clickable and focusable so it consumes touches meant for the views
     * behind it until hideProgress reverses this.
     */
    private fun showProgress() {
        binding.rlProgressLayout.visibility = View.VISIBLE
        binding.rlProgressLayout.isClickable = true
        binding.rlProgressLayout.isFocusable = true
        PPSAnimationUtil.startAnimation(
            progressAnimation,
            R.raw.progress_ring_loader,
            -1,
            1f
        )
    }

    private fun showTurnedOffLayout() {
        setToggleState(false)
        binding.errorLayout.root.visibility = View.GONE
        binding.deviceListLayout.root.visibility = View.GONE
        binding.coachMarkLayout.root.visibility = View.GONE
        binding.noDevicesFoundLayout.root.visibility = View.GONE
        binding.securePlatformOnOffLayout.root.visibility = View.VISIBLE
        binding.zeroStateLayout.root.visibility = View.GONE
        binding.securePlatformTurnedOffLayout.root.visibility = View.VISIBLE
    }

    /**
     * Fades the whole screen to 30% opacity under the progress overlay; hideProgress restores it
     * to 1.
     */
    private fun showDimmedProgress() {
        binding.rootLayout.alpha = 0.3f
        showProgress()
    }

    /**
     * Writes the on/off text that onToggleClick compares against, so the two must use the same
     * string resources.
     */
    private fun setToggleState(isHomeProtectionOn: Boolean) {
        if (isHomeProtectionOn) {
            binding.securePlatformOnOffLayout.ivRouterSwitch.setImageResource(R.drawable.ic_router_switch_on)
            binding.securePlatformOnOffLayout.tvDesc.text = resources.getString(R.string.on)
            homeProtectionOn = true
        } else {
            binding.securePlatformOnOffLayout.ivRouterSwitch.setImageResource(R.drawable.ic_router_switch_off)
            binding.securePlatformOnOffLayout.tvDesc.text = resources.getString(R.string.off)
            homeProtectionOn = false
        }
    }

    /**
     * Not cancelable, so the user must choose either the turn-off or the cancel button.
     */
    private fun showTurnOffDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.dialog_title))
            .setMessage(getString(R.string.dialog_desc))
            .setPositiveButton(getString(R.string.turn_off)) { dialog, which ->
                onTurnOffConfirmClick(
                    dialog,
                    which
                )
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                onDialogCancelClick(
                    dialog,
                    which
                )
            }
            .setCancelable(false)
            .show()
    }

    private fun onDialogCancelClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    /**
     * The snackbar and the turned-off panel appear right away without waiting for the result.
     * shpStatusCallback later flips the stored flag on "204" and shows its own snackbar.
     */
    private fun onTurnOffConfirmClick(dialog: DialogInterface, i: Int) {
        requestShpStatusUpdate("OFF")
        PPSAnimationUtil.startAnimation(
            binding.securePlatformOnOffLayout.toggle,
            R.raw.toggle_off,
            0,
            4f,
            null
        )
        dialog.dismiss()
        SnackBarUtility.show(
            requireView(),
            getString(R.string.shp_toast_request_submitted),
            Snackbar.LENGTH_SHORT,
            false,
            true
        )
        showTurnedOffLayout()
    }

    /**
     * When the coach mark has been seen, it dims the screen unless a pull refresh is running; on a
     * first visit it shows the plain overlay instead. Each call observes the LiveData that
     * getDeviceList() returns at that moment.
     */
    private fun observeDeviceList() {
        checkInternetConnection()
        if (mCommonPhoneUtils.isConnectedToInternet(context)) {
            if (mAppStateManager.isShpCoachMarkActivated) {
                if (!isRefreshing) showDimmedProgress()
            } else {
                showProgress()
            }
            viewModel.getDeviceList().observe(viewLifecycleOwner, Observer(deviceListCallback))
        }
    }

    /**
     * Requests the new state only when online. The result arrives in shpStatusCallback, which also
     * hides the dimmed progress.
     */
    private fun requestShpStatusUpdate(shpStatus: String) {
        checkInternetConnection()
        if (mCommonPhoneUtils.isConnectedToInternet(context)) {
            showDimmedProgress()
            viewModel.updateShpStatus(shpStatus)
                .observe(
                    viewLifecycleOwner,
                    Observer(shpStatusCallback)
                )
        }
    }

    /**
     * Passes the toolbar title, or "TOOLBAR_TITLE" when there is no context, and "SHP" as the
     * no-internet screen's arguments. Callers check connectivity again afterwards and skip their
     * work when offline.
     */
    private fun checkInternetConnection() {
        if (!mCommonPhoneUtils.isConnectedToInternet(context)) {
            hideProgress()
            McLog.d(TAG, "No network, moving to no network screen")
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        context?.resources?.getString(R.string.secure_home_platform) ?: "TOOLBAR_TITLE",
                        "SHP"
                    )
                )
            );
        }
    }

    /**
     * Forces the toggle display to on, because this panel is reached only when protection is
     * treated as enabled.
     */
    private fun showConnectedDeviceList() {
        HomeProtectionScreenAnalytics(
            eventName = "shp_router_connected_device_list",
            list_source = "manual",
            launch_screen_context = "shp_router_connected_device_list"
        ).publish()

        setToggleState(true)
        binding.errorLayout.root.visibility = View.GONE
        binding.deviceListLayout.root.visibility = View.VISIBLE
        binding.noDevicesFoundLayout.root.visibility = View.GONE
        binding.securePlatformOnOffLayout.root.visibility = View.VISIBLE
        binding.securePlatformTurnedOffLayout.root.visibility = View.GONE
        binding.zeroStateLayout.root.visibility = View.GONE

        binding.coachMarkLayout.root.visibility = View.GONE

    }

    /**
     * Publishes ShpStatusEvent with a new LiveData and observes it forever, so the callback can
     * run after the view is gone; the view null check guards the layout change. A null bundle or a
     * missing "data" string becomes the text "null" and goes to the error panel. For example, an
     * agent status of "OFF" with a router_id present stores off plus setup completed, which leads
     * to the turned-off panel.
     */
    private fun fetchShpStatus() {
        val status = MutableLiveData<Bundle>()
        ShpStatusEvent(status).publish()
        val getShpStatusCallback: (Bundle?) -> Unit = {
            val response = it?.getString("data").toString()
            if (response.isNotEmpty() && response.contains("\"data\"")) {
                val gson: Gson = GsonBuilder().create()
                val fetchProfileResponse: FetchProfileResponse =
                    gson.fromJson(response, FetchProfileResponse::class.java)

                if (response.contains("\"shp_agent_status\"")) {
                    mAppStateManager.isHomeProtectionOn =
                        fetchProfileResponse.fetchProfileData.shpAgentStatus != "OFF"
                }
                mAppStateManager.isHomeProtectionSetUpCompleted = response.contains("\"router_id\"")
                if (view != null)
                    showInitialState()
            } else showErrorState(response)

            status.removeObserver(Observer<Bundle> { })
        }
        status.observeForever(Observer(getShpStatusCallback))
    }

    /**
     * Restores the screen 2000 ms later in a new main-dispatcher scope, so even a fast response
     * leaves the overlay up for that long.
     */
    private fun hideProgress() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            binding.rootLayout.alpha = 1f
            binding.rlProgressLayout.isClickable = false
            binding.rlProgressLayout.isFocusable = false
            binding.rlProgressLayout.visibility = View.GONE
        }
    }

    private fun navigateBack() {
        // Pops the whole home protection graph, including its start destination, so both the
        // toolbar and system back leave this feature.
        findNavController().popBackStack(R.id.home_protection_nav_graph, true)
    }

    /**
     * Hides every other panel, including the on/off switch, and fills the message with the given
     * code or response text. The provider label depends on whether affId equals one specific
     * value; otherwise it reads "ISP".
     */
    private fun showErrorState(errorCode: String) {
        binding.deviceListLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.coachMarkLayout.root.visibility = View.GONE
        binding.securePlatformTurnedOffLayout.root.visibility = View.GONE
        binding.securePlatformOnOffLayout.root.visibility = View.GONE
        binding.noDevicesFoundLayout.root.visibility = View.GONE
        binding.zeroStateLayout.root.visibility = View.GONE

        binding.errorLayout.tvErrorDesc.text = getString(
            R.string.error_desc, if (mAppStateManager.affId == "309") "Example Telecom" else "ISP", errorCode
        )
    }

    private fun showOnboardingState() {
        HomeProtectionScreenAnalytics(
            eventName = "router_first_time_manual_onboarding",
            list_source = "manual",
            launch_screen_context = "router_onboarding_start"
        ).publish()

        binding.deviceListLayout.root.visibility = View.GONE
        binding.zeroStateLayout.root.visibility = View.VISIBLE
        binding.securePlatformOnOffLayout.root.visibility = View.GONE
        binding.coachMarkLayout.root.visibility = View.GONE
        binding.noDevicesFoundLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.securePlatformTurnedOffLayout.root.visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onTellMoreClick(view: View) {
        findNavController().navigate(NavigationUri.NEW_HOME_PROTECTION_BOTTOM_SHEET.getUri())
    }

    /**
     * Logs the start of router connection before opening the connection flow.
     */
    private fun onConnectRouterClick(view: View) {
        HomeProtectionActionAnalytics(
            eventName = "pps_router_connect_initiated",
            status = "success",
            launch_screen_context = "router_first_time_manual_onboarding"
        ).publish()

        findNavController().navigate(NavigationUri.CONNECTION_DEVICE_FRAGMENT.getUri())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory is used on the next line. The view model is scoped
        // to the activity, so it is shared beyond this fragment's own lifetime.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(HomeProtectionViewModel::class.java)
        if (this.arguments != null) {
            pushDeviceList = getDecodedArgument("deviceList")
            fromOnboardiing =
                "true".equals(getDecodedArgument("fromOnboarding"), ignoreCase = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeProtectionBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters here: the toggle animation and state come from the stored flag before any
     * panel is chosen. Back handling and the toggle click listener are attached after the panel
     * has been chosen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets a stored timestamp to 0 each time this view is created.
        mAppStateManager.shpProfileAPIFetchTime = 0;

        removeDeviceListObservers()
        homeProtectionOn = mAppStateManager.isHomeProtectionOn
        progressAnimation = binding.imgProgress.root
        mAppStateManager.isShpCardClicked = true

        PPSAnimationUtil.startAnimation(
            binding.securePlatformOnOffLayout.toggle,
            if (mAppStateManager.isHomeProtectionOn) R.raw.toggle_on else R.raw.toggle_off,
            0,
            4f,
            null
        )
        setToggleState(mAppStateManager.isHomeProtectionOn)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            setNavigationOnClickListener {
                onBackClick(it)
            }
        }
        view.findViewById<TextView>(R.id.toolbarTitle).setText(R.string.secure_home_platform)

        binding.zeroStateLayout.tvTellMore.setOnClickListener { onTellMoreClick(it) }
        binding.zeroStateLayout.connectRouterButton.setOnClickListener { onConnectRouterClick(it) }

        checkInternetConnection()
        if (mCommonPhoneUtils.isConnectedToInternet(context)) {
            // After onboarding, the agent status and router id are fetched before any panel is
            // chosen; otherwise the stored flags are trusted directly.
            if (fromOnboardiing) {
                fromOnboardiing = false
                fetchShpStatus()
            } else {
                showInitialState()
            }

        }

        binding.coachMarkLayout.ivCancel.setOnClickListener { onCancelClick(it) }
        // Registered with viewLifecycleOwner, so the callback is removed together with this view
        // and does not pile up across visits.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }

            })
        binding.securePlatformOnOffLayout.toggle.setOnClickListener(
            this@HomeProtectionFragment::onToggleClick
        )
    }
}
