package com.zenrivio.sdk.dws.debug

/**
 * DWS Logger Interface.<br>
 * <p>
 * Clients of the DWS framework can implement the Logger to use a third party
 * logging library by implementing the abstract methods.
 */
interface Logger {

    /**
     * Enable/Disable debug.
     *
     * @param enable True to enable debug and false to disable.
     */
    fun enable(enable: Boolean)

    /**
     * Check if debug logging is enabled.
     *
     * @return True if enable else false.
     */
    fun isEnabled() : Boolean

    /**
     * Print debug log with tag and message
     *
     * @param tag  Tag for debug log
     * @param msg  Message
     */
    fun d(tag: String, msg: String)

    /**
     * Print information log with tag and message
     * @param tag  Tag for debug log
     * @param msg  Message
     */
    fun i(tag: String, msg: String)

    /**
     * Print warning log with tag and message
     * @param tag  Tag for debug log
     * @param msg  Message
     */
    fun w(tag: String, msg: String)

    /**
     * Print error log with tag and message
     * @param tag  Tag for debug log
     * @param msg  Message
     */
    fun e(tag: String, msg: String)
}
