/*
 * Runs each SDKBuilder handed to it through addItem immediately, on the caller's thread, and
 * ignores items of any other type.
 */
package com.zenrivio.sdk.framework.core

import android.content.Context
import android.util.AttributeSet
import com.zenrivio.android.debug.Tracer
import com.zenrivio.android.framework.FrameworkBuilder
import com.zenrivio.android.inflater.Inflater

/**
 * The framework service "mfe.sdkbuilder" (named in res/xml/framework.xml): SDK framework builders
 * hand it their SDKBuilder, which it runs at once. A builder that fails is logged and left out.
 */
class SDKBuilderManager(context: Context, attrs: AttributeSet?) : FrameworkBuilder, Inflater.Parent<Any> {

    override fun addItem(item: Any) {
        if (item is SDKBuilder) {
            try {
                item.init()
            } catch (e: RuntimeException) {
                Tracer.e(TAG, "SDK builder ${item.javaClass.name} failed", e)
            }
        }
    }

    override fun getComposites(): Collection<Any> = listOf(this)

    /**
     * The requested name is ignored; every lookup returns NAME.
     */
    override fun getServiceName(name: String?): String = NAME

    companion object {
        const val NAME = "mfe.sdkbuilder"
        private const val TAG = "SDKBuilderManager"
    }
}
