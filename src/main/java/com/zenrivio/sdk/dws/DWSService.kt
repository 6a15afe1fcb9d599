/*
 * Groups the listener contract and the error type shared by the DWS services.
 */
package com.zenrivio.sdk.dws

/**
 * Base of the DWS services; each operation reports through a listener derived from BaseListener.
 */
interface DWSService {

    interface BaseListener {

        fun onProgress()

        fun onFailure(error: DWSError)
    }

    /**
     * With no arguments, the error is ERROR_OTHER carrying ERROR_UNKNOWN and has no message.
     */
    data class DWSError(
        val error: ERROR? = ERROR_OTHER(ERROR_UNKNOWN),
        val errorMsg: String? = null,
        val traceId: String? = null
    ) {
        /**
         * These shorter constructors leave traceId null; the message-only one keeps the
         * ERROR_OTHER(ERROR_UNKNOWN) default, and error may still be null if a caller passes null
         * explicitly.
         */
        constructor(errorCode: ERROR, errorMessage: String?) : this(errorCode, errorMessage, null)

        constructor(msg: String?) : this(ERROR_OTHER(ERROR_UNKNOWN), msg, null)

        companion object {
            /**
             * A sentinel value meaning no specific code was available.
             */
            const val ERROR_UNKNOWN = -1
        }
    }
}
