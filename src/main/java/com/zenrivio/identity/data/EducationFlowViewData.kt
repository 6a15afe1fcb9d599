/*
 * Holds a title, two description strings and an Int icon for one education screen.
 */
package com.zenrivio.identity.data

data class EducationFlowViewData(
	val title: String,
	val description: String,
	val sub_description: String,
	val educationIcon: Int
)
