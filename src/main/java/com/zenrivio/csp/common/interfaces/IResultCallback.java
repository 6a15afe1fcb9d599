package com.zenrivio.csp.common.interfaces;

/**
 * Receives the result of a CSP call.
 */
public interface IResultCallback<R> {
    void onResult(R result);
}
