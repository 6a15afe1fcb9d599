package com.zenrivio.ispsdk.exception

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): why a call failed, with the
 * server's error code (or the HTTP status, or -1 when no answer came) and its description.
 */
class Error(val errorCode: Int, val errorDescription: String) {
    override fun toString() = "Error($errorCode, $errorDescription)"
}
