package com.zenrivio.sdk.settingsstore.debug

/**
 * Interface of the logger functionality
 */
interface Logger {

  /**
   * Method to log debug messages
   */
  fun d(tag: String, msg: String)

  /**
   * Method to log info messages
   */
  fun i(tag: String, msg: String)

  /**
   * Method to log warning messages
   */
  fun w(tag: String, msg: String)

  /**
   * Method to log error messages
   */
  fun e(tag: String, msg: String)

  /**
   * Method to enable/disable logger
   */
  fun enable(enable: Boolean)

  /**
   * @return Returns if the logging is enabled.
   *
   * @return True if enabled else false.
   */
  fun isEnabled(): Boolean
}
