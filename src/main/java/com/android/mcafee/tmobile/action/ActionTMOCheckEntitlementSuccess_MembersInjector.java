/*
 * Sets mModuleStateManager and mExternalDataProvider on an ActionTMOCheckEntitlementSuccess after
 * construction. The constructor stores one provider per field. injectMembers resolves both in a
 * fixed order, state manager first, and routes each value through a static writer that only
 * assigns the field. Since the writers are static, callers can inject values of their own without
 * going through the providers.
 */
package com.android.mcafee.tmobile.action;

import com.android.mcafee.tmobile.providers.ExternalDataProvider;
import com.android.mcafee.tmobile.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActionTMOCheckEntitlementSuccess_MembersInjector implements MembersInjector<ActionTMOCheckEntitlementSuccess> {
  private final Provider<ModuleStateManager> mModuleStateManagerProvider;

  /**
   * The doubled name marks a provider for the mExternalDataProvider field, not the field's value
   * itself.
   */
  private final Provider<ExternalDataProvider> mExternalDataProviderProvider;

  public ActionTMOCheckEntitlementSuccess_MembersInjector(
      Provider<ModuleStateManager> mModuleStateManagerProvider,
      Provider<ExternalDataProvider> mExternalDataProviderProvider) {
    this.mModuleStateManagerProvider = mModuleStateManagerProvider;
    this.mExternalDataProviderProvider = mExternalDataProviderProvider;
  }

  public static MembersInjector<ActionTMOCheckEntitlementSuccess> create(
      Provider<ModuleStateManager> mModuleStateManagerProvider,
      Provider<ExternalDataProvider> mExternalDataProviderProvider) {
    return new ActionTMOCheckEntitlementSuccess_MembersInjector(mModuleStateManagerProvider, mExternalDataProviderProvider);
  }

  @Override
  public void injectMembers(ActionTMOCheckEntitlementSuccess instance) {
    // If the state-manager provider throws, nothing is written; if the external-data provider
    // throws, only mModuleStateManager has been set.
    injectMModuleStateManager(instance, mModuleStateManagerProvider.get());
    injectMExternalDataProvider(instance, mExternalDataProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionTMOCheckEntitlementSuccess.mModuleStateManager")
  public static void injectMModuleStateManager(ActionTMOCheckEntitlementSuccess instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }

  /**
   * The annotation string must name the field assigned here; renaming the field without updating
   * the annotation breaks that match.
   */
  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionTMOCheckEntitlementSuccess.mExternalDataProvider")
  public static void injectMExternalDataProvider(ActionTMOCheckEntitlementSuccess instance,
      ExternalDataProvider mExternalDataProvider) {
    // Plain assignment: mExternalDataProvider cannot be private, and a null argument is stored as
    // is.
    instance.mExternalDataProvider = mExternalDataProvider;
  }
}
