/*
 * Supplies a TMobileAPI to Dagger by taking a Retrofit from its provider and passing it to the
 * module's getTmoApi method. Every get() call repeats both steps, so any reuse of one TMobileAPI
 * depends on the Retrofit provider and the module, not on this factory.
 */
package com.android.mcafee.tmobile.dagger;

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
public final class TMobileRetrofitModule_GetTmoApiFactory implements Factory<TMobileAPI> {
  private final TMobileRetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TMobileRetrofitModule_GetTmoApiFactory(TMobileRetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TMobileAPI get() {
    // The Retrofit is resolved here on each call rather than in the constructor, so building the
    // factory never builds a Retrofit.
    return getTmoApi(module, retrofitProvider.get());
  }

  public static TMobileRetrofitModule_GetTmoApiFactory create(TMobileRetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TMobileRetrofitModule_GetTmoApiFactory(module, retrofitProvider);
  }

  public static TMobileAPI getTmoApi(TMobileRetrofitModule instance, Retrofit retrofit) {
    // If the module method returns null, this throws instead of letting null reach an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.getTmoApi(retrofit));
  }
}
