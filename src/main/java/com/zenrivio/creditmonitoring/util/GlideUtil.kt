/*
 * Loads a site's favicon into an ImageView through Glide, sending an Authorization bearer header
 * whose token comes from the given AccessTokenFactory. The public method builds the URL and a
 * header-carrying GlideUrl, then hands the placeholder, error image and target to Glide. Any
 * exception thrown while setting this up is logged and swallowed.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory

object GlideUtil {

    /**
     * Load the site's favicon using the Glide library with a bearer token header
     * if error then load default image
     */
    fun loadImage(context: Context, baseUrl: String, site: String,
                  imageView: ImageView, accessTokenProvider: AccessTokenFactory, @DrawableRes placeholder:Int = R.drawable.ic_breach_error_icon) {
        try {
            val url = baseUrl+"/favIcon/$site"
            // Headers is given as a lambda, so the token is read when Glide asks for the headers,
            // not when this line runs.
            val glideUrl = GlideUrl(url, Headers { createAuthorizationHeader(accessTokenProvider) })
            Glide.with(context).load(glideUrl).error(placeholder).placeholder(placeholder).skipMemoryCache(false).into(imageView)
        }catch (e: java.lang.Exception){
            McLog.d("GlideUtil","Exception ${e.message}")
        }
    }

    private fun createAuthorizationHeader(accessTokenProvider: AccessTokenFactory): Map<String, String> {
        return mapOf(
            "Authorization" to "Bearer ${accessTokenProvider.accessTokenProvider.token()}"
        )
    }

}
