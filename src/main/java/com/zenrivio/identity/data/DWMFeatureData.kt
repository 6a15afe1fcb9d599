/*
 * Holds six Int ids for one feature screen; DWMFeatureDataUtils fills them with Android resource
 * references.
 */
package com.zenrivio.identity.data

class DWMFeatureData(
	var title: Int,
	var shortInfo: Int,
	var completeInfo: Int,
	var upgradeBtnTextId: Int,
	var iconId: Int,
	var toolbarTitle: Int
)
