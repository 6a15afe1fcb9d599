package com.zenrivio.csp.common.interfaces;

import com.zenrivio.csp.common.api.ConnectionResult;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). Told when a CspApiClient is connected, could not connect, or was stopped.
 */
public interface IServiceConnectionListener {
    void onSuccess(ConnectionResult connectionResult);

    void onFailure(ConnectionResult connectionResult);

    void onStop(ConnectionResult connectionResult);
}
