/*
 * Supplies the LinkPhoneNumberService binding by asking the module's getLinkPhoneNumberService
 * method to combine an Application and a LinkPhoneNumberApi. LinkPhoneNumberServiceImpl_Factory
 * calls the implementation constructor directly. This path instead lets the module choose what
 * object stands behind the interface. Each get() call resolves both providers and delegates to the
 * module, and nothing is cached here, so any reuse of the result depends on the module.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import android.app.Application;

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberApi;
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService;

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
public final class LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory implements Factory<LinkPhoneNumberService> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LinkPhoneNumberApi> apiProvider;

  public LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory(
      LinkPhoneNumberServiceModule module, Provider<Application> applicationProvider,
      Provider<LinkPhoneNumberApi> apiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LinkPhoneNumberService get() {
    return getLinkPhoneNumberService(module, applicationProvider.get(), apiProvider.get());
  }

  public static LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory create(
      LinkPhoneNumberServiceModule module, Provider<Application> applicationProvider,
      Provider<LinkPhoneNumberApi> apiProvider) {
    return new LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory(module, applicationProvider, apiProvider);
  }

  public static LinkPhoneNumberService getLinkPhoneNumberService(
      LinkPhoneNumberServiceModule instance, Application application,
      LinkPhoneNumberApi api) {
    // If the module returns null, this line fails with a NullPointerException instead of handing
    // null to code that depends on LinkPhoneNumberService.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPhoneNumberService(application, api));
  }
}
