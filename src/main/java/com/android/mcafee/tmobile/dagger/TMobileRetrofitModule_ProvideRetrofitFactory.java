/*
 * Supplies a Retrofit that the module's provideRetrofit method assembles from a Gson, an
 * OkHttpClient and a ConfigProvider, each taken from its own provider. A get() here can cascade
 * into whatever work those three providers do. Retrofit is the type
 * TMobileRetrofitModule_GetTmoApiFactory consumes, so this binding's output can feed the
 * TMobileAPI creation there.
 */
package com.android.mcafee.tmobile.dagger;

import com.android.mcafee.tmobile.providers.ConfigProvider;
import com.google.gson.Gson;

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
public final class TMobileRetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final TMobileRetrofitModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only passed through to provideRetrofit; this class reads nothing from it itself.
   */
  private final Provider<ConfigProvider> configProvider;

  public TMobileRetrofitModule_ProvideRetrofitFactory(TMobileRetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves Gson, then the client, then the config on every call, so an exception from an
    // earlier provider stops the later ones from running.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static TMobileRetrofitModule_ProvideRetrofitFactory create(TMobileRetrofitModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    return new TMobileRetrofitModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(TMobileRetrofitModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // Throws if provideRetrofit returns null, keeping a null Retrofit out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
