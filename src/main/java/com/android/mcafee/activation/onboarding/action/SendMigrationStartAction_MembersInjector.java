/*
 * Sets the appStateManager field on a SendMigrationStartAction after it has been constructed. The
 * injector keeps a Provider, and each injectMembers call takes one AppStateManager from it. It
 * then passes that value to the static injectAppStateManager, which assigns the field.
 */
package com.android.mcafee.activation.onboarding.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SendMigrationStartAction_MembersInjector implements MembersInjector<SendMigrationStartAction> {
  /**
   * Read once per injectMembers call, so whether separate actions share one AppStateManager
   * depends on how this Provider is bound.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  public SendMigrationStartAction_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<SendMigrationStartAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new SendMigrationStartAction_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(SendMigrationStartAction instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.action.SendMigrationStartAction.appStateManager")
  public static void injectAppStateManager(SendMigrationStartAction instance,
      AppStateManager appStateManager) {
    // Plain field assignment, so the target field cannot be private; the static form lets code set
    // the field without going through a Provider.
    instance.appStateManager = appStateManager;
  }
}
