/*
 * Helpers shared by the billing fragments. Each fragment gets the one view model scoped to its
 * activity, so a catalog loaded on the first screen is visible to the later ones. A plan is passed
 * between screens only by id, under ARG_PLAN_ID, and argumentPlan looks it up again in that shared
 * catalog. showFeatureRows draws the plan features that the details and compare screens receive.
 */
package com.zenrivio.billingui.fragment

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.billingui.data.ImageValue
import com.zenrivio.billingui.data.PlanFeatureItem
import com.zenrivio.billingui.data.TextValue
import com.zenrivio.billingui.viewmodel.UpsellVIewModel
import com.zenrivio.sdk.billingui.R
import com.zenrivio.ispsdk.common.model.Plan

/** The argument naming the plan a billing screen is about. */
internal const val ARG_PLAN_ID = "plan_id"

/** The upsell view model the billing screens of one activity share. */
internal fun Fragment.upsellViewModel(factory: ViewModelProvider.Factory): UpsellVIewModel =
    ViewModelProvider(requireActivity(), factory)[UpsellVIewModel::class.java]

/** The catalog plan named by the screen's [ARG_PLAN_ID] argument, if the catalog holds it. */
internal fun Fragment.argumentPlan(viewModel: UpsellVIewModel): Plan? {
    // Without arguments, or without this key, there is nothing to look up and null is returned.
    val planId = arguments?.getString(ARG_PLAN_ID) ?: return null
    // Null also when the catalog is not loaded or holds no plan with that id; if ids repeat, the
    // first match wins.
    return viewModel.planResponse?.plans?.firstOrNull { it.id == planId }
}

/** Adds one row per feature to [container]: its name and its count or check/cross image. */
internal fun showFeatureRows(container: LinearLayout, features: List<PlanFeatureItem>) {
    // Cleared first, so calling this again for the same container replaces the rows rather than
    // adding to them.
    container.removeAllViews()
    val inflater = LayoutInflater.from(container.context)
    features.forEach { feature ->
        val row = inflater.inflate(R.layout.plan_feature_row, container, false)
        row.requireViewById<TextView>(R.id.plan_feature_title).text = feature.title
        // A TextValue fills the text view and an ImageValue sets the image resource; any other
        // value leaves the row with its title only.
        when (val value = feature.value) {
            is TextValue -> row.requireViewById<TextView>(R.id.plan_feature_text).text = value.text
            is ImageValue -> row.requireViewById<ImageView>(R.id.plan_feature_image).setImageResource(value.imageRes)
        }
        container.addView(row)
    }
}
