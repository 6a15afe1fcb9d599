/*
 * Builds the Named-qualified LinkPhoneNumberApi binding by handing a Retrofit from its provider to
 * the module's getLinkPhoneNumberApi method. Each get() call resolves the Retrofit again and
 * returns whatever the module creates, and this class caches nothing. The static
 * getLinkPhoneNumberApi lets a caller skip the provider and pass a ready Retrofit directly.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory implements Factory<LinkPhoneNumberApi> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory(
      LinkPhoneNumberServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LinkPhoneNumberApi get() {
    return getLinkPhoneNumberApi(module, retrofitProvider.get());
  }

  public static LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory create(
      LinkPhoneNumberServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory(module, retrofitProvider);
  }

  public static LinkPhoneNumberApi getLinkPhoneNumberApi(LinkPhoneNumberServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so code
    // that depends on this binding never receives a null api.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPhoneNumberApi(retrofit));
  }
}
