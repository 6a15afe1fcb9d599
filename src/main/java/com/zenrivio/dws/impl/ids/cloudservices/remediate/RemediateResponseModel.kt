/*
 * Wraps a remediation reply's header, which defaults to an empty header model.
 */
package com.zenrivio.dws.impl.ids.cloudservices.remediate

import com.google.gson.annotations.SerializedName

data class RemediateResponseModel(
    @SerializedName("response_header")
    var responseHeader: ResponseHeaderModel = ResponseHeaderModel()
)
