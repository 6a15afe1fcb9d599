/*
 * Contract for reading tokens and for registering listeners of grid changes.
 */
package com.zenrivio.oauth

interface OauthManager {

    fun addGridChangeListener(onGridChangeListener: OnGridChangeListener)

    fun addGridChangeListenerList(listenerList: List<OnGridChangeListener>)

    fun removeGridChangeListener(onGridChangeListener: OnGridChangeListener)

    fun getToken(): String

    fun getRefreshToken(): String?
}
