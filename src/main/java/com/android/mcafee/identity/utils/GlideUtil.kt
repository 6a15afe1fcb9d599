/*
 * Loads a site's favicon into an ImageView with Glide from baseUrl plus "/favIcon/" plus the site,
 * and adds a bearer Authorization header. The same drawable is shown while loading and on failure.
 */
package com.android.mcafee.identity.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.android.mcafee.identity.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory

object GlideUtil {

    private fun buildAuthHeaders(accessTokenProvider: AccessTokenFactory): Map<String, String> {
        val token = accessTokenProvider.accessTokenProvider.token()
        return mapOf("Authorization" to "Bearer $token")
    }

    fun loadImage(
        context: Context,
        baseUrl: String,
        site: String,
        imageView: ImageView,
        accessTokenProvider: AccessTokenFactory,
        @DrawableRes placeholder: Int = R.drawable.ic_breach_error_icon
    ) {
        try {
            val finalUrl = "$baseUrl/favIcon/$site"
            // The lambda is Glide's Headers interface, so the token is fetched when Glide requests
            // headers, not here. Glide's cache key is the URL string, so the token does not affect
            // caching.
            val glideUrl = GlideUrl(finalUrl) { buildAuthHeaders(accessTokenProvider) }

            Glide.with(context)
                .load(glideUrl)
                .error(placeholder)
                .placeholder(placeholder)
                .skipMemoryCache(false)
                .into(imageView)
        } catch (e: Exception) {
            // Only exceptions thrown while building the request reach here. Failures during the
            // load itself show the error drawable instead.
            McLog.d("GlideUtil", "Exception ${e.message}")
        }
    }
}
