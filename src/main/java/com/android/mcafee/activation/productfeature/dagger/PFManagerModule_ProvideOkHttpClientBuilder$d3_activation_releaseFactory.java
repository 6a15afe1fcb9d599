/*
 * Supplies an OkHttpClient binding that carries a javax.inject.Named qualifier, as the
 * QualifierMetadata shows. The factory keeps the PFManagerModule instance itself plus Providers
 * for OkHttpConnections, Application, AccessTokenInterceptor and AccessTokenAuthenticator. On each
 * get() it resolves all four Providers and calls the module's
 * provideOkHttpClientBuilder$d3_activation_release with them. The result is an OkHttpClient, and a
 * null result is rejected.
 */
package com.android.mcafee.activation.productfeature.dagger;

import android.app.Application;

import com.android.mcafee.network.okhttp.OkHttpConnections;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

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
public final class PFManagerModule_ProvideOkHttpClientBuilder$d3_activation_releaseFactory implements Factory<OkHttpClient> {
  /**
   * Held directly rather than through a Provider, so every get() calls the same module object.
   */
  private final PFManagerModule module;

  private final Provider<OkHttpConnections> okHttpConnectionsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public PFManagerModule_ProvideOkHttpClientBuilder$d3_activation_releaseFactory(
      PFManagerModule module, Provider<OkHttpConnections> okHttpConnectionsProvider,
      Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.module = module;
    this.okHttpConnectionsProvider = okHttpConnectionsProvider;
    this.applicationProvider = applicationProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here; each call resolves the four dependencies again and asks the module
    // for a new client.
    return provideOkHttpClientBuilder$d3_activation_release(module, okHttpConnectionsProvider.get(), applicationProvider.get(), accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  public static PFManagerModule_ProvideOkHttpClientBuilder$d3_activation_releaseFactory create(
      PFManagerModule module, Provider<OkHttpConnections> okHttpConnectionsProvider,
      Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new PFManagerModule_ProvideOkHttpClientBuilder$d3_activation_releaseFactory(module, okHttpConnectionsProvider, applicationProvider, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  /**
   * Static path that callers can use when they already hold the module and all four dependencies.
   */
  public static OkHttpClient provideOkHttpClientBuilder$d3_activation_release(
      PFManagerModule instance, OkHttpConnections okHttpConnections, Application application,
      AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder$d3_activation_release(okHttpConnections, application, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
