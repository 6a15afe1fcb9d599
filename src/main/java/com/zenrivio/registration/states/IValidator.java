/*
 * Validation contract returning an integer code; EmailValidator returns 0 for accepted, 1
 * otherwise.
 */
package com.zenrivio.registration.states;

public interface IValidator {
    public int validate(String input);
}
