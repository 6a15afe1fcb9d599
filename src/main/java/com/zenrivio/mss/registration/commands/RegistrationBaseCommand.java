/*
 * Gives every registration command its context, its default request fields and the device id
 * footer, while subclasses fill the fields and store the replies.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.ixsarix.utils.CommonPhoneUtils;

/**
 * Base of the activation-protocol commands: a command is made with its request fields filled in
 * with their defaults ({@link #populateKeysWithDefaultValues}); the reply of the same token is read
 * back into the fields, and {@link #internalCommandExecution} stores what the reply says on this
 * device. Sent with the device id footer (-i).
 */
public abstract class RegistrationBaseCommand extends Command {

    protected RegistrationBaseCommand(Context context, String token) {
        super(token);
        mContext = context;
        // Runs from the base constructor, before a subclass's own field initializers have run, so
        // an override must rely only on state set before this call.
        populateKeysWithDefaultValues();
    }

    /**
     * Fills the request fields with their default values.
     */
    public abstract void populateKeysWithDefaultValues();

    /**
     * Stores on this device what the reply's fields say.
     */
    protected abstract void internalCommandExecution();

    @Override
    public String toString(boolean isOverSms) {
        // The device id is added only when absent, on first serialisation, so a value set earlier
        // is kept.
        if (getField(FooterKeys.i.toString()) == null) {
            putField(FooterKeys.i.toString(), CommonPhoneUtils.getDeviceId(mContext));
        }
        return super.toString(isOverSms);
    }
}
