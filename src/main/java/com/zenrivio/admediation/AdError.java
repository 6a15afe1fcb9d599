/*
 * Describes an ad failure as an immutable pair of a numeric code and a message, with shared
 * constants for the failures the mediation code reports. equals matches on both code and message,
 * and hashCode is built from the same two fields. So a fresh AdError built from a constant's code
 * and message, as AdMediator builds them, equals that constant. The codes that callers need by
 * number are also exposed as int constants.
 */
package com.zenrivio.admediation;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AdError
{
    /**
     * Codes with their own int constant are the ones reused elsewhere to build a fresh error that
     * carries the matching constant's message.
     */
    public static final int UNKNOWN_ERROR_CODE = 1;

    public static final int NO_OFFER_FOUND_CODE = 3002;

    public static final int NO_ADS_SHOW_CODE = 3003;

    public static final int MULTIPLE_AD_REQUEST_CODE = 3004;

    public static final int TWO_CLICKADS_DISABLED_ERROR_CODE = 3006;

    /**
     * Unknown Ad Error
     */
    public static final AdError UNKNOWN_ERROR = new AdError(UNKNOWN_ERROR_CODE, "Unknown Error");

    /**
     * Ad networks encountered network error
     */
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

    /**
     * Ad networks did not return ad response
     */
    public static final AdError NO_FILL_ERROR = new AdError(1001, "No Fill");

    /**
     * Ad re-loaded too frequently
     */
    public static final AdError LOAD_TOO_FREQUENTLY = new AdError(1002, "Ad was re-loaded too frequently");

    /**
     * Ad network servers return an error
     */
    public static final AdError SERVER_ERROR = new AdError(2000, "Server Error");

    /**
     * Internal Error
     */
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal Error");


    public static final AdError FIREBASE_ERROR = new AdError(3000, "File downloading Error");

    public static final AdError FILE_IO_ERROR = new AdError(3001, "File IO error");

    public static final AdError NO_OFFER_FOUND_ERROR = new AdError(NO_OFFER_FOUND_CODE, "no offer");

    public static final AdError NO_ADS_SHOW_ERROR = new AdError(NO_ADS_SHOW_CODE, "No Ads show for this user");

    public static final AdError MULTIPLE_AD_REQUEST_ERROR = new AdError(MULTIPLE_AD_REQUEST_CODE, "Only one Ad can load at a time");

    public static final AdError TIMEOUT_ERROR = new AdError(3005, "Operation Timed out");

    public static final AdError TWO_CLICKADS_DISABLED = new AdError(TWO_CLICKADS_DISABLED_ERROR_CODE, "Two click ads are disabled right now");

    public static final AdError NEWS_API_ERROR = new AdError(3007, "new api error");
    public static final AdError AA_API_ERROR = new AdError(3008, "android authority error");
    /**
     * Ad error code
     */
    private final int errorType;

    /**
     * Error message
     */
    private final String errorMessage;

    /**
     * Uses the same two fields that equals compares, so equal errors hash alike; 17 and 31 are the
     * builder's odd seed and multiplier.
     */
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder(17, 31).append(errorMessage).append(errorType).toHashCode();
    }

    /**
     * Compares the code first, then the message. The test is instanceof rather than an exact class
     * match, so a subclass instance can equal a plain AdError.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof AdError))
        {
            return false;
        }

        AdError adError = (AdError) obj;

        if (adError.getErrorType() != this.getErrorType())
        {
            return false;
        }

        if (!adError.getErrorMessage().equals(this.getErrorMessage()))
        {
            return false;
        }

        return true;
    }

    /**
     * For NO_FILL_ERROR this gives AdError[mErrorMessage=No Fill, mErrorType=1001].
     */
    @Override
    public String toString()
    {
        String adErrorStr = AdError.class.getSimpleName() + "[";
        adErrorStr = adErrorStr + "mErrorMessage=" + errorMessage + ", ";
        adErrorStr = adErrorStr + "mErrorType=" + errorType;
        adErrorStr = adErrorStr + "]";

        return adErrorStr;
    }

    public AdError(int errorType, String errorMessage)
    {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public int getErrorType()
    {
        return errorType;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
