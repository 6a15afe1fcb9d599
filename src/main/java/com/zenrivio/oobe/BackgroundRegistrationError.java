/*
 * Pairs each registration outcome with a fixed numeric code and an English description.
 */
package com.zenrivio.oobe;

/**
 * Outcomes of a background (OOBE) registration, as returned to the caller of the registration
 * service with a numeric code and a description.
 */
public class BackgroundRegistrationError {

    public enum ResultCode {
        /**
         * getResultcode returns the number given here, not the ordinal, so the codes stay fixed if
         * constants are reordered; they currently run 0 to 14 without gaps.
         */
        SUCCESS(0, "Registration succeeded"),
        UNKNOWN(1, "Unknown error"),
        ERROR_NETWORK(2, "Network error"),
        ERROR_INVALID_DATA(3, "Invalid registration data"),
        ERROR_PIN(4, "Invalid PIN"),
        ERROR_EMAIL(5, "Invalid email address"),
        ERROR_PASSWORD(6, "Invalid password"),
        ERROR_ALREADY_ACTIVATED(7, "Already activated"),
        ALREADY_REGISTERED(8, "Already registered"),
        REG_IN_PROGRESS(9, "Registration in progress"),
        ERROR_PREVIOUS_CALL_RUNNING(10, "A previous registration call is still running"),
        ERROR_MMS_EULA_NOT_ACCEPTED(11, "EULA not accepted"),
        ERROR_EXPORT_COMPLIANT(12, "Not allowed in this country"),
        ERROR_MCC_MNC_BLOCK(13, "Not allowed on this network"),
        TABLET_NOT_SUPPORTED(14, "Tablets are not supported");

        private final int mResultCode;
        private final String mResultCodeDesc;

        ResultCode(int resultCode, String resultCodeDesc) {
            mResultCode = resultCode;
            mResultCodeDesc = resultCodeDesc;
        }

        /**
         * Callers receive this number, so changing a constructor argument changes what they get.
         */
        public int getResultcode() {
            return mResultCode;
        }

        /**
         * The description is fixed English text and is not localised.
         */
        public String getResultcodeDesc() {
            return mResultCodeDesc;
        }
    }
}
