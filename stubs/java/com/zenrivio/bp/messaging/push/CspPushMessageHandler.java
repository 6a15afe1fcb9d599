package com.zenrivio.bp.messaging.push;

import android.os.Bundle;

/**
 * STAND-IN for the messaging platform SDK's CSP push check (not in the first commit, not served by
 * any registry): a CSP push carries its command in the "Message" field.
 */
public final class CspPushMessageHandler {

    private CspPushMessageHandler() {
    }

    public static boolean isFromCSP(Bundle params) {
        return params != null && params.containsKey("Message");
    }
}
