/*
 * Gson model holding remediation statuses under the password_available and email_address keys,
 * each null when its key is absent.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachhistory

import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediationStatusModel

data class RemediationStatusDetailModel(
    @SerializedName("password_available")
    val passwordAvailable: RemediationStatusModel? = null,
    @SerializedName("email_address")
    val emailAddress: RemediationStatusModel? = null
)
