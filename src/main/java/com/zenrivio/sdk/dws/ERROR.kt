/*
 * Models DWS results as a sealed hierarchy: fixed statuses are singleton objects, and any other
 * code uses ERROR_OTHER.
 */
package com.zenrivio.sdk.dws

/**
 * Result of a DWS call, by HTTP status; subErrorCode carries the service's own code when it sent
 * one.
 */
sealed class ERROR(val errorCode: Int) {
    /**
     * The objects are single shared instances, so a subErrorCode set on one is seen wherever it is
     * used; -1 means none was sent.
     */
    var subErrorCode: Int = -1
}

object SUCCESS : ERROR(200)

object SUCCESS_NO_CONTEXT : ERROR(204)

object ASSET_NOT_MODIFIED : ERROR(304)

object ERROR_BAD_REQUEST : ERROR(400)

object ERROR_UNAUTHORIZED : ERROR(401)

object ASSET_NOT_FOUND : ERROR(404)

object ASSET_ALREADY_EXIST : ERROR(409)

object ERROR_INTERNAL : ERROR(500)

class ERROR_OTHER(errorCode: Int) : ERROR(errorCode)
