package com.zenrivio.command;

/**
 * Receives the outcome of MMSServerInterface.sendCommandsToServer.
 */
public interface CommandResponseListener {
    /**
     * @param cmds  the commands read from the server's reply
     * @param reply the reply text
     */
    void onResponded(Command[] cmds, String reply);

    /**
     * @param cmds  the commands that were sent
     * @param error the ordinal of a com.zenrivio.network.NetworkError
     */
    void onFailed(Command[] cmds, int error);
}
