/*
 * Shows one catalog plan, with its name, its price and the features that load for it. The plan is
 * resolved from the plan_id argument against the shared catalog. When the details arrive, they
 * become the view model's selected plan, are saved and are drawn as rows. The Compare and Continue
 * buttons both pass on the same plan id.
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
 * One plan of the catalog with its product features (from the plan's feature code); from here the
 * user compares plans or goes on to the legal page to buy it.
 */
class PlanDetailsFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UpsellVIewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        viewModel = upsellViewModel(viewModelFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.plan_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no plan_id argument or the catalog does not hold that id, the screen leaves
        // at once and sets up nothing.
        val plan = argumentPlan(viewModel) ?: run {
            findNavController().popBackStack()
            return
        }
        view.requireViewById<TextView>(R.id.plan_details_name).text = plan.name
        view.requireViewById<TextView>(R.id.plan_details_price).text = plan.price
        val features = view.requireViewById<LinearLayout>(R.id.plan_details_features)
        // A null answer is ignored, so selectedPlan and the saved plan keep their earlier values.
        viewModel.fetchPlanDetails(plan).observe(viewLifecycleOwner) { upsellPlan ->
            if (upsellPlan != null) {
                // Stored in the shared view model, so the screens opened from here can see which
                // plan was chosen.
                viewModel.selectedPlan = upsellPlan
                viewModel.saveUpsellPlan(upsellPlan)
                showFeatureRows(features, upsellPlan.features)
            }
        }
        // One bundle serves both buttons, so the compare and legal screens resolve the same plan.
        val args = Bundle().apply { putString(ARG_PLAN_ID, plan.id) }
        view.requireViewById<Button>(R.id.plan_details_compare).setOnClickListener {
            findNavController().navigate(R.id.comparePlanFragment, args)
        }
        view.requireViewById<Button>(R.id.plan_details_continue).setOnClickListener {
            findNavController().navigate(R.id.subscriptionLegalFragment, args)
        }
    }
}
