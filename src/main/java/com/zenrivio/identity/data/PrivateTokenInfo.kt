/*
 * Holds the verified OTP records, starting from an empty mutable list.
 */
package com.zenrivio.identity.data

import java.util.ArrayList

data class PrivateTokenInfo(
    var verifiedOtpData: ArrayList<VerifiedOtpData> = ArrayList(),
)
