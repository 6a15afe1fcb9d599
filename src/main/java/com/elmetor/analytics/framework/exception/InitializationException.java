/*
 * A checked exception carrying only a message, so callers of set-up code must catch or declare it.
 */
package com.elmetor.analytics.framework.exception;

/**
 * Thrown when a part of the analytics library (configuration, decryption, ...) cannot be set up from
 * what it was given.
 */
public class InitializationException extends Exception {

  public InitializationException(final String message) {
    super(message);
  }
}
