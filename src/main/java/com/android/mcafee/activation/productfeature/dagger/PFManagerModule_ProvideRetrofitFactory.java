/*
 * Supplies a Retrofit binding with a javax.inject.Named qualifier by calling
 * PFManagerModule.provideRetrofit. The factory holds the module plus Providers for
 * OkHttpConnections, an OkHttpClient and a ConfigProvider. get() resolves the three Providers and
 * passes them, with the module, to the static provideRetrofit. That method returns a non-null
 * Retrofit or throws.
 */
package com.android.mcafee.activation.productfeature.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.android.mcafee.network.okhttp.OkHttpConnections;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PFManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PFManagerModule module;

  private final Provider<OkHttpConnections> okHttpConnectionsProvider;

  /**
   * Which OkHttpClient binding feeds this Provider is decided where this factory is created, not
   * in this class.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProviderProvider;

  public PFManagerModule_ProvideRetrofitFactory(PFManagerModule module,
      Provider<OkHttpConnections> okHttpConnectionsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProviderProvider) {
    this.module = module;
    this.okHttpConnectionsProvider = okHttpConnectionsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProviderProvider = configProviderProvider;
  }

  @Override
  public Retrofit get() {
    // No caching: every call resolves the three dependencies again and asks the module for a
    // Retrofit.
    return provideRetrofit(module, okHttpConnectionsProvider.get(), okHttpClientProvider.get(), configProviderProvider.get());
  }

  public static PFManagerModule_ProvideRetrofitFactory create(PFManagerModule module,
      Provider<OkHttpConnections> okHttpConnectionsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProviderProvider) {
    return new PFManagerModule_ProvideRetrofitFactory(module, okHttpConnectionsProvider, okHttpClientProvider, configProviderProvider);
  }

  public static Retrofit provideRetrofit(PFManagerModule instance,
      OkHttpConnections okHttpConnections, OkHttpClient okHttpClient,
      ConfigProvider configProvider) {
    // A null Retrofit from the module is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpConnections, okHttpClient, configProvider));
  }
}
