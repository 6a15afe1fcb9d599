/*
 * Sets tmoApiManager on an ActionCSPTokensFetchedForTMOEntitlement once it exists. injectMembers
 * asks the held provider for a value and passes it to the static writer, which simply assigns the
 * field.
 */
package com.android.mcafee.tmobile.action;

import com.android.mcafee.tmobile.cloudservice.TMobileApiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActionCSPTokensFetchedForTMOEntitlement_MembersInjector implements MembersInjector<ActionCSPTokensFetchedForTMOEntitlement> {
  private final Provider<TMobileApiManager> tmoApiManagerProvider;

  public ActionCSPTokensFetchedForTMOEntitlement_MembersInjector(
      Provider<TMobileApiManager> tmoApiManagerProvider) {
    this.tmoApiManagerProvider = tmoApiManagerProvider;
  }

  public static MembersInjector<ActionCSPTokensFetchedForTMOEntitlement> create(
      Provider<TMobileApiManager> tmoApiManagerProvider) {
    return new ActionCSPTokensFetchedForTMOEntitlement_MembersInjector(tmoApiManagerProvider);
  }

  @Override
  public void injectMembers(ActionCSPTokensFetchedForTMOEntitlement instance) {
    // The provider is resolved before the write, so if get() throws, the field is left untouched;
    // a null instance fails with NullPointerException only at the assignment, after get() has
    // already run.
    injectTmoApiManager(instance, tmoApiManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionCSPTokensFetchedForTMOEntitlement.tmoApiManager")
  public static void injectTmoApiManager(ActionCSPTokensFetchedForTMOEntitlement instance,
      TMobileApiManager tmoApiManager) {
    // Plain field assignment: tmoApiManager must not be private, and a null argument is stored
    // without any check.
    instance.tmoApiManager = tmoApiManager;
  }
}
