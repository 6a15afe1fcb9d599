/*
 * Lazily builds one shared OauthManager and keeps the set of grid change listeners. Listeners
 * added before the manager exists are handed to it when it is created. Later additions and
 * removals go to both the set and the manager.
 */
package com.zenrivio.oauth

import android.annotation.SuppressLint
import android.content.Context

import com.zenrivio.commandService.MMSServerInterface
import com.zenrivio.oauth.impl.MMSOauthManagerImpl
import com.zenrivio.wsstorage.StateManager

@SuppressLint("StaticFieldLeak")
object OauthBuilder {

    /**
     * Null until getInstance first runs; getInstanceOnly returns it as is and does not create one.
     */
    private var oauthManager: OauthManager? = null
    private var gridChangeListeners: Set<OnGridChangeListener> = setOf()

    private fun createOauthManager(context: Context): OauthManager {
        val serverInterface = MMSServerInterface(context, false)
        val stateManager = StateManager.getInstance(context)
        return MMSOauthManagerImpl(
            context,
            serverInterface,
            stateManager
        )
    }

    /**
     * Synchronized so that first calls racing each other end up sharing a single manager.
     */
    @Synchronized
    private fun getOrCreateManager(context: Context) =
        oauthManager ?: createOauthManager(context).also {
            oauthManager = it
            it.addGridChangeListenerList(gridChangeListeners.toList())
        }

    fun addGridChangeListener(onGridChangeListener: OnGridChangeListener) {
        // Kept here too, so a manager created later still receives this listener.
        gridChangeListeners += onGridChangeListener
        oauthManager?.addGridChangeListener(onGridChangeListener)
    }

    fun getInstance(context: Context): OauthManager {
        return getOrCreateManager(context)
    }

    fun getInstanceOnly() = oauthManager


    fun removeGridChangeListener(onGridChangeListener: OnGridChangeListener) {
        gridChangeListeners -= onGridChangeListener
        oauthManager?.removeGridChangeListener(onGridChangeListener)
    }

}
