/*
 * Builds LinkPhoneNumberManagerImpl instances from a link phone number service and an external
 * data provider, each drawn from its own provider. get resolves both dependencies and hands them
 * to newInstance, which calls the constructor. create and the constructor only store the
 * providers, so no dependency is resolved until get runs.
 */
package com.android.mcafee.activation.linkphonenumber;

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPhoneNumberManagerImpl_Factory implements Factory<LinkPhoneNumberManagerImpl> {
  private final Provider<LinkPhoneNumberService> serviceProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  public LinkPhoneNumberManagerImpl_Factory(Provider<LinkPhoneNumberService> serviceProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
  }

  @Override
  public LinkPhoneNumberManagerImpl get() {
    // Each call resolves both providers again and constructs a new manager; no instance is cached
    // here.
    return newInstance(serviceProvider.get(), externalDataProviderProvider.get());
  }

  public static LinkPhoneNumberManagerImpl_Factory create(
      Provider<LinkPhoneNumberService> serviceProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    return new LinkPhoneNumberManagerImpl_Factory(serviceProvider, externalDataProviderProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies and need no providers.
   */
  public static LinkPhoneNumberManagerImpl newInstance(LinkPhoneNumberService service,
      ExternalDataProvider externalDataProvider) {
    return new LinkPhoneNumberManagerImpl(service, externalDataProvider);
  }
}
