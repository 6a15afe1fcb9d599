/*
 * Supplies a named OkHttpClient to the Dagger graph by calling
 * VPNManagerUIModule.provideOkhttpClient$d3_vpn_release. Three inputs are passed in: an
 * OkHttpConnections, an AccessTokenInterceptor and an AccessTokenAuthenticator. get() resolves all
 * three from their providers on every call and hands them to the module. The returned client must
 * not be null. This differs from the filter-pod client factory only in the two extra access-token
 * dependencies.
 */
package com.zenrivio.vpn.dagger;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideOkhttpClient$d3_vpn_releaseFactory implements Factory<OkHttpClient> {
  // This module instance builds the client. The factory contributes only the provider lookups and
  // the null check.
  private final VPNManagerUIModule module;

  private final Provider<OkHttpConnections> okHttpConnectionsProvider;

  // The interceptor and the authenticator are held as separate providers, so each one is resolved
  // on its own at each get().
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public VPNManagerUIModule_ProvideOkhttpClient$d3_vpn_releaseFactory(VPNManagerUIModule module,
      Provider<OkHttpConnections> okHttpConnectionsProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.module = module;
    this.okHttpConnectionsProvider = okHttpConnectionsProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are called in argument order, matching the static method's parameters.
    // No result is kept, so repeated calls ask the module again.
    return provideOkhttpClient$d3_vpn_release(module, okHttpConnectionsProvider.get(), accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  public static VPNManagerUIModule_ProvideOkhttpClient$d3_vpn_releaseFactory create(
      VPNManagerUIModule module, Provider<OkHttpConnections> okHttpConnectionsProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new VPNManagerUIModule_ProvideOkhttpClient$d3_vpn_releaseFactory(module, okHttpConnectionsProvider, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$d3_vpn_release(VPNManagerUIModule instance,
      OkHttpConnections okHttpConnections, AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point, instead of letting it surface later in a consumer of the client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$d3_vpn_release(okHttpConnections, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
