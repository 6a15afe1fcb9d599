/*
 * Holds one CategoryUIDetails value; that nested data class compares and prints by its title
 * alone.
 */
package com.android.mcafee.dashboard.interfaces

/**
 * What the dashboard shows around the cards: the look of the feature card category label.
 */
class DashboardCommonDetails(val const_feature_category_ui_details: CategoryUIDetails) {

    data class CategoryUIDetails(val title: String)
}
