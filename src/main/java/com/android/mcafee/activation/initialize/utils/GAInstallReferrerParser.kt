/*
 * Parses the referrer twice: once as a query, to pull out utm_content, and again on that value's
 * decoded text. Pieces without '=' are dropped, a repeated key keeps its last value, and a missing
 * utm_content gives an empty map.
 */
package com.android.mcafee.activation.initialize.utils

import android.net.Uri

/**
 * Reads a Play install referrer ("utm_source=...&utm_content=..."): [utmContentMap] holds the
 * name=value pairs carried (URL-encoded) in its utm_content parameter.
 */
class GAInstallReferrerParser(installReferrer: String) {

    /**
     * For example, "utm_source=x&utm_content=a%3D1%26b%3D2" yields the decoded "a=1&b=2" on the
     * first pass, which the second pass turns into {a=1, b=2}.
     */
    val utmContentMap: Map<String, String> =
        parse(parse(installReferrer)["utm_content"].orEmpty())

    private fun parse(query: String): Map<String, String> =
        query.split('&').filter { it.contains('=') }.associate {
            Uri.decode(it.substringBefore('=')) to Uri.decode(it.substringAfter('='))
        }
}
