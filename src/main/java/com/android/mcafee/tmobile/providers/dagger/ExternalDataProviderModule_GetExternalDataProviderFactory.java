/*
 * Supplies the ExternalDataProvider interface through the module's getExternalDataProvider method,
 * feeding it an AppStateManager, a LedgerManager and a UserInfoProvider from three providers. It
 * takes the same three inputs as ExternalDataProviderImpl_Factory but lets the module decide what
 * object to return, so the result can be any ExternalDataProvider. Each get() resolves all inputs
 * and calls the module again, and a null result is rejected.
 */
package com.android.mcafee.tmobile.providers.dagger;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.tmobile.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  /**
   * Holds the module whose getExternalDataProvider method produces the result; it is passed as the
   * instance to the static method on each call.
   */
  private final ExternalDataProviderModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // The three providers are asked in parameter order, AppStateManager first; an exception from
    // any of them stops the call before the module runs.
    return getExternalDataProvider(module, appStateManagerProvider.get(), ledgerManagerProvider.get(), userInfoProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, appStateManagerProvider, ledgerManagerProvider, userInfoProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      AppStateManager appStateManager, LedgerManager ledgerManager,
      UserInfoProvider userInfoProvider) {
    // Throws if the module returns null, so an injection site never gets a null
    // ExternalDataProvider.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(appStateManager, ledgerManager, userInfoProvider));
  }
}
