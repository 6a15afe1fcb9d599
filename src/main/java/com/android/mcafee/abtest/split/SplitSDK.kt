package com.android.mcafee.abtest.split

/**
 * The main screen's A/B test (Split) client: flushed when the screen goes to the background and
 * stopped when it is destroyed. Nothing in the app starts one (the Split client that runs is the
 * legacy framework's, in com.zenrivio.android.abtest.split, started by ABTestComponent and stopped
 * by its reset), so there is no client here to flush or stop: the main screen's lifecycle must not
 * stop the framework's client.
 */
object SplitSDK {

    /**
     * Sends the impressions and events not yet sent.
     */
    fun flush() {
    }

    /**
     * Stops the client.
     */
    fun destroy() {
    }
}
