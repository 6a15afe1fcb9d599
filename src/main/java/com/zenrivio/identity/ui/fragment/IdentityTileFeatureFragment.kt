/*
 * Supplies the identity-protection tile's icon, title, hamburger icon, category, target intent
 * action and feature URI to the TileFeatureFragment base. A click attaches the common feature
 * bundle before the base click handling runs and then reports a feature-click analytics event. On
 * creation it records whether the feature is visible as a user attribute.
 */
package com.zenrivio.identity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import com.elmetor.analytics.api.Track
import com.zenrivio.analytics.AnalyticsEventCapture
import com.zenrivio.fragment.toolkit.FeatureCategory
import com.zenrivio.fragment.toolkit.TileFeatureFragment
import com.zenrivio.identity.R

/**
 * This represents the identity protection feature in the product.
 * This extends from the tile should implement all the default methods.
 */
class IdentityTileFeatureFragment : TileFeatureFragment() {

    override fun getTileIcon(context: Context): Int {
        return R.drawable.ic_identity_card
    }

    override fun getTileTitle(context: Context): CharSequence {
        val title: String = context.getString(R.string.title_identity_protection)
        return title
    }

    override fun getHamburgerTileIcon(context: Context): Int {
        return R.drawable.ic_identity_xsm
    }

    override fun getFeatureCategory(): FeatureCategory {
        return FeatureCategory.FEATURE_CATEGORY_IDENTITY
    }

    override fun showEmptyView(): Boolean {
        return false;
    }

    override fun getTargetIntent(context: Context): String {
        return "mcafee.intent.action.dws.home";
    }
    override fun onClick(v: View) {
        // Assigned before super.onClick so the extras are already set when the base handler runs.
        mAttrExtras =  getFeatureCommonBundle()
        super.onClick(v)

        AnalyticsEventCapture().reportFeatureClick(activity, "Identity Protection")
    }

    override fun getFeatureUri(context: Context): String {
        return context.getString(R.string.feature_identity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores product_dwm_entitled as the string "1" when the feature is visible and "0"
        // otherwise.
        Track.userAttribute().add(
            "product_dwm_entitled",
            "" + (if (isFeatureVisible) 1 else 0)
        ).finish()
    }

}
