/*
 * A registration step run by ClientRegistration, which passes itself so the step can move on.
 */
package com.zenrivio.registration.states;

import android.app.Activity;

public interface IRegistrationStates  {


    void execute(ClientRegistration clientRegistration);

    void setActivity(Activity activity);

}
