/*
 * Groups numeric sub error codes as compile-time constants, each naming one request, token, input,
 * account or lookup failure.
 */
package com.zenrivio.sdk.settingsstore

/**
 * Sub error codes
 */
object SubErrorCodes {

    const val REQ_HAS_MORE_THAN_ALLOWED_ITEM = 40031

    const val REQUEST_SIZE_IS_MORE_THAN_ALLOWED_LIMIT = 40032

    const val INVALID_ACCOUNT_ID = 40034

    const val INVALID_TOKEN = 40101

    const val INVALID_INPUT = 40040

    const val RESOURCE_NOT_FOUND = 40400

    const val MEMBER_NOT_FOUND = 40401

    const val ACCOUNT_NOT_FOUND = 40404
}
