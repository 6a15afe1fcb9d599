/*
 * The settings screen for the North Star flow. onAttach sets up a SettingsViewModel in NORTH_STAR
 * mode. onCreateView collects the setting list and the activation card as Compose state and lays
 * out a header row, the setting rows and a sign-out item. Row taps and sign-out go through a
 * SettingInterfaceImpl that wraps this fragment's handlers. Analytics for the screen are posted
 * each time its view is created, and the view model is cleaned up in onDestroy.
 */
package com.android.mcafee.ui.north_star.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.analytics.NSSettingsScreenAnalytics
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.dashboard.settings.SettingDataModel
import com.android.mcafee.ui.dashboard.settings.SettingsFlowType
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel
import com.android.mcafee.ui.dashboard.settings.openSettingScreen
import com.android.mcafee.ui.north_star.settings.UpgradeLabelLambda.renderUpgradeLabel
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The settings of the North Star flow (bottom navigation): the plan and its status (with an
 * upgrade label when it is not active), the settings rows and sign out.
 */
class NorthStartSettingsFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: SettingsViewModel

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the factory exists when the view model is
        // created.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        mViewModel = ViewModelProvider(this, mViewModelFactory)[SettingsViewModel::class.java]
        // The flow type is set before onCreateView asks for the lists.
        mViewModel.setSettingsFlowType(SettingsFlowType.NORTH_STAR)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Taps are routed back into this fragment through lambdas, so the composables hold no
        // fragment reference.
        val settingInterface = SettingInterfaceImpl({ onItemClicked(it) }, { signOut() })
        // Both flows are fetched once per view, outside setContent, so recomposition does not call
        // these getters again.
        val settingListFlow = mViewModel.getSettingList()
        val activationFlow = mViewModel.getSettingActivationCard()
        return ComposeView(requireContext()).apply {
            setContent {
                val settingList by settingListFlow.collectAsState()
                val activation by activationFlow.collectAsState()
                // The status is a pair of DeviceStatus and display text. It is read directly on
                // each recomposition rather than collected.
                val status = mViewModel.getSubscriptionStatus()
                LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
                    item {
                        Row(modifier = Modifier.padding(horizontal = 30.dp, vertical = 16.dp)) {
                            // The header shows the plan name, two spaces, then the status text.
                            Text(
                                text = "${mViewModel.getSubscriptionName()}  ${status.second}",
                                modifier = Modifier.testTag("settings_subscription"),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = poppinsFontFamily
                            )
                            // The upgrade label is shown for any status other than ACTIVE.
                            if (status.first != DeviceStatus.ACTIVE) {
                                // The outer padding leaves a gap before the pill, the background
                                // draws the rounded pill, and the inner padding sits inside it.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .background(ns_primary_color, RoundedCornerShape(12.dp))
                                        .padding(horizontal = 8.dp, vertical = 2.dp)
                                ) { renderUpgradeLabel() }
                            }
                        }
                    }
                    // A null list draws no rows.
                    settingRows(settingList.orEmpty(), settingInterface)
                    // The sign-out item appears only once an activation card is present.
                    activation?.let { settingActivation ->
                        item {
                            with(SignOutItemContent(settingActivation, settingInterface)) { renderSignOutItem() }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four cases: not active and signed in posts the expired signed-in event; not active and
        // signed out posts the expired signed-out event; active and signed in posts the signed-in
        // event; active and signed out posts the signed-out event. This runs on every view
        // creation, including returns from the back stack.
        val signedIn = mViewModel.isUserSignedIn()
        when {
            mViewModel.getSubscriptionStatus().first != DeviceStatus.ACTIVE ->
                if (signedIn) NSSettingsScreenAnalytics.postExpiredSignInSettings() else NSSettingsScreenAnalytics.postExpiredSignOutSettings()
            signedIn -> NSSettingsScreenAnalytics.postSignInSettings()
            else -> NSSettingsScreenAnalytics.postSignOutSettings()
        }
    }

    override fun onDestroy() {
        // cleanUp runs before super.onDestroy.
        mViewModel.cleanUp()
        super.onDestroy()
    }

    private fun onItemClicked(item: SettingDataModel) {
        McLog.d(TAG, "setting item ${item.type} tapped")
        // The row's type selects the screen that openSettingScreen opens.
        openSettingScreen(item.type)
    }

    private fun signOut() {
        // Observing with viewLifecycleOwner ties the observer to this view. Each emission
        // publishes a manual LogoutEvent.
        mViewModel.logoutThroughAuth0(requireActivity()).observe(viewLifecycleOwner) {
            LogoutEvent(requireActivity().application, LogoutTrigger.MANUAL).publish()
            // These calls' return values are not used. The screen keeps collecting the flows it
            // took in onCreateView.
            mViewModel.getSettingActivationCard()
            mViewModel.getSettingList()
        }
    }

    companion object {
        private const val TAG = "NorthStartSettingsFragment"
    }
}
