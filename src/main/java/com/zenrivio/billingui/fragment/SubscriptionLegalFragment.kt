/*
 * The last step before buying. It shows the chosen plan, the legal terms and the privacy notice,
 * and hides the trial-days text. Buy is enabled only when the plan_id argument resolves to a
 * catalog plan. A tap disables the button and asks the view model to upgrade from the current plan
 * to this one. When the status comes back, the button is enabled again, a ledger event is
 * published on success and a toast reports the result.
 */
package com.zenrivio.billingui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.billingui.databinding.UpsellLegalPageActivityBinding
import com.zenrivio.billingui.viewmodel.UpsellVIewModel
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The subscription's legal terms and privacy notice before the upgrade; Buy asks the carrier (ISP
 * SDK) to move the subscriber to the plan.
 */
class SubscriptionLegalFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UpsellVIewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        viewModel = upsellViewModel(viewModelFactory)
    }

    /**
     * Assigned in onCreateView, so it is set before onViewCreated reads it.
     */
    private lateinit var binding: UpsellLegalPageActivityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpsellLegalPageActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val plan = argumentPlan(viewModel)
        // When the plan cannot be resolved, the title text is set to null.
        binding.titlePlanWork.text = plan?.let { getString(R.string.upsell_plan_row, it.name, it.price) }
        binding.upsellLegalDataList.setText(R.string.upsell_legal_terms)
        binding.upsellPrivacyNoticeText.text = getString(R.string.upsell_privacy_notice, viewModel.privacyUrl)
        binding.includeTrialDays.visibility = View.GONE
        // Since Buy is only enabled when a plan was resolved, the click handler below runs only
        // with a non-null plan.
        binding.btnBuy.isEnabled = plan != null
        binding.btnBuy.setOnClickListener {
            // Disabled until the status returns, so repeated taps cannot start a second upgrade
            // meanwhile.
            binding.btnBuy.isEnabled = false
            // The current plan's id is used as the starting plan, with an empty string when there
            // is no current plan.
            viewModel.upgrade(viewModel.currentPlan?.planId ?: "", plan!!.id).observe(viewLifecycleOwner) { status ->
                binding.btnBuy.isEnabled = true
                if (status == UpsellVIewModel.Status.SUCCESS) {
                    // Published only on SUCCESS; a failure shows its toast but adds nothing to the
                    // ledger.
                    EventAddToLedger("upsell_catalog_purchase_success").publish()
                }
                Toast.makeText(
                    requireContext(),
                    when (status) {
                        UpsellVIewModel.Status.SUCCESS -> R.string.upsell_purchase_success
                        UpsellVIewModel.Status.ERROR_INVALID_TOKEN -> R.string.upsell_session_expired
                        else -> R.string.upsell_purchase_failed
                    },
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
