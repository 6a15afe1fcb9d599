/*
 * Displays the iOS app-filter age rating as a group of radio buttons and opens the iOS
 * edit-filters screen when the group is tapped. Callers build it through instance, and
 * onViewCreated reads the same Bundle keys back. The activity-scoped AppFiltersViewModel supplies
 * the rating, either the general iOS filter or one taken from a screen-time schedule's JSON.
 * Injection in onCreate has to come before the ViewModel lookup. The toolbar, back handling and
 * tap handling are wired in onViewCreated, once the binding exists.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.parental.R
import com.zenrivio.parental.databinding.FragmentIosAppFilterBinding
import com.zenrivio.parental.viewmodel.AppFiltersViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.json.JSONArray

class IosAppFilterFragment : BaseFragment() {

    private lateinit var binding: FragmentIosAppFilterBinding
    private lateinit var viewModel: AppFiltersViewModel

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Both flags start false and are set from the arguments in onViewCreated. screenTimeEdit
     * switches where the rating comes from and what the tap forwards, while fromAppFilters hides
     * the toolbar.
     */
    private var screenTimeEdit = false
    private var fromAppFilters = false

    /**
     * These fields are filled only in edit mode, jsonArray from the "jsonArray" argument and pos
     * from "pos". Otherwise they keep these defaults. scheduleName is never reassigned in this
     * class, so this value is what the tap forwards under "name".
     */
    var jsonArray = JSONArray()
    var pos = 0
    var scheduleName = ""

    companion object {
        /**
         * Packs the arguments under the keys that onViewCreated and the tap handler use. The array
         * travels as a string and is parsed only when isScreenTimeEdit is true.
         */
        fun instance(
            jsonArray: String,
            isScreenTimeEdit: Boolean,
            pos: Int,
            scheduleName: String,
            fromAppFilters: Boolean
        ): IosAppFilterFragment {
            val bundle = Bundle().apply {
                putInt("pos", pos)
                putString("name", scheduleName)
                putString("jsonArray", jsonArray)
                putBoolean("isScreenTimeEdit", isScreenTimeEdit)
                putBoolean("fromAppFilters", fromAppFilters)
            }

            return IosAppFilterFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the lookup below, because mViewModelFactory is lateinit and
        // reading it before injection throws. Scoping to requireActivity() means fragments of the
        // same activity that request AppFiltersViewModel this way share one instance.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(
            requireActivity(),
            mViewModelFactory
        ).get(AppFiltersViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIosAppFilterBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenTimeEdit = arguments?.getBoolean("isScreenTimeEdit") ?: false
        fromAppFilters = arguments?.getBoolean("fromAppFilters") ?: false

        // The toolbar arrow exists only when fromAppFilters is false, while the dispatcher
        // callback below handles system back in both cases.
        if (fromAppFilters) {
            binding.toolbar.root.visibility = View.GONE
        } else setupToolbar()

        // JSONArray throws JSONException if the argument is not valid JSON array text.
        if (screenTimeEdit) {
            jsonArray = JSONArray(arguments?.getString("jsonArray"))
            pos = arguments?.getInt("pos")!!
        }

        // Every branch sends isIos=true to iosEditFiltersFragment, and edit mode adds pos, name,
        // the re-serialised array and the edit flag. The first two branches go through
        // NavigationHelper with the action id, while the last navigates straight to the
        // destination id.
        binding.appFiltersParent.setOnClickListener {
            val bundle = Bundle().apply {
                putBoolean("isIos",true)
            }
            if (screenTimeEdit) {
                bundle.apply {
                    putInt("pos", pos)
                    putString("name", scheduleName)
                    putString("jsonArray", jsonArray.toString())
                    putBoolean("isScreenTimeEdit", screenTimeEdit)
                }
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_appFilteringFragment_to_iosEditFiltersFragment,
                    R.id.iosEditFiltersFragment,
                    bundle
                )
            } else if (fromAppFilters) {
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_appFilteringFragment_to_iosEditFiltersFragment,
                    R.id.iosEditFiltersFragment,
                    bundle
                )
            } else {
                findNavController().navigate(
                    R.id.iosEditFiltersFragment,
                    bundle
                )
            }
        }

        // Tied to the fragment's view lifecycle, so back goes to the screen-time-not-set screen
        // only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToScreenTimeNotSet()
                }

            })

        // Outside edit mode the rating comes from viewModel.iosFilter. In edit mode
        // getScreenTimeIosFilter receives pos and the raw argument string, not the parsed
        // jsonArray field.
        if (!screenTimeEdit) {
            selectAgeGroup(viewModel.iosFilter)
        } else selectAgeGroup(
            viewModel.getScreenTimeIosFilter(
                pos,
                arguments?.getString("jsonArray")
            )
        )
    }

    /**
     * Checks the radio button for one of exactly four strings and turns both its label and its
     * radio text black. For example, "12+" checks rbVersion12 and recolours tvVersion12 and
     * rbVersion12. Any other string matches no branch and leaves every button as the layout
     * inflated it.
     */
    private fun selectAgeGroup(ageGroup: String) {
        when (ageGroup) {
            "4+" -> {
                binding.rbVersion4.isChecked = true
                binding.tvVersion4.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
                binding.rbVersion4.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
            }
            "9+" -> {
                binding.rbVersion9.isChecked = true
                binding.tvVersion9.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
                binding.rbVersion9.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
            }
            "12+" -> {
                binding.rbVersion12.isChecked = true
                binding.tvVersion12.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
                binding.rbVersion12.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
            }
            "17+" -> {
                binding.rbVersion17.isChecked = true
                binding.tvVersion17.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
                binding.rbVersion17.setTextColor(
                    resources.getColor(
                        R.color.black,
                        context?.theme
                    )
                )
            }
        }
    }

    /**
     * The title view is found by id through binding.root rather than through the toolbar binding.
     */
    private fun setupToolbar() {
        binding.toolbar.root.visibility = View.VISIBLE
        binding.toolbar.root.apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            binding.root.findViewById<com.android.mcafee.widget.TextView>(R.id.toolbarTitle)
                .setText(R.string.manage_app_filters)
            // The arrow leads to the same screen as system back, not up the back stack.
            setNavigationOnClickListener {
                navigateToScreenTimeNotSet()
            }
        }
    }

    /**
     * Navigates with the URI from NavigationUri rather than an action id, and both the toolbar
     * arrow and the back callback end up here.
     */
    private fun navigateToScreenTimeNotSet() {
      findNavController().navigate(                 NavigationUri.SCREEN_TIME_NOT_SET_FRAGMENT.uri)
    }
}
