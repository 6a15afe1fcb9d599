/*
 * Copies a breach details model received from the service into the SDK's BreachDetails, one
 * property at a time. The result is a new BreachDetails filled by direct assignment. The only
 * logic is one renamed combo-list flag and a final step that can raise passwordAvailable from
 * false to true.
 */
package com.zenrivio.dws.impl.ids.util

import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsModel
import com.zenrivio.sdk.dws.ids.BreachDetails

/**
 * Holds no state; the single mapping function depends only on its argument.
 */
internal object BreachDetailsMapping {
    /**
     * Starts from a default BreachDetails and overwrites each property listed below with the
     * model's value, so any BreachDetails property not assigned here keeps its default. Apart from
     * passwordAvailable, the assignments are independent and could be reordered. A field added to
     * the model reaches BreachDetails only after a matching line is added here.
     */
    fun getAsBreachDetails(model: BreachDetailsModel): BreachDetails {
        val details = BreachDetails()
        // Descriptive text about the breach and the site it came from is passed through unchanged,
        // with no trimming, defaulting or null handling done here.
        details.title = model.title
        details.breachDescription = model.breachDescription
        details.site = model.site
        details.siteDescription = model.siteDescription
        details.type = model.type

        // Counts, dates and identifiers are assigned as they come, with no parsing, formatting or
        // range checks, so a date keeps whatever representation the model uses.
        details.numRecords = model.numRecords
        details.breachPublishDate = model.breachPublishDate
        details.acquisitionDate = model.acquisitionDate
        details.breachDate = model.breachDate
        details.publicDate = model.publicDate
        // Media URLs and assets are handed to the matching properties as the model's own values
        // rather than being rebuilt element by element here.
        details.mediaUrls = model.mediaUrls
        details.assets = model.assets
        // The password itself is carried over together with its type, not only the availability
        // flag; the flag is settled at the end of the function.
        details.passwordType = model.passwordType
        details.password = model.password
        // sourceId and breachRefId are copied as they are; this mapper does not check that they
        // are present or unique.
        details.sourceId = model.sourceId
        details.breachRefId = model.breachRefId
        // Confidence and severity are assigned as given; no scale or default is applied here.
        details.confidence = model.confidence
        details.severity = model.severity
        // This is the only assignment in the block where the names differ: the model's
        // comboListFlag goes into comboListFlagAvailable.
        details.comboListFlagAvailable = model.comboListFlag
        // From here the block copies availability flags, each into the property of the same name,
        // one to one. A misspelt name fails to compile, but pairing two real and different names
        // would compile and map silently wrong, so check each line by eye when editing.
        details.activeInvestorAvailable = model.activeInvestorAvailable
        details.address1Available = model.address1Available
        details.address2Available = model.address2Available
        details.ageAvailable = model.ageAvailable
        details.birthplaceAvailable = model.birthplaceAvailable
        details.buysOnlineAvailable = model.buysOnlineAvailable
        details.catOwnerAvailable = model.catOwnerAvailable
        details.christianFamilyAvailable = model.christianFamilyAvailable
        details.cityAvailable = model.cityAvailable
        details.companyNameAvailable = model.companyNameAvailable
        details.countryAvailable = model.countryAvailable
        details.countyAvailable = model.countyAvailable
        details.creditRatingAvailable = model.creditRatingAvailable
        details.dateOfDeathAvailable = model.dateOfDeathAvailable
        details.deviceModelAvailable = model.deviceModelAvailable
        details.deviceNameAvailable = model.deviceNameAvailable
        details.dobAvailable = model.dobAvailable
        details.dogOwnerAvailable = model.dogOwnerAvailable
        details.driversLicenseAvailable = model.driversLicenseAvailable
        details.ecFirstNameAvailable = model.ecFirstNameAvailable
        details.ecLastNameAvailable = model.ecLastNameAvailable
        details.ecPhoneAvailable = model.ecPhoneAvailable
        details.ecPostalCodeAvailable = model.ecPostalCodeAvailable
        details.ecRelationAvailable = model.ecRelationAvailable
        details.educationAvailable = model.educationAvailable
        details.estimatedIncomeAvailable = model.estimatedIncomeAvailable
        details.ethnicGroupAvailable = model.ethnicGroupAvailable
        details.ethnicityAvailable = model.ethnicityAvailable
        details.faxAvailable = model.faxAvailable
        details.firstNameAvailable = model.firstNameAvailable
        details.fullNameAvailable = model.fullNameAvailable
        details.genderAvailable = model.genderAvailable
        details.geolocationAvailable = model.geolocationAvailable
        details.grandchildrenAvailable = model.grandchildrenAvailable
        // These home, household and card ownership flags follow the same one-to-one pattern as the
        // personal flags above.
        details.hasAirConditioningAvailable = model.hasAirConditioningAvailable
        details.hasAmexCardAvailable = model.hasAmexCardAvailable
        details.hasCreditCardsAvailable = model.hasCreditCardsAvailable
        details.hasChildrenAvailable = model.hasChildrenAvailable
        details.hasDiscoverCardAvailable = model.hasDiscoverCardAvailable
        details.hasMastercardAvailable = model.hasMastercardAvailable
        details.hasPetsAvailable = model.hasPetsAvailable
        details.hasSwimmingPoolAvailable = model.hasSwimmingPoolAvailable
        details.hasVisaCardAvailable = model.hasVisaCardAvailable
        details.hobbiesAndInterestsAvailable = model.hobbiesAndInterestsAvailable
        details.homepageUrlAvailable = model.homepageUrlAvailable
        details.homeBuildYearAvailable = model.homeBuildYearAvailable
        details.homePurchaseDateAvailable = model.homePurchaseDateAvailable
        details.homePurchasePriceAvailable = model.homePurchasePriceAvailable
        details.homeTransactionTypeAvailable = model.homeTransactionTypeAvailable
        details.homeValueAvailable = model.homeValueAvailable
        details.workIndustryAvailable = model.workIndustryAvailable
        details.ispAvailable = model.ispAvailable
        details.investmentsPersonalAvailable = model.investmentsPersonalAvailable
        details.investmentsRealEstateAvailable = model.investmentsRealEstateAvailable
        details.ipAddressesAvailable = model.ipAddressesAvailable
        details.isSmokerAvailable = model.isSmokerAvailable
        details.accountLanguageAvailable = model.accountLanguageAvailable
        details.lastNameAvailable = model.lastNameAvailable
        details.maritalStatusAvailable = model.maritalStatusAvailable
        details.middleNameAvailable = model.middleNameAvailable
        details.mortgageAmountAvailable = model.mortgageAmountAvailable
        details.mortgageLenderNameAvailable = model.mortgageLenderNameAvailable
        details.mortgageLoanTypeAvailable = model.mortgageLoanTypeAvailable
        details.mortgageRateAvailable = model.mortgageRateAvailable
        details.nameSuffixAvailable = model.nameSuffixAvailable
        // The identity document and national number entries in this block set only availability
        // flags; no values for those fields are mapped here.
        details.nationalIdAvailable = model.nationalIdAvailable
        details.netWorthAvailable = model.netWorthAvailable
        details.numberChildrenAvailable = model.numberChildrenAvailable
        details.passportCountryAvailable = model.passportCountryAvailable
        details.passportExpDateAvailable = model.passportExpDateAvailable
        details.passportIssueDateAvailable = model.passportIssueDateAvailable
        details.passportNumberAvailable = model.passportNumberAvailable
        details.payabletoAvailable = model.payabletoAvailable
        details.phoneNumberAvailable = model.phoneNumberAvailable
        details.politicalAffiliationAvailable = model.politicalAffiliationAvailable
        details.postalCodeAvailable = model.postalCodeAvailable
        details.religionAvailable = model.religionAvailable
        details.residenceLengthYearsAvailable = model.residenceLengthYearsAvailable
        details.sewerTypeAvailable = model.sewerTypeAvailable
        details.singleParentAvailable = model.singleParentAvailable
        details.socialSecurityNumberAvailable = model.socialSecurityNumberAvailable
        details.ssnLastFourAvailable = model.ssnLastFourAvailable
        details.stateAvailable = model.stateAvailable
        details.timezoneAvailable = model.timezoneAvailable
        details.personTitleAvailable = model.personTitleAvailable
        details.voterIdAvailable = model.voterIdAvailable
        details.voterRegistrationDateAvailable = model.voterRegistrationDateAvailable
        details.waterTypeAvailable = model.waterTypeAvailable
        // Social network flags, one per named network plus socialOtherAvailable, are copied the
        // same way.
        details.socialAimAvailable = model.socialAimAvailable
        details.socialAboutmeAvailable = model.socialAboutmeAvailable
        details.socialAngellistAvailable = model.socialAngellistAvailable
        details.socialBehanceAvailable = model.socialBehanceAvailable
        details.socialCrunchbaseAvailable = model.socialCrunchbaseAvailable
        details.socialDribbleAvailable = model.socialDribbleAvailable
        details.socialFacebookAvailable = model.socialFacebookAvailable
        details.socialFlickrAvailable = model.socialFlickrAvailable
        details.socialFoursquareAvailable = model.socialFoursquareAvailable
        details.socialGithubAvailable = model.socialGithubAvailable
        details.socialGitlabAvailable = model.socialGitlabAvailable
        details.socialGravatarAvailable = model.socialGravatarAvailable
        details.socialGoogleAvailable = model.socialGoogleAvailable
        details.socialIcqAvailable = model.socialIcqAvailable
        details.socialIndeedAvailable = model.socialIndeedAvailable
        details.socialInstagramAvailable = model.socialInstagramAvailable
        details.socialKloutAvailable = model.socialKloutAvailable
        details.socialLinkedinAvailable = model.socialLinkedinAvailable
        details.socialMediumAvailable = model.socialMediumAvailable
        details.socialMeetupAvailable = model.socialMeetupAvailable
        details.socialMsnAvailable = model.socialMsnAvailable
        details.socialMyspaceAvailable = model.socialMyspaceAvailable
        details.socialOtherAvailable = model.socialOtherAvailable
        details.socialPinterestAvailable = model.socialPinterestAvailable
        details.socialQuoraAvailable = model.socialQuoraAvailable
        details.socialRedditAvailable = model.socialRedditAvailable
        details.socialSkypeAvailable = model.socialSkypeAvailable
        details.socialSoundcloudAvailable = model.socialSoundcloudAvailable
        details.socialStackoverflowAvailable = model.socialStackoverflowAvailable
        details.socialSteamAvailable = model.socialSteamAvailable
        details.socialTelegramAvailable = model.socialTelegramAvailable
        details.socialTwitterAvailable = model.socialTwitterAvailable
        details.socialVimeoAvailable = model.socialVimeoAvailable
        details.socialWeiboAvailable = model.socialWeiboAvailable
        details.socialWordpressAvailable = model.socialWordpressAvailable
        details.socialXingAvailable = model.socialXingAvailable
        details.socialYahooAvailable = model.socialYahooAvailable
        details.socialYoutubeAvailable = model.socialYoutubeAvailable
        // Payment and tax identifier flags are copied like the rest.
        details.bankAcctNumberAvailable = model.bankAcctNumberAvailable
        details.ccBinAvailable = model.ccBinAvailable
        details.ccCodeAvailable = model.ccCodeAvailable
        details.ccExpirationAvailable = model.ccExpirationAvailable
        details.ccLastFourAvailable = model.ccLastFourAvailable
        details.ccNumberAvailable = model.ccNumberAvailable
        details.ccTypeAvailable = model.ccTypeAvailable
        details.taxidAvailable = model.taxidAvailable
        // Botnet, infected-machine, system and browser related flags are again copied one to one.
        details.botnetIdAvailable = model.botnetIdAvailable
        details.formCookiesDataAvailable = model.formCookiesDataAvailable
        details.formPostDataAvailable = model.formPostDataAvailable
        details.infectedMachineIdAvailable = model.infectedMachineIdAvailable
        details.infectedPathAvailable = model.infectedPathAvailable
        details.infectedTimeAvailable = model.infectedTimeAvailable
        details.logonServerAvailable = model.logonServerAvailable
        details.systemInstallDateAvailable = model.systemInstallDateAvailable
        details.systemModelAvailable = model.systemModelAvailable
        details.targetDomainAvailable = model.targetDomainAvailable
        details.targetUrlAvailable = model.targetUrlAvailable
        details.userAgentAvailable = model.userAgentAvailable
        details.userBrowserAvailable = model.userBrowserAvailable
        details.userHostnameAvailable = model.userHostnameAvailable
        details.userOsAvailable = model.userOsAvailable
        details.userSysDomainAvailable = model.userSysDomainAvailable
        details.userSysRegisteredOrganizationAvailable = model.userSysRegisteredOrganizationAvailable
        details.userSysRegisteredOwnerAvailable = model.userSysRegisteredOwnerAvailable
        // Account, email and service related flags follow.
        details.accountCaptionAvailable = model.accountCaptionAvailable
        details.accountImageUrlAvailable = model.accountImageUrlAvailable
        details.accountLastActivityTimeAvailable = model.accountLastActivityTimeAvailable
        details.accountLoginTimeAvailable = model.accountLoginTimeAvailable
        details.accountModificationTimeAvailable = model.accountModificationTimeAvailable
        details.accountNicknameAvailable = model.accountNicknameAvailable
        details.accountNotesAvailable = model.accountNotesAvailable
        details.accountPasswordDateAvailable = model.accountPasswordDateAvailable
        details.accountSecretAvailable = model.accountSecretAvailable
        details.accountSecretQuestionAvailable = model.accountSecretQuestionAvailable
        details.accountSignupTimeAvailable = model.accountSignupTimeAvailable
        details.accountStatusAvailable = model.accountStatusAvailable
        details.accountTitleAvailable = model.accountTitleAvailable
        details.accountTypeAvailable = model.accountTypeAvailable
        details.backupEmailAvailable = model.backupEmailAvailable
        details.backupEmailUsernameAvailable = model.backupEmailUsernameAvailable
        details.domainAvailable = model.domainAvailable
        details.emailAvailable = model.emailAvailable
        details.emailDomainAvailable = model.emailDomainAvailable
        details.emailUsernameAvailable = model.emailUsernameAvailable
        details.numPostsAvailable = model.numPostsAvailable
        details.saltAvailable = model.saltAvailable
        details.serviceAvailable = model.serviceAvailable
        details.serviceExpirationAvailable = model.serviceExpirationAvailable
        details.usernameAvailable = model.usernameAvailable
        details.emailStatusAvailable = model.emailStatusAvailable
        // CRM, company, job and business code flags follow.
        details.crmLastActivityAvailable = model.crmLastActivityAvailable
        details.crmContactCreatedAvailable = model.crmContactCreatedAvailable
        details.companyWebsiteAvailable = model.companyWebsiteAvailable
        details.companyRevenueAvailable = model.companyRevenueAvailable
        details.employeesAvailable = model.employeesAvailable
        details.jobTitleAvailable = model.jobTitleAvailable
        details.jobLevelAvailable = model.jobLevelAvailable
        details.jobStartDateAvailable = model.jobStartDateAvailable
        details.linkedinNumberConnectionsAvailable = model.linkedinNumberConnectionsAvailable
        details.naicsCodeAvailable = model.naicsCodeAvailable
        details.sicCodeAvailable = model.sicCodeAvailable
        // pastebinKey sits among the flags but is a value copied from the model, not an
        // availability flag.
        details.pastebinKey = model.pastebinKey
        // Record date and source file flags complete the list before the password flag.
        details.recordModificationDateAvailable = model.recordModificationDateAvailable
        details.recordAdditionDateAvailable = model.recordAdditionDateAvailable
        details.sourceFileAvailable = model.sourceFileAvailable
        // The model's flag is copied first, so the check below can only turn false into true; it
        // never turns a true flag into false.
        details.passwordAvailable = model.passwordAvailable
        // A non-empty password counts as available even when the flag says otherwise
        if (!details.passwordAvailable && model.password.length > 0) {
            // For example, a model with passwordAvailable false and a password of length 8 yields
            // true. One with an empty password keeps false, and one flagged true stays true
            // whatever its password holds.
            details.passwordAvailable = true
        }
        // The model is only read, so the caller gets a separate BreachDetails and this function
        // leaves the input object as it was.
        return details
    }
}
