/*
 * Lists the networks an ad can be tagged with. AdMediator uses FAN for the "facebook" offer and
 * DIRECT otherwise, and NativeAd.toString prints the description.
 */
package com.zenrivio.admediation;

public class AdNetwork
{
    public enum Type
    {
        NONE(0, "None"),
        FAN(1, "Facebook Audience Network"),
        DIRECT(100, "Direct Ad Server");

        private final int mId;

        private final String mDescription;

        Type(int id, String description)
        {
            this.mId = id;

            this.mDescription = description;
        }

        public String getDescription()
        {
            return mDescription;
        }
    }
}
