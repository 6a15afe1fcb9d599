/*
 * Supplies the LinkPhoneNumberManager binding by passing a LinkPhoneNumberService and an
 * ExternalDataProvider to the module's getLinkPhoneNumberManager method. The service input has the
 * same type that GetLinkPhoneNumberServiceFactory returns, so this factory can sit at the end of
 * the chain that starts with the HTTP client and Retrofit. Each get() call resolves both providers
 * and delegates to the module. It creates nothing itself and keeps no state beyond its three final
 * fields.
 */
package com.android.mcafee.activation.linkphonenumber.dagger;

import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManager;
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory implements Factory<LinkPhoneNumberManager> {
  private final LinkPhonNumberManagerModule module;

  private final Provider<LinkPhoneNumberService> serviceProvider;

  // Holds a Provider, not the ExternalDataProvider itself, so it is resolved with get() on every
  // call.
  private final Provider<ExternalDataProvider> externalDataProvider;

  public LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory(
      LinkPhonNumberManagerModule module, Provider<LinkPhoneNumberService> serviceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public LinkPhoneNumberManager get() {
    return getLinkPhoneNumberManager(module, serviceProvider.get(), externalDataProvider.get());
  }

  public static LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory create(
      LinkPhonNumberManagerModule module, Provider<LinkPhoneNumberService> serviceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory(module, serviceProvider, externalDataProvider);
  }

  public static LinkPhoneNumberManager getLinkPhoneNumberManager(
      LinkPhonNumberManagerModule instance, LinkPhoneNumberService service,
      ExternalDataProvider externalDataProvider) {
    // The module's result is null-checked, so a missing manager fails at injection time with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPhoneNumberManager(service, externalDataProvider));
  }
}
