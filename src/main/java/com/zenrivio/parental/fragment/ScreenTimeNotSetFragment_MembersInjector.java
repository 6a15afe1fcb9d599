/*
 * Fills two fields of a ScreenTimeNotSetFragment, a ViewModelProvider.Factory and an
 * AppStateManager, from providers held since construction. injectMembers asks each provider for
 * one value. It passes each value to the matching static setter, the view model factory first and
 * then the app state manager. The setters write the fields directly and can also be called on
 * their own with values already at hand.
 */
package com.zenrivio.parental.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ScreenTimeNotSetFragment_MembersInjector
    implements MembersInjector<ScreenTimeNotSetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ScreenTimeNotSetFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  /**
   * Only wraps the two providers; neither is read until injectMembers runs.
   */
  public static MembersInjector<ScreenTimeNotSetFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ScreenTimeNotSetFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ScreenTimeNotSetFragment instance) {
    // The view model factory is fetched and stored before the app state manager is fetched.
    // Injecting the same fragment twice asks both providers again and overwrites both fields.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.ScreenTimeNotSetFragment.mAppStateManager")
  public static void injectMAppStateManager(ScreenTimeNotSetFragment instance,
      AppStateManager mAppStateManager) {
    // This is a direct field assignment, so mAppStateManager must not be private in the fragment.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.ScreenTimeNotSetFragment.mViewModelFactory")
  public static void injectMViewModelFactory(ScreenTimeNotSetFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // This is a direct field assignment, so mViewModelFactory must not be private in the fragment.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
