package com.zenrivio.sdk.dws.ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *   AccountBreachesResponse is the data class to hold the response data and can
 *   be passed when required.
 *
 *   @param responseHeader The "header" of the api result with useful info.
 *   @param breachInfoList  The breach details.
 *   @param remediationInfoList  The remediation details.
 */
@Parcelize
data class AccountBreachesResponse (
                                    val responseHeader: BreachDetailsResponseHeader,
                                    val breachInfoList: List<BreachInfo>,
                                    val remediationInfoList: List<RemediationInfo>
                                   ): Parcelable
