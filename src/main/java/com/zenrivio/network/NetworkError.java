/*
 * Ordinals 0 to 3 follow declaration order, so reordering the constants changes the codes.
 */
package com.zenrivio.network;

/**
 * Why a send to the server failed; listeners receive the ordinal.
 */
public enum NetworkError {
    NO_NETWORK,
    CONNECTION_FAILED,
    SERVER_ERROR,
    EMPTY_REPLY
}
