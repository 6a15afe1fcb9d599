package com.android.mcafee.framework

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The styled text of an HTML string resource (bold, links, line breaks).
 */
fun getHtmlText(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
