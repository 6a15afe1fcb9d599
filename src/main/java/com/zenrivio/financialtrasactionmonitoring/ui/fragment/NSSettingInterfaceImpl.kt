/*
 * The callback contract for the settings screen. The implementer receives the tapped
 * BankAccountData and handles the link-more, unenrol and about taps.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingsViewModel.BankAccountData

/**
 * The actions of the transaction monitoring settings screen, handled by its fragment.
 */
interface NSSettingInterfaceImpl {
    fun monitorAccountsItemClick(accounts: BankAccountData)

    fun clickLinkMoreAccounts()

    fun clickUnenrollAccounts()

    fun onAboutClick()
}
