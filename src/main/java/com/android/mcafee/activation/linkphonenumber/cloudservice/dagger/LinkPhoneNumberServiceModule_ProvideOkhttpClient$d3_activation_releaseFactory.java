/*
 * Assembles the Named-qualified OkHttpClient from three inputs: an OkHttpConnections, a
 * KeyCardAccessTokenInterceptor and an AccessTokenAuthenticatorWithoutBearer. Each get() call
 * pulls one object from each provider in that order and forwards them to the module method of the
 * same name, which decides how they are wired into the client. The static method can also be
 * called with ready objects, bypassing the providers. Nothing is cached, so each get() returns
 * whatever the module builds for that call.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.android.mcafee.network.okhttp.OkHttpConnections;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticatorWithoutBearer;
import com.zenrivio.oauth.interceptor.KeyCardAccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinkPhoneNumberServiceModule_ProvideOkhttpClient$d3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<OkHttpConnections> connectionsProvider;

  private final Provider<KeyCardAccessTokenInterceptor> interceptorProvider;

  // Holds the provider of the AccessTokenAuthenticatorWithoutBearer, which is passed to the module
  // as the last argument.
  private final Provider<AccessTokenAuthenticatorWithoutBearer> bearerProvider;

  public LinkPhoneNumberServiceModule_ProvideOkhttpClient$d3_activation_releaseFactory(
      LinkPhoneNumberServiceModule module, Provider<OkHttpConnections> connectionsProvider,
      Provider<KeyCardAccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticatorWithoutBearer> bearerProvider) {
    this.module = module;
    this.connectionsProvider = connectionsProvider;
    this.interceptorProvider = interceptorProvider;
    this.bearerProvider = bearerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient$d3_activation_release(module, connectionsProvider.get(), interceptorProvider.get(), bearerProvider.get());
  }

  public static LinkPhoneNumberServiceModule_ProvideOkhttpClient$d3_activation_releaseFactory create(
      LinkPhoneNumberServiceModule module, Provider<OkHttpConnections> connectionsProvider,
      Provider<KeyCardAccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticatorWithoutBearer> bearerProvider) {
    return new LinkPhoneNumberServiceModule_ProvideOkhttpClient$d3_activation_releaseFactory(module, connectionsProvider, interceptorProvider, bearerProvider);
  }

  public static OkHttpClient provideOkhttpClient$d3_activation_release(
      LinkPhoneNumberServiceModule instance, OkHttpConnections OkHttpConnections,
      KeyCardAccessTokenInterceptor tokenInterceptor,
      AccessTokenAuthenticatorWithoutBearer tokenAuthenticatorWithoutBearer) {
    // The arguments must follow the module method's order: connections, then interceptor, then
    // authenticator. If the module returns a null client, this line raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$d3_activation_release(OkHttpConnections, tokenInterceptor, tokenAuthenticatorWithoutBearer));
  }
}
