/*
 * Builds the settings list in Compose from the rows SettingsViewModel returns. The rows are kept
 * in a Compose state, so any reassignment recomposes the list. They are fetched again on create,
 * on every resume and after each sign-out finishes, because the sign-in state and the plan can
 * change what is shown. Clicks come back here: the sign-out row signs out, and any other row goes
 * to openSettingScreen.
 */
package com.android.mcafee.ui.dashboard.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.north_star.settings.SettingInterfaceImpl
import com.android.mcafee.ui.north_star.settings.settingRows
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The settings of the classic flow (bottom navigation): the general rows, the services the plan
 * has, feedback, what's new and sign out.
 */
class SettingsFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: SettingsViewModel
    private val rows = mutableStateOf<List<SettingDataModel>>(emptyList())

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, in the usual dagger.android order, so the factory
        // is set before the view model is created below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Scoped to this fragment, so the same view model survives view recreation for as long as
        // the fragment lives.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[SettingsViewModel::class.java]
        mViewModel.setSettingsFlowType(SettingsFlowType.DEFAULT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settingInterface = SettingInterfaceImpl({ onItemClicked(it) }, { signOut() })
        // filled before the list is first laid out too: the bottom bar's enter animation holds onResume back until after that
        rows.value = mViewModel.getSettingsData()
        return ComposeView(requireContext()).apply {
            setContent {
                LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
                    settingRows(rows.value, settingInterface)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        rows.value = mViewModel.getSettingsData()
    }

    private fun onItemClicked(item: SettingDataModel) {
        if (item.type == SettingsViewModel.LOGOUT_ITEM_ID) {
            signOut()
        } else {
            openSettingScreen(item.type)
        }
    }

    private fun signOut() {
        if (mViewModel.isLoggedInThroughAuth0()) {
            // Observed with viewLifecycleOwner, so the callback stops once the view is destroyed.
            // After this logout, the app-wide LogoutEvent is published with the MANUAL trigger,
            // and then the rows refresh to the signed-out state.
            mViewModel.logoutThroughAuth0(requireActivity()).observe(viewLifecycleOwner) {
                LogoutEvent(requireActivity().application, LogoutTrigger.MANUAL).publish()
                rows.value = mViewModel.getSettingsData()
            }
        } else {
            // The other sign-in path only needs the view model's logout; no LogoutEvent is
            // published on this branch.
            mViewModel.logoutOperation().observe(viewLifecycleOwner) {
                rows.value = mViewModel.getSettingsData()
            }
        }
    }
}
