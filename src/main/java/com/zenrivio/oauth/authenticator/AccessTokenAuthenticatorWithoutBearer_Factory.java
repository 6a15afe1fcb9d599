/*
 * Builds AccessTokenAuthenticatorWithoutBearer instances for dependency injection from four
 * providers: the application, the app state manager, the ledger manager and the access token
 * provider. The constructor and create only store the providers, and nothing is resolved until
 * get. Each get pulls one value from every provider and hands them to newInstance, so every call
 * builds a fresh authenticator from whatever the providers return at that moment. newInstance can
 * also be called directly with ready-made dependencies, bypassing the providers.
 */
package com.zenrivio.oauth.authenticator;

import android.app.Application;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessTokenAuthenticatorWithoutBearer_Factory implements Factory<AccessTokenAuthenticatorWithoutBearer> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AccessTokenProvider> accessTokenProviderProvider;

  public AccessTokenAuthenticatorWithoutBearer_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AccessTokenProvider> accessTokenProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.accessTokenProviderProvider = accessTokenProviderProvider;
  }

  @Override
  public AccessTokenAuthenticatorWithoutBearer get() {
    // Providers are read in constructor-argument order, and this class caches nothing, so any
    // reuse of dependencies depends on the providers themselves.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), ledgerManagerProvider.get(), accessTokenProviderProvider.get());
  }

  public static AccessTokenAuthenticatorWithoutBearer_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AccessTokenProvider> accessTokenProviderProvider) {
    return new AccessTokenAuthenticatorWithoutBearer_Factory(applicationProvider, appStateManagerProvider, ledgerManagerProvider, accessTokenProviderProvider);
  }

  public static AccessTokenAuthenticatorWithoutBearer newInstance(Application application,
      AppStateManager appStateManager, LedgerManager ledgerManager,
      AccessTokenProvider accessTokenProvider) {
    return new AccessTokenAuthenticatorWithoutBearer(application, appStateManager, ledgerManager, accessTokenProvider);
  }
}
