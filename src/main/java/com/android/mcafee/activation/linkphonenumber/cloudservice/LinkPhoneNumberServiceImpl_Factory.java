/*
 * Supplies LinkPhoneNumberServiceImpl objects to Dagger by taking an Application and a
 * LinkPhoneNumberApi from its two providers and passing them straight to the constructor. The
 * create method wraps the providers once. After that, each get() call resolves both providers
 * again and builds a new instance, because this class caches nothing.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class LinkPhoneNumberServiceImpl_Factory implements Factory<LinkPhoneNumberServiceImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<LinkPhoneNumberApi> apiProvider;

  public LinkPhoneNumberServiceImpl_Factory(Provider<Application> applicationProvider,
      Provider<LinkPhoneNumberApi> apiProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LinkPhoneNumberServiceImpl get() {
    // The application is fetched before the api because Java evaluates arguments left to right, so
    // any work the providers do runs in that order.
    return newInstance(applicationProvider.get(), apiProvider.get());
  }

  public static LinkPhoneNumberServiceImpl_Factory create(
      Provider<Application> applicationProvider, Provider<LinkPhoneNumberApi> apiProvider) {
    return new LinkPhoneNumberServiceImpl_Factory(applicationProvider, apiProvider);
  }

  public static LinkPhoneNumberServiceImpl newInstance(Application application,
      LinkPhoneNumberApi api) {
    return new LinkPhoneNumberServiceImpl(application, api);
  }
}
