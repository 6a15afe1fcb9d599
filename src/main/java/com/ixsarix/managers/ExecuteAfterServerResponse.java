package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.command.Command;

/**
 * What a ServerCommandManager's caller does with the server's reply to its command.
 */
public interface ExecuteAfterServerResponse {
    /**
     * @param reply    the reply text
     * @param commands the commands read from the reply
     * @return whether the reply was handled
     */
    boolean executeAfterServerResponds(Context context, String reply, Command[] commands);
}
