/*
 * Shows one child's screen-time schedules and web-filter category counts, and lets the parent
 * toggle schedules or move to related parental-control screens. onCreate injects dependencies and
 * gets a view model scoped to the activity, and onCreateView resets state and binds the views.
 * onViewCreated shows a progress overlay and starts observing the predefined user group, whose
 * observer then observes the policies. Each changed policy emission splits user policy groups: the
 * default time span fills the blocked and allowed counts, and the other spans go to the schedule
 * list. Toggling a schedule sends an update that re-observes policies on success, while failures
 * navigate to the error-support screen with code "1001".
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.zenrivio.parental.R
import com.zenrivio.parental.adapter.ScreenTimeActiveAdapter
import com.zenrivio.parental.databinding.FragmentScreenTimeNotSetBinding
import com.zenrivio.parental.networkservice.model.CreateTimeSpanRequest
import com.zenrivio.parental.networkservice.model.GetUserPolicyResponse
import com.zenrivio.parental.networkservice.model.PreDefinedUserGroupResponse
import com.zenrivio.parental.networkservice.model.Userpolicygroup
import com.zenrivio.parental.viewmodel.ScreenTimeNotSetViewModel
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil
import java.util.Locale
import javax.inject.Inject

class ScreenTimeNotSetFragment : BaseFragment() {
    private lateinit var screenActiveList: RecyclerView
    private lateinit var screenTimeActiveAdapter: ScreenTimeActiveAdapter
    private lateinit var progressAnimationView: LottieAnimationView
    private lateinit var viewModel: ScreenTimeNotSetViewModel
    private lateinit var preDefinedResponseJson: String
    private lateinit var policyResponse: GetUserPolicyResponse
    /**
     * Rebuilt from scratch on every changed policy emission and handed to both the adapter and the
     * view model, so it only holds non-default time spans from the latest policy.
     */
    private lateinit var timeSpanList: ArrayList<Userpolicygroup>

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentScreenTimeNotSetBinding
    /**
     * Stays empty unless onViewCreated reads it, and only "yellow", "red" and "green" change the
     * avatar background.
     */
    private var childProfileColor: String = ""
    /**
     * Read from the "refresh" argument; when true the progress overlay is dimmed and hideProgress
     * waits 2000 ms before removing it.
     */
    private var refreshRequested = false
    /**
     * Sentinel compared with policies.toString(); onCreateView resets it so a recreated view
     * redraws even when the policy data has not changed.
     */
    private var lastPolicyString = "policy"

    /**
     * observePolicies runs even when the predefined response is null, so the policy list still
     * loads; preDefinedResponseJson stays unset in that case and tapping "add schedule" then
     * passes no predefined argument.
     */
    private val PredefinedPolicyObserver: (PreDefinedUserGroupResponse?) -> Unit = {
        observePolicies()
        if (it != null) {
            viewModel.addPredefinedPolicy(it)
            // Serialized with Gson so the add-schedule click can pass it to the schedule screen as
            // a plain String argument.
            preDefinedResponseJson = GsonBuilder().create().toJson(it)
        }
    }

    /**
     * Only the exact string "200" counts as success and reloads policies; null or any other value
     * sends the user to the error screen.
     */
    private val UpdatedPolicyObserver: (value: String?) -> Unit = {
        if (it != null && it == "200")
            observePolicies()
        else
            showError("1001")
    }

    /**
     * Removes observers owned by the fragment itself from these two LiveData objects; it is called
     * before a new view is built and again on destroy.
     */
    private fun removeLiveDataObservers() {
        viewModel.policyResponseLiveData.removeObservers(this)
        viewModel.updatedPolicyResponseLiveData.removeObservers(this)
    }

    private fun observePolicies() {
        // Captured by the observer lambda and recomputed on every emission, so it reflects only
        // the most recent policy response.
        var isDefaultUserGroupMatched : Boolean = false
        viewModel.policies.observe(viewLifecycleOwner,
            Observer { policies ->
                var domainBlockList = 0
                var domainAllowedList = 0

                if (policies != null) {
                    policyResponse = policies
                    // The progress overlay and scroll view are revealed only when the stored child
                    // reference id equals the response's usrrefId; otherwise the overlay stays up.
                    isDefaultUserGroupMatched =  mAppStateManager.getChildUserRefId() == policyResponse.usrrefId
                    // Only refresh the UI when the policy content actually changed
                    if (lastPolicyString != policies.toString()) {
                        lastPolicyString = policies.toString()
                        viewModel.savePolicy(policies)
                        timeSpanList = arrayListOf()
                        for (userpolicygroup in policies.userpolicygroups) {
                            // A default span whose blocked categories print as containing
                            // "list=null" matches neither branch and is skipped, so the counts
                            // keep their previous text.
                            if (userpolicygroup.isDefaultTimeSpan && !userpolicygroup.policyGroup?.policies?.categoriesDomainBlocked.toString()
                                    .contains("list=null")
                            ) {
                                domainBlockList = 0

                                if (!userpolicygroup.policyGroup?.policies?.categoriesDomainBlocked.toString()
                                        .contains("list=null")
                                    && !userpolicygroup.policyGroup?.policies?.categoriesDomainBlocked?.list.isNullOrEmpty()
                                ) {
                                    // Example: 12 blocked categories and getDomainCategoriesSize()
                                    // of 40 show 12 blocked and 40 - 12 = 28 allowed.
                                    domainBlockList =
                                        userpolicygroup.policyGroup?.policies?.categoriesDomainBlocked?.list?.size ?: 0
                                }

                                binding.domainBlocked.text = "$domainBlockList"
                                domainAllowedList =  viewModel.getDomainCategoriesSize() - domainBlockList
                                binding.domainAllowed.text = "$domainAllowedList"

                            } else if (!userpolicygroup.isDefaultTimeSpan) {
                                timeSpanList.add(userpolicygroup)
                            }
                        }
                        // With no schedules the empty state is shown and the stored screen-time
                        // rules are cleared to an empty string.
                        if (timeSpanList.isNotEmpty()) {
                            showTimeSpanList()
                            viewModel.setTimeSpanList(timeSpanList)
                        } else {
                            showEmptyState()
                            mAppStateManager.setScreenTimeRules("")
                        }
                        if(isDefaultUserGroupMatched) {
                            hideProgress()
                            binding.scrollview.visibility = View.VISIBLE
                        }
                    }
                } else {
                    showError("1001")
                }
            }
        )
    }

    private fun observePredefinedUserGroup() {
        viewModel.predefinedUserGroup.observe(viewLifecycleOwner,
            Observer(PredefinedPolicyObserver)
        )
    }

    private fun navigateToChildUsers() {
        findNavController().navigate(NavigationUri.PARENTAL_CONTROL_CHILD_USERS.uri)
    }

    /**
     * Runs on the main dispatcher so the delay does not block the UI thread; it undoes both the
     * 0.3 alpha from showDimmedProgress and the overlay from showProgress.
     */
    private fun hideProgress() {
        CoroutineScope(Dispatchers.Main).launch {
            if (refreshRequested) {
                delay(2000)
            }
            binding.layoutBackground.alpha = 1.0f
            binding.rlProgressLayout.visibility = View.GONE
        }
    }

    private fun showError(apiErrorCode: String) {
        // The error screen gets the API code, a "go back" label, the dashboard URI with "DEFAULT",
        // and options that pop the whole parental-control graph inclusive when returning.
        val errorSupportData = ErrorSupportData(
            apiErrorCode,
            "",
            getString(R.string.go_back),
            ErrorAnalyticsSupportData("", "", ""),
            NavigationUri.URI_DASHBOARD_EXT1.getUri("DEFAULT").toString(),
            NavOptions.Builder().setPopUpTo(R.id.parental_control_nav_graph, true)
                .build()
        )
        val serializedArgs = errorSupportData.toJson()
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(serializedArgs))
    }


    /**
     * Creates a fresh adapter over the current timeSpanList on each call; its click callback
     * receives the tapped time span.
     */
    private fun showTimeSpanList() {
        binding.tvNotSet.visibility = View.GONE
        screenActiveList.visibility = View.VISIBLE
        binding.tvAddSchedule.text = getString(R.string.screen_time_manage_schedule)

        screenTimeActiveAdapter =
            ScreenTimeActiveAdapter(
                timeSpanList,
                requireContext()
            ) {
                showDimmedProgress()
                // The "saved" message is shown as soon as the tap happens, before the update
                // result arrives.
                showSnackBar(getString(R.string.schedule_saved_message))
                // The request carries !it.isEnabled, so each tap flips the span's enabled state
                // while its name, days and times are sent unchanged.
                val policyGroupModel = CreateTimeSpanRequest(it.name, !it.isEnabled,
                    it.days, it.timeFrom, it.timeTo)
                viewModel.updatePolicy(
                    policyGroupModel, it.userPolicygroupId
                )
                    .observe(viewLifecycleOwner, Observer(UpdatedPolicyObserver))
            }
        screenActiveList.adapter = screenTimeActiveAdapter
    }

    private fun showSnackBar(message: String) {
        SnackBarUtility.show(requireView(), String.format(message), Snackbar.LENGTH_LONG)

    }

    private fun showEmptyState() {
        binding.tvNotSet.visibility = View.VISIBLE
        screenActiveList.visibility = View.GONE

    }

    /**
     * Makes the overlay visible and loops the progress_ring_loader animation indefinitely until
     * hideProgress hides the layout.
     */
    private fun showProgress() {
        binding.rlProgressLayout.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(
            progressAnimationView,
            R.raw.progress_ring_loader,
            LottieDrawable.INFINITE,
            1.0f
        )
    }

    /**
     * Dims the content to 0.3 alpha under the overlay; hideProgress restores it to 1.0.
     */
    private fun showDimmedProgress() {
        binding.layoutBackground.alpha = 0.3f
        showProgress()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the view model lookup because mViewModelFactory is an
        // injected field.
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so the same view model instance outlives this fragment's view
        // and is returned again when the fragment is recreated.
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(ScreenTimeNotSetViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScreenTimeNotSetBinding.inflate(inflater)
        lastPolicyString = "policy"
        // Clears observers left on the activity-scoped view model by an earlier view of this
        // fragment before new ones are added.
        removeLiveDataObservers()
        screenActiveList = binding.rvScreenActiveList
        screenActiveList.setHasFixedSize(true)
        // A missing bundle or a missing "refresh" key both yield false, giving the undimmed
        // progress overlay.
        refreshRequested = arguments?.getBoolean("refresh") ?: false
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObservers()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressAnimationView = binding.imgProgress.root
        // The profile color is applied only when the fragment has arguments; any color outside the
        // three cases keeps the layout's default background.
        arguments?.let {
            childProfileColor = mAppStateManager.getChildProfileColor()
            when (childProfileColor) {
                "yellow" -> binding.ivProfile.background =
                    requireActivity().getDrawable(R.drawable.ic_yellow_avatar_bg)
                "red" -> binding.ivProfile.background =
                    requireActivity().getDrawable(R.drawable.ic_red_avatar_bg)
                "green" -> binding.ivProfile.background =
                    requireActivity().getDrawable(R.drawable.ic_green_avatar_bg)
            }
        }

        if (refreshRequested) {
            showDimmedProgress()
        } else {
            showProgress()
        }

        // Starts the load chain: the predefined group observer calls observePolicies, which
        // eventually hides the progress overlay.
        observePredefinedUserGroup()
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            setNavigationOnClickListener {
                navigateToChildUsers()
            }

        }

        view.findViewById<TextView>(R.id.toolbarTitle)
            .setText(mAppStateManager.getChildName() + "'s profile")
        // The avatar shows the first character of the child's name, upper-cased with the root
        // locale so the result does not depend on the device language.
        binding.ivProfile.text =
            mAppStateManager.getChildName().substring(0, 1).uppercase(Locale.ROOT)
        binding.childName.text = mAppStateManager.getChildName()
        binding.tvProtectDevice.text =
            getString(R.string.screen_time_add_another_child, mAppStateManager.getChildName())
        binding.tvDownloadLink.text =
            getString(R.string.screen_time_send_download_link) + " " + mAppStateManager.getChildName() + " uses."

        // Resets the schedule-edited flag before opening the schedule screen, and passes the
        // predefined JSON only if a predefined response has arrived.
        binding.tvAddSchedule.setOnClickListener {
            mAppStateManager.setScheduleEdited(false)
            val bundle = Bundle()
            if (::preDefinedResponseJson.isInitialized) {
                bundle.putString("predefined", preDefinedResponseJson)
            }
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_screenTimeNotSet_to_screenTimeScheduleFragment,
                R.id.screenTimeScheduleFragment,
                bundle
            )
        }
        view.findViewById<TextView>(R.id.tvText).apply {
            // The safe call means no listener is attached when the view is not found in this
            // layout.
            this?.setOnClickListener {
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_screenTimeNotSet_to_webFilterFragment,
                    R.id.webFilterFragment
                )
            }
        }
        view.findViewById<TextView>(R.id.tvSeeDetails).apply {
            this?.setOnClickListener {
                val checkFiltersNavigation = viewModel.checkFiltersNavigation()
                // Only "android", "ios" and "both" navigate; any other result leaves the tap
                // without effect.
                when(checkFiltersNavigation){
                    "android" -> findNavController().navigate(NavigationUri.ANDROID_APP_FILTERS.uri)
                    "ios" -> findNavController().navigate(R.id.iosAppFilterFragment)
                    "both" -> findNavController().navigate(R.id.appFilteringFragment)
                }
            }
        }
        binding.tvSend.setOnClickListener {
            findNavController().navigate(NavigationUri.PARENTAL_CONTROL.uri)
        }

        // Bound to the view lifecycle so the callback is removed with the view; back goes to the
        // child users list, as the toolbar arrow does.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(NavigationUri.PARENTAL_CONTROL_CHILD_USERS.uri)
                }
            })
    }
}
