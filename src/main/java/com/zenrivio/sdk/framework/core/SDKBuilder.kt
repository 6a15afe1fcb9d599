/*
 * Implementations do their set-up in init, which SDKBuilderManager.addItem calls immediately.
 */
package com.zenrivio.sdk.framework.core

/**
 * An SDK's set-up step, run by the SDKBuilderManager when the SDK's framework builder hands it over.
 */
interface SDKBuilder {
    fun init()
}
