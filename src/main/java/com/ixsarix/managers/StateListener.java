/*
 * Callback for the state changes of a background server request, given as the int codes listed
 * below.
 */
package com.ixsarix.managers;

/**
 * Receives the states of a request that runs in the background (PaymentTypeManager): 1 idle,
 * 2 checking with the server, 3 network error, 4 the answer is available, 5 cancelled.
 */
public interface StateListener {

    void newState(int state);

    void stateTimedOut(int state);
}
