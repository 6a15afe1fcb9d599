package com.zenrivio.billingui

/**
 * One card of an upsell carousel: its title, optional body and image, and its place in the order.
 */
data class CarouselViewData(
    val title: CharSequence,
    val body: String? = null,
    val image: Int? = null,
    val priorityLevel: Int = 0
)
