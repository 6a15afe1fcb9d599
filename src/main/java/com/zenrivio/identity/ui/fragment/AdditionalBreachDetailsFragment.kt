/*
 * Shows, as a list, the items the view model extracts from one breach, and returns to the previous
 * screen when the user taps the button. onCreate takes the breach from a Parcelable argument.
 * onViewCreated passes the breach's breachDetails to the shared DWSMainViewModel and wraps the
 * result in AdditionalPIIAdapter. viewModel and breachDetail are set in onCreate and binding in
 * onCreateView, so all three are ready when onViewCreated reads them.
 */
package com.zenrivio.identity.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenrivio.identity.R
import com.zenrivio.identity.data.DWSBreachDetail
import com.zenrivio.identity.databinding.FragmentAdditionalBreachDetailBinding
import com.zenrivio.identity.ui.adapter.AdditionalPIIAdapter
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel

/**
 * Bundle key under which callers put the DWSBreachDetail Parcelable.
 */
private const val ARG_BREACH = "breach"

class AdditionalBreachDetailsFragment : IdentityBaseFragment() {

    private lateinit var viewModel: DWSMainViewModel
    private lateinit var binding: FragmentAdditionalBreachDetailBinding

    private var breachDetail: DWSBreachDetail? = null

    private lateinit var adapter: AdditionalPIIAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("Identity-Additional_Breach_Data-Displayed")
        screenType = "remediation"
        arguments?.let {
            breachDetail = it.getParcelable(ARG_BREACH)
        }

        // Scoped to the activity, so this fragment shares one DWSMainViewModel instance with other
        // fragments in the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(DWSMainViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_additional_breach_detail, container, false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.dws_additional_breached_data);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result from getExtraPIIData falls back to an empty list, so the adapter always
        // gets a list and simply shows no rows.
        val additionalData = viewModel.getExtraPIIData(breachDetail!!.breachDetails) ?: listOf()
        adapter = AdditionalPIIAdapter(additionalData)
        binding.infoStolen.text = requireActivity().resources.getString(R.string.identity_title_text)
        binding.infoStolenDesc.text = requireActivity().resources.getString(R.string.additonal_breach_details_desc)
        binding.gotItButton.text = requireActivity().resources.getString(R.string.got_it)
        binding.infoStolenList.adapter = adapter

        // Pops this screen off the navigation back stack, returning to the screen that navigated
        // here.
        binding.gotItButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getListOrScrollableView(): View? {
        return null
    }

    override fun isOptionRequired(aFeatureName: String?): Boolean {
        return false
    }
}
