/*
 * Registers, through a Dagger set binding, the action that answers EventLoadDashboardCards.
 */
package com.android.mcafee.dashboard.dagger

import com.android.mcafee.common.event.EventLoadDashboardCards
import com.android.mcafee.dashboard.DashboardCardManager
import com.android.mcafee.dashboard.action.LoadDashboardCardsAction
import com.android.mcafee.eventsbus.ActionBinding
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The dashboard cards' actions: EventLoadDashboardCards starts the card builders.
 */
@Module
class DashboardCardsModule {

    /**
     * Every event gets a new LoadDashboardCardsAction, but all of them share the one singleton
     * DashboardCardManager injected here.
     */
    @Provides
    @IntoSet
    fun loadDashboardCards(dashboardCardManager: DashboardCardManager): ActionBinding =
        ActionBinding.of(EventLoadDashboardCards::class.java) { application, event ->
            LoadDashboardCardsAction(application, event, dashboardCardManager)
        }
}
