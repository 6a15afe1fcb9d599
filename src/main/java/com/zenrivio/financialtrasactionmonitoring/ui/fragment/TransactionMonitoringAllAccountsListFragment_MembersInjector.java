/*
 * Supplies a TransactionMonitoringAllAccountsListFragment with its ViewModelProvider.Factory and
 * AppStateManager. The two providers are held from construction; each injectMembers call draws one
 * instance from each and writes it into the matching field through a static setter. The fragment's
 * fields stay unset until this runs, so the fragment must not use them before injection.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TransactionMonitoringAllAccountsListFragment_MembersInjector implements MembersInjector<TransactionMonitoringAllAccountsListFragment> {
  /**
   * Read on each injectMembers call, so a provider that creates new factories gives each injection
   * its own factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public TransactionMonitoringAllAccountsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<TransactionMonitoringAllAccountsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new TransactionMonitoringAllAccountsListFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(TransactionMonitoringAllAccountsListFragment instance) {
    // The view-model factory is written first and the app state manager second, and each provider
    // is called once.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringAllAccountsListFragment.mViewModelFactory")
  public static void injectMViewModelFactory(
      TransactionMonitoringAllAccountsListFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // A plain field write; the fragment field must stay non-private and in this package for it to
    // compile.
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.financialtrasactionmonitoring.ui.fragment.TransactionMonitoringAllAccountsListFragment.mAppStateManager")
  public static void injectMAppStateManager(
      TransactionMonitoringAllAccountsListFragment instance, AppStateManager mAppStateManager) {
    // Stored without any check, so the field holds exactly what the provider gave.
    instance.mAppStateManager = mAppStateManager;
  }
}
