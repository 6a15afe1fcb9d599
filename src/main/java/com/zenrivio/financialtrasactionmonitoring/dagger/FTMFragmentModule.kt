/*
 * Registers each monitoring screen and bottom sheet with dagger.android. For every
 * @ContributesAndroidInjector method, Dagger generates a subcomponent and an injector factory for
 * the return type. When a fragment asks dagger.android for injection, its injector is looked up by
 * the fragment's class and fills its @Inject fields from the parent graph, because none of these
 * entries declares its own modules or scope. The module has no effect until it is included in a
 * component that also installs dagger.android's injection support.
 */
package com.zenrivio.financialtrasactionmonitoring.dagger

import com.zenrivio.financialtrasactionmonitoring.ui.fragment.AccountDetailFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.AccountSummaryBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.AccountSummaryDetailsFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.AccountSummaryInfoBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.FTMSettingsAboutFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.FTMSetupLearnMoreFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.FilterTransactionsBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.FinancialMonitoringSetOverLimitFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.FinancialMonitoringSetUpFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.FinancialTransactionsDetailsFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.ReconnectAccountConfirmationBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.RemoveAccountBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.RemoveAccountPopUp
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringAllAccountsListFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringCarouselViewBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringDashboardFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringFailureFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringFaqFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringFastLinksFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringSettingBankAccountsListFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringSettingsFragment
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.UnableToRefreshAccountInfoBottomSheet
import com.zenrivio.financialtrasactionmonitoring.ui.fragment.UnenrollTransactionMonitoringBottomSheet
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger only reads the annotations and return types at compile time. These abstract methods have
 * no bodies and are never called.
 */
@Module
abstract class FTMFragmentModule {

    /**
     * Only the return type matters to Dagger, and the method name is free. A fragment with no
     * entry here fails at injection time because no injector factory is bound for its class.
     */
    @ContributesAndroidInjector
    abstract fun contributeFinancialTransactionsDetailsFragment(): FinancialTransactionsDetailsFragment

    /**
     * The method name differs from the returned type. The binding is keyed on
     * FTMSetupLearnMoreFragment alone.
     */
    @ContributesAndroidInjector
    abstract fun contributeFTMSetupIntroductionFragment(): FTMSetupLearnMoreFragment

    @ContributesAndroidInjector
    abstract fun contributeFinancialMonitoringSetUpFragment(): FinancialMonitoringSetUpFragment

    @ContributesAndroidInjector
    abstract fun contributeFinancialMonitoringSetOverLimitFragment(): FinancialMonitoringSetOverLimitFragment

    /**
     * Bottom sheets are injected the same way as full-screen fragments, each keyed by its own
     * class.
     */
    @ContributesAndroidInjector
    abstract fun contributeReconnectAccountConfirmationBottomSheet(): ReconnectAccountConfirmationBottomSheet

    /**
     * The Reconnect prefix in the name has no effect. The injector is bound to
     * UnableToRefreshAccountInfoBottomSheet.
     */
    @ContributesAndroidInjector
    abstract fun contributeReconnectUnableToRefreshAccountInfoBottomSheet(): UnableToRefreshAccountInfoBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeFTMSettingsAboutFragment(): FTMSettingsAboutFragment

    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringSettingsFragment(): TransactionMonitoringSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringSettingBankAccountsListFragment(): TransactionMonitoringSettingBankAccountsListFragment

    @ContributesAndroidInjector
    abstract fun contributeRemoveAccountBottomSheet(): RemoveAccountBottomSheet

    /**
     * Lookup uses the instance's exact class, so a subclass of any fragment listed here needs an
     * entry of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringDashboardFragment(): TransactionMonitoringDashboardFragment

    @ContributesAndroidInjector
    abstract fun contributeFilterTransactionsBottomSheet(): FilterTransactionsBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringFailureFragment(): TransactionMonitoringFailureFragment

    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringAllAccountsListFragment(): TransactionMonitoringAllAccountsListFragment

    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringFastLinksFragment(): TransactionMonitoringFastLinksFragment

    @ContributesAndroidInjector
    abstract fun contributeAccountSummaryBottomSheet(): AccountSummaryBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAccountSummaryDetailsFragment(): AccountSummaryDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeAccountSummaryInfoBottomSheet(): AccountSummaryInfoBottomSheet

    /**
     * RemoveAccountPopUp and RemoveAccountBottomSheet are separate classes, so each needs its own
     * entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeRemoveAccountPopUp(): RemoveAccountPopUp

    @ContributesAndroidInjector
    abstract fun contributeUnenrollTransactionMonitoringBottomSheet(): UnenrollTransactionMonitoringBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringCarouselViewBottomSheet(): TransactionMonitoringCarouselViewBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAccountDetailFragment(): AccountDetailFragment

    /**
     * Listing the same fragment type twice makes Dagger fail the build with a duplicate map key
     * for that class's injector factory.
     */
    @ContributesAndroidInjector
    abstract fun contributeTransactionMonitoringFaqFragment(): TransactionMonitoringFaqFragment
}
