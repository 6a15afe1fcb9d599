/*
 * Shows every catalog plan as its own column, with the plan's name at the top and its feature rows
 * below. All the billing screens share one activity-scoped view model. The plan list therefore
 * comes from the catalog already loaded there, and this screen does not fetch it again. Each
 * column then fills itself in when its own plan-details request answers.
 */
package com.zenrivio.billingui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.billingui.viewmodel.UpsellVIewModel
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The catalog's plans side by side: for each plan its name and the features it includes.
 */
class ComparePlanFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UpsellVIewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Injection must come first so the factory exists; the activity-scoped model gives this
        // screen the catalog the earlier screens loaded.
        viewModel = upsellViewModel(viewModelFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.compare_plan_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val columns = view.requireViewById<LinearLayout>(R.id.compare_plan_columns)
        // With no catalog loaded yet, planResponse is null and the screen shows no columns.
        viewModel.planResponse?.plans.orEmpty().forEach { plan ->
            val column = layoutInflater.inflate(R.layout.compare_plan_column, columns, false)
            column.requireViewById<TextView>(R.id.compare_plan_name).text = plan.name
            columns.addView(column)
            // One observer per plan, bound to the view's lifecycle; a null answer leaves that
            // column with its name only.
            viewModel.fetchSourcePlanDetails(plan).observe(viewLifecycleOwner) { upsellPlan ->
                upsellPlan?.let { showFeatureRows(column.requireViewById<android.widget.LinearLayout>(R.id.compare_plan_features), it.features) }
            }
        }
    }
}
