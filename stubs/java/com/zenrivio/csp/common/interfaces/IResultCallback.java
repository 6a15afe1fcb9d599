package com.zenrivio.csp.common.interfaces;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). Receives the result of a CSP call.
 */
public interface IResultCallback<R> {
    void onResult(R result);
}
