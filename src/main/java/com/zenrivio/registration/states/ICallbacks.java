/*
 * Completion callbacks for an account check; CheckAccountState sends both into one parsing path.
 */
package com.zenrivio.registration.states;

public interface ICallbacks {


    void onFailure(ResultCodes code, String errorMessage);
    void onSuccess(ResultCodes code);

}
