/*
 * Supplies SubscriptionManager objects by delegating to
 * SubscriptionManagerModule.provideSubscriptionManager. The module object and five Providers are
 * kept from construction. Each get call resolves the Providers in a fixed order: application,
 * subscription API, external data provider, subscription and ledger manager. It then passes the
 * values, together with the module, to the static provideSubscriptionManager. That static method
 * wraps the module's result in a null check, so a null result raises an exception instead of
 * reaching callers.
 */
package com.android.mcafee.activation.subscription.dagger;

import android.app.Application;

import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.subscription.SubscriptionManager;
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionManagerModule_ProvideSubscriptionManagerFactory implements Factory<SubscriptionManager> {
  /**
   * Module whose provideSubscriptionManager method builds the manager; it is held directly, not
   * behind a Provider, so the same module object serves every get call.
   */
  private final SubscriptionManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  /**
   * Unlike the other fields it lacks the Provider suffix, but it is still a Provider and is
   * resolved on every get call.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SubscriptionManagerModule_ProvideSubscriptionManagerFactory(
      SubscriptionManagerModule module, Provider<Application> applicationProvider,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Nothing is cached here: every call runs the module method again, so whether callers share
    // one SubscriptionManager depends on what that method returns.
    return provideSubscriptionManager(module, applicationProvider.get(), subscriptionApiProvider.get(), externalDataProvider.get(), subscriptionProvider.get(), ledgerManagerProvider.get());
  }

  public static SubscriptionManagerModule_ProvideSubscriptionManagerFactory create(
      SubscriptionManagerModule module, Provider<Application> applicationProvider,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SubscriptionManagerModule_ProvideSubscriptionManagerFactory(module, applicationProvider, subscriptionApiProvider, externalDataProvider, subscriptionProvider, ledgerManagerProvider);
  }

  public static SubscriptionManager provideSubscriptionManager(SubscriptionManagerModule instance,
      Application application, SubscriptionApi subscriptionApi,
      ExternalDataProvider externalDataProvider, Subscription subscription,
      LedgerManager ledgerManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this binding never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionManager(application, subscriptionApi, externalDataProvider, subscription, ledgerManager));
  }
}
