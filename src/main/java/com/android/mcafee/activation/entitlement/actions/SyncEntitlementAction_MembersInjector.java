/*
 * Sets the entitlement manager field on a SyncEntitlementAction that already exists, taking the
 * value from a provider at injection time. injectMembers fetches one manager per call and hands it
 * to the static setter. That setter can also be called directly with any manager.
 */
package com.android.mcafee.activation.entitlement.actions;

import com.android.mcafee.activation.entitlement.EntitlementManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SyncEntitlementAction_MembersInjector implements MembersInjector<SyncEntitlementAction> {
  private final Provider<EntitlementManager> entitlementManagerProvider;

  public SyncEntitlementAction_MembersInjector(
      Provider<EntitlementManager> entitlementManagerProvider) {
    this.entitlementManagerProvider = entitlementManagerProvider;
  }

  public static MembersInjector<SyncEntitlementAction> create(
      Provider<EntitlementManager> entitlementManagerProvider) {
    return new SyncEntitlementAction_MembersInjector(entitlementManagerProvider);
  }

  @Override
  public void injectMembers(SyncEntitlementAction instance) {
    // provider.get() runs on every injection, so whether actions share one manager depends on the
    // provider supplied.
    injectMEntitlementManager(instance, entitlementManagerProvider.get());
  }

  /**
   * Writes the field directly, so mEntitlementManager must stay reachable from this package and
   * keep the name recorded in this annotation.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.entitlement.actions.SyncEntitlementAction.mEntitlementManager")
  public static void injectMEntitlementManager(SyncEntitlementAction instance,
      EntitlementManager mEntitlementManager) {
    instance.mEntitlementManager = mEntitlementManager;
  }
}
