/*
 * Puts a ProductSettings into the mProductSettings field of a ChildLinkDownloadFragment, following
 * Dagger's MembersInjector contract. create wraps the provider. Each injectMembers call pulls one
 * value from it and hands that value to the static setter.
 */
package com.zenrivio.parental.fragment;

import com.android.mcafee.productsettings.ProductSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChildLinkDownloadFragment_MembersInjector
    implements MembersInjector<ChildLinkDownloadFragment> {
  private final Provider<ProductSettings> mProductSettingsProvider;

  public ChildLinkDownloadFragment_MembersInjector(
      Provider<ProductSettings> mProductSettingsProvider) {
    this.mProductSettingsProvider = mProductSettingsProvider;
  }

  public static MembersInjector<ChildLinkDownloadFragment> create(
      Provider<ProductSettings> mProductSettingsProvider) {
    return new ChildLinkDownloadFragment_MembersInjector(mProductSettingsProvider);
  }

  @Override
  public void injectMembers(ChildLinkDownloadFragment instance) {
    // get() runs again on every injection, so whether fragments share one ProductSettings depends
    // on how the provider is bound.
    injectMProductSettings(instance, mProductSettingsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.ChildLinkDownloadFragment.mProductSettings")
  public static void injectMProductSettings(ChildLinkDownloadFragment instance,
      ProductSettings mProductSettings) {
    // The field is written directly, so it cannot be private in the fragment.
    instance.mProductSettings = mProductSettings;
  }
}
