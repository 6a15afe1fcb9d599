/*
 * Single callback with no arguments for grid changes, registered through OauthManager.
 */
package com.zenrivio.oauth

interface OnGridChangeListener {
    fun onGridChanged()
}
