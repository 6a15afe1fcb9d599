/*
 * Sets mModuleStateManager on an ActionGetProvisionSuccess after it is built. injectMembers pulls
 * one value from the provider and hands it to the static method that assigns the field.
 */
package com.android.mcafee.tmobile.action;

import com.android.mcafee.tmobile.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActionGetProvisionSuccess_MembersInjector implements MembersInjector<ActionGetProvisionSuccess> {
  private final Provider<ModuleStateManager> mModuleStateManagerProvider;

  public ActionGetProvisionSuccess_MembersInjector(
      Provider<ModuleStateManager> mModuleStateManagerProvider) {
    this.mModuleStateManagerProvider = mModuleStateManagerProvider;
  }

  public static MembersInjector<ActionGetProvisionSuccess> create(
      Provider<ModuleStateManager> mModuleStateManagerProvider) {
    return new ActionGetProvisionSuccess_MembersInjector(mModuleStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionGetProvisionSuccess instance) {
    // get() runs on every call, so injecting two actions with this one injector makes two separate
    // provider requests.
    injectMModuleStateManager(instance, mModuleStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionGetProvisionSuccess.mModuleStateManager")
  public static void injectMModuleStateManager(ActionGetProvisionSuccess instance,
      ModuleStateManager mModuleStateManager) {
    // Direct assignment, so mModuleStateManager must be visible within this package; a null value
    // is stored as given.
    instance.mModuleStateManager = mModuleStateManager;
  }
}
