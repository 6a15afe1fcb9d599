/*
 * Sets the API manager and the phone utility on an ActionGetTMobileEntitlement. The constructor
 * keeps one provider per field. On each injectMembers call, both providers are asked for a value
 * in turn, and each value goes to a static writer that assigns the field. The writers are public
 * and static, so a caller can fill the fields by hand without any provider.
 */
package com.android.mcafee.tmobile.action;

import com.android.mcafee.tmobile.cloudservice.TMobileApiManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActionGetTMobileEntitlement_MembersInjector implements MembersInjector<ActionGetTMobileEntitlement> {
  private final Provider<TMobileApiManager> tmoApiManagerProvider;

  /**
   * Resolved lazily: no CommonPhoneUtils is obtained until injectMembers runs.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public ActionGetTMobileEntitlement_MembersInjector(
      Provider<TMobileApiManager> tmoApiManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.tmoApiManagerProvider = tmoApiManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<ActionGetTMobileEntitlement> create(
      Provider<TMobileApiManager> tmoApiManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new ActionGetTMobileEntitlement_MembersInjector(tmoApiManagerProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(ActionGetTMobileEntitlement instance) {
    // The API manager is requested and written before the phone utility. A failure in
    // commonPhoneUtilsProvider.get() therefore leaves tmoApiManager already set and
    // commonPhoneUtils unchanged.
    injectTmoApiManager(instance, tmoApiManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionGetTMobileEntitlement.tmoApiManager")
  public static void injectTmoApiManager(ActionGetTMobileEntitlement instance,
      TMobileApiManager tmoApiManager) {
    instance.tmoApiManager = tmoApiManager;
  }

  /**
   * The annotation names the exact field written below; it must match the field's real qualified
   * name.
   */
  @InjectedFieldSignature("com.android.mcafee.tmobile.action.ActionGetTMobileEntitlement.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ActionGetTMobileEntitlement instance,
      CommonPhoneUtils commonPhoneUtils) {
    // Direct assignment, so commonPhoneUtils must be reachable from this package; null passes
    // through.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
