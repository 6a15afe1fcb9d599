package com.moe.pushlibrary.providers;

import android.content.Context;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): the SDK
 * content provider's contract.
 */
public class MoEDataContract {
    private MoEDataContract() {
    }

    /** Columns every SDK table has. */
    public interface BaseColumns extends android.provider.BaseColumns {
    }

    /** @return the provider authority, scoped to the host app's package */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }
}
