/*
 * Callback one tier's buy action uses to hand the chosen tier to its listener.
 */
package com.zenrivio.billingui.listener

import com.zenrivio.billingui.ui.model.TierDetailsModel

/** Told when the user asks to buy one tier of the upsell page. */
interface OnPlanPurchaseClickListener {
    fun onPlanPurchaseClick(tier: TierDetailsModel)
}
