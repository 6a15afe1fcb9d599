/*
 * Binds a fixed list of tiers into rows. Each row's click goes to the OnPlanPurchaseClickListener
 * given at construction, which UpsellPageActivity implements.
 */
package com.zenrivio.billingui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.billingui.databinding.UpsellPlanDetailItemBinding
import com.zenrivio.billingui.listener.OnPlanPurchaseClickListener
import com.zenrivio.billingui.ui.model.TierDetailsModel

/** The tiers of the upsell page, one row each (name and price); a tap asks to buy the tier. */
class TiersDetailsAdapter(
    private val tiers: List<TierDetailsModel>,
    private val listener: OnPlanPurchaseClickListener
) : RecyclerView.Adapter<TiersDetailsAdapter.PlanDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanDetailViewHolder =
        PlanDetailViewHolder(UpsellPlanDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlanDetailViewHolder, position: Int) = holder.bind(tiers[position])

    override fun getItemCount(): Int = tiers.size

    /**
     * Declared inner so that bind can reach the adapter's listener.
     */
    inner class PlanDetailViewHolder(private val binding: UpsellPlanDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(tier: TierDetailsModel) {
            binding.setDetailsModel(tier)
            binding.setViewHolder(this)
            binding.planTitle.text = tier.planName
            binding.hintDetail.text = tier.price
            // The listener is reset on every bind, so a recycled row reports the tier now at its
            // position rather than the one it first showed.
            binding.root.setOnClickListener { listener.onPlanPurchaseClick(tier) }
        }
    }
}
