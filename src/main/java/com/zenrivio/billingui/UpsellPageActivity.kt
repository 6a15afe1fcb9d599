/*
 * Shows the carrier's plans. onCreate fetches them through the injected UpsellVIewModel, picks a
 * subtitle from the reply and stores the tiers in UpsellPageViewModel, whose LiveData fills the
 * RecyclerView. A row tap comes back through onPlanPurchaseClick, which asks for the upgrade and
 * reports the resulting status in a toast.
 */
package com.zenrivio.billingui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrivio.billingui.adapter.TiersDetailsAdapter
import com.zenrivio.billingui.databinding.NewupsellpageactivityBinding
import com.zenrivio.billingui.listener.OnPlanPurchaseClickListener
import com.zenrivio.billingui.ui.model.TierDetailsModel
import com.zenrivio.billingui.ui.viewmodel.UpsellPageViewModel
import com.zenrivio.billingui.viewmodel.UpsellVIewModel
import com.zenrivio.sdk.billingui.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The upsell page (intent action com.zenrivio.billing.showUpsellScreen): the carrier's plans as
 * tiers; a tap on a tier asks the carrier (ISP SDK) to move the subscriber to it.
 */
class UpsellPageActivity : AppCompatActivity(), OnPlanPurchaseClickListener {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var upsellViewModel: UpsellVIewModel
    private lateinit var binding: NewupsellpageactivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is already set when any
        // restored fragment or the view model lookup below needs it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = NewupsellpageactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        upsellViewModel = ViewModelProvider(this, viewModelFactory)[UpsellVIewModel::class.java]
        // This model is made by the activity's default factory, not by Dagger; it holds the tiers
        // that the observer below turns into an adapter.
        val pageModel = ViewModelProvider(this)[UpsellPageViewModel::class.java]
        binding.setActivity(this)
        binding.setListener(this)
        binding.setModel(pageModel)
        binding.tvUpsellTitle.setText(R.string.upsell_catalog_title)
        binding.tvUpsellSubTitle.setText(R.string.upsell_loading_plans)
        binding.upsellTierRecycler.layoutManager = LinearLayoutManager(this)
        // Each new tier list replaces the adapter entirely, because TiersDetailsAdapter's list is
        // fixed when the adapter is constructed.
        pageModel.tiers.observe(this) { tiers ->
            binding.upsellTierRecycler.adapter = TiersDetailsAdapter(tiers, this)
        }
        upsellViewModel.fetchPlans().observe(this) { (status, response) ->
            val tiers = response?.plans.orEmpty().map { TierDetailsModel(it.id, it.name, it.price) }
            binding.tvUpsellSubTitle.setText(
                when {
                    // The checks run in order. An invalid token wins over every other failure,
                    // then any other non-SUCCESS status applies, and only on success does an empty
                    // list choose upsell_no_plans. For example, SUCCESS with zero plans shows
                    // upsell_no_plans.
                    status == UpsellVIewModel.Status.ERROR_INVALID_TOKEN -> R.string.upsell_session_expired
                    status != UpsellVIewModel.Status.SUCCESS -> R.string.upsell_plans_error
                    tiers.isEmpty() -> R.string.upsell_no_plans
                    else -> R.string.upsell_choose_plan
                }
            )
            binding.tvAlreadyPurchased.visibility = View.GONE
            // Setting the value fires the tiers observer above. The list is set on error too,
            // holding whatever plans the response carried; a null response or null plans give an
            // empty list.
            pageModel.tiers.value = tiers
        }
    }

    override fun onPlanPurchaseClick(tier: TierDetailsModel) {
        // When there is no current plan, an empty source plan id is sent. Each tap observes the
        // LiveData for that request, and any status other than SUCCESS shows the failure toast.
        upsellViewModel.upgrade(upsellViewModel.currentPlan?.planId ?: "", tier.planId).observe(this) { status ->
            Toast.makeText(
                this,
                if (status == UpsellVIewModel.Status.SUCCESS) R.string.upsell_purchase_success else R.string.upsell_purchase_failed,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
