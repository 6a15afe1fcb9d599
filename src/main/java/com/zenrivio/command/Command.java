/*
 * Models one server command as a token plus an ordered map of string fields that works in both
 * directions. Callers fill the fields and toString writes the request line;
 * CommandManager.parseCommands fills a new instance from a reply line, which execute then runs.
 * Subclasses supply execute and may override toString(boolean).
 */
package com.zenrivio.command;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A command exchanged with the server: a token followed by " -key value" fields. Requests are
 * written by toString; replies are read back into the same fields by CommandManager.
 */
public abstract class Command {

    /**
     * Keys that close a command's field list; i carries the device id.
     */
    public enum FooterKeys {
        i
    }

    protected Context mContext;

    private final String mToken;
    /**
     * Insertion order fixes the order of fields on the wire; putting an existing key replaces its
     * value but keeps the key's first position.
     */
    private final Map<String, String> mFields = new LinkedHashMap<String, String>();
    private boolean mAddToCommandQueue = true;

    protected Command(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Runs the command on this device once its fields are filled in, for example from a reply.
     */
    public abstract void execute();

    public void putField(String key, String value) {
        mFields.put(key, value);
    }

    public void addField(String key, String value) {
        putField(key, value);
    }

    /**
     * The key is the enum's toString, by default its constant name, so FooterKeys.i gives the key
     * "i".
     */
    public void addField(Enum<?> key, String value) {
        putField(key.toString(), value);
    }

    public String getField(String key) {
        return mFields.get(key);
    }

    /**
     * The default is returned when the key is absent and also when it was stored with a null
     * value.
     */
    public String getField(String key, String defaultValue) {
        String value = mFields.get(key);
        return value == null ? defaultValue : value;
    }

    public void removeField(String key) {
        mFields.remove(key);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it appear in the next
     * toString.
     */
    public Map<String, String> getAllFields() {
        return mFields;
    }

    public boolean isAddToCommandQueue() {
        return mAddToCommandQueue;
    }

    public void setAddToCommandQueue(boolean addToCommandQueue) {
        mAddToCommandQueue = addToCommandQueue;
    }

    /**
     * The wire form: "token -key value ...". A '-' in a value is sent as '~', since '-' starts a
     * key. The SMS form is the same here; subclasses drop what SMS does not carry.
     */
    public String toString(boolean isOverSms) {
        StringBuilder command = new StringBuilder(mToken);
        for (Map.Entry<String, String> field : mFields.entrySet()) {
            // Locale.US keeps lowercasing stable under locales such as Turkish; a null value is
            // sent empty. Example: token "SQ" with field A = "x-y" gives "SQ -a x~y".
            command.append(" -").append(field.getKey().toLowerCase(Locale.US)).append(' ')
                    .append(field.getValue() == null ? "" : field.getValue().replace('-', '~'));
        }
        return command.toString();
    }

    @Override
    public String toString() {
        return toString(false);
    }
}
