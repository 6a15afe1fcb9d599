/*
 * Shows the resolved (addressed) breaches as a divided list whose rows come from the
 * activity-scoped DWSMainViewModel. When the list is empty, an empty view is shown instead.
 * Tapping a row clears the view model's public breach data and then navigates to the breach
 * details screen for that row. An "auto_refresh" event starts an on-demand refresh when the device
 * is online, or shows a toast when it is not. When that refresh ends in SUCCESS or FAILURE, the
 * time it took is reported as a screen event.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.android.debug.Tracer
import com.zenrivio.app.ToastUtils
import com.zenrivio.commandService.NetworkMgr
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.identity.databinding.FragmentResolvedHacksDetailedListBinding
import com.zenrivio.identity.listeners.IdentityFeatureHandler
import com.zenrivio.identity.ui.adapter.BreachAdapter
import com.zenrivio.identity.ui.listeners.OnBreachListItemClickListener
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.navigation.NavigationUri
import com.zenrivio.widget.ScrollView

class ResolvedHacksDetailedListFragment : IdentityBaseFragment(), OnBreachListItemClickListener,
    IdentityFeatureHandler {

    private lateinit var binding: FragmentResolvedHacksDetailedListBinding
    private lateinit var viewModel: DWSMainViewModel
    private lateinit var rvAdapter: BreachAdapter
    private lateinit var divider: DividerItemDecoration
    private val tag = ResolvedHacksDetailedListFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Resolved_Alerts-Default")
        screenType = "dashboard"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_resolved_hacks_detailed_list,
            container,
            false
        )
        // Scoping the provider to the activity means every fragment in that activity that asks for
        // DWSMainViewModel gets this same instance, so its LiveData is shared between screens.
        viewModel = ViewModelProvider(
            requireActivity()
        )[DWSMainViewModel::class.java]

        // This must run after binding and viewModel are assigned, because setupRecyclerView reads
        // both.
        setupRecyclerView()
        return binding.root
    }

    private fun setupRecyclerView() {
        // Init the divider decoration.
        divider =
            DividerItemDecoration(binding.detailRV.context, RecyclerView.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be resolved, so the screen fails at
                // creation rather than drawing without dividers.
                setDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.divider_bg)!!)
            }

        // The adapter starts with no rows; the real list arrives through setData in the observer
        // below.
        rvAdapter = BreachAdapter(
            emptyList(),
            this
        )
        binding.detailRV.adapter = rvAdapter
        binding.detailRV.addItemDecoration(divider)

        // The list is observed for the view's lifetime, so later refreshes update this screen's
        // rows; an unset or empty value shows the empty view.
        viewModel.resolvedBreachesLiveData.observe(viewLifecycleOwner, Observer { list ->
            val breachList = list ?: emptyList()
            rvAdapter.setData(breachList)
            if (breachList.isNotEmpty()) {
                binding.noAlertView.visibility = View.GONE
            } else {
                binding.noAlertView.visibility = View.VISIBLE
            }
        })

    }

    override fun onItemClick(item: DWSBreach) {
        // The public breach data is reset before navigating, so the reset has happened before the
        // details screen is created.
        viewModel.resetPublicBreachLiveData()
        // The details URI is filled with breachRefId first and assetPublicId second, and that
        // order must match the URI's placeholders.
        findNavController().navigate(
            NavigationUri.URI_DWM_BREACH_DETAILS.getUri(
                arrayOf(item.breachInfo.breachRefId, item.breachInfo.assetPublicId)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.dws_addressed_breaches)
    }

    override fun onItemSyncComplete(aFeature: String?) {
        notifyRefreshCompleted(0, null)
    }

    override fun getListOrScrollableView(): View {
        // requireView throws if it is called before the view exists or after it is destroyed.
        return requireView().findViewById<ScrollView>(R.id.mainContainer)
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        // This check is case-sensitive, while onHandleEvent compares the name case-insensitively.
        return "auto_refresh" == aFeatureName
    }

    override fun onHandleEvent(aFeatureName: String?, aBundle: Bundle?) {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "onHandleEvent called for $aFeatureName")
        }
        if ("auto_refresh".equals(aFeatureName, true)) {

            // The start time is taken before the request so the elapsed time covers the whole
            // refresh; a start at 1000 ms and a SUCCESS at 3500 ms reports 2500.
            val refreshStartTime = System.currentTimeMillis()
            if (NetworkMgr.isConnected(requireContext())) {
                // Each auto_refresh event adds a new observer to the returned LiveData, and each
                // observer is removed when this fragment's view is destroyed.
                viewModel.onRefresh(BreachHistoryTrigger.ADDRESSED_BREACH_LIST_ON_DEMAND_REFRESH)
                    .observe(viewLifecycleOwner, object : Observer<DWMServiceStatus?> {
                        override fun onChanged(status: DWMServiceStatus?) {
                            when (status) {
                                // Only the two final statuses send a report; any other status,
                                // including null, is ignored.
                                DWMServiceStatus.SUCCESS, DWMServiceStatus.FAILURE -> {
                                    val timeElapsed =
                                        System.currentTimeMillis() - refreshStartTime
                                    sendScreenEventReport(
                                        "Identity-Resolved_Alerts-Reloading",
                                        timeElapsed,
                                        "dashboard"
                                    )
                                }

                                else -> {}
                            }
                        }
                    })
            } else {
                showNoInternetToast()
            }

            // This runs right after the refresh starts, or after the toast, without waiting for
            // the refresh result.
            onItemSyncComplete("auto_refresh")
        }
    }


    private fun showNoInternetToast() {
        ToastUtils.makeText(requireContext(), resources.getString(R.string.no_internet_message), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onSyncComplete() {
        // Don't need to implement anything here
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
