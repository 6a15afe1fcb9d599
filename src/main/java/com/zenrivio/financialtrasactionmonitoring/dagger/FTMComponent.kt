/*
 * Defines a Dagger subcomponent, scoped by FTMScope and built from FTMModule, that fills the
 * @Inject fields of the transaction monitoring action classes. Each action must pass itself to its
 * inject overload before reading those fields. Any FTMScope-bound object is shared by all actions
 * injected through the same component instance.
 */
package com.zenrivio.financialtrasactionmonitoring.dagger

import com.zenrivio.financialtrasactionmonitoring.action.ActionDeleteFtmAccount
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmAccountsList
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmAccountsRefreshList
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmProviderAccounts
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmProviderIcon
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmToken
import com.zenrivio.financialtrasactionmonitoring.action.ActionFetchFtmTransactionsList
import dagger.Subcomponent

@FTMScope
@Subcomponent(modules = [FTMModule::class])
interface FTMComponent {
    /**
     * Dagger picks the overload by the argument's static type, so each new action class needs its
     * own inject method here.
     */
    fun inject(actionFetchFtmToken: ActionFetchFtmToken)
    fun inject(actionFetchFtmAccountsList: ActionFetchFtmAccountsList)
    fun inject(actionFetchFtmAccountsRefreshList: ActionFetchFtmAccountsRefreshList)
    fun inject(actionDeleteFtmAccount: ActionDeleteFtmAccount)
    fun inject(actionFetchFtmTransactionsList: ActionFetchFtmTransactionsList)
    fun inject(actionFetchFtmProviderIcon: ActionFetchFtmProviderIcon)
    fun inject(actionFetchFtmProviderAccounts: ActionFetchFtmProviderAccounts)
}
