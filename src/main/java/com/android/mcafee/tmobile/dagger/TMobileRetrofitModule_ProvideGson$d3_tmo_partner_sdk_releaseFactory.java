/*
 * Supplies a Gson by forwarding to the module's provideGson method and rejecting a null result.
 * The factory has no dependencies and keeps no instance, so each get() reaches the module again.
 */
package com.android.mcafee.tmobile.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TMobileRetrofitModule_ProvideGson$d3_tmo_partner_sdk_releaseFactory implements Factory<Gson> {
  private final TMobileRetrofitModule module;

  public TMobileRetrofitModule_ProvideGson$d3_tmo_partner_sdk_releaseFactory(
      TMobileRetrofitModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Delegates to the static method so get() and direct static callers share one null-checked
    // path.
    return provideGson$d3_tmo_partner_sdk_release(module);
  }

  public static TMobileRetrofitModule_ProvideGson$d3_tmo_partner_sdk_releaseFactory create(
      TMobileRetrofitModule module) {
    return new TMobileRetrofitModule_ProvideGson$d3_tmo_partner_sdk_releaseFactory(module);
  }

  public static Gson provideGson$d3_tmo_partner_sdk_release(TMobileRetrofitModule instance) {
    // A null from the module raises an exception here, so callers never receive a null Gson.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$d3_tmo_partner_sdk_release());
  }
}
