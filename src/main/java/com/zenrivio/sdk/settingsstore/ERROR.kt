/*
 * Fixed statuses are singletons: a subErrorCode set on one stays for every later use of it;
 * ERROR_OTHER is new per status.
 */
package com.zenrivio.sdk.settingsstore

/**
 * Result of a Settings Store call, by HTTP status; subErrorCode carries the service's own code
 * (SubErrorCodes) when it sent one.
 */
sealed class ERROR(val errorCode: Int) {
    var subErrorCode: Int = -1
}

object GET_SUCCESS : ERROR(200)

object SAVE_SUCCESS : ERROR(204)

object ERROR_BAD_REQUEST : ERROR(400)

object ERROR_UNAUTHORIZED : ERROR(401)

object ERROR_NOT_FOUND : ERROR(404)

class ERROR_OTHER(errorCode: Int) : ERROR(errorCode)
