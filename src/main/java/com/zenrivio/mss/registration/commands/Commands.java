/*
 * Lists the two activation commands that the registration protocol recognises.
 */
package com.zenrivio.mss.registration.commands;

/**
 * The activation commands of the registration protocol: partner activation and mobile activation.
 */
public enum Commands {
    PACTIVATE,
    MTACTIVATE
}
