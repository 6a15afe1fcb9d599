/*
 * Exposes the settings service to the framework and hooks an SDK builder into the framework's SDK
 * builder manager, using the context and config given at construction.
 */
package com.zenrivio.sdk.settingsstore.builder.framework

import android.content.Context
import com.zenrivio.android.framework.Framework
import com.zenrivio.android.framework.FrameworkBuilder
import com.zenrivio.android.inflater.Inflater
import com.zenrivio.sdk.framework.core.SDKBuilder
import com.zenrivio.sdk.framework.core.SDKBuilderManager
import com.zenrivio.sdk.settingsstore.builder.SettingsStoreBuilder

/**
 * SettingsStore Framework builder
 */
class SettingsStoreFrameworkBuilder : FrameworkBuilder {
  private val context: Context
  private val config: SettingsStoreBuilderConfig

  constructor(mContext: Context, mSettingsStoreBuilderConfig: SettingsStoreBuilderConfig) {
    this.context = mContext
    this.config = mSettingsStoreBuilderConfig
  }

  /**
   * @inheritDoc
   */
  override fun getComposites(): Collection<Any> {
    val composites: MutableCollection<Any> = ArrayList()
    // Goes through SettingsStoreBuilder, so an already cached service is returned and this
    // config's token provider is then not used.
    composites.add(
        SettingsStoreBuilder.getInstance(
            context = context,
            accessTokenProvider = config.accessTokenProvider
          )
    )

    // Adding SDK Inflater
    val parent = Framework.getInstance(context).getServiceInstanceOnly("mfe.sdkbuilder")
    if (parent is SDKBuilderManager) {
      val builder: SDKBuilder = SettingsStoreSdkBuilder(context, config)
      // The builder is added only when the parent is both an SDKBuilderManager and an
      // Inflater.Parent; otherwise it is created and dropped.
      if (parent is Inflater.Parent<*>) {
        (parent as Inflater.Parent<Any>).addItem(builder)
      }
    }
    return composites
  }

  /**
   * @inheritDoc
   */
  override fun getServiceName(name: String?): String {
    // The requested name is ignored; every lookup gets this constant.
    return NAME
  }

  companion object {
    const val NAME = "Store.fwbuilder"
  }
}
