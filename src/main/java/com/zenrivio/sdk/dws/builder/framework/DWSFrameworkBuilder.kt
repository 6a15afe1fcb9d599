package com.zenrivio.sdk.dws.builder.framework

import android.content.Context
import com.zenrivio.android.framework.Framework
import com.zenrivio.android.framework.FrameworkBuilder
import com.zenrivio.android.inflater.Inflater
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.sdk.framework.core.SDKBuilderManager

/**
 *   DWS Framework builder
 */
class DWSFrameworkBuilder(
    private val mContext: Context,
    private val mDWSBuilderConfig: DWSBuilderConfig
): FrameworkBuilder {

    /**
     *   Get the name of builder.
     *
     *   @return the name of the builder
     */
    override fun getServiceName(name: String?): String {
        return NAME
    }

    /**
     *   This method collects and returns list of objects to be registered as
     *   service objects in the framework service map for this DWS specific
     *   component. These service objects would typically be core components
     *   of the DWS Engine SDK and required to fulfill its function.
     *
     *   This method will be typically called during the Framework  initialization
     *   and hence it is guaranteed that all service objects created here will be
     *   available for consumption to other components.
     *
     *   @return A collection of objects to be registered in the framework service map.
     */
    override fun getComposites(): Collection<Any> {
        // Only the manager goes into this list; the SDK builder below is handed to the builder
        // manager instead.
        val list: MutableCollection<Any> = ArrayList()

        // Get DWS Manager implementation
        val manager = DWSBuilder.getInstance(
            mContext,
            mDWSBuilderConfig.getAccessTokenProvider()
        )

        // DWS manager is a service object
        list.add(manager)

        // Register with the SDK builder manager only if one has been created.
        val sdkBuilderManager = Framework.getInstance(
            mContext
        ).getServiceInstanceOnly("mfe.sdkbuilder") as SDKBuilderManager?
        if (sdkBuilderManager is SDKBuilderManager && sdkBuilderManager is Inflater.Parent<*>) {
            // Adding DWS specific objects to framework.
            (sdkBuilderManager as Inflater.Parent<Any>).addItem(DWSSdkBuilder(
                mContext,
                mDWSBuilderConfig
            ))
        }

        return list
    }

    companion object {

        const val NAME = "dwsservice.fwbuilder"
    }
}
