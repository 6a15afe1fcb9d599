/*
 * Three constants, one per account step, with no fields or methods.
 */
package com.zenrivio.utils;

/**
 * The account checks of the registration: is the e-mail known, create an account, sign in.
 */
public enum State {
    EMAIL,
    SIGNUP,
    SIGNIN
}
