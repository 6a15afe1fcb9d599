/*
 * Asks the user for permission to post notifications from one of several flows, then sends them on
 * to that flow's next screen. The "flow_type" argument is copied into flowType in onViewCreated.
 * Each step parses it as a FlowType to pick the screen text, the analytics flow name and category,
 * the back-press behaviour and the destination in handlePermissionResult. The enable button
 * publishes an initiated event, then starts the system permission request. Its result callback
 * publishes a completed event and either continues the flow or, once the stored denial count
 * reaches two, shows a dialog whose button continues it.
 */
package com.android.mcafee.ui.notification

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.analytics.NotificationPermissionActionAnalytics
import com.android.mcafee.analytics.NotificationPermissionScreenAnalytics
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.events.LaunchOnBoardingEvent
import com.android.mcafee.events.LaunchVSMCelebrationEvent
import com.android.mcafee.events.LaunchVSMMainScanEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.framework.databinding.NotificationPermissionFragmentBinding
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.AlertDialog
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class NotificationPermissionFragment: BaseFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreate, like the two injected fields below, so
     * none of them may be read before that call.
     */
    @Inject
    lateinit var mAppStateManager : AppStateManager

    @Inject
    lateinit var mAppLocalStateManager : AppLocalStateManager

    @Inject
    lateinit var mProductSettings: ProductSettings
    /**
     * Assigned in onCreateView; onViewCreated reads the views through it.
     */
    private lateinit var mBinding: NotificationPermissionFragmentBinding
    /**
     * Name of a FlowType constant taken from the "flow_type" argument; every FlowType.valueOf call
     * in this class parses it, so it must match a constant name exactly.
     */
    private var flowType = ""

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed; the lambda receives the user's grant or denial for POST_NOTIFICATIONS.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted: Boolean ->
            val flowName = getFlowName()
            val flowCategory = getFlowCategory()

            if (isPermissionGranted) {
                // On a grant, the locally stored dashboard card with the
                // ADD_NOTIFICATION_PERMISSION id is removed.
                mAppLocalStateManager.removeLocalCard(DashboardCardContexts.ADD_NOTIFICATION_PERMISSION.cardId)
                NotificationPermissionActionAnalytics(
                    eventName = "pps_app_notification_permission_completed",
                    flowCategory = flowCategory,
                    flowName = flowName,
                    permissionButtonStatus = "allow"
                ).publish()
                sendPermissionAnalytics("enable")
                handlePermissionResult(
                    isPermissionGranted
                )
            } else {
                NotificationPermissionActionAnalytics(
                    eventName = "pps_app_notification_permission_completed",
                    flowCategory = flowCategory,
                    flowName = flowName,
                    permissionButtonStatus = "dont_allow"
                ).publish()
                sendPermissionAnalytics("disable")
                // The count lives in AppStateManager rather than this fragment: a denial that
                // brings it to 1 continues the flow at once, while a denial that brings it to 2 or
                // more shows the dialog and continues only from its button.
                mAppStateManager.notificationPermissionDeniedCount ++
                if(mAppStateManager.notificationPermissionDeniedCount>=2){
                    // pop-up Notification analytics
                    NotificationPermissionScreenAnalytics(
                        appScreen2 = "popup_notification_2",
                        deviceSetting2ndScreen = "popup_notification_other"
                    ).publish()
                    showPermissionDeniedDialog()
                } else {
                    handlePermissionResult(
                        isPermissionGranted
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before the click handlers and the launcher callback can touch the
        // injected fields.
        AndroidSupportInjection.inject(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = NotificationPermissionFragmentBinding.inflate(inflater)

        // Bound to viewLifecycleOwner, so the callback is dropped with the view; in ONBOARDING,
        // back finishes the whole activity, while every other flow pops this screen off the back
        // stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // This local shadows the string field of the same name and holds its parsed
                    // enum value.
                    val flowType = FlowType.valueOf(flowType)
                    when (flowType) {

                        FlowType.ONBOARDING -> {
                            activity?.finish()
                        }

                        else -> {
                            navigateToPreviousScreen()
                        }
                    }
                }
            })
        return mBinding.root
    }

    /**
     * Maps the flow to its analytics flow name, e.g. WIFI_SCAN_START gives "wifiscan"; the when
     * has no else, so the compiler demands a branch for every FlowType constant.
     */
    private fun getFlowName(): String {
        return when (FlowType.valueOf(flowType)) {
            FlowType.AV, FlowType.AV_CELEBRATION -> "avscan"
            FlowType.WIFI, FlowType.WIFI_SCAN_START -> "wifiscan"
            FlowType.ONBOARDING -> "notification"
            FlowType.VPN -> "secure_vpn"
            FlowType.WIFI_SETTING -> "wifisetting"
        }
    }

    /**
     * Only ONBOARDING reports "onboarding"; every other flow reports "protection".
     */
    private fun getFlowCategory(): String {
        return when (FlowType.valueOf(flowType)) {
            FlowType.ONBOARDING -> "onboarding"
            else -> "protection"
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Marked for API 33 because the enable handler it wires up requests POST_NOTIFICATIONS, a
     * permission the platform defines from that level.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowType is only set here, after onCreateView, so the back callback and all later
        // handlers read the argument's value.
        flowType = arguments?.getString("flow_type", "") ?: ""
        mBinding.notifYes.setOnClickListener {
            onEnableClicked(it)
        }

        mBinding.notifNo.setOnClickListener {
            onNotNowClicked(it)
        }

        // AV flows replace the title, message and decline label; Wi-Fi flows replace only the
        // message and decline label; other flows keep the layout's default text.
        when (FlowType.valueOf(flowType)) {

            FlowType.AV, FlowType.AV_CELEBRATION -> {
                mBinding.notifTitle.text = getString(R.string.vsm_notification_permission_title)
                mBinding.notifDesc.text = getString(R.string.vsm_notification_permission_message)
                mBinding.notifNo.text = getString(R.string.maybe_later)
            }

            FlowType.WIFI, FlowType.WIFI_SCAN_START -> {
                mBinding.notifDesc.text = getString(R.string.notification_permission_message_wifi)
                mBinding.notifNo.text = getString(R.string.maybe_later)
            }

            else -> {

            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun onEnableClicked(view: View) {
        val flowName = getFlowName()
        val flowCategory = getFlowCategory()
        // The initiated event carries no button status; the completed event in the launcher
        // callback adds "allow" or "dont_allow".
        NotificationPermissionActionAnalytics(
            eventName = "pps_app_notification_permission_initiated",
            flowCategory = flowCategory,
            flowName = flowName
        ).publish()
        permissionLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /**
     * Continues the flow as a denial without showing the system prompt and without changing the
     * stored denial count.
     */
    private fun onNotNowClicked(view : View?){
        handlePermissionResult(
            false
        )
    }

    private fun sendPermissionAnalytics(status: String){
        // The map holds an empty userAttribute and "enable" or "disable" as passed from the
        // launcher callback.
        val map = HashMap<String,Any>()
        map["userAttribute"] = ""
        map["product_notification_permission"] = status
        SendAnalyticsEvent(map).publish()
    }

    private fun showPermissionDeniedDialog() {
        // The message inserts the app name into notif_dialog_msg and renders it as HTML. The
        // dialog is not cancelable, and its key listener consumes back key-up, so the Got it
        // button is how the user leaves it and the flow continues.
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.notif_dialog_title))
            .setMessage(
                getHtmlText(
                    String.format(
                        getString(R.string.notif_dialog_msg),
                        Utils.getAppName(mProductSettings)
                    )
                )
            )
            .setPositiveButton(
                getString(R.string.got_it)
            ) { dialog, which -> onDeniedDialogGotIt(dialog, which) }
            .setCancelable(false)
            .setOnKeyListener { dialog, keyCode, event -> isBackKeyUp(dialog, keyCode, event) }
            .show()

    }

    /**
     * Continues the flow as a denial, then closes the dialog.
     */
    private fun onDeniedDialogGotIt(dialog: DialogInterface, which: Int) {
        handlePermissionResult(
            false
        )
        dialog.dismiss()

    }

    /**
     * Returns true only for a back key release, marking that event as handled; other keys, and the
     * back key's press-down, are not consumed.
     */
    private fun isBackKeyUp(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent?
    ) = if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP)
        true
    else false

    /*
    * After clicking yes or no come to particular journey screen
    * */
    private fun handlePermissionResult(
        isNotificationPermissionsGranted: Boolean
    ){

        // AV, AV_CELEBRATION and ONBOARDING continue by publishing a launch event. The Wi-Fi, VPN
        // and Wi-Fi setting flows navigate by URI after popping the back stack to a named
        // destination.
        when (FlowType.valueOf(flowType)) {
            FlowType.AV -> {
                LaunchVSMMainScanEvent().publish()
            }

            FlowType.AV_CELEBRATION -> {
                LaunchVSMCelebrationEvent().publish()
            }

            FlowType.WIFI -> {
                // Pops back to SafeWIFILandingFragment while keeping it (inclusive false), so
                // screens above it, this one included, are cleared before the scan screen opens.
                val popUpToBuilder = NavOptions.Builder()
                    .setPopUpTo(R.id.SafeWIFILandingFragment, false)
                val options = popUpToBuilder.build()
                findNavController().navigate(
                    NavigationUri.SAFE_WIFI_SCAN_SCREEN.getUri(),
                    options
                )
            }

            FlowType.WIFI_SCAN_START -> {
                val popUpToBuilder = NavOptions.Builder()
                    .setPopUpTo(R.id.wifiScanStartFragment, false)
                val options = popUpToBuilder.build()
                findNavController().navigate(
                    NavigationUri.SAFE_WIFI_SCAN_SCREEN.getUri(),
                    options
                )
            }

            FlowType.ONBOARDING ->  {
                LaunchOnBoardingEvent().publish()
            }

            FlowType.VPN -> {
                val popUpToBuilder = NavOptions.Builder()
                    .setPopUpTo(R.id.vpnSettingsFragment, false)
                val options = popUpToBuilder.build()
                findNavController().navigate(
                    NavigationUri.VPN_NOTIFICATION_SETTINGS_FRAGMENT.getUri(true),
                    options
                )
            }

            FlowType.WIFI_SETTING -> {
                // This is the only branch that uses the grant flag: auto Wi-Fi scan is set on when
                // permission was granted and off otherwise.
                mAppStateManager.autoWifiScanStatus = isNotificationPermissionsGranted
                // The inclusive pop also removes the existing wifiSettingFragment entry before the
                // Wi-Fi setting URI is opened.
                findNavController().navigate(
                    NavigationUri.URI_WIFI_SETTING_FRAGMENT.getUri(),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.wifiSettingFragment, true)
                        .build()
                )
            }
        }
    }

    /**
    * This method is used to navigate to previous screen
     */
    fun navigateToPreviousScreen(){
        // Pops one back-stack entry; the back callback uses it for every flow except ONBOARDING.
        findNavController().popBackStack()
    }
}
