/*
 * Bridges the dashboard card manager to Compose. At construction the view model registers as a
 * card-change listener and initializes the manager, then refreshes the cards once that finishes.
 * Every add, change or remove callback rereads all card lists from the manager and writes them
 * into Compose state. The fragment observes that state. onCleared unregisters the listener.
 */
package com.android.mcafee.ui.north_star.dashboard

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.dashboard.DashboardCardManager
import com.android.mcafee.dashboard.interfaces.DashboardCommonDetails
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardChangeListener
import com.android.mcafee.dashboard.model.Card
import com.android.mcafee.dashboard.model.ChangedCardWithNoContext
import com.android.mcafee.ui.framework.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The North Star dashboard's quick-action cards (FeatureCompose) and protection menu
 * (ProtectionMenuCompose): the cards that the dashboard card builders show now, kept up to date as
 * the builders change them.
 */
class NorthStarDashboardViewModel @Inject constructor(
    application: Application,
    private val mDashboardCardManager: DashboardCardManager
) : AndroidViewModel(application), DashboardFeatureCardChangeListener {

    /**
     * Built once from the category string resource.
     */
    val dashboardCommonDetails = DashboardCommonDetails(
        DashboardCommonDetails.CategoryUIDetails(application.getString(R.string.dashboard_quick_action_category))
    )

    /**
     * The flow holds one DashboardFeatureCard for the whole life of the view model. A refresh
     * writes into that object's inner MutableState and never replaces the flow value, so readers
     * observe the inner state.
     */
    private val featureCardFlow = MutableStateFlow(
        DashboardFeatureCard(
            mutableStateOf(DashboardFeatureCard.SectionTitle(application.getString(R.string.dashboard_quick_action_title))),
            mutableStateOf(emptyList())
        )
    )

    /** The protection menu: its protection menu and update protection cards, higher priority first. */
    val protectionMenuCards = mutableStateOf<List<Card>>(emptyList())

    init {
        // The listener is registered before initialize, so changes the manager reports during
        // initialization also trigger a refresh.
        mDashboardCardManager.register(this)
        mDashboardCardManager.initialize(null) { refreshFeatureCards() }
    }

    fun dashboardFeatureList(): MutableStateFlow<DashboardFeatureCard> = featureCardFlow

    private fun refreshFeatureCards() {
        // The manager's current feature cards replace the list as a whole.
        featureCardFlow.value.featureCardMenuList.value = mDashboardCardManager.getFeatureCards()
        // sortedByDescending is stable, so cards of equal priority keep the menu-then-update
        // order. For example, menu priorities [3, 1] plus update priority [2] become [3, 2, 1].
        protectionMenuCards.value = (mDashboardCardManager.getProtectionMenuCards() +
            mDashboardCardManager.getUpdateProtectionCards()).sortedByDescending { it.cardContext.priority }
    }

    /**
     * Each callback ignores which card changed and rebuilds every list.
     */
    override fun onFeatureCardAdded(changedCard: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) =
        refreshFeatureCards()

    override fun onFeatureCardChanged(old: ChangedCardWithNoContext?, new: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) =
        refreshFeatureCards()

    override fun onFeatureCardRemoved(removedCard: ChangedCardWithNoContext, onlyRemovedChangedCard: ChangedCardWithNoContext?) =
        refreshFeatureCards()

    override fun onCleared() {
        // Unregistering keeps the manager from calling back into a cleared view model.
        mDashboardCardManager.unregister(this)
        super.onCleared()
    }
}
