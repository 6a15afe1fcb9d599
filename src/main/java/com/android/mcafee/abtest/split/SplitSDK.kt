package com.android.mcafee.abtest.split

import android.content.Context
import io.split.android.client.SplitClient
import io.split.android.client.SplitFactoryBuilder

/**
 * The A/B test client (Split). It runs in Split's local mode (the stand-in key "localhost"): the
 * treatments come from the app's own split file, and no Split server is called.
 */
object SplitSDK {

    private const val LOCAL_MODE_KEY = "localhost"

    @Volatile
    private var client: SplitClient? = null

    /**
     * Starts the client for the user [matchingKey]; a started client stays.
     */
    @Synchronized
    fun initialize(context: Context, matchingKey: String) {
        if (client == null) {
            client = SplitFactoryBuilder.build(LOCAL_MODE_KEY, matchingKey, context.applicationContext).client()
        }
    }

    /**
     * Sends the impressions and events not yet sent.
     */
    fun flush() {
        client?.flush()
    }

    /**
     * Stops the client; initialize() starts a new one.
     */
    @Synchronized
    fun destroy() {
        client?.destroy()
        client = null
    }
}
