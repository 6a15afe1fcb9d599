/*
 * Contributes one ActionBinding per FTM event into a Dagger multibound set through @IntoSet. Each
 * binding pairs an event class with the constructor reference of the action that answers it, and
 * that action receives the application and the event.
 */
package com.zenrivio.financialtrasactionmonitoring.dagger

import com.android.mcafee.eventsbus.ActionBinding
import com.zenrivio.financialtrasactionmonitoring.action.ActionDeleteFtmAccount
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmAccountsRefreshList
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmProviderAccounts
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmProviderIcon
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmToken
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmTransactionsList
import com.zenrivio.financialtrasactionmonitoring.event.EventDeleteFtmAccount
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountRefreshList
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderAccounts
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderIcon
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmToken
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmTransactionsList
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The FTM actions of the events the FTM view models publish.
 */
@Module
class FTMEventsModule {

    /**
     * Each action casts its event to a single type, so the class given here must match that
     * action's cast or run fails with a ClassCastException.
     */
    @Provides
    @IntoSet
    fun fetchAccounts(): ActionBinding = ActionBinding.of(EventFetchFtmAccountsList::class.java, ::ActionFetchFtmAccountsList)

    @Provides
    @IntoSet
    fun fetchTransactions(): ActionBinding =
        ActionBinding.of(EventFetchFtmTransactionsList::class.java, ::ActionFetchFtmTransactionsList)

    @Provides
    @IntoSet
    fun deleteAccount(): ActionBinding = ActionBinding.of(EventDeleteFtmAccount::class.java, ::ActionDeleteFtmAccount)

    @Provides
    @IntoSet
    fun fetchProviderIcon(): ActionBinding =
        ActionBinding.of(EventFetchFtmProviderIcon::class.java, ::ActionFetchFtmProviderIcon)

    @Provides
    @IntoSet
    fun fetchProviderAccounts(): ActionBinding =
        ActionBinding.of(EventFetchFtmProviderAccounts::class.java, ::ActionFetchFtmProviderAccounts)

    /**
     * The event name says Account and the action name says Accounts; they are the refresh pair, so
     * keep them together when renaming.
     */
    @Provides
    @IntoSet
    fun refreshAccounts(): ActionBinding =
        ActionBinding.of(EventFetchFtmAccountRefreshList::class.java, ::ActionFetchFtmAccountsRefreshList)

    /**
     * The token action reads nothing from its event beyond the LiveData, so this event needs no
     * payload.
     */
    @Provides
    @IntoSet
    fun fetchToken(): ActionBinding = ActionBinding.of(EventFetchFtmToken::class.java, ::ActionFetchFtmToken)
}
