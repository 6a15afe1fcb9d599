/*
 * Copies key=value pairs from an SDK's raw resource into a java.util.prefs user node and reports
 * success as a Boolean, never throwing. A null or encrypted config, a missing node line, or any
 * exception while reading or storing each ends in a logged warning or error and false.
 */
package com.zenrivio.sdk.framework.config

import android.content.Context
import com.zenrivio.android.debug.Tracer
import java.util.Properties
import java.util.prefs.Preferences

/**
 * Loads an SDK's configuration from its raw resource into the preferences node that the SDK's
 * ModuleConfigProvider reads. The resource holds key=value lines; the line `node=<name>` names
 * the node (e.g. com.zenrivio.settingsstore) and every other line is stored in it.
 * Encrypted configuration files are not read here (loadConfig returns false for them).
 */
open class ConfigRawAttributesLoader {

    /**
     * @return true when the configuration was read and stored.
     */
    fun loadConfig(context: Context, config: SDKCommonConfig?): Boolean {
        if (config == null) {
            Tracer.w(TAG, "No SDK configuration given")
            return false
        }
        if (config.isConfigFileEncrypted) {
            Tracer.w(TAG, "Encrypted SDK configuration files are not supported")
            return false
        }
        return try {
            val properties = Properties()
            // Properties.load reads ISO 8859-1, skips # and ! comments and keeps a repeated key's
            // last value; use closes the stream.
            context.resources.openRawResource(config.configFileRawId).use { properties.load(it) }
            val nodeName = properties.getProperty(NODE_KEY)?.trim()
            if (nodeName.isNullOrEmpty()) {
                Tracer.w(TAG, "SDK configuration names no node")
                return false
            }
            val node = Preferences.userRoot().node(nodeName)
            // Only puts values: keys already in the node but absent from the file keep their
            // stored values.
            for (key in properties.stringPropertyNames()) {
                if (key != NODE_KEY) {
                    node.put(key, properties.getProperty(key).trim())
                }
            }
            node.flush()
            true
        } catch (e: Exception) {
            Tracer.e(TAG, "Could not load SDK configuration", e)
            false
        }
    }

    private companion object {
        const val TAG = "SDKConfigLoader"
        const val NODE_KEY = "node"
    }
}
