/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.zenrivio.exceptions;

/**
 * Thrown when a configuration item is set or read through the generic text methods although its
 * kind needs the item's own typed method.
 */
public class UseConfigSpecificMethod extends Exception {

    public UseConfigSpecificMethod(String message) {
        super(message);
    }
}
