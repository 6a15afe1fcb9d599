/*
 * Fills seven fields of an existing LogoutAction from stored Providers: the app state manager,
 * ledger manager, app local state manager, CommonPhoneUtils, MMSSecureKeyStore, config manager and
 * NotificationDBManager. The constructor and create only store the Providers. injectMembers then
 * resolves each Provider once and hands the value to a static inject method that assigns the
 * matching field directly. The static setters appear in alphabetical order, but injectMembers
 * calls them in constructor order, so the order in which they appear is not the order in which
 * fields are written.
 */
package com.android.mcafee.app.bus.actions;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notificationRoomStorage.NotificationDBManager;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.android.security.store.MMSSecureKeyStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LogoutAction_MembersInjector implements MembersInjector<LogoutAction> {
  /**
   * Providers are held rather than values, so every injectMembers call resolves them again, and a
   * LogoutAction injected twice may receive different objects if a binding creates a new one each
   * time.
   */
  private final Provider<AppStateManager> mAppStateManagerProvider;

  private final Provider<LedgerManager> mLedgerManagerProvider;

  private final Provider<AppLocalStateManager> mAppLocalStateManagerProvider;

  private final Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider;

  /**
   * Supplies the key store written into mMmsSecureKeyStore; this injector only passes it on and
   * never uses it itself.
   */
  private final Provider<MMSSecureKeyStore> mMmsSecureKeyStoreProvider;

  private final Provider<ConfigManager> mConfigManagerProvider;

  private final Provider<NotificationDBManager> mNotificationDBManagerProvider;

  public LogoutAction_MembersInjector(Provider<AppStateManager> mAppStateManagerProvider,
      Provider<LedgerManager> mLedgerManagerProvider,
      Provider<AppLocalStateManager> mAppLocalStateManagerProvider,
      Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider,
      Provider<MMSSecureKeyStore> mMmsSecureKeyStoreProvider,
      Provider<ConfigManager> mConfigManagerProvider,
      Provider<NotificationDBManager> mNotificationDBManagerProvider) {
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.mLedgerManagerProvider = mLedgerManagerProvider;
    this.mAppLocalStateManagerProvider = mAppLocalStateManagerProvider;
    this.mCommonPhoneUtilsProvider = mCommonPhoneUtilsProvider;
    this.mMmsSecureKeyStoreProvider = mMmsSecureKeyStoreProvider;
    this.mConfigManagerProvider = mConfigManagerProvider;
    this.mNotificationDBManagerProvider = mNotificationDBManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector<LogoutAction> interface type
   * instead of this class.
   */
  public static MembersInjector<LogoutAction> create(
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<LedgerManager> mLedgerManagerProvider,
      Provider<AppLocalStateManager> mAppLocalStateManagerProvider,
      Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider,
      Provider<MMSSecureKeyStore> mMmsSecureKeyStoreProvider,
      Provider<ConfigManager> mConfigManagerProvider,
      Provider<NotificationDBManager> mNotificationDBManagerProvider) {
    return new LogoutAction_MembersInjector(mAppStateManagerProvider, mLedgerManagerProvider, mAppLocalStateManagerProvider, mCommonPhoneUtilsProvider, mMmsSecureKeyStoreProvider, mConfigManagerProvider, mNotificationDBManagerProvider);
  }

  @Override
  public void injectMembers(LogoutAction instance) {
    // Resolution and assignment alternate: each Provider is called just before its field is set,
    // so if one throws, the fields above it are already written and those below keep their
    // previous values.
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
    injectMLedgerManager(instance, mLedgerManagerProvider.get());
    injectMAppLocalStateManager(instance, mAppLocalStateManagerProvider.get());
    injectMCommonPhoneUtils(instance, mCommonPhoneUtilsProvider.get());
    injectMMmsSecureKeyStore(instance, mMmsSecureKeyStoreProvider.get());
    injectMConfigManager(instance, mConfigManagerProvider.get());
    injectMNotificationDBManager(instance, mNotificationDBManagerProvider.get());
  }

  /**
   * First among the setters here, but injectMembers calls it third.
   */
  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(LogoutAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * Static, so a caller can set this one field without building the injector; it overwrites
   * whatever value the field already holds.
   */
  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mAppStateManager")
  public static void injectMAppStateManager(LogoutAction instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(LogoutAction instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mConfigManager")
  public static void injectMConfigManager(LogoutAction instance, ConfigManager mConfigManager) {
    instance.mConfigManager = mConfigManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mLedgerManager")
  public static void injectMLedgerManager(LogoutAction instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  /**
   * Like the other setters, this one does no null check, so whatever it receives, null included,
   * is stored unchanged.
   */
  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mMmsSecureKeyStore")
  public static void injectMMmsSecureKeyStore(LogoutAction instance,
      MMSSecureKeyStore mMmsSecureKeyStore) {
    instance.mMmsSecureKeyStore = mMmsSecureKeyStore;
  }

  /**
   * Called last by injectMembers; once it returns, all seven fields handled here have been
   * written.
   */
  @InjectedFieldSignature("com.android.mcafee.app.bus.actions.LogoutAction.mNotificationDBManager")
  public static void injectMNotificationDBManager(LogoutAction instance,
      NotificationDBManager mNotificationDBManager) {
    instance.mNotificationDBManager = mNotificationDBManager;
  }
}
