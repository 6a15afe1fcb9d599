package com.zenrivio.registration.states;

/**
 * Basic contract of all UI states
 */
public abstract class RegUIState implements IRegistrationStates {

    @Override
    public abstract void execute(ClientRegistration clientRegistration);

    /**
     * Returns true when the back key has been consumed.
     */
    public abstract boolean handleBackKey();
}
