/*
 * Fills the repository and coroutine scope fields of an ActionGetAssetLimit from two Dagger
 * providers. injectMembers takes one value from each provider per call and passes it to a static
 * setter that assigns the field directly.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The qualifier recorded here ties the coroutine scope field to the scope bound under the name
 * "Identity", not to an unqualified CoroutineScope.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ActionGetAssetLimit_MembersInjector implements MembersInjector<ActionGetAssetLimit> {
  private final Provider<EinsteinRepository> repositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetAssetLimit_MembersInjector(Provider<EinsteinRepository> repositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionGetAssetLimit> create(
      Provider<EinsteinRepository> repositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionGetAssetLimit_MembersInjector(repositoryProvider, coroutineScopeProvider);
  }

  /**
   * The repository is set before the scope, and both providers are asked again on every call.
   */
  @Override
  public void injectMembers(ActionGetAssetLimit instance) {
    injectRepository(instance, repositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetLimit.repository")
  public static void injectRepository(ActionGetAssetLimit instance, EinsteinRepository repository) {
    // The assignment needs the field to be visible from this package.
    instance.repository = repository;
  }

  @Named("Identity")
  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetLimit.coroutineScope")
  public static void injectCoroutineScope(ActionGetAssetLimit instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
