/*
 * Sets two fields on an ActionGetTMOCsidEnrollment: the API manager and the module state manager.
 * Both providers are stored by the constructor, and injectMembers asks each one for a value on
 * every call. Each value passes through its own static writer, which assigns the matching field.
 * Those writers can also be called on their own with values the caller already holds.
 */
package com.android.mcafee.tmobile.action;

import com.android.mcafee.tmobile.cloudservice.TMobileApiManager;
import com.android.mcafee.tmobile.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActionGetTMOCsidEnrollment_MembersInjector implements MembersInjector<ActionGetTMOCsidEnrollment> {
  private final Provider<TMobileApiManager> tmoApiManagerProvider;

  private final Provider<ModuleStateManager> mModuleStateManagerProvider;

  public ActionGetTMOCsidEnrollment_MembersInjector(
      Provider<TMobileApiManager> tmoApiManagerProvider,
      Provider<ModuleStateManager> mModuleStateManagerProvider) {
    this.tmoApiManagerProvider = tmoApiManagerProvider;
    this.mModuleStateManagerProvider = mModuleStateManagerProvider;
  }

  /**
   * Only wraps the constructor, with the arguments in the same order as the two fields.
   */
  public static MembersInjector<ActionGetTMOCsidEnrollment> create(
      Provider<TMobileApiManager> tmoApiManagerProvider,
      Provider<ModuleStateManager> mModuleStateManagerProvider) {
    return new ActionGetTMOCsidEnrollment_MembersInjector(tmoApiManagerProvider, mModuleStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionGetTMOCsidEnrollment instance) {
    // The order is fixed: tmoApiManager is resolved and written first. If the second provider then
    // throws, the instance keeps the new API manager but not the state manager.
    injectTmoApiManager(instance, tmoApiManagerProvider.get());
    injectMModuleStateManager(instance, mModuleStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionGetTMOCsidEnrollment.tmoApiManager")
  public static void injectTmoApiManager(ActionGetTMOCsidEnrollment instance,
      TMobileApiManager tmoApiManager) {
    instance.tmoApiManager = tmoApiManager;
  }

  /**
   * Writes the field directly, so mModuleStateManager must not be private; null is stored without
   * checking.
   */
  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionGetTMOCsidEnrollment.mModuleStateManager")
  public static void injectMModuleStateManager(ActionGetTMOCsidEnrollment instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }
}
