/*
 * Holds the upsell page's tier list as LiveData for observers, starting from an empty list.
 */
package com.zenrivio.billingui.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrivio.billingui.ui.model.TierDetailsModel

/** The upsell page's state: the tiers it offers. */
class UpsellPageViewModel : ViewModel() {
    /**
     * Starts with an empty list rather than null, so observers get a list before any tiers are
     * set.
     */
    val tiers = MutableLiveData<List<TierDetailsModel>>(emptyList())
}
