package com.zenrivio.dws.impl.ids.cloudservices.breachdetails

import com.google.gson.annotations.SerializedName

/**
 * One breach record of the BreachInfo / BreachDetails responses ("breach_info" list): the breach's
 * description and dates, and one flag per kind of personal data that the breach exposed. Mapped to
 * the SDK's BreachDetails by BreachDetailsMapping.
 */
class BreachDetailsModel(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("breach_description")
    var breachDescription: String = "",
    @SerializedName("site")
    var site: String = "",
    @SerializedName("site_description")
    var siteDescription: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("num_records")
    var numRecords: String = "",
    @SerializedName("breach_publish_date")
    var breachPublishDate: String = "",
    @SerializedName("acquisition_date")
    var acquisitionDate: String = "",
    @SerializedName("breach_date")
    var breachDate: String = "",
    @SerializedName("public_date")
    var publicDate: String = "",
    @SerializedName("media_urls")
    var mediaUrls: String = "",
    @SerializedName("assets")
    var assets: String = "",
    @SerializedName("password_type")
    var passwordType: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("source_id")
    var sourceId: String = "",
    @SerializedName("breach_ref_id")
    var breachRefId: String = "",
    @SerializedName("confidence")
    var confidence: Int = 0,
    @SerializedName("severity")
    var severity: Int = 0,
    @SerializedName("combo_list_flag")
    var comboListFlag: Boolean = false,
    @SerializedName("active_investor_available")
    var activeInvestorAvailable: Boolean = false,
    @SerializedName("address1_available")
    var address1Available: Boolean = false,
    @SerializedName("address2_available")
    var address2Available: Boolean = false,
    @SerializedName("age_available")
    var ageAvailable: Boolean = false,
    @SerializedName("birthplace_available")
    var birthplaceAvailable: Boolean = false,
    @SerializedName("buys_online_available")
    var buysOnlineAvailable: Boolean = false,
    @SerializedName("cat_owner_available")
    var catOwnerAvailable: Boolean = false,
    @SerializedName("christian_family_available")
    var christianFamilyAvailable: Boolean = false,
    @SerializedName("city_available")
    var cityAvailable: Boolean = false,
    @SerializedName("company_name_available")
    var companyNameAvailable: Boolean = false,
    @SerializedName("country_available")
    var countryAvailable: Boolean = false,
    @SerializedName("county_available")
    var countyAvailable: Boolean = false,
    @SerializedName("credit_rating_available")
    var creditRatingAvailable: Boolean = false,
    @SerializedName("date_of_death_available")
    var dateOfDeathAvailable: Boolean = false,
    @SerializedName("device_model_available")
    var deviceModelAvailable: Boolean = false,
    @SerializedName("device_name_available")
    var deviceNameAvailable: Boolean = false,
    @SerializedName("dob_available")
    var dobAvailable: Boolean = false,
    @SerializedName("dog_owner_available")
    var dogOwnerAvailable: Boolean = false,
    @SerializedName("drivers_license_available")
    var driversLicenseAvailable: Boolean = false,
    @SerializedName("ec_first_name_available")
    var ecFirstNameAvailable: Boolean = false,
    @SerializedName("ec_last_name_available")
    var ecLastNameAvailable: Boolean = false,
    @SerializedName("ec_phone_available")
    var ecPhoneAvailable: Boolean = false,
    @SerializedName("ec_postal_code_available")
    var ecPostalCodeAvailable: Boolean = false,
    @SerializedName("ec_relation_available")
    var ecRelationAvailable: Boolean = false,
    @SerializedName("education_available")
    var educationAvailable: Boolean = false,
    @SerializedName("estimated_income_available")
    var estimatedIncomeAvailable: Boolean = false,
    @SerializedName("ethnic_group_available")
    var ethnicGroupAvailable: Boolean = false,
    @SerializedName("ethnicity_available")
    var ethnicityAvailable: Boolean = false,
    @SerializedName("fax_available")
    var faxAvailable: Boolean = false,
    @SerializedName("first_name_available")
    var firstNameAvailable: Boolean = false,
    @SerializedName("full_name_available")
    var fullNameAvailable: Boolean = false,
    @SerializedName("gender_available")
    var genderAvailable: Boolean = false,
    @SerializedName("geolocation_available")
    var geolocationAvailable: Boolean = false,
    @SerializedName("grandchildren_available")
    var grandchildrenAvailable: Boolean = false,
    @SerializedName("has_air_conditioning_available")
    var hasAirConditioningAvailable: Boolean = false,
    @SerializedName("has_amex_card_available")
    var hasAmexCardAvailable: Boolean = false,
    @SerializedName("has_credit_cards_available")
    var hasCreditCardsAvailable: Boolean = false,
    @SerializedName("has_children_available")
    var hasChildrenAvailable: Boolean = false,
    @SerializedName("has_discover_card_available")
    var hasDiscoverCardAvailable: Boolean = false,
    @SerializedName("has_mastercard_available")
    var hasMastercardAvailable: Boolean = false,
    @SerializedName("has_pets_available")
    var hasPetsAvailable: Boolean = false,
    @SerializedName("has_swimming_pool_available")
    var hasSwimmingPoolAvailable: Boolean = false,
    @SerializedName("has_visa_card_available")
    var hasVisaCardAvailable: Boolean = false,
    @SerializedName("hobbies_and_interests_available")
    var hobbiesAndInterestsAvailable: Boolean = false,
    @SerializedName("homepage_url_available")
    var homepageUrlAvailable: Boolean = false,
    @SerializedName("home_build_year_available")
    var homeBuildYearAvailable: Boolean = false,
    @SerializedName("home_purchase_date_available")
    var homePurchaseDateAvailable: Boolean = false,
    @SerializedName("home_purchase_price_available")
    var homePurchasePriceAvailable: Boolean = false,
    @SerializedName("home_transaction_type_available")
    var homeTransactionTypeAvailable: Boolean = false,
    @SerializedName("home_value_available")
    var homeValueAvailable: Boolean = false,
    @SerializedName("work_industry_available")
    var workIndustryAvailable: Boolean = false,
    @SerializedName("isp_available")
    var ispAvailable: Boolean = false,
    @SerializedName("investments_personal_available")
    var investmentsPersonalAvailable: Boolean = false,
    @SerializedName("investments_real_estate_available")
    var investmentsRealEstateAvailable: Boolean = false,
    @SerializedName("ip_addresses_available")
    var ipAddressesAvailable: Boolean = false,
    @SerializedName("smoker_available")
    var isSmokerAvailable: Boolean = false,
    @SerializedName("account_language_available")
    var accountLanguageAvailable: Boolean = false,
    @SerializedName("last_name_available")
    var lastNameAvailable: Boolean = false,
    @SerializedName("marital_status_available")
    var maritalStatusAvailable: Boolean = false,
    @SerializedName("middle_name_available")
    var middleNameAvailable: Boolean = false,
    @SerializedName("mortgage_amount_available")
    var mortgageAmountAvailable: Boolean = false,
    @SerializedName("mortgage_lender_name_available")
    var mortgageLenderNameAvailable: Boolean = false,
    @SerializedName("mortgage_loan_type_available")
    var mortgageLoanTypeAvailable: Boolean = false,
    @SerializedName("mortgage_rate_available")
    var mortgageRateAvailable: Boolean = false,
    @SerializedName("name_suffix_available")
    var nameSuffixAvailable: Boolean = false,
    @SerializedName("national_id_available")
    var nationalIdAvailable: Boolean = false,
    @SerializedName("net_worth_available")
    var netWorthAvailable: Boolean = false,
    @SerializedName("number_children_available")
    var numberChildrenAvailable: Boolean = false,
    @SerializedName("passport_country_available")
    var passportCountryAvailable: Boolean = false,
    @SerializedName("passport_exp_date_available")
    var passportExpDateAvailable: Boolean = false,
    @SerializedName("passport_issue_date_available")
    var passportIssueDateAvailable: Boolean = false,
    @SerializedName("passport_number_available")
    var passportNumberAvailable: Boolean = false,
    @SerializedName("payableto_available")
    var payabletoAvailable: Boolean = false,
    @SerializedName("phone_number_available")
    var phoneNumberAvailable: Boolean = false,
    @SerializedName("political_affiliation_available")
    var politicalAffiliationAvailable: Boolean = false,
    @SerializedName("postal_code_available")
    var postalCodeAvailable: Boolean = false,
    @SerializedName("religion_available")
    var religionAvailable: Boolean = false,
    @SerializedName("residence_length_years_available")
    var residenceLengthYearsAvailable: Boolean = false,
    @SerializedName("sewer_type_available")
    var sewerTypeAvailable: Boolean = false,
    @SerializedName("single_parent_available")
    var singleParentAvailable: Boolean = false,
    @SerializedName("social_security_number_available")
    var socialSecurityNumberAvailable: Boolean = false,
    @SerializedName("ssn_last_four_available")
    var ssnLastFourAvailable: Boolean = false,
    @SerializedName("state_available")
    var stateAvailable: Boolean = false,
    @SerializedName("timezone_available")
    var timezoneAvailable: Boolean = false,
    @SerializedName("person_title_available")
    var personTitleAvailable: Boolean = false,
    @SerializedName("voter_id_available")
    var voterIdAvailable: Boolean = false,
    @SerializedName("voter_registration_date_available")
    var voterRegistrationDateAvailable: Boolean = false,
    @SerializedName("water_type_available")
    var waterTypeAvailable: Boolean = false,
    @SerializedName("social_aim_available")
    var socialAimAvailable: Boolean = false,
    @SerializedName("social_aboutme_available")
    var socialAboutmeAvailable: Boolean = false,
    @SerializedName("social_angellist_available")
    var socialAngellistAvailable: Boolean = false,
    @SerializedName("social_behance_available")
    var socialBehanceAvailable: Boolean = false,
    @SerializedName("social_crunchbase_available")
    var socialCrunchbaseAvailable: Boolean = false,
    @SerializedName("social_dribble_available")
    var socialDribbleAvailable: Boolean = false,
    @SerializedName("social_facebook_available")
    var socialFacebookAvailable: Boolean = false,
    @SerializedName("social_flickr_available")
    var socialFlickrAvailable: Boolean = false,
    @SerializedName("social_foursquare_available")
    var socialFoursquareAvailable: Boolean = false,
    @SerializedName("social_github_available")
    var socialGithubAvailable: Boolean = false,
    @SerializedName("social_gitlab_available")
    var socialGitlabAvailable: Boolean = false,
    @SerializedName("social_gravatar_available")
    var socialGravatarAvailable: Boolean = false,
    @SerializedName("social_google_available")
    var socialGoogleAvailable: Boolean = false,
    @SerializedName("social_icq_available")
    var socialIcqAvailable: Boolean = false,
    @SerializedName("social_indeed_available")
    var socialIndeedAvailable: Boolean = false,
    @SerializedName("social_instagram_available")
    var socialInstagramAvailable: Boolean = false,
    @SerializedName("social_klout_available")
    var socialKloutAvailable: Boolean = false,
    @SerializedName("social_linkedin_available")
    var socialLinkedinAvailable: Boolean = false,
    @SerializedName("social_medium_available")
    var socialMediumAvailable: Boolean = false,
    @SerializedName("social_meetup_available")
    var socialMeetupAvailable: Boolean = false,
    @SerializedName("social_msn_available")
    var socialMsnAvailable: Boolean = false,
    @SerializedName("social_myspace_available")
    var socialMyspaceAvailable: Boolean = false,
    @SerializedName("social_other_available")
    var socialOtherAvailable: Boolean = false,
    @SerializedName("social_pinterest_available")
    var socialPinterestAvailable: Boolean = false,
    @SerializedName("social_quora_available")
    var socialQuoraAvailable: Boolean = false,
    @SerializedName("social_reddit_available")
    var socialRedditAvailable: Boolean = false,
    @SerializedName("social_skype_available")
    var socialSkypeAvailable: Boolean = false,
    @SerializedName("social_soundcloud_available")
    var socialSoundcloudAvailable: Boolean = false,
    @SerializedName("social_stackoverflow_available")
    var socialStackoverflowAvailable: Boolean = false,
    @SerializedName("social_steam_available")
    var socialSteamAvailable: Boolean = false,
    @SerializedName("social_telegram_available")
    var socialTelegramAvailable: Boolean = false,
    @SerializedName("social_twitter_available")
    var socialTwitterAvailable: Boolean = false,
    @SerializedName("social_vimeo_available")
    var socialVimeoAvailable: Boolean = false,
    @SerializedName("social_weibo_available")
    var socialWeiboAvailable: Boolean = false,
    @SerializedName("social_wordpress_available")
    var socialWordpressAvailable: Boolean = false,
    @SerializedName("social_xing_available")
    var socialXingAvailable: Boolean = false,
    @SerializedName("social_yahoo_available")
    var socialYahooAvailable: Boolean = false,
    @SerializedName("social_youtube_available")
    var socialYoutubeAvailable: Boolean = false,
    @SerializedName("bank_acct_number_available")
    var bankAcctNumberAvailable: Boolean = false,
    @SerializedName("cc_bin_available")
    var ccBinAvailable: Boolean = false,
    @SerializedName("cc_code_available")
    var ccCodeAvailable: Boolean = false,
    @SerializedName("cc_expiration_available")
    var ccExpirationAvailable: Boolean = false,
    @SerializedName("cc_last_four_available")
    var ccLastFourAvailable: Boolean = false,
    @SerializedName("cc_number_available")
    var ccNumberAvailable: Boolean = false,
    @SerializedName("cc_type_available")
    var ccTypeAvailable: Boolean = false,
    @SerializedName("taxid_available")
    var taxidAvailable: Boolean = false,
    @SerializedName("botnet_id_available")
    var botnetIdAvailable: Boolean = false,
    @SerializedName("form_cookies_data_available")
    var formCookiesDataAvailable: Boolean = false,
    @SerializedName("form_post_data_available")
    var formPostDataAvailable: Boolean = false,
    @SerializedName("infected_machine_id_available")
    var infectedMachineIdAvailable: Boolean = false,
    @SerializedName("infected_path_available")
    var infectedPathAvailable: Boolean = false,
    @SerializedName("infected_time_available")
    var infectedTimeAvailable: Boolean = false,
    @SerializedName("logon_server_available")
    var logonServerAvailable: Boolean = false,
    @SerializedName("system_install_date_available")
    var systemInstallDateAvailable: Boolean = false,
    @SerializedName("system_model_available")
    var systemModelAvailable: Boolean = false,
    @SerializedName("target_domain_available")
    var targetDomainAvailable: Boolean = false,
    @SerializedName("target_url_available")
    var targetUrlAvailable: Boolean = false,
    @SerializedName("user_agent_available")
    var userAgentAvailable: Boolean = false,
    @SerializedName("user_browser_available")
    var userBrowserAvailable: Boolean = false,
    @SerializedName("user_hostname_available")
    var userHostnameAvailable: Boolean = false,
    @SerializedName("user_os_available")
    var userOsAvailable: Boolean = false,
    @SerializedName("user_sys_domain_available")
    var userSysDomainAvailable: Boolean = false,
    @SerializedName("user_sys_registered_organization_available")
    var userSysRegisteredOrganizationAvailable: Boolean = false,
    @SerializedName("user_sys_registered_owner_available")
    var userSysRegisteredOwnerAvailable: Boolean = false,
    @SerializedName("account_caption_available")
    var accountCaptionAvailable: Boolean = false,
    @SerializedName("account_image_url_available")
    var accountImageUrlAvailable: Boolean = false,
    @SerializedName("account_last_activity_time_available")
    var accountLastActivityTimeAvailable: Boolean = false,
    @SerializedName("account_login_time_available")
    var accountLoginTimeAvailable: Boolean = false,
    @SerializedName("account_modification_time_available")
    var accountModificationTimeAvailable: Boolean = false,
    @SerializedName("account_nickname_available")
    var accountNicknameAvailable: Boolean = false,
    @SerializedName("account_notes_available")
    var accountNotesAvailable: Boolean = false,
    @SerializedName("account_password_date_available")
    var accountPasswordDateAvailable: Boolean = false,
    @SerializedName("account_secret_available")
    var accountSecretAvailable: Boolean = false,
    @SerializedName("account_secret_question_available")
    var accountSecretQuestionAvailable: Boolean = false,
    @SerializedName("account_signup_time_available")
    var accountSignupTimeAvailable: Boolean = false,
    @SerializedName("account_status_available")
    var accountStatusAvailable: Boolean = false,
    @SerializedName("account_title_available")
    var accountTitleAvailable: Boolean = false,
    @SerializedName("account_type_available")
    var accountTypeAvailable: Boolean = false,
    @SerializedName("backup_email_available")
    var backupEmailAvailable: Boolean = false,
    @SerializedName("backup_email_username_available")
    var backupEmailUsernameAvailable: Boolean = false,
    @SerializedName("domain_available")
    var domainAvailable: Boolean = false,
    @SerializedName("email_available")
    var emailAvailable: Boolean = false,
    @SerializedName("email_domain_available")
    var emailDomainAvailable: Boolean = false,
    @SerializedName("email_username_available")
    var emailUsernameAvailable: Boolean = false,
    @SerializedName("num_posts_available")
    var numPostsAvailable: Boolean = false,
    @SerializedName("salt_available")
    var saltAvailable: Boolean = false,
    @SerializedName("service_available")
    var serviceAvailable: Boolean = false,
    @SerializedName("service_expiration_available")
    var serviceExpirationAvailable: Boolean = false,
    @SerializedName("username_available")
    var usernameAvailable: Boolean = false,
    @SerializedName("email_status_available")
    var emailStatusAvailable: Boolean = false,
    @SerializedName("crm_last_activity_available")
    var crmLastActivityAvailable: Boolean = false,
    @SerializedName("crm_contact_created_available")
    var crmContactCreatedAvailable: Boolean = false,
    @SerializedName("company_website_available")
    var companyWebsiteAvailable: Boolean = false,
    @SerializedName("company_revenue_available")
    var companyRevenueAvailable: Boolean = false,
    @SerializedName("employees_available")
    var employeesAvailable: Boolean = false,
    @SerializedName("job_title_available")
    var jobTitleAvailable: Boolean = false,
    @SerializedName("job_level_available")
    var jobLevelAvailable: Boolean = false,
    @SerializedName("job_start_date_available")
    var jobStartDateAvailable: Boolean = false,
    @SerializedName("linkedin_number_connections_available")
    var linkedinNumberConnectionsAvailable: Boolean = false,
    @SerializedName("naics_code_available")
    var naicsCodeAvailable: Boolean = false,
    @SerializedName("sic_code_available")
    var sicCodeAvailable: Boolean = false,
    @SerializedName("pastebin_key")
    var pastebinKey: Boolean = false,
    @SerializedName("record_modification_date_available")
    var recordModificationDateAvailable: Boolean = false,
    @SerializedName("record_addition_date_available")
    var recordAdditionDateAvailable: Boolean = false,
    @SerializedName("source_file_available")
    var sourceFileAvailable: Boolean = false,
    @SerializedName("password_available")
    var passwordAvailable: Boolean = false
)
