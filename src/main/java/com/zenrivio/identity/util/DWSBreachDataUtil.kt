/*
 * Turns identity-service breach responses into app breach models, tagging each breach with a
 * BreachType and a remediated flag. The list path (getBreachData) and the single-breach path
 * (getDWSBreachDetail) each classify through a private helper. The helper decides whether the site
 * is known, whether a password leaked and whether it is plaintext. PII-only breaches take their
 * remediated flag from data the caller supplies, while password breaches derive it from nonzero
 * remediation statuses.
 */
package com.zenrivio.identity.util

import com.zenrivio.identity.data.BreachType
import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.identity.data.DWSBreachDetail
import com.zenrivio.sdk.dws.ids.AccountBreachesResponse
import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.ids.BreachDetailsResponse
import com.zenrivio.sdk.dws.ids.BreachInfo
import com.zenrivio.sdk.dws.vault.VaultService.AssetResponse

object DWSBreachDataUtil {

    /**
     * A site that is null, empty, or "unknown", "null" or "na" in any case counts as unknown. For
     * example, site "NA" with passwordAvailable true and passwordType "SHA1" gives
     * HASH_PWD_UNKNOWN.
     */
    private fun classifyBreachDetails(breachDetails: BreachDetails): BreachType {
        if (breachDetails.site.isNullOrEmpty() || breachDetails.site.equals("unknown", true)
            || breachDetails.site.equals("null", true) || breachDetails.site.equals("na", true)) {
            // With a password, only the type "plaintext" in any case gives a TXT type, and every
            // other type value gives a HASH type.
            return if (breachDetails.passwordAvailable) {
                if (breachDetails.passwordType.equals("plaintext", true))
                    BreachType.TXT_PWD_UNKNOWN
                else
                    BreachType.HASH_PWD_UNKNOWN
            } else {
                BreachType.EMAIL_PII_UNKNOWN
            }
        } else {
            return if (breachDetails.passwordAvailable) {
                if (breachDetails.passwordType.equals("plaintext", true))
                    BreachType.TXT_PWD_KNOWN
                else
                    BreachType.HASH_PWD_KNOWN
            } else {
                BreachType.EMAIL_PII_KNOWN
            }
        }
    }

    /**
     * Same decision table as classifyBreachDetails, but only null, empty, "unknown" and "null"
     * mark the site unknown, so a site of "na" is classified as known here.
     */
    private fun classifyBreachInfo(breachInfo: BreachInfo): BreachType {
        if (breachInfo.site.isNullOrEmpty() || breachInfo.site.equals("unknown", true)
            || breachInfo.site.equals("null", true)) {
            return if (breachInfo.passwordAvailable) {
                if (breachInfo.passwordType.equals("plaintext", true))
                    BreachType.TXT_PWD_UNKNOWN
                else
                    BreachType.HASH_PWD_UNKNOWN
            } else {
                BreachType.EMAIL_PII_UNKNOWN
            }
        } else {
            return if (breachInfo.passwordAvailable) {
                if (breachInfo.passwordType.equals("plaintext", true))
                    BreachType.TXT_PWD_KNOWN
                else
                    BreachType.HASH_PWD_KNOWN
            } else {
                BreachType.EMAIL_PII_KNOWN
            }
        }
    }

    fun getBreachData(accountBreachesResponse: AccountBreachesResponse?, assets: List<AssetResponse>,
                     piiRemediationMap: Map<String, Boolean>) : ArrayList<DWSBreach> {
        val breachesList = arrayListOf<DWSBreach>()
        // A null response, or any response code other than 200, yields an empty list.
        accountBreachesResponse?.apply {
            if(this.responseHeader?.responseCode == 200) {
                val breachInfoList = this.breachInfoList
                // Remediation entries are keyed by breachRefId, and if two share an id, toMap
                // keeps the last one.
                val remediationMap = this.remediationInfoList.map { it.breachRefId to it }.toMap()
                val assetMap = assets.map { it.publicId to it.value }.toMap()
                for (i in 0 until breachInfoList.size) {
                    // A breach whose asset id is not among the given assets gets an empty email
                    // rather than being dropped.
                    var email = assetMap[breachInfoList[i].assetPublicId]
                    if (email == null) {
                        email = ""
                    }
                    breachesList.add(
                        DWSBreach(email, breachInfoList[i].assetPublicId, breachInfoList[i],
                            remediationMap[breachInfoList[i].breachRefId],
                            classifyBreachInfo(breachInfoList[i]),
                            // PII-only breaches take their remediation state from the given map
                            if (classifyBreachInfo(breachInfoList[i]) == BreachType.EMAIL_PII_UNKNOWN
                                || classifyBreachInfo(breachInfoList[i]) == BreachType.EMAIL_PII_KNOWN) {
                                // Only the presence of the key counts, so an entry mapped to false
                                // still marks the breach remediated.
                                piiRemediationMap.containsKey(breachInfoList[i].breachRefId)
                            } else {
                                // Remediated when any status is nonzero: statuses 0 and 2 give
                                // true, while all zeros or no remediation entry give false.
                                remediationMap[breachInfoList[i].breachRefId]?.remediationStatusList
                                    ?.mapTo(arrayListOf()) { it.status != 0 }
                                    ?.contains(true) ?: false
                            }
                        )
                    )
                }
            }
        }
        return breachesList
    }

    /**
     * Returns null when the response code is not 200; otherwise it wraps the first breach with its
     * classification and remediated flag.
     */
    fun getDWSBreachDetail(breachesResponse: BreachDetailsResponse, assetPublicId: String,
                           email: String, isPIIRemediated: Boolean): DWSBreachDetail? {
        val dwsBreachDetail: DWSBreachDetail?
        if (breachesResponse.responseHeader.responseCode == 200) {
            // Only the first breach and remediation entry are used. An empty breach list falls
            // back to empty details; a breach with no remediation yet has none.
            val breachDetail = breachesResponse.breachInfo?.firstOrNull() ?: BreachDetails()
            val remediationInfo = breachesResponse.remediationInfo.firstOrNull()
            dwsBreachDetail = DWSBreachDetail(email, assetPublicId, remediationInfo, breachDetail,
                classifyBreachDetails(breachDetail),
                if (classifyBreachDetails(breachDetail) == BreachType.EMAIL_PII_KNOWN
                    || classifyBreachDetails(breachDetail) == BreachType.EMAIL_PII_UNKNOWN) {
                    // PII-only breaches use the caller's flag instead of the remediation statuses.
                    isPIIRemediated
                } else {
                    remediationInfo?.remediationStatusList?.any { it.status != 0 }?: false
                }
            )
        } else {
            dwsBreachDetail = null
        }
        return dwsBreachDetail
    }

    /**
     * Returns at the first asset whose owner is validated; false or null flags are skipped, and an
     * empty list gives false.
     */
    fun isAtleastOneEmailValidated(assetsItems: ArrayList<AssetResponse>): Boolean {
        for (i in 0 until assetsItems.size) {
            if (assetsItems[i].meta.assetMeta.ownerValidated == true) {
                return true
            }
        }
        return false
    }

}
