package com.zenrivio.sdk.dws.builder

import android.content.Context
import com.zenrivio.dws.impl.DWSManagerImpl
import com.zenrivio.sdk.dws.DWSManager
import com.zenrivio.sdk.dws.auth.AccessTokenProvider

/**
 *   A builder class to create the DWS SDK's  core component.
 *
 *   <code>DWSManager</code> is the main component of the DWS SDK which provides the
 *   framework that SDK apps can register listeners to receive result callbacks.
 */
object DWSBuilder {

    /**
     *   Manager instance
     */
    @JvmStatic
    private var sDWSManager: DWSManager? = null

    /**
     * Picks the constructor by whether a provider was given; a null provider yields a manager
     * built from the context alone.
     */
    private fun createDwsManagerInstance(context: Context, accessTokenProvider: AccessTokenProvider?): DWSManager {

        accessTokenProvider?.let {
            return DWSManagerImpl(context, it)
        } ?: return DWSManagerImpl(context)
    }

    /**
     *   Creates a new DWS SDK's <code>DWSManager</code> object if one has
     *   not yet been created.
     *   <br></br>
     *   The create method can only be done once and any consecutive calls will
     *   return the initial DWS SDK's <code>DWSManager</code> object.
     *
     *   @return a reference to <code>DWSManager</code> object.
     */
    @Synchronized
    private fun getDwsManager(context: Context, accessTokenProvider: AccessTokenProvider?): DWSManager  {
        // Reads the shared field once into a local so the null check and the returned value refer
        // to the same instance.
        var dwsManagerLocal = sDWSManager
        if (dwsManagerLocal == null) {
            // Only the first caller's context and provider are used; later calls get the existing
            // manager and their provider is ignored.
            dwsManagerLocal = createDwsManagerInstance(context, accessTokenProvider)
            sDWSManager = dwsManagerLocal
        }
        return dwsManagerLocal
    }

    /**
     *   Get current instance of <code>DWSManager</code> object, creating it if needed.
     *
     *   @return a reference to <code>DWSManager</code> object.
     */
    private fun getDwsManagerInternal(context: Context, accessTokenProvider: AccessTokenProvider?): DWSManager {
        // Fast path without taking the lock; once the manager exists no synchronization is needed
        // to return it.
        sDWSManager?.let {
            return it
        }
        // Falls back to the synchronized method, which checks again so two racing first callers
        // still create one manager.
        return getDwsManager(context, accessTokenProvider)
    }


    fun getInstance(context: Context, accessTokenProvider: AccessTokenProvider? = null): DWSManager {
        return getDwsManagerInternal(context, accessTokenProvider)
    }

    /**
     *   Gets the current instance of <code>DWSManager</code> object.
     *
     *   This method will ONLY return the DWSManager object if one is already
     *   created by the <code>DWSBuilder</code>.  If one has not been created,
     *   this will return null.
     *
     *   @return a reference to <code>DWSManager</code> object.  Null if a DWSManager
     *           object has not yet been created
     *
     *   @see #getInstance()
     */
    @get:JvmName("getInstanceOnly")
    val instanceOnly: DWSManager?
        get() {
            return sDWSManager
        }


    /**
     *   reset manager instance for testing
     */
    internal fun resetOnlyForTesting() {
        // Clears the singleton so the next getInstance builds a fresh manager with the arguments
        // it is given.
        sDWSManager = null
    }
}
