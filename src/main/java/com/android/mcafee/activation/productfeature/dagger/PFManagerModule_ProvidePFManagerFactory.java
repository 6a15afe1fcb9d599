/*
 * Provides the PFManager binding by delegating to PFManagerModule.providePFManager. The factory
 * stores the module instance and eight Providers: Application, PFApi, PFCApi,
 * ExternalDataProvider, FeatureManager, Subscription, ProductSettings and LedgerManager. get()
 * resolves all eight in that order and passes them to the static providePFManager. That method
 * calls the module and refuses a null result. Each get() asks the module again, so any reuse of
 * one PFManager has to come from wherever this factory is wrapped.
 */
package com.android.mcafee.activation.productfeature.dagger;

import android.app.Application;

import com.android.mcafee.activation.productfeature.PFManager;
import com.android.mcafee.activation.productfeature.cloudservice.PFApi;
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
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
public final class PFManagerModule_ProvidePFManagerFactory implements Factory<PFManager> {
  /**
   * The module object whose providePFManager method builds the manager; fixed for the life of this
   * factory.
   */
  private final PFManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * PFApi and PFCApi are separate bindings with separate Providers, so they can resolve to
   * unrelated objects.
   */
  private final Provider<PFApi> pfApiProvider;

  private final Provider<PFCApi> pfcApiProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Last of the eight dependencies; its position here matches its position in every parameter list
   * below.
   */
  private final Provider<LedgerManager> ledgerManagerProvider;

  public PFManagerModule_ProvidePFManagerFactory(PFManagerModule module,
      Provider<Application> applicationProvider, Provider<PFApi> pfApiProvider,
      Provider<PFCApi> pfcApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pfApiProvider = pfApiProvider;
    this.pfcApiProvider = pfcApiProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public PFManager get() {
    // Every Provider is read on each call; if one get() throws, the module method is never
    // reached.
    return providePFManager(module, applicationProvider.get(), pfApiProvider.get(), pfcApiProvider.get(), externalDataProviderProvider.get(), featureManagerProvider.get(), subscriptionProvider.get(), productSettingsProvider.get(), ledgerManagerProvider.get());
  }

  public static PFManagerModule_ProvidePFManagerFactory create(PFManagerModule module,
      Provider<Application> applicationProvider, Provider<PFApi> pfApiProvider,
      Provider<PFCApi> pfcApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // Parameter order must line up with the constructor, since the nine arguments are passed
    // positionally and several share no type that would catch a swap at compile time only if types
    // differ.
    return new PFManagerModule_ProvidePFManagerFactory(module, applicationProvider, pfApiProvider, pfcApiProvider, externalDataProviderProvider, featureManagerProvider, subscriptionProvider, productSettingsProvider, ledgerManagerProvider);
  }

  public static PFManager providePFManager(PFManagerModule instance, Application application,
      PFApi pfApi, PFCApi pfcApi, ExternalDataProvider externalDataProvider,
      FeatureManager featureManager, Subscription subscription, ProductSettings productSettings,
      LedgerManager ledgerManager) {
    // A null PFManager from the module becomes a NullPointerException here, which keeps null out
    // of the object graph.
    return Preconditions.checkNotNullFromProvides(instance.providePFManager(application, pfApi, pfcApi, externalDataProvider, featureManager, subscription, productSettings, ledgerManager));
  }
}
