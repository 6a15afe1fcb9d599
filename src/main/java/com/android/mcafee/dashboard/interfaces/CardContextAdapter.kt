/*
 * Lets a fixed card turn itself into a CardContext. body defaults to null, so callers may pass
 * only the source.
 */
package com.android.mcafee.dashboard.interfaces

import com.android.mcafee.dashboard.model.CardContext

/**
 * A fixed card (usually an enum entry) that gives the [CardContext] of the card a builder makes;
 * [source] is the builder.
 */
interface CardContextAdapter {
    fun toCardContext(source: Any?, body: Map<String, Any>? = null): CardContext
}
