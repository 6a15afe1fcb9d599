package com.zenrivio.billingui.ui.viewmodel

import androidx.lifecycle.ViewModel

/** The model the tier list's rows (tier_plan_item, the feature titles) are bound to. */
class TiersListViewModel : ViewModel()
