/*
 * Supplies a named OkHttpClient to the Dagger graph by delegating to
 * VPNManagerUIModule.provideFilterPodOkhttpClient$d3_vpn_release. Each time an OkHttpConnections
 * is needed, it is taken from its provider and passed in. The result is then checked for null
 * before it is returned.
 */
package com.zenrivio.vpn.dagger;

import com.android.mcafee.network.okhttp.OkHttpConnections;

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
public final class VPNManagerUIModule_ProvideFilterPodOkhttpClient$d3_vpn_releaseFactory implements Factory<OkHttpClient> {
  // This is the module instance whose provides-method actually builds the client. The factory adds
  // only dependency lookup and a null check.
  private final VPNManagerUIModule module;

  private final Provider<OkHttpConnections> okHttpConnectionsProvider;

  public VPNManagerUIModule_ProvideFilterPodOkhttpClient$d3_vpn_releaseFactory(VPNManagerUIModule module,
      Provider<OkHttpConnections> okHttpConnectionsProvider) {
    this.module = module;
    this.okHttpConnectionsProvider = okHttpConnectionsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each call resolves OkHttpConnections again and asks the module
    // for a client.
    return provideFilterPodOkhttpClient$d3_vpn_release(module, okHttpConnectionsProvider.get());
  }

  public static VPNManagerUIModule_ProvideFilterPodOkhttpClient$d3_vpn_releaseFactory create(
      VPNManagerUIModule module, Provider<OkHttpConnections> okHttpConnectionsProvider) {
    return new VPNManagerUIModule_ProvideFilterPodOkhttpClient$d3_vpn_releaseFactory(module, okHttpConnectionsProvider);
  }

  public static OkHttpClient provideFilterPodOkhttpClient$d3_vpn_release(VPNManagerUIModule instance,
      OkHttpConnections okHttpConnections) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because a
    // provides-method without a nullable marker is not allowed to supply null.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterPodOkhttpClient$d3_vpn_release(okHttpConnections));
  }
}
