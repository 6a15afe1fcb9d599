/*
 * Builds BreachDetails, BreachInfo, UserBreachesResponse and RemediationInfo objects from literal
 * values and the loop index, for the service classes in this package to return.
 * populateBreachDetails fills the fields shared by both BreachDetails builders.
 * getBreachDetailList and getBreachDetails then set their own fields on top, so a field set in
 * both places ends with the later value. Each builder makes totalCount entries numbered from 0,
 * and a count of zero or below gives no entries.
 */
package com.zenrivio.dws.stub.common

import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.ids.BreachDetailsResponseHeader
import com.zenrivio.sdk.dws.ids.BreachInfo
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.RemediationInfo
import com.zenrivio.sdk.dws.ids.RemediationStatus
import com.zenrivio.sdk.dws.ids.UserBreachesResponse

object BreachUtils{

    /**
     * Sets fields from the parity of index. An even index marks date of birth, last name and full
     * name as available, and an odd one marks email, first name and phone. For index 1 that gives
     * severity 1, confidence 1 and title "title1", with email, first name and phone true and the
     * other three false. The three date fields are the current epoch milliseconds minus 5000, as a
     * decimal string.
     */
    private fun populateBreachDetails(breachDetails: BreachDetails, index: Int) {
        with(breachDetails) {
            severity = index
            isDobAvailable = index % 2 == 0
            confidence = index
            title = "title$index"
            breachDate = (System.currentTimeMillis() - (1000 * 5)).toString()
            isLastNameAvailable = index % 2 == 0
            isEmailAvailable = index % 2 != 0
            password = "password"
            publicDate = (System.currentTimeMillis() - (1000 * 5)).toString()
            site = "www.site.com"
            isFirstNameAvailable = index % 2 != 0
            type = type
            breachPublishDate = breachPublishDate
            isFullNameAvailable = index % 2 == 0
            isPhoneNumberAvailable = index % 2 != 0
            siteDescription = "siteDescription"
            breachDescription = "breachDescription"
            isComboListFlagAvailable = true
            acquisitionDate = (System.currentTimeMillis() - (1000 * 5)).toString()
            breachRefId = "some-brech-id"
            assets = ""
        }
    }

    /**
     * Adds the address and SSN-last-four flags for odd indexes and the bank account and password
     * flags for even ones. With the default count of 1 the single entry has index 0, so only bank
     * account and password are true among these five.
     */
    fun getBreachDetailList(totalCount: Int = 1): List<BreachDetails> {
        val breachList = mutableListOf<BreachDetails>()
        for (index in 0 until totalCount) {
            val breachDetails = BreachDetails()
            populateBreachDetails(breachDetails, index)
            with(breachDetails) {
                isAddress1Available = index % 2 != 0
                isAddress2Available = index % 2 != 0
                isBankAcctNumberAvailable = index % 2 == 0
                isSsnLastFourAvailable = index % 2 != 0
                isPasswordAvailable = index % 2 == 0
            }
            breachList.add(breachDetails)
        }

        return breachList
    }

    fun getBreachDetails(totalCount: Int = 1): UserBreachesResponse {
        val breachDetailsResponseHeader =
            BreachDetailsResponseHeader(
                200,
                "success",
                "2d659226-a575-4f1e-ae8c-fa58261f4492",
                null
            )
        val breachDetailsResponse = UserBreachesResponse(breachDetailsResponseHeader)
        for (index in 0 until totalCount) {
            val breachDetails = BreachDetails()
            populateBreachDetails(breachDetails, index)
            with(breachDetails) {
                isFullNameAvailable = index % 2 == 0
                isPhoneNumberAvailable = index % 2 != 0
                password = "password"
                siteDescription = "siteDescription"
                breachDescription = "breachDescription"
                isComboListFlagAvailable = true
                acquisitionDate = (System.currentTimeMillis() - (1000 * 5)).toString()
                // This breachRefId replaces the one set by populateBreachDetails, so entries from
                // getBreachDetails and getBreachDetailList differ in this field.
                breachRefId = "comboListFlag"
                assets = ""
            }
            breachDetailsResponse.add(breachDetails)
        }
        return breachDetailsResponse
    }

    /**
     * Only assetPublicId and breachRefId vary, as "some-id-0", "breachRefId-0" and so on; every
     * other field is the same literal for each entry.
     */
    fun getBreachInfoNew(totalCount: Int = 1): List<BreachInfo> {
        val breachInfoNewList = mutableListOf<BreachInfo>()
        for (index in 0 until totalCount) {
            val breachInfo = BreachInfo()
            breachInfo.assetPublicId = "some-id-$index"
            breachInfo.title = "title"
            breachInfo.site = "site"
            breachInfo.type = "type"
            breachInfo.numRecords = "numRecords"
            breachInfo.breachPublishDate = "breachPublishDate"
            breachInfo.acquisitionDate = "acquisitionDate"
            breachInfo.breachDate = "breachDate"
            breachInfo.publicDate = "publicDate"
            breachInfo.mediaUrls = "mediaUrls"
            breachInfo.assets = "assets"
            breachInfo.sourceId = "sourceId"
            breachInfo.breachRefId = "breachRefId-$index"
            breachInfo.confidence = 1
            breachInfo.severity = 20
            breachInfo.isComboListFlagAvailable = true
            breachInfo.isPasswordAvailable = true
            breachInfoNewList.add(breachInfo)
        }
        return breachInfoNewList
    }

    /**
     * Gives one RemediationInfo per index, with the index as its first argument and a single
     * status keyed "key:<index>". Every status uses the SHOWN value, read once before the loop.
     */
    fun getRemediationInfo(totalCount: Int= 1): MutableList<RemediationInfo>{
        val remediationInfoList = mutableListOf<RemediationInfo>()
        val statusString = RemediateService.Status.SHOWN.value
        for (index in 0 until totalCount) {
            remediationInfoList.add(
                RemediationInfo(
                    index.toString(),
                    mutableListOf(
                        RemediationStatus(
                            key = "key:$index",
                            status = statusString
                        )
                    )
                )
            )
        }
        return remediationInfoList
    }

}
