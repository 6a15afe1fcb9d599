/*
 * Stores typed policy values as strings in a private SharedPreferences file named at construction.
 * Typed setters turn their value into text with String.valueOf, or into true/false for booleans,
 * and pass it to setStringPolicy. Typed getters read through getStringPolicy with the default
 * rendered as a string, then parse the text back, falling back to the default when parsing fails.
 */
package com.zenrivio.identity.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The class represents storage manager to handle policy in shared preferences
 */

public class StorageManager {
    private String preferencesName;
    private Context context;

    protected StorageManager(Context context, String preferencesName)
    {
        this.preferencesName = preferencesName;
        this.context = context;
    }

    protected boolean getBooleanPolicy(String key, boolean defaultValue){
        boolean value = false;

        // Any stored text other than true, in any case, reads as false. With no stored key the
        // default's own string comes back, so the default still applies.
        String val = getStringPolicy(key, defaultValue ? "true" : "false");
        if (val.equalsIgnoreCase("true"))
        {
            value = true;
        }
        return value;
    }

    protected double getDoublePolicy(String key, double defaultValue){
        double value = defaultValue;

        String val = getStringPolicy(key, String.valueOf(defaultValue));
        try{
            value = Double.valueOf(val);
        }
        catch(Exception ex)
        {}

        return value;
    }

    protected int getIntegerPolicy(String key, int defaultValue){

        int value = defaultValue;

        String val = getStringPolicy(key, String.valueOf(defaultValue));
        // A stored value that does not parse as an int, such as 2.5 or 3000000000, throws
        // NumberFormatException. That exception is swallowed, so the default is returned.
        try{
            value = Integer.valueOf(val);
        }
        catch(Exception ex)
        { }

        return value;
    }

    protected long getLongPolicy(String key, long defaultValue){

        long value = defaultValue;

        String val = getStringPolicy(key, String.valueOf(defaultValue));
        try{
            value = Long.valueOf(val);
        }
        catch(Exception ex)
        {}

        return value;
    }

    /**
     * Values must have been written as strings, as the setters here do.
     * SharedPreferences.getString throws ClassCastException for a key of another type, and the
     * typed getters make this call outside their try blocks.
     */
    protected String getStringPolicy(String key, String defaultValue){
        final SharedPreferences prefs = context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);

        if (!prefs.contains(key)) {
            return defaultValue;
        }

        return prefs.getString(key, defaultValue);
    }

    protected Set<String> getStringSetPolicy(String key, Set<String> defaultValue){
        final SharedPreferences prefs = context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);

        if (!prefs.contains(key)) {
            return defaultValue;
        }

        return prefs.getStringSet(key, defaultValue);
    }

    protected void setBooleanPolicy(String key, boolean value){
        setStringPolicy(key, value ? "true" : "false");
    }

    protected void setDoublePolicy(String key, double value){
        setStringPolicy(key, String.valueOf(value));
    }

    protected void setIntegerPolicy(String key, int value){
        setStringPolicy(key, String.valueOf(value));
    }

    /**
     * Public, unlike the other setters, so callers outside subclasses and the package can write
     * long policies.
     */
    public void setLongPolicy(String key, long value){
        setStringPolicy(key, String.valueOf(value));
    }

    protected void setStringPolicy(String key, String value){
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following read sees the new value, but no write result is reported.
        editor.apply();
    }

    protected void setStringSetPolicy(String key, Set<String> value){
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }
}
