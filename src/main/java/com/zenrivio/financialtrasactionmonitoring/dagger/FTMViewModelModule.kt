/*
 * Adds every monitoring view model to Dagger's multibound map, keyed by the class named in each
 * method's @ViewModelKey. Code that receives the injected map, either as ViewModel values or as
 * Providers, can look up the class a screen asks for. It then gets an instance built with its
 * constructor dependencies. @Binds only aliases an existing binding, so each bound class also
 * needs its own way to be created, such as an @Inject constructor, or the build fails.
 */
package com.zenrivio.financialtrasactionmonitoring.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.RemoveAccountBottomSheetViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountDetailViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryBottomSheetViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryDetailsViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.AccountSummaryInfoBottomSheetViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.CarouselViewBottomSheetViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FTMSettingsAboutViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FilterTransactionsBottomSheetViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FinancialMonitoringOverLimitSetOverLimitViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FinancialMonitoringSetUpViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.ReconnectAccountConfirmationViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.RemoveAccountPopUpViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringAllAccountsListViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringDashboardViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringFailureViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringFaqViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringFastLinksViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingBankAccountsListViewModel
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringSettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger generates the map contributions from these annotations at compile time, and the class is
 * never instantiated.
 */
@Module
abstract class FTMViewModelModule {
    /**
     * The key class and the parameter type must name the same class. A mismatch still compiles,
     * but a lookup by the key class would hand back a different view model, and a cast to the
     * requested type would then fail at runtime.
     */
    @ViewModelKey(FinancialMonitoringSetUpViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun financialMonitoringSetUpViewModel(financialMonitoringSetUpViewModel: FinancialMonitoringSetUpViewModel): ViewModel

    @ViewModelKey(FinancialMonitoringOverLimitSetOverLimitViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun financialMonitoringOverLimitSetOverLimitViewModel(financialMonitoringOverLimitSetOverLimitViewModel: FinancialMonitoringOverLimitSetOverLimitViewModel): ViewModel

    @ViewModelKey(ReconnectAccountConfirmationViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun reconnectAccountConfirmationViewModel(reconnectAccountConfirmationViewModel: ReconnectAccountConfirmationViewModel): ViewModel

    @ViewModelKey(FTMSettingsAboutViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun ftmSettingsAboutViewModel(ftmSettingsAboutViewModel: FTMSettingsAboutViewModel): ViewModel

    @ViewModelKey(TransactionMonitoringSettingsViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringSettingsViewModel(transactionMonitoringSettingsViewModel: TransactionMonitoringSettingsViewModel): ViewModel

    @ViewModelKey(TransactionMonitoringSettingBankAccountsListViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringSettingBankAccountsListViewModel(transactionMonitoringSettingBankAccountsListViewModel: TransactionMonitoringSettingBankAccountsListViewModel): ViewModel

    /**
     * This view model lives in the ui.fragment package rather than ui.viewModel, but it is keyed
     * and bound the same way.
     */
    @ViewModelKey(RemoveAccountBottomSheetViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun removeAccountBottomSheetViewModel(removeAccountBottomSheetViewModel: RemoveAccountBottomSheetViewModel): ViewModel

    /**
     * No scope annotation appears here, so unless the view model class itself is scoped, each
     * request to its provider builds a new instance.
     */
    @ViewModelKey(TransactionMonitoringDashboardViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringDashboardViewModel(transactionMonitoringDashboardViewModel: TransactionMonitoringDashboardViewModel): ViewModel

    @ViewModelKey(FilterTransactionsBottomSheetViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun filterTransactionsBottomSheetViewModel(filterTransactionsBottomSheetViewModel: FilterTransactionsBottomSheetViewModel): ViewModel

    @ViewModelKey(TransactionMonitoringFailureViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringFailureViewModel(transactionMonitoringFailureViewModel: TransactionMonitoringFailureViewModel): ViewModel

    @ViewModelKey(TransactionMonitoringAllAccountsListViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringAllAccountsListViewModel(transactionMonitoringAllAccountsListViewModel: TransactionMonitoringAllAccountsListViewModel): ViewModel

    @ViewModelKey(TransactionMonitoringFastLinksViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringFastLinksViewModel(transactionMonitoringFastLinksViewModel: TransactionMonitoringFastLinksViewModel): ViewModel

    @ViewModelKey(AccountSummaryBottomSheetViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun accountSummaryBottomSheetViewModel(accountSummaryBottomSheetViewModel: AccountSummaryBottomSheetViewModel): ViewModel

    @ViewModelKey(AccountSummaryDetailsViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun accountSummaryDetailsViewModel(accountSummaryDetailsViewModel: AccountSummaryDetailsViewModel): ViewModel

    @ViewModelKey(AccountSummaryInfoBottomSheetViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun accountSummaryInfoBottomSheetViewModel(accountSummaryInfoBottomSheetViewModel: AccountSummaryInfoBottomSheetViewModel): ViewModel

    /**
     * The pop-up and the bottom sheet for account removal are bound to different view model
     * classes under different keys, so they never share an instance through this map.
     */
    @ViewModelKey(RemoveAccountPopUpViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun removeAccountPopUpViewModel(removeAccountPopUpViewModel: RemoveAccountPopUpViewModel): ViewModel

    @ViewModelKey(CarouselViewBottomSheetViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun carouselViewBottomSheetViewModel(carouselViewBottomSheetViewModel: CarouselViewBottomSheetViewModel): ViewModel

    @ViewModelKey(AccountDetailViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun accountDetailViewModel(accountDetailViewModel: AccountDetailViewModel): ViewModel

    @ViewModelKey(TransactionMonitoringFaqViewModel::class)
    @Binds
    @IntoMap
    protected abstract fun transactionMonitoringFaqViewModel(transactionMonitoringFaqViewModel: TransactionMonitoringFaqViewModel): ViewModel
}
