/*
 * Subclasses get field access through addKeyValue and getValue, an execute that does nothing, and
 * a toString that fills in the device id footer before the base class formats the command.
 */
package com.ixsarix.commands;

import android.content.Context;

import com.ixsarix.utils.CommonPhoneUtils;
import com.zenrivio.command.Command;

/**
 * Base of the commands this app sends to the command server: a token with key/value fields
 * ({@link #addKeyValue}), sent with the device id. Sent commands are only acknowledged by the
 * server, so running one on the device does nothing unless a subclass says otherwise.
 */
public abstract class WSBaseCommand extends Command {

    protected WSBaseCommand(Context context, String token) {
        super(token);
        // The context is kept as given and is read when toString looks up the device id.
        mContext = context;
    }

    public void addKeyValue(String key, String value) {
        addField(key, value);
    }

    public String getValue(String key) {
        return getField(key);
    }

    @Override
    public void execute() {
    }

    /**
     * The wire form, closed by the device id footer (-i) the server files the command under.
     */
    @Override
    public String toString(boolean isOverSms) {
        if (getField(FooterKeys.i.toString()) == null) {
            // Only when no id was set, so one set earlier stays.
            putField(FooterKeys.i.toString(), CommonPhoneUtils.getDeviceId(mContext));
        }
        return super.toString(isOverSms);
    }
}
