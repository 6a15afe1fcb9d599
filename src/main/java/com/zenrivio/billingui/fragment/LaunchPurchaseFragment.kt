/*
 * Entry screen of the upsell catalog. It records the flow from its arguments, moves the onboarding
 * state forward when the flow is onboarding, and clears the data the shared view model holds. It
 * then observes the plan fetch and redraws one button per plan on every answer. A tap navigates to
 * the plan details, passing only the plan id, which the next screen looks up again in the shared
 * catalog.
 */
package com.zenrivio.billingui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.billingui.viewmodel.UpsellVIewModel
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The upsell catalog (mfe-pps:///upsell_catalog/{flow}): the plans the carrier offers this
 * subscriber, from the ISP SDK; a tap opens the plan's details.
 */
class LaunchPurchaseFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UpsellVIewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        viewModel = upsellViewModel(viewModelFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.launch_purchase_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments an empty Bundle is passed, so updateFlow always gets a non-null
        // bundle.
        viewModel.updateFlow(arguments ?: Bundle())
        if (viewModel.isOnboardingFlow()) {
            viewModel.updateOnboardingStates()
        }
        // Clears the shared state before the new fetch, so the later screens work on this
        // catalog's answer.
        viewModel.clearData()
        val status = view.requireViewById<TextView>(R.id.upsell_catalog_status)
        val planList = view.requireViewById<LinearLayout>(R.id.upsell_plan_list)
        status.setText(R.string.upsell_loading_plans)
        // Each answer is a status paired with a possibly null response, taken apart here.
        viewModel.fetchPlans().observe(viewLifecycleOwner) { (result, response) ->
            planList.removeAllViews()
            val plans = response?.plans.orEmpty()
            // Order matters: an invalid token gets its own message before any other failure. A
            // success with no plans shows "no plans", so an ERROR status with three plans still
            // shows the error text.
            status.setText(
                when {
                    result == UpsellVIewModel.Status.ERROR_INVALID_TOKEN -> R.string.upsell_session_expired
                    result != UpsellVIewModel.Status.SUCCESS -> R.string.upsell_plans_error
                    plans.isEmpty() -> R.string.upsell_no_plans
                    else -> R.string.upsell_choose_plan
                }
            )
            plans.forEach { plan ->
                val button = Button(requireContext())
                button.text = getString(R.string.upsell_plan_row, plan.name, plan.price)
                button.setOnClickListener {
                    // Only the id travels; PlanDetailsFragment resolves it against the same shared
                    // catalog.
                    findNavController().navigate(R.id.planDetailsFragment, Bundle().apply { putString(ARG_PLAN_ID, plan.id) })
                }
                planList.addView(button)
            }
        }
    }
}
