package com.zenrivio.commands;

/**
 * Tokens of the commands sent to the server.
 */
public enum Commands {
    /** user feedback */
    FB,
    /** state query */
    SQ
}
