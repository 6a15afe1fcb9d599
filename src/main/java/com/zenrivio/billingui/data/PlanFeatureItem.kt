/*
 * Models a plan's feature rows. The value type is sealed and is either text or an image resource,
 * so a when over it needs only these two cases.
 */
package com.zenrivio.billingui.data

/** What a plan's feature row shows on its right: a text (e.g. a count) or an image (check/cross). */
sealed interface PlanFeatureValue

data class TextValue(val text: String) : PlanFeatureValue

data class ImageValue(val imageRes: Int) : PlanFeatureValue

/** One feature row of a plan: its name and value. */
data class PlanFeatureItem(val title: String, val value: PlanFeatureValue)
