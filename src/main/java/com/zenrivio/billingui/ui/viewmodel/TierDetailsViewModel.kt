package com.zenrivio.billingui.ui.viewmodel

import androidx.lifecycle.ViewModel

/** The model a tier's feature rows (upsell_feature_item) are bound to. */
class TierDetailsViewModel : ViewModel()
