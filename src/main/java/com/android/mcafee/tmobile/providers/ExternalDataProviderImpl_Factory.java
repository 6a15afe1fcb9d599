/*
 * Creates ExternalDataProviderImpl objects by constructor injection from an AppStateManager, a
 * LedgerManager and a UserInfoProvider. get() resolves all three providers and hands them to
 * newInstance, which calls the constructor directly. Unlike the module-backed factories, no null
 * check is applied, because a constructor never yields null.
 */
package com.android.mcafee.tmobile.providers;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalDataProviderImpl_Factory implements Factory<ExternalDataProviderImpl> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * Named for the dependency type, unlike the two fields above it, but it is still a Provider
   * resolved on each get().
   */
  private final Provider<UserInfoProvider> userInfoProvider;

  public ExternalDataProviderImpl_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    // Providers are asked in constructor parameter order; if one throws, the constructor is never
    // reached.
    return newInstance(appStateManagerProvider.get(), ledgerManagerProvider.get(), userInfoProvider.get());
  }

  public static ExternalDataProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new ExternalDataProviderImpl_Factory(appStateManagerProvider, ledgerManagerProvider, userInfoProvider);
  }

  public static ExternalDataProviderImpl newInstance(AppStateManager appStateManager,
      LedgerManager ledgerManager, UserInfoProvider userInfoProvider) {
    // Callable directly with ready collaborators, bypassing the providers; each call yields a new
    // object.
    return new ExternalDataProviderImpl(appStateManager, ledgerManager, userInfoProvider);
  }
}
