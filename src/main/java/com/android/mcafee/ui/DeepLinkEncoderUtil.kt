/*
 * Thin wrappers over Uri.encode and Uri.decode, so encoding and then decoding returns the original
 * text.
 */
package com.android.mcafee.ui

import android.net.Uri

/**
 * Encodes a value (often a whole deep link) so that it travels as one segment of another deep
 * link; the screen that receives it decodes it again (see BaseFragment.getDecodedArgument).
 */
object DeepLinkEncoderUtil {

    @JvmStatic
    fun encode(value: String): String = Uri.encode(value)

    @JvmStatic
    fun decode(value: String): String = Uri.decode(value)
}
