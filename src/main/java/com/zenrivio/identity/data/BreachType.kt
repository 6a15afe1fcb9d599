/*
 * Six breach categories, a KNOWN and an UNKNOWN variant for each of three kinds: TXT_PWD, HASH_PWD
 * and EMAIL_PII.
 */
package com.zenrivio.identity.data

enum class BreachType {
    TXT_PWD_KNOWN,
    HASH_PWD_KNOWN,
    EMAIL_PII_KNOWN,
    TXT_PWD_UNKNOWN,
    HASH_PWD_UNKNOWN,
    EMAIL_PII_UNKNOWN
}
