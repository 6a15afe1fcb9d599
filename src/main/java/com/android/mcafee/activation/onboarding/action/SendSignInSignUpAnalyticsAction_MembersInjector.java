/*
 * Fills the appStateManager field of a SendSignInSignUpAnalyticsAction. create stores a Provider,
 * injectMembers asks it for one AppStateManager per call, and the static injectAppStateManager
 * writes that value straight into the instance.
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
public final class SendSignInSignUpAnalyticsAction_MembersInjector implements MembersInjector<SendSignInSignUpAnalyticsAction> {
  /**
   * Consulted on every injectMembers call rather than once at construction, so each injected
   * action gets whatever the binding yields at that moment.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  public SendSignInSignUpAnalyticsAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<SendSignInSignUpAnalyticsAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new SendSignInSignUpAnalyticsAction_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(SendSignInSignUpAnalyticsAction instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.action.SendSignInSignUpAnalyticsAction.appStateManager")
  public static void injectAppStateManager(SendSignInSignUpAnalyticsAction instance,
      AppStateManager appStateManager) {
    // Writes the field directly, which requires it to be non-private and reachable from this
    // package.
    instance.appStateManager = appStateManager;
  }
}
