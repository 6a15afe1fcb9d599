/*
 * Names two flows, adding an asset and showing PII, each with a lowercase string value.
 */
package com.zenrivio.identity.data

enum class OTPFlow(val value: String) {
	ADD_ASSET("add_asset"),
	SHOW_PII("show_pii")
}
