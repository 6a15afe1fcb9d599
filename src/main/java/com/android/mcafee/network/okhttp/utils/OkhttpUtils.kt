/*
 * Small network helpers: a connectivity check and the closing of unread error bodies.
 */
package com.android.mcafee.network.okhttp.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.ResponseBody

object OkhttpUtils {

    fun isNetworkConnected(context: Context): Boolean {
        // A missing ConnectivityManager, no active network, or no capabilities for it each give
        // false; otherwise the INTERNET capability decides.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Closes an error body that is not read, so its connection goes back to the pool.
     */
    fun closeErrorBody(errorBody: ResponseBody?) {
        errorBody?.close()
    }
}
