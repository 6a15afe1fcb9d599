/*
 * Holds the quick-action section in Compose states so that writes to the title or card list
 * recompose whoever reads them.
 */
package com.android.mcafee.ui.north_star.dashboard

import androidx.compose.runtime.MutableState
import com.android.mcafee.dashboard.model.FeatureCard

/**
 * The quick-action section of the North Star dashboard: its title and its cards.
 */
class DashboardFeatureCard(
    val sectionTitle: MutableState<SectionTitle>,
    val featureCardMenuList: MutableState<List<FeatureCard>>
) {
    data class SectionTitle(val sectionTitle: String)
}
