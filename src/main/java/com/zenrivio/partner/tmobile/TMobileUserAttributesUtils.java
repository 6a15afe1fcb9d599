/*
 * String keys under which user attributes are reported for analytics, adding partner-specific keys
 * to the attribute utility class this one extends, so they can be referenced as compile-time
 * constants.
 */
package com.zenrivio.partner.tmobile;

import com.zenrivio.analytics.utils.UserAttributeUtils;

/**
 * User attribute keys used for T-Mobile analytics reporting
 * 
 */
public class TMobileUserAttributesUtils extends UserAttributeUtils {

	public static final String TMO_LICENSE_TYPE = "TMO_LicenseType";
	public static final String TMO_REGISTRATION_STATUS = "TMO_RegistrationStatus";
	public static final String SIM_OPERATOR = "SIM_Operator";
	public static final String TMO_IDTP_ENROLLMENT_STATUS = "TMO_IDTPEnrollmentStatus";
	public static final String USER_ISELIGIBLE = "User_IsEligible";
	public static final String IDTP_ProfileCreated = "IDTP_ProfileCreated";

}
