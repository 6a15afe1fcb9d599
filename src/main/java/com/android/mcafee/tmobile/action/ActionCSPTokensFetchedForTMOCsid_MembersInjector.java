/*
 * Sets the tmoApiManager field on an ActionCSPTokensFetchedForTMOCsid after construction, taking
 * the value from the provider it holds. injectMembers is the graph's entry point. The static
 * helper only performs the write, so other code can supply a value it already has.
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
public final class ActionCSPTokensFetchedForTMOCsid_MembersInjector implements MembersInjector<ActionCSPTokensFetchedForTMOCsid> {
  /**
   * Kept for the injector's lifetime; get() is called anew on each injectMembers call, so whether
   * instances repeat depends on the provider's binding.
   */
  private final Provider<TMobileApiManager> tmoApiManagerProvider;

  public ActionCSPTokensFetchedForTMOCsid_MembersInjector(
      Provider<TMobileApiManager> tmoApiManagerProvider) {
    this.tmoApiManagerProvider = tmoApiManagerProvider;
  }

  public static MembersInjector<ActionCSPTokensFetchedForTMOCsid> create(
      Provider<TMobileApiManager> tmoApiManagerProvider) {
    return new ActionCSPTokensFetchedForTMOCsid_MembersInjector(tmoApiManagerProvider);
  }

  @Override
  public void injectMembers(ActionCSPTokensFetchedForTMOCsid instance) {
    injectTmoApiManager(instance, tmoApiManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionCSPTokensFetchedForTMOCsid.tmoApiManager")
  public static void injectTmoApiManager(ActionCSPTokensFetchedForTMOCsid instance,
      TMobileApiManager tmoApiManager) {
    instance.tmoApiManager = tmoApiManager;
  }
}
