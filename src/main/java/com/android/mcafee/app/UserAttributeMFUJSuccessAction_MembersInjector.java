/*
 * Sets three fields on an existing UserAttributeMFUJSuccessAction: the app state manager, the
 * feature manager and the user info provider. injectMembers pulls one value from each stored
 * Provider and passes it to the matching static inject method, which assigns the field directly.
 * The static methods can also be called one at a time. Nothing is constructed here, so the target
 * object must already exist.
 */
package com.android.mcafee.app;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UserAttributeMFUJSuccessAction_MembersInjector implements MembersInjector<UserAttributeMFUJSuccessAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Named after the target field userInfoProvide, with Provider added to the end.
   */
  private final Provider<UserInfoProvider> userInfoProvideProvider;

  public UserAttributeMFUJSuccessAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProvideProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userInfoProvideProvider = userInfoProvideProvider;
  }

  public static MembersInjector<UserAttributeMFUJSuccessAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProvideProvider) {
    return new UserAttributeMFUJSuccessAction_MembersInjector(appStateManagerProvider, featureManagerProvider, userInfoProvideProvider);
  }

  @Override
  public void injectMembers(UserAttributeMFUJSuccessAction instance) {
    // Fields are set in this fixed order; if a Provider throws, the fields before it are already
    // written and the later ones stay unchanged.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectUserInfoProvide(instance, userInfoProvideProvider.get());
  }

  /**
   * The annotation records the exact field this method writes; the assignment below is direct, so
   * that field must stay visible within this package.
   */
  @InjectedFieldSignature("com.android.mcafee.app.UserAttributeMFUJSuccessAction.appStateManager")
  public static void injectAppStateManager(UserAttributeMFUJSuccessAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.UserAttributeMFUJSuccessAction.featureManager")
  public static void injectFeatureManager(UserAttributeMFUJSuccessAction instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.UserAttributeMFUJSuccessAction.userInfoProvide")
  public static void injectUserInfoProvide(UserAttributeMFUJSuccessAction instance,
      UserInfoProvider userInfoProvide) {
    instance.userInfoProvide = userInfoProvide;
  }
}
