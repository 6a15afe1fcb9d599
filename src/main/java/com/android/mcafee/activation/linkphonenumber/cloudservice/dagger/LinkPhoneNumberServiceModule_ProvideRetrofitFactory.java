/*
 * Produces the Named-qualified Retrofit from four inputs: an OkHttpConnections, a Gson, an
 * OkHttpClient and a ConfigProvider, all passed to the module's provideRetrofit method. The
 * Retrofit it outputs is the input type of GetLinkPhoneNumberApiFactory. Its OkHttpClient input is
 * the output type of the ProvideOkhttpClient factory. These factories can therefore be linked into
 * one chain, from HTTP client to Retrofit to API object.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.android.mcafee.network.okhttp.OkHttpConnections;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinkPhoneNumberServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<OkHttpConnections> connectionsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ConfigProvider> configProvider;

  public LinkPhoneNumberServiceModule_ProvideRetrofitFactory(
      LinkPhoneNumberServiceModule module, Provider<OkHttpConnections> connectionsProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.connectionsProvider = connectionsProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Every get() call resolves all four providers, left to right, before the module runs, and
    // this class caches nothing.
    return provideRetrofit(module, connectionsProvider.get(), gsonProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static LinkPhoneNumberServiceModule_ProvideRetrofitFactory create(
      LinkPhoneNumberServiceModule module, Provider<OkHttpConnections> connectionsProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ConfigProvider> configProvider) {
    return new LinkPhoneNumberServiceModule_ProvideRetrofitFactory(module, connectionsProvider, gsonProvider, clientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(LinkPhoneNumberServiceModule instance,
      OkHttpConnections OkHttpConnections, Gson gson, OkHttpClient client,
      ConfigProvider configProvider) {
    // If the module returns a null Retrofit, this line raises a NullPointerException, before any
    // API object could be created from it.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(OkHttpConnections, gson, client, configProvider));
  }
}
