package com.zenrivio.sdk.settingsstore.builder

import android.content.Context
import com.zenrivio.sdk.settingsstore.SettingsService
import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.settingsstore.impl.SettingsServiceImpl

/**
 * SettingsStore builder, to be used to get access to SettingsStore service.
 */
object SettingsStoreBuilder {
  /**
   * Not volatile, so the unsynchronized read in getOrCreate may see a stale null; createAndCache
   * then re-checks under the lock, so at most one instance is ever stored.
   */
  private var cachedService: SettingsService? = null

  private fun createService(
    context: Context,
    accessTokenProvider: AccessTokenProvider?
  ): SettingsService =
    if (accessTokenProvider != null) {
        SettingsServiceImpl(context, accessTokenProvider)
    } else {
        SettingsServiceImpl(context)
    }

  /**
   * @param context android context (application's or activity's). It should have all required permissions/states.
   * @param accessTokenProvider User provided accessTokenProvider. This can be null.
   * cache `SettingsService` instance.
   */
  @Synchronized
  private fun createAndCache(
    context: Context,
    accessTokenProvider: AccessTokenProvider?
  ): SettingsService {
    // Second check under the lock: another thread may have created the service after getOrCreate
    // saw null.
    if (null == cachedService) {
      // Create a new service instance
      cachedService = createService(context, accessTokenProvider)
    }

    // Non-null here because the branch above assigns it and the lock keeps other writers out.
    return cachedService!!
  }

  private fun getOrCreate(
    context: Context,
    accessTokenProvider: AccessTokenProvider?
  ): SettingsService {
    // Copied to a local so the null check and the return use the same value.
    val cachedService = this.cachedService
    if (cachedService != null) {
      // Instance found return the SettingsStoreService instance.
      return cachedService
    }

    // Create a new SettingsService instance and cache it.
    return createAndCache(context, accessTokenProvider)
  }

  /**
   * This method returns Settings service instance.
   * accessTokenProvider will be used to fetch the access token.
   * @param context android context (application's or activity's). It should have all required permissions/states.
   */
  fun getInstance(
    context: Context,
    accessTokenProvider: AccessTokenProvider? = null
  ): SettingsService {
    // The provider only matters on the first call; once a service is cached, later providers are
    // ignored.
    return getOrCreate(
      context = context,
      accessTokenProvider = accessTokenProvider
    )
  }

  /**
   * This method returns **ONLY** Settings service if present else returns null
   */
  fun getInstanceOnly(): SettingsService? {
    // Never creates a service; null until getInstance has run once or after resetOnlyForTesting.
    return cachedService
  }

  /**
   * This method is for **INTERNAL USE ONLY**
   *
   * This will **clear only** Settings service persistent object.
   *
   */
  internal fun resetOnlyForTesting() {
    cachedService = null
  }
}
