/*
 * Receives an auto-validating field's validator code on focus gain, focus loss and text change;
 * EmailValidator gives 0 when input passes.
 */
package com.zenrivio.registration.states;

import android.view.View;

public interface IAutoValidateCallbackListner {

    void onFocusRecieved(View view,int error);
    void onFocusLost(View view,int error);
    void onTextChanged(View view,int error);
}
