/*
 * Supplies an OkHttpClient built by the module from an access-token interceptor and an
 * access-token authenticator, each pulled from its own provider. The client's configuration
 * happens inside the module method; this class only gathers the two inputs, calls the module, and
 * rejects a null result. The qualifier metadata records that a javax.inject.Named qualifier is
 * present on this binding or its dependencies.
 */
package com.android.mcafee.tmobile.dagger;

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
public final class TMobileRetrofitModule_ProvideOkhttpClient$d3_tmo_partner_sdk_releaseFactory implements Factory<OkHttpClient> {
  private final TMobileRetrofitModule module;

  /**
   * Held as a Provider so the interceptor is only obtained when get() runs, not when the factory
   * is created.
   */
  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public TMobileRetrofitModule_ProvideOkhttpClient$d3_tmo_partner_sdk_releaseFactory(
      TMobileRetrofitModule module, Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every call, the interceptor first and then the
    // authenticator, in argument order, and the module is invoked each time.
    return provideOkhttpClient$d3_tmo_partner_sdk_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static TMobileRetrofitModule_ProvideOkhttpClient$d3_tmo_partner_sdk_releaseFactory create(
      TMobileRetrofitModule module, Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new TMobileRetrofitModule_ProvideOkhttpClient$d3_tmo_partner_sdk_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$d3_tmo_partner_sdk_release(
      TMobileRetrofitModule instance, AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    // Static entry point that builds the client from ready instances without a factory object; a
    // null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$d3_tmo_partner_sdk_release(interceptor, authenticator));
  }
}
