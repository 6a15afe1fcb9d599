/*
 * Carries one breach record's descriptive text, two integer scores and 195 per-attribute
 * availability flags between Android components by flattening it into a Parcel. writeToParcel
 * emits 16 strings, then 2 ints, then one byte per flag, all in declaration order. The Parcel
 * constructor consumes that same sequence, and the CREATOR companion is the entry point the
 * framework calls to run that constructor or to allocate arrays. A Parcel stores values by
 * position only, so the write sequence and the read sequence together define the layout and must
 * stay in lockstep. Apart from that, instances are plain mutable holders that callers fill by
 * assigning properties.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

/**
 * The primary constructor takes no arguments and leaves every property at its declared default:
 * empty strings, zero ints and false flags. The secondary Parcel constructor calls it first, so
 * any property the read path does not assign keeps that default instead of being left unset.
 */
class BreachDetails() : Parcelable
{
    // First string slot in the parcel layout. Like every text field here it defaults to an empty
    // string, so a record that was never filled in still parcels as 16 empty strings rather than
    // nulls.
    var title: String = ""
    var breachDescription: String = ""
    // site and siteDescription are independent texts. Nothing here checks that one is set when the
    // other is.
    var site: String = ""
    var siteDescription: String = ""
    // Free text with no validation or enum mapping. Whatever value a caller assigns round-trips
    // through the parcel unchanged.
    var type: String = ""
    // Held as text, not a number. The class never parses it, so a value such as "1500" and a
    // non-numeric one both survive parceling. A caller that needs arithmetic must convert it and
    // handle a failed parse itself.
    var numRecords: String = ""
    // breachPublishDate, acquisitionDate, breachDate and publicDate are four separate date strings
    // with no format enforced here. Sorting or comparing them as dates requires parsing them
    // first, because this class never does.
    var breachPublishDate: String = ""
    var acquisitionDate: String = ""
    var breachDate: String = ""
    var publicDate: String = ""
    // A single String, not a list. If it holds several URLs, the caller must split them, since
    // writeString sends the text as one value.
    var mediaUrls: String = ""
    // Same shape as mediaUrls: one string slot that is written and read as a whole.
    var assets: String = ""
    // passwordType and password are separate strings, and setting one leaves the other untouched.
    // Neither is linked to passwordAvailable at the end of the flag list.
    var passwordType: String = ""
    // Travels as the 14th string slot, between passwordType and sourceId. writeToParcel writes it
    // at that position and the Parcel constructor reads it back from the same position.
    var password: String = ""
    // sourceId and breachRefId are identifiers kept as text, so leading zeros and non-digit
    // characters are preserved. breachRefId is the 16th and last string slot.
    var sourceId: String = ""
    var breachRefId: String = ""
    // Defaults to 0 and has no range check, so any Int, including negatives, crosses the parcel
    // unchanged via writeInt and readInt. A stored 0 cannot be told apart from a value that was
    // never assigned.
    var confidence: Int = 0
    // Second integer slot, directly after confidence. Swapping the two writeInt calls without
    // swapping the readInt calls would silently exchange the values: confidence 80 and severity 3
    // would arrive as 3 and 80.
    var severity: Int = 0

    // Start of the flag block, which runs to passwordAvailable. Every flag defaults to false and
    // is parceled as one byte, 1 for true and 0 for false. On reading, any nonzero byte counts as
    // true.
    var comboListFlagAvailable: Boolean = false
    var activeInvestorAvailable: Boolean = false
    // address1Available and address2Available are independent flags, so either can be true without
    // the other.
    var address1Available: Boolean = false
    var address2Available: Boolean = false
    var ageAvailable: Boolean = false
    var birthplaceAvailable: Boolean = false
    var buysOnlineAvailable: Boolean = false
    var catOwnerAvailable: Boolean = false
    var christianFamilyAvailable: Boolean = false
    var cityAvailable: Boolean = false
    var companyNameAvailable: Boolean = false
    var countryAvailable: Boolean = false
    var countyAvailable: Boolean = false
    var creditRatingAvailable: Boolean = false
    var dateOfDeathAvailable: Boolean = false
    var deviceModelAvailable: Boolean = false
    var deviceNameAvailable: Boolean = false
    var dobAvailable: Boolean = false
    var dogOwnerAvailable: Boolean = false
    var driversLicenseAvailable: Boolean = false
    // The five ec-prefixed flags are adjacent here and in both parcel methods. A field inserted
    // inside this run needs its write and its read inserted at the matching spot in each method.
    var ecFirstNameAvailable: Boolean = false
    var ecLastNameAvailable: Boolean = false
    var ecPhoneAvailable: Boolean = false
    var ecPostalCodeAvailable: Boolean = false
    var ecRelationAvailable: Boolean = false
    var educationAvailable: Boolean = false
    var estimatedIncomeAvailable: Boolean = false
    var ethnicGroupAvailable: Boolean = false
    var ethnicityAvailable: Boolean = false
    var faxAvailable: Boolean = false
    var firstNameAvailable: Boolean = false
    var fullNameAvailable: Boolean = false
    var genderAvailable: Boolean = false
    var geolocationAvailable: Boolean = false
    var grandchildrenAvailable: Boolean = false
    var hasAirConditioningAvailable: Boolean = false
    // The card-specific has* flags are independent of hasCreditCardsAvailable. Nothing here
    // derives one from the others or keeps them consistent.
    var hasAmexCardAvailable: Boolean = false
    var hasCreditCardsAvailable: Boolean = false
    var hasChildrenAvailable: Boolean = false
    var hasDiscoverCardAvailable: Boolean = false
    var hasMastercardAvailable: Boolean = false
    var hasPetsAvailable: Boolean = false
    var hasSwimmingPoolAvailable: Boolean = false
    var hasVisaCardAvailable: Boolean = false
    var hobbiesAndInterestsAvailable: Boolean = false
    var homepageUrlAvailable: Boolean = false
    var homeBuildYearAvailable: Boolean = false
    var homePurchaseDateAvailable: Boolean = false
    var homePurchasePriceAvailable: Boolean = false
    var homeTransactionTypeAvailable: Boolean = false
    var homeValueAvailable: Boolean = false
    var workIndustryAvailable: Boolean = false
    var ispAvailable: Boolean = false
    var investmentsPersonalAvailable: Boolean = false
    var investmentsRealEstateAvailable: Boolean = false
    var ipAddressesAvailable: Boolean = false
    var isSmokerAvailable: Boolean = false
    // accountLanguageAvailable sits here, after isSmokerAvailable, and not with the later
    // account-prefixed run. Its parcel slot follows this position, not its name.
    var accountLanguageAvailable: Boolean = false
    var lastNameAvailable: Boolean = false
    var maritalStatusAvailable: Boolean = false
    var middleNameAvailable: Boolean = false
    var mortgageAmountAvailable: Boolean = false
    var mortgageLenderNameAvailable: Boolean = false
    var mortgageLoanTypeAvailable: Boolean = false
    var mortgageRateAvailable: Boolean = false
    var nameSuffixAvailable: Boolean = false
    var nationalIdAvailable: Boolean = false
    var netWorthAvailable: Boolean = false
    var numberChildrenAvailable: Boolean = false
    var passportCountryAvailable: Boolean = false
    var passportExpDateAvailable: Boolean = false
    var passportIssueDateAvailable: Boolean = false
    var passportNumberAvailable: Boolean = false
    var payabletoAvailable: Boolean = false
    var phoneNumberAvailable: Boolean = false
    var politicalAffiliationAvailable: Boolean = false
    var postalCodeAvailable: Boolean = false
    var religionAvailable: Boolean = false
    var residenceLengthYearsAvailable: Boolean = false
    var sewerTypeAvailable: Boolean = false
    var singleParentAvailable: Boolean = false
    // socialSecurityNumberAvailable and ssnLastFourAvailable are separate flags, so a record may
    // mark either, both or neither.
    var socialSecurityNumberAvailable: Boolean = false
    var ssnLastFourAvailable: Boolean = false
    var stateAvailable: Boolean = false
    var timezoneAvailable: Boolean = false
    var personTitleAvailable: Boolean = false
    var voterIdAvailable: Boolean = false
    var voterRegistrationDateAvailable: Boolean = false
    var waterTypeAvailable: Boolean = false
    // The social-prefixed run that follows holds 38 flags, each in its own byte slot. They are not
    // packed into a bit set, so every flag costs a full byte in the parcel.
    var socialAimAvailable: Boolean = false
    var socialAboutmeAvailable: Boolean = false
    var socialAngellistAvailable: Boolean = false
    var socialBehanceAvailable: Boolean = false
    var socialCrunchbaseAvailable: Boolean = false
    var socialDribbleAvailable: Boolean = false
    var socialFacebookAvailable: Boolean = false
    var socialFlickrAvailable: Boolean = false
    var socialFoursquareAvailable: Boolean = false
    var socialGithubAvailable: Boolean = false
    var socialGitlabAvailable: Boolean = false
    var socialGravatarAvailable: Boolean = false
    var socialGoogleAvailable: Boolean = false
    var socialIcqAvailable: Boolean = false
    var socialIndeedAvailable: Boolean = false
    var socialInstagramAvailable: Boolean = false
    var socialKloutAvailable: Boolean = false
    var socialLinkedinAvailable: Boolean = false
    var socialMediumAvailable: Boolean = false
    var socialMeetupAvailable: Boolean = false
    var socialMsnAvailable: Boolean = false
    var socialMyspaceAvailable: Boolean = false
    var socialOtherAvailable: Boolean = false
    var socialPinterestAvailable: Boolean = false
    var socialQuoraAvailable: Boolean = false
    var socialRedditAvailable: Boolean = false
    var socialSkypeAvailable: Boolean = false
    var socialSoundcloudAvailable: Boolean = false
    var socialStackoverflowAvailable: Boolean = false
    var socialSteamAvailable: Boolean = false
    var socialTelegramAvailable: Boolean = false
    var socialTwitterAvailable: Boolean = false
    var socialVimeoAvailable: Boolean = false
    var socialWeiboAvailable: Boolean = false
    var socialWordpressAvailable: Boolean = false
    var socialXingAvailable: Boolean = false
    var socialYahooAvailable: Boolean = false
    var socialYoutubeAvailable: Boolean = false
    // Eight adjacent financial flags, from bankAcctNumberAvailable through taxidAvailable, all
    // false unless a caller sets them.
    var bankAcctNumberAvailable: Boolean = false
    var ccBinAvailable: Boolean = false
    var ccCodeAvailable: Boolean = false
    var ccExpirationAvailable: Boolean = false
    var ccLastFourAvailable: Boolean = false
    var ccNumberAvailable: Boolean = false
    var ccTypeAvailable: Boolean = false
    var taxidAvailable: Boolean = false
    // botnetIdAvailable through userSysRegisteredOwnerAvailable form 18 consecutive slots. Their
    // order here matches the order in writeToParcel and in the Parcel constructor.
    var botnetIdAvailable: Boolean = false
    var formCookiesDataAvailable: Boolean = false
    var formPostDataAvailable: Boolean = false
    var infectedMachineIdAvailable: Boolean = false
    var infectedPathAvailable: Boolean = false
    var infectedTimeAvailable: Boolean = false
    var logonServerAvailable: Boolean = false
    var systemInstallDateAvailable: Boolean = false
    var systemModelAvailable: Boolean = false
    var targetDomainAvailable: Boolean = false
    var targetUrlAvailable: Boolean = false
    var userAgentAvailable: Boolean = false
    var userBrowserAvailable: Boolean = false
    var userHostnameAvailable: Boolean = false
    var userOsAvailable: Boolean = false
    var userSysDomainAvailable: Boolean = false
    var userSysRegisteredOrganizationAvailable: Boolean = false
    var userSysRegisteredOwnerAvailable: Boolean = false
    // accountCaptionAvailable through accountTypeAvailable are 14 consecutive slots.
    // accountLanguageAvailable, declared earlier, is not part of this run.
    var accountCaptionAvailable: Boolean = false
    var accountImageUrlAvailable: Boolean = false
    var accountLastActivityTimeAvailable: Boolean = false
    var accountLoginTimeAvailable: Boolean = false
    var accountModificationTimeAvailable: Boolean = false
    var accountNicknameAvailable: Boolean = false
    var accountNotesAvailable: Boolean = false
    var accountPasswordDateAvailable: Boolean = false
    var accountSecretAvailable: Boolean = false
    var accountSecretQuestionAvailable: Boolean = false
    var accountSignupTimeAvailable: Boolean = false
    var accountStatusAvailable: Boolean = false
    var accountTitleAvailable: Boolean = false
    var accountTypeAvailable: Boolean = false
    var backupEmailAvailable: Boolean = false
    var backupEmailUsernameAvailable: Boolean = false
    var domainAvailable: Boolean = false
    var emailAvailable: Boolean = false
    var emailDomainAvailable: Boolean = false
    var emailUsernameAvailable: Boolean = false
    // Like every flag, this is a Boolean. It records only whether the value exists, not the number
    // itself, and the class has no field holding that count. linkedinNumberConnectionsAvailable
    // works the same way.
    var numPostsAvailable: Boolean = false
    var saltAvailable: Boolean = false
    var serviceAvailable: Boolean = false
    var serviceExpirationAvailable: Boolean = false
    var usernameAvailable: Boolean = false
    var emailStatusAvailable: Boolean = false
    var crmLastActivityAvailable: Boolean = false
    var crmContactCreatedAvailable: Boolean = false
    var companyWebsiteAvailable: Boolean = false
    var companyRevenueAvailable: Boolean = false
    var employeesAvailable: Boolean = false
    var jobTitleAvailable: Boolean = false
    var jobLevelAvailable: Boolean = false
    var jobStartDateAvailable: Boolean = false
    var linkedinNumberConnectionsAvailable: Boolean = false
    var naicsCodeAvailable: Boolean = false
    var sicCodeAvailable: Boolean = false
    // Unlike its neighbours, this name has no Available suffix, but it is parceled the same way,
    // in the slot after sicCodeAvailable in both methods. Renaming it changes nothing in the
    // parcel because the layout is positional. Moving its writeByte or readByte line would shift
    // every later flag.
    var pastebinKey: Boolean = false
    // recordModificationDateAvailable and recordAdditionDateAvailable are flags only. They are not
    // tied to any of the date strings above.
    var recordModificationDateAvailable: Boolean = false
    var recordAdditionDateAvailable: Boolean = false
    var sourceFileAvailable: Boolean = false
    // Last field and last parcel slot. A new field appended after it, with its write at the end of
    // writeToParcel and its read at the end of the Parcel constructor, leaves all earlier slot
    // positions unchanged. passwordAvailable is not derived from password, so it can be true while
    // password is empty, or the reverse.
    var passwordAvailable: Boolean = false

    // Writes every property in declaration order: 16 writeString calls, 2 writeInt calls, then 195
    // writeByte calls. The flags argument is ignored, because it only affects nested Parcelables
    // and this class contains none. The method only appends at the Parcel's current position,
    // which the caller owns.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Slot 1. The properties are non-null Kotlin Strings, so writeString never receives null
        // here, and data written by this method never triggers the reader's empty-string fallback.
        parcel.writeString(title)
        parcel.writeString(breachDescription)
        parcel.writeString(site)
        parcel.writeString(siteDescription)
        parcel.writeString(type)
        parcel.writeString(numRecords)
        parcel.writeString(breachPublishDate)
        parcel.writeString(acquisitionDate)
        parcel.writeString(breachDate)
        parcel.writeString(publicDate)
        parcel.writeString(mediaUrls)
        parcel.writeString(assets)
        parcel.writeString(passwordType)
        // String slot 14, read back into password by the constructor's 14th readString.
        parcel.writeString(password)
        parcel.writeString(sourceId)
        parcel.writeString(breachRefId)
        // The ints come after all 16 strings, and the constructor's readInt calls sit at the same
        // point. A new string field must therefore be inserted before these in both methods or
        // after the flags in both.
        parcel.writeInt(confidence)
        parcel.writeInt(severity)
        // First of the 195 flag bytes. The literals 1 and 0 are typed as Byte because writeByte
        // expects one. Example: comboListFlagAvailable = true writes 1, the constructor evaluates
        // 1 != 0, and true is restored.
        parcel.writeByte(if (comboListFlagAvailable) 1 else 0)
        parcel.writeByte(if (activeInvestorAvailable) 1 else 0)
        parcel.writeByte(if (address1Available) 1 else 0)
        parcel.writeByte(if (address2Available) 1 else 0)
        parcel.writeByte(if (ageAvailable) 1 else 0)
        parcel.writeByte(if (birthplaceAvailable) 1 else 0)
        parcel.writeByte(if (buysOnlineAvailable) 1 else 0)
        parcel.writeByte(if (catOwnerAvailable) 1 else 0)
        parcel.writeByte(if (christianFamilyAvailable) 1 else 0)
        parcel.writeByte(if (cityAvailable) 1 else 0)
        parcel.writeByte(if (companyNameAvailable) 1 else 0)
        parcel.writeByte(if (countryAvailable) 1 else 0)
        parcel.writeByte(if (countyAvailable) 1 else 0)
        parcel.writeByte(if (creditRatingAvailable) 1 else 0)
        parcel.writeByte(if (dateOfDeathAvailable) 1 else 0)
        parcel.writeByte(if (deviceModelAvailable) 1 else 0)
        parcel.writeByte(if (deviceNameAvailable) 1 else 0)
        parcel.writeByte(if (dobAvailable) 1 else 0)
        parcel.writeByte(if (dogOwnerAvailable) 1 else 0)
        parcel.writeByte(if (driversLicenseAvailable) 1 else 0)
        parcel.writeByte(if (ecFirstNameAvailable) 1 else 0)
        parcel.writeByte(if (ecLastNameAvailable) 1 else 0)
        parcel.writeByte(if (ecPhoneAvailable) 1 else 0)
        parcel.writeByte(if (ecPostalCodeAvailable) 1 else 0)
        parcel.writeByte(if (ecRelationAvailable) 1 else 0)
        parcel.writeByte(if (educationAvailable) 1 else 0)
        parcel.writeByte(if (estimatedIncomeAvailable) 1 else 0)
        parcel.writeByte(if (ethnicGroupAvailable) 1 else 0)
        parcel.writeByte(if (ethnicityAvailable) 1 else 0)
        parcel.writeByte(if (faxAvailable) 1 else 0)
        parcel.writeByte(if (firstNameAvailable) 1 else 0)
        parcel.writeByte(if (fullNameAvailable) 1 else 0)
        parcel.writeByte(if (genderAvailable) 1 else 0)
        parcel.writeByte(if (geolocationAvailable) 1 else 0)
        parcel.writeByte(if (grandchildrenAvailable) 1 else 0)
        parcel.writeByte(if (hasAirConditioningAvailable) 1 else 0)
        parcel.writeByte(if (hasAmexCardAvailable) 1 else 0)
        parcel.writeByte(if (hasCreditCardsAvailable) 1 else 0)
        parcel.writeByte(if (hasChildrenAvailable) 1 else 0)
        parcel.writeByte(if (hasDiscoverCardAvailable) 1 else 0)
        parcel.writeByte(if (hasMastercardAvailable) 1 else 0)
        parcel.writeByte(if (hasPetsAvailable) 1 else 0)
        parcel.writeByte(if (hasSwimmingPoolAvailable) 1 else 0)
        parcel.writeByte(if (hasVisaCardAvailable) 1 else 0)
        parcel.writeByte(if (hobbiesAndInterestsAvailable) 1 else 0)
        parcel.writeByte(if (homepageUrlAvailable) 1 else 0)
        parcel.writeByte(if (homeBuildYearAvailable) 1 else 0)
        parcel.writeByte(if (homePurchaseDateAvailable) 1 else 0)
        parcel.writeByte(if (homePurchasePriceAvailable) 1 else 0)
        parcel.writeByte(if (homeTransactionTypeAvailable) 1 else 0)
        parcel.writeByte(if (homeValueAvailable) 1 else 0)
        parcel.writeByte(if (workIndustryAvailable) 1 else 0)
        parcel.writeByte(if (ispAvailable) 1 else 0)
        parcel.writeByte(if (investmentsPersonalAvailable) 1 else 0)
        parcel.writeByte(if (investmentsRealEstateAvailable) 1 else 0)
        parcel.writeByte(if (ipAddressesAvailable) 1 else 0)
        parcel.writeByte(if (isSmokerAvailable) 1 else 0)
        parcel.writeByte(if (accountLanguageAvailable) 1 else 0)
        parcel.writeByte(if (lastNameAvailable) 1 else 0)
        parcel.writeByte(if (maritalStatusAvailable) 1 else 0)
        parcel.writeByte(if (middleNameAvailable) 1 else 0)
        parcel.writeByte(if (mortgageAmountAvailable) 1 else 0)
        parcel.writeByte(if (mortgageLenderNameAvailable) 1 else 0)
        parcel.writeByte(if (mortgageLoanTypeAvailable) 1 else 0)
        parcel.writeByte(if (mortgageRateAvailable) 1 else 0)
        parcel.writeByte(if (nameSuffixAvailable) 1 else 0)
        parcel.writeByte(if (nationalIdAvailable) 1 else 0)
        parcel.writeByte(if (netWorthAvailable) 1 else 0)
        parcel.writeByte(if (numberChildrenAvailable) 1 else 0)
        parcel.writeByte(if (passportCountryAvailable) 1 else 0)
        parcel.writeByte(if (passportExpDateAvailable) 1 else 0)
        parcel.writeByte(if (passportIssueDateAvailable) 1 else 0)
        parcel.writeByte(if (passportNumberAvailable) 1 else 0)
        parcel.writeByte(if (payabletoAvailable) 1 else 0)
        parcel.writeByte(if (phoneNumberAvailable) 1 else 0)
        parcel.writeByte(if (politicalAffiliationAvailable) 1 else 0)
        parcel.writeByte(if (postalCodeAvailable) 1 else 0)
        parcel.writeByte(if (religionAvailable) 1 else 0)
        parcel.writeByte(if (residenceLengthYearsAvailable) 1 else 0)
        parcel.writeByte(if (sewerTypeAvailable) 1 else 0)
        parcel.writeByte(if (singleParentAvailable) 1 else 0)
        parcel.writeByte(if (socialSecurityNumberAvailable) 1 else 0)
        parcel.writeByte(if (ssnLastFourAvailable) 1 else 0)
        parcel.writeByte(if (stateAvailable) 1 else 0)
        parcel.writeByte(if (timezoneAvailable) 1 else 0)
        parcel.writeByte(if (personTitleAvailable) 1 else 0)
        parcel.writeByte(if (voterIdAvailable) 1 else 0)
        parcel.writeByte(if (voterRegistrationDateAvailable) 1 else 0)
        parcel.writeByte(if (waterTypeAvailable) 1 else 0)
        // Start of the 38 social flag bytes, mirroring the field declarations. The constructor
        // reads them starting with socialAimAvailable.
        parcel.writeByte(if (socialAimAvailable) 1 else 0)
        parcel.writeByte(if (socialAboutmeAvailable) 1 else 0)
        parcel.writeByte(if (socialAngellistAvailable) 1 else 0)
        parcel.writeByte(if (socialBehanceAvailable) 1 else 0)
        parcel.writeByte(if (socialCrunchbaseAvailable) 1 else 0)
        parcel.writeByte(if (socialDribbleAvailable) 1 else 0)
        parcel.writeByte(if (socialFacebookAvailable) 1 else 0)
        parcel.writeByte(if (socialFlickrAvailable) 1 else 0)
        parcel.writeByte(if (socialFoursquareAvailable) 1 else 0)
        parcel.writeByte(if (socialGithubAvailable) 1 else 0)
        parcel.writeByte(if (socialGitlabAvailable) 1 else 0)
        parcel.writeByte(if (socialGravatarAvailable) 1 else 0)
        parcel.writeByte(if (socialGoogleAvailable) 1 else 0)
        parcel.writeByte(if (socialIcqAvailable) 1 else 0)
        parcel.writeByte(if (socialIndeedAvailable) 1 else 0)
        parcel.writeByte(if (socialInstagramAvailable) 1 else 0)
        parcel.writeByte(if (socialKloutAvailable) 1 else 0)
        parcel.writeByte(if (socialLinkedinAvailable) 1 else 0)
        parcel.writeByte(if (socialMediumAvailable) 1 else 0)
        parcel.writeByte(if (socialMeetupAvailable) 1 else 0)
        parcel.writeByte(if (socialMsnAvailable) 1 else 0)
        parcel.writeByte(if (socialMyspaceAvailable) 1 else 0)
        parcel.writeByte(if (socialOtherAvailable) 1 else 0)
        parcel.writeByte(if (socialPinterestAvailable) 1 else 0)
        parcel.writeByte(if (socialQuoraAvailable) 1 else 0)
        parcel.writeByte(if (socialRedditAvailable) 1 else 0)
        parcel.writeByte(if (socialSkypeAvailable) 1 else 0)
        parcel.writeByte(if (socialSoundcloudAvailable) 1 else 0)
        parcel.writeByte(if (socialStackoverflowAvailable) 1 else 0)
        parcel.writeByte(if (socialSteamAvailable) 1 else 0)
        parcel.writeByte(if (socialTelegramAvailable) 1 else 0)
        parcel.writeByte(if (socialTwitterAvailable) 1 else 0)
        parcel.writeByte(if (socialVimeoAvailable) 1 else 0)
        parcel.writeByte(if (socialWeiboAvailable) 1 else 0)
        parcel.writeByte(if (socialWordpressAvailable) 1 else 0)
        parcel.writeByte(if (socialXingAvailable) 1 else 0)
        parcel.writeByte(if (socialYahooAvailable) 1 else 0)
        parcel.writeByte(if (socialYoutubeAvailable) 1 else 0)
        // The financial flags follow the social ones directly. Reordering them here alone breaks
        // the read: moving bankAcctNumberAvailable after ccBinAvailable only in this method would
        // make the reader store the ccBin value in bankAcctNumberAvailable and the reverse.
        parcel.writeByte(if (bankAcctNumberAvailable) 1 else 0)
        parcel.writeByte(if (ccBinAvailable) 1 else 0)
        parcel.writeByte(if (ccCodeAvailable) 1 else 0)
        parcel.writeByte(if (ccExpirationAvailable) 1 else 0)
        parcel.writeByte(if (ccLastFourAvailable) 1 else 0)
        parcel.writeByte(if (ccNumberAvailable) 1 else 0)
        parcel.writeByte(if (ccTypeAvailable) 1 else 0)
        parcel.writeByte(if (taxidAvailable) 1 else 0)
        parcel.writeByte(if (botnetIdAvailable) 1 else 0)
        parcel.writeByte(if (formCookiesDataAvailable) 1 else 0)
        parcel.writeByte(if (formPostDataAvailable) 1 else 0)
        parcel.writeByte(if (infectedMachineIdAvailable) 1 else 0)
        parcel.writeByte(if (infectedPathAvailable) 1 else 0)
        parcel.writeByte(if (infectedTimeAvailable) 1 else 0)
        parcel.writeByte(if (logonServerAvailable) 1 else 0)
        parcel.writeByte(if (systemInstallDateAvailable) 1 else 0)
        parcel.writeByte(if (systemModelAvailable) 1 else 0)
        parcel.writeByte(if (targetDomainAvailable) 1 else 0)
        parcel.writeByte(if (targetUrlAvailable) 1 else 0)
        parcel.writeByte(if (userAgentAvailable) 1 else 0)
        parcel.writeByte(if (userBrowserAvailable) 1 else 0)
        parcel.writeByte(if (userHostnameAvailable) 1 else 0)
        parcel.writeByte(if (userOsAvailable) 1 else 0)
        parcel.writeByte(if (userSysDomainAvailable) 1 else 0)
        parcel.writeByte(if (userSysRegisteredOrganizationAvailable) 1 else 0)
        parcel.writeByte(if (userSysRegisteredOwnerAvailable) 1 else 0)
        parcel.writeByte(if (accountCaptionAvailable) 1 else 0)
        parcel.writeByte(if (accountImageUrlAvailable) 1 else 0)
        parcel.writeByte(if (accountLastActivityTimeAvailable) 1 else 0)
        parcel.writeByte(if (accountLoginTimeAvailable) 1 else 0)
        parcel.writeByte(if (accountModificationTimeAvailable) 1 else 0)
        parcel.writeByte(if (accountNicknameAvailable) 1 else 0)
        parcel.writeByte(if (accountNotesAvailable) 1 else 0)
        parcel.writeByte(if (accountPasswordDateAvailable) 1 else 0)
        parcel.writeByte(if (accountSecretAvailable) 1 else 0)
        parcel.writeByte(if (accountSecretQuestionAvailable) 1 else 0)
        parcel.writeByte(if (accountSignupTimeAvailable) 1 else 0)
        parcel.writeByte(if (accountStatusAvailable) 1 else 0)
        parcel.writeByte(if (accountTitleAvailable) 1 else 0)
        parcel.writeByte(if (accountTypeAvailable) 1 else 0)
        parcel.writeByte(if (backupEmailAvailable) 1 else 0)
        parcel.writeByte(if (backupEmailUsernameAvailable) 1 else 0)
        parcel.writeByte(if (domainAvailable) 1 else 0)
        parcel.writeByte(if (emailAvailable) 1 else 0)
        parcel.writeByte(if (emailDomainAvailable) 1 else 0)
        parcel.writeByte(if (emailUsernameAvailable) 1 else 0)
        parcel.writeByte(if (numPostsAvailable) 1 else 0)
        parcel.writeByte(if (saltAvailable) 1 else 0)
        parcel.writeByte(if (serviceAvailable) 1 else 0)
        parcel.writeByte(if (serviceExpirationAvailable) 1 else 0)
        parcel.writeByte(if (usernameAvailable) 1 else 0)
        parcel.writeByte(if (emailStatusAvailable) 1 else 0)
        parcel.writeByte(if (crmLastActivityAvailable) 1 else 0)
        parcel.writeByte(if (crmContactCreatedAvailable) 1 else 0)
        parcel.writeByte(if (companyWebsiteAvailable) 1 else 0)
        parcel.writeByte(if (companyRevenueAvailable) 1 else 0)
        parcel.writeByte(if (employeesAvailable) 1 else 0)
        parcel.writeByte(if (jobTitleAvailable) 1 else 0)
        parcel.writeByte(if (jobLevelAvailable) 1 else 0)
        parcel.writeByte(if (jobStartDateAvailable) 1 else 0)
        parcel.writeByte(if (linkedinNumberConnectionsAvailable) 1 else 0)
        parcel.writeByte(if (naicsCodeAvailable) 1 else 0)
        parcel.writeByte(if (sicCodeAvailable) 1 else 0)
        // pastebinKey is written like the Available flags, in the slot after sicCodeAvailable.
        parcel.writeByte(if (pastebinKey) 1 else 0)
        parcel.writeByte(if (recordModificationDateAvailable) 1 else 0)
        parcel.writeByte(if (recordAdditionDateAvailable) 1 else 0)
        parcel.writeByte(if (sourceFileAvailable) 1 else 0)
        // Last byte of the layout. The constructor's final read is passwordAvailable, so both
        // methods end on the same slot.
        parcel.writeByte(if (passwordAvailable) 1 else 0)
    }

    // Rebuilds an instance from a parcel positioned at the start of this object's data, which is
    // how createFromParcel calls it. It runs the no-arg constructor first, then overwrites every
    // property by reading slots in exactly the order writeToParcel wrote them. A missing or extra
    // read shifts all later values: deleting the title read would give breachDescription the title
    // text, and each later property would receive the value meant for the one before it.
    constructor(parcel: Parcel) : this() {
        // A null string slot becomes an empty string, so the property stays non-null. This class's
        // writer never produces null, so the fallback only matters for a parcel holding a null at
        // this position.
        title = parcel.readString() ?: ""
        breachDescription = parcel.readString() ?: ""
        site = parcel.readString() ?: ""
        siteDescription = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        numRecords = parcel.readString() ?: ""
        breachPublishDate = parcel.readString() ?: ""
        acquisitionDate = parcel.readString() ?: ""
        breachDate = parcel.readString() ?: ""
        publicDate = parcel.readString() ?: ""
        mediaUrls = parcel.readString() ?: ""
        assets = parcel.readString() ?: ""
        passwordType = parcel.readString() ?: ""
        // The 14th readString, matching the 14th writeString, for password.
        password = parcel.readString() ?: ""
        sourceId = parcel.readString() ?: ""
        breachRefId = parcel.readString() ?: ""
        // The readInt calls follow all 16 string reads, mirroring the write order, with confidence
        // read before severity.
        confidence = parcel.readInt()
        severity = parcel.readInt()
        // Flag reads begin here. Comparing against 0 rather than 1 means any nonzero byte yields
        // true. For bytes written by writeToParcel, 1 gives true and 0 gives false.
        comboListFlagAvailable = parcel.readByte() != 0.toByte()
        activeInvestorAvailable = parcel.readByte() != 0.toByte()
        address1Available = parcel.readByte() != 0.toByte()
        address2Available = parcel.readByte() != 0.toByte()
        ageAvailable = parcel.readByte() != 0.toByte()
        birthplaceAvailable = parcel.readByte() != 0.toByte()
        buysOnlineAvailable = parcel.readByte() != 0.toByte()
        catOwnerAvailable = parcel.readByte() != 0.toByte()
        christianFamilyAvailable = parcel.readByte() != 0.toByte()
        cityAvailable = parcel.readByte() != 0.toByte()
        companyNameAvailable = parcel.readByte() != 0.toByte()
        countryAvailable = parcel.readByte() != 0.toByte()
        countyAvailable = parcel.readByte() != 0.toByte()
        creditRatingAvailable = parcel.readByte() != 0.toByte()
        dateOfDeathAvailable = parcel.readByte() != 0.toByte()
        deviceModelAvailable = parcel.readByte() != 0.toByte()
        deviceNameAvailable = parcel.readByte() != 0.toByte()
        dobAvailable = parcel.readByte() != 0.toByte()
        dogOwnerAvailable = parcel.readByte() != 0.toByte()
        driversLicenseAvailable = parcel.readByte() != 0.toByte()
        ecFirstNameAvailable = parcel.readByte() != 0.toByte()
        ecLastNameAvailable = parcel.readByte() != 0.toByte()
        ecPhoneAvailable = parcel.readByte() != 0.toByte()
        ecPostalCodeAvailable = parcel.readByte() != 0.toByte()
        ecRelationAvailable = parcel.readByte() != 0.toByte()
        educationAvailable = parcel.readByte() != 0.toByte()
        estimatedIncomeAvailable = parcel.readByte() != 0.toByte()
        ethnicGroupAvailable = parcel.readByte() != 0.toByte()
        ethnicityAvailable = parcel.readByte() != 0.toByte()
        faxAvailable = parcel.readByte() != 0.toByte()
        firstNameAvailable = parcel.readByte() != 0.toByte()
        fullNameAvailable = parcel.readByte() != 0.toByte()
        genderAvailable = parcel.readByte() != 0.toByte()
        geolocationAvailable = parcel.readByte() != 0.toByte()
        grandchildrenAvailable = parcel.readByte() != 0.toByte()
        hasAirConditioningAvailable = parcel.readByte() != 0.toByte()
        hasAmexCardAvailable = parcel.readByte() != 0.toByte()
        hasCreditCardsAvailable = parcel.readByte() != 0.toByte()
        hasChildrenAvailable = parcel.readByte() != 0.toByte()
        hasDiscoverCardAvailable = parcel.readByte() != 0.toByte()
        hasMastercardAvailable = parcel.readByte() != 0.toByte()
        hasPetsAvailable = parcel.readByte() != 0.toByte()
        hasSwimmingPoolAvailable = parcel.readByte() != 0.toByte()
        hasVisaCardAvailable = parcel.readByte() != 0.toByte()
        hobbiesAndInterestsAvailable = parcel.readByte() != 0.toByte()
        homepageUrlAvailable = parcel.readByte() != 0.toByte()
        homeBuildYearAvailable = parcel.readByte() != 0.toByte()
        homePurchaseDateAvailable = parcel.readByte() != 0.toByte()
        homePurchasePriceAvailable = parcel.readByte() != 0.toByte()
        homeTransactionTypeAvailable = parcel.readByte() != 0.toByte()
        homeValueAvailable = parcel.readByte() != 0.toByte()
        workIndustryAvailable = parcel.readByte() != 0.toByte()
        ispAvailable = parcel.readByte() != 0.toByte()
        investmentsPersonalAvailable = parcel.readByte() != 0.toByte()
        investmentsRealEstateAvailable = parcel.readByte() != 0.toByte()
        ipAddressesAvailable = parcel.readByte() != 0.toByte()
        isSmokerAvailable = parcel.readByte() != 0.toByte()
        accountLanguageAvailable = parcel.readByte() != 0.toByte()
        lastNameAvailable = parcel.readByte() != 0.toByte()
        maritalStatusAvailable = parcel.readByte() != 0.toByte()
        middleNameAvailable = parcel.readByte() != 0.toByte()
        mortgageAmountAvailable = parcel.readByte() != 0.toByte()
        mortgageLenderNameAvailable = parcel.readByte() != 0.toByte()
        mortgageLoanTypeAvailable = parcel.readByte() != 0.toByte()
        mortgageRateAvailable = parcel.readByte() != 0.toByte()
        nameSuffixAvailable = parcel.readByte() != 0.toByte()
        nationalIdAvailable = parcel.readByte() != 0.toByte()
        netWorthAvailable = parcel.readByte() != 0.toByte()
        numberChildrenAvailable = parcel.readByte() != 0.toByte()
        passportCountryAvailable = parcel.readByte() != 0.toByte()
        passportExpDateAvailable = parcel.readByte() != 0.toByte()
        passportIssueDateAvailable = parcel.readByte() != 0.toByte()
        passportNumberAvailable = parcel.readByte() != 0.toByte()
        payabletoAvailable = parcel.readByte() != 0.toByte()
        phoneNumberAvailable = parcel.readByte() != 0.toByte()
        politicalAffiliationAvailable = parcel.readByte() != 0.toByte()
        postalCodeAvailable = parcel.readByte() != 0.toByte()
        religionAvailable = parcel.readByte() != 0.toByte()
        residenceLengthYearsAvailable = parcel.readByte() != 0.toByte()
        sewerTypeAvailable = parcel.readByte() != 0.toByte()
        singleParentAvailable = parcel.readByte() != 0.toByte()
        socialSecurityNumberAvailable = parcel.readByte() != 0.toByte()
        ssnLastFourAvailable = parcel.readByte() != 0.toByte()
        stateAvailable = parcel.readByte() != 0.toByte()
        timezoneAvailable = parcel.readByte() != 0.toByte()
        personTitleAvailable = parcel.readByte() != 0.toByte()
        voterIdAvailable = parcel.readByte() != 0.toByte()
        voterRegistrationDateAvailable = parcel.readByte() != 0.toByte()
        waterTypeAvailable = parcel.readByte() != 0.toByte()
        // First of the 38 social flag reads, aligned with the social writes in writeToParcel.
        socialAimAvailable = parcel.readByte() != 0.toByte()
        socialAboutmeAvailable = parcel.readByte() != 0.toByte()
        socialAngellistAvailable = parcel.readByte() != 0.toByte()
        socialBehanceAvailable = parcel.readByte() != 0.toByte()
        socialCrunchbaseAvailable = parcel.readByte() != 0.toByte()
        socialDribbleAvailable = parcel.readByte() != 0.toByte()
        socialFacebookAvailable = parcel.readByte() != 0.toByte()
        socialFlickrAvailable = parcel.readByte() != 0.toByte()
        socialFoursquareAvailable = parcel.readByte() != 0.toByte()
        socialGithubAvailable = parcel.readByte() != 0.toByte()
        socialGitlabAvailable = parcel.readByte() != 0.toByte()
        socialGravatarAvailable = parcel.readByte() != 0.toByte()
        socialGoogleAvailable = parcel.readByte() != 0.toByte()
        socialIcqAvailable = parcel.readByte() != 0.toByte()
        socialIndeedAvailable = parcel.readByte() != 0.toByte()
        socialInstagramAvailable = parcel.readByte() != 0.toByte()
        socialKloutAvailable = parcel.readByte() != 0.toByte()
        socialLinkedinAvailable = parcel.readByte() != 0.toByte()
        socialMediumAvailable = parcel.readByte() != 0.toByte()
        socialMeetupAvailable = parcel.readByte() != 0.toByte()
        socialMsnAvailable = parcel.readByte() != 0.toByte()
        socialMyspaceAvailable = parcel.readByte() != 0.toByte()
        socialOtherAvailable = parcel.readByte() != 0.toByte()
        socialPinterestAvailable = parcel.readByte() != 0.toByte()
        socialQuoraAvailable = parcel.readByte() != 0.toByte()
        socialRedditAvailable = parcel.readByte() != 0.toByte()
        socialSkypeAvailable = parcel.readByte() != 0.toByte()
        socialSoundcloudAvailable = parcel.readByte() != 0.toByte()
        socialStackoverflowAvailable = parcel.readByte() != 0.toByte()
        socialSteamAvailable = parcel.readByte() != 0.toByte()
        socialTelegramAvailable = parcel.readByte() != 0.toByte()
        socialTwitterAvailable = parcel.readByte() != 0.toByte()
        socialVimeoAvailable = parcel.readByte() != 0.toByte()
        socialWeiboAvailable = parcel.readByte() != 0.toByte()
        socialWordpressAvailable = parcel.readByte() != 0.toByte()
        socialXingAvailable = parcel.readByte() != 0.toByte()
        socialYahooAvailable = parcel.readByte() != 0.toByte()
        socialYoutubeAvailable = parcel.readByte() != 0.toByte()
        // Financial flag reads. Their order must match the writes that start at
        // bankAcctNumberAvailable.
        bankAcctNumberAvailable = parcel.readByte() != 0.toByte()
        ccBinAvailable = parcel.readByte() != 0.toByte()
        ccCodeAvailable = parcel.readByte() != 0.toByte()
        ccExpirationAvailable = parcel.readByte() != 0.toByte()
        ccLastFourAvailable = parcel.readByte() != 0.toByte()
        ccNumberAvailable = parcel.readByte() != 0.toByte()
        ccTypeAvailable = parcel.readByte() != 0.toByte()
        taxidAvailable = parcel.readByte() != 0.toByte()
        botnetIdAvailable = parcel.readByte() != 0.toByte()
        formCookiesDataAvailable = parcel.readByte() != 0.toByte()
        formPostDataAvailable = parcel.readByte() != 0.toByte()
        infectedMachineIdAvailable = parcel.readByte() != 0.toByte()
        infectedPathAvailable = parcel.readByte() != 0.toByte()
        infectedTimeAvailable = parcel.readByte() != 0.toByte()
        logonServerAvailable = parcel.readByte() != 0.toByte()
        systemInstallDateAvailable = parcel.readByte() != 0.toByte()
        systemModelAvailable = parcel.readByte() != 0.toByte()
        targetDomainAvailable = parcel.readByte() != 0.toByte()
        targetUrlAvailable = parcel.readByte() != 0.toByte()
        userAgentAvailable = parcel.readByte() != 0.toByte()
        userBrowserAvailable = parcel.readByte() != 0.toByte()
        userHostnameAvailable = parcel.readByte() != 0.toByte()
        userOsAvailable = parcel.readByte() != 0.toByte()
        userSysDomainAvailable = parcel.readByte() != 0.toByte()
        userSysRegisteredOrganizationAvailable = parcel.readByte() != 0.toByte()
        userSysRegisteredOwnerAvailable = parcel.readByte() != 0.toByte()
        accountCaptionAvailable = parcel.readByte() != 0.toByte()
        accountImageUrlAvailable = parcel.readByte() != 0.toByte()
        accountLastActivityTimeAvailable = parcel.readByte() != 0.toByte()
        accountLoginTimeAvailable = parcel.readByte() != 0.toByte()
        accountModificationTimeAvailable = parcel.readByte() != 0.toByte()
        accountNicknameAvailable = parcel.readByte() != 0.toByte()
        accountNotesAvailable = parcel.readByte() != 0.toByte()
        accountPasswordDateAvailable = parcel.readByte() != 0.toByte()
        accountSecretAvailable = parcel.readByte() != 0.toByte()
        accountSecretQuestionAvailable = parcel.readByte() != 0.toByte()
        accountSignupTimeAvailable = parcel.readByte() != 0.toByte()
        accountStatusAvailable = parcel.readByte() != 0.toByte()
        accountTitleAvailable = parcel.readByte() != 0.toByte()
        accountTypeAvailable = parcel.readByte() != 0.toByte()
        backupEmailAvailable = parcel.readByte() != 0.toByte()
        backupEmailUsernameAvailable = parcel.readByte() != 0.toByte()
        domainAvailable = parcel.readByte() != 0.toByte()
        emailAvailable = parcel.readByte() != 0.toByte()
        emailDomainAvailable = parcel.readByte() != 0.toByte()
        emailUsernameAvailable = parcel.readByte() != 0.toByte()
        numPostsAvailable = parcel.readByte() != 0.toByte()
        saltAvailable = parcel.readByte() != 0.toByte()
        serviceAvailable = parcel.readByte() != 0.toByte()
        serviceExpirationAvailable = parcel.readByte() != 0.toByte()
        usernameAvailable = parcel.readByte() != 0.toByte()
        emailStatusAvailable = parcel.readByte() != 0.toByte()
        crmLastActivityAvailable = parcel.readByte() != 0.toByte()
        crmContactCreatedAvailable = parcel.readByte() != 0.toByte()
        companyWebsiteAvailable = parcel.readByte() != 0.toByte()
        companyRevenueAvailable = parcel.readByte() != 0.toByte()
        employeesAvailable = parcel.readByte() != 0.toByte()
        jobTitleAvailable = parcel.readByte() != 0.toByte()
        jobLevelAvailable = parcel.readByte() != 0.toByte()
        jobStartDateAvailable = parcel.readByte() != 0.toByte()
        linkedinNumberConnectionsAvailable = parcel.readByte() != 0.toByte()
        naicsCodeAvailable = parcel.readByte() != 0.toByte()
        sicCodeAvailable = parcel.readByte() != 0.toByte()
        // pastebinKey is restored from the slot it was written to, between sicCodeAvailable and
        // recordModificationDateAvailable.
        pastebinKey = parcel.readByte() != 0.toByte()
        recordModificationDateAvailable = parcel.readByte() != 0.toByte()
        recordAdditionDateAvailable = parcel.readByte() != 0.toByte()
        sourceFileAvailable = parcel.readByte() != 0.toByte()
        // Final read, passwordAvailable. A field appended to the class needs its read placed after
        // this line and its write after the last writeByte.
        passwordAvailable = parcel.readByte() != 0.toByte()
    }

    // Returns 0 to report that the parcel content includes no file descriptors. The properties are
    // only strings, ints and booleans, so no descriptor bit applies.
    override fun describeContents(): Int  = 0

    // Naming the companion object CREATOR makes Kotlin emit a static field called CREATOR on
    // BreachDetails. That is the field the Android framework looks up to unparcel this type
    // through the Parcelable.Creator contract.
    companion object CREATOR : Parcelable.Creator<BreachDetails>
    {
        /**
         * Delegates to the Parcel constructor, which consumes this object's slots and advances the
         * parcel past them, so several records written back to back can be read in sequence.
         */
        override fun createFromParcel(parcel: Parcel)  = BreachDetails(parcel)
        /**
         * Allocates an array of the requested length with every element null, which the framework
         * fills as it unparcels each entry. A size of 0 yields an empty array.
         */
        override fun newArray(size: Int)  = arrayOfNulls<BreachDetails>(size)
    }
}
