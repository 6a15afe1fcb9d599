/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.ixsarix.exceptions;

/**
 * A number read from the server does not fit the type it is stored in.
 */
public class OverflowException extends Exception {

    public OverflowException(String message) {
        super(message);
    }
}
