/*
 * Turns the web addresses found in a text into URLSpans.
 */
package com.android.mcafee.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.Patterns

object StringUtils {

    /**
     * [text] with each web address in it made a link (shown with a LinkMovementMethod).
     */
    fun getSpannableStringWithUrl(context: Context, text: String): SpannableString {
        val spannable = SpannableString(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        // find() walks the matches from left to right; each span covers exactly the matched
        // characters, from start() to end().
        while (matcher.find()) {
            val url = matcher.group()
            val target = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
            spannable.setSpan(URLSpan(target), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
