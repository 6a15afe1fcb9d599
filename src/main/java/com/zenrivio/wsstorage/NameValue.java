/*
 * An immutable pair of strings: key and value are fixed in the constructor, either may be null,
 * and the class defines no equals or hashCode.
 */
package com.zenrivio.wsstorage;

/**
 * A named value of the configuration or of a server reply.
 */
public class NameValue {

    private final String mKey;
    private final String mValue;

    public NameValue(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
