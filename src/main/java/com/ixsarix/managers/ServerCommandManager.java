/*
 * Acts as the response listener of each MMSServerInterface it creates, so replies arrive in
 * onResponded and failures in onFailed. It forwards both to the two objects given at construction.
 */
package com.ixsarix.managers;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.MMSServerInterface;

/**
 * Sends one command to the command server (through MMSServerInterface) and hands the reply to the
 * caller's ExecuteAfterServerResponse; a failure goes to the failure listener, if any.
 */
public class ServerCommandManager implements CommandResponseListener {

    private final Context mContext;
    private final CommandResponseListener mFailureListener;
    private final ExecuteAfterServerResponse mAfterResponse;

    /**
     * @param failureListener hears a failed send; null when the caller doesn't care
     */
    public ServerCommandManager(Context context, CommandResponseListener failureListener,
                                ExecuteAfterServerResponse afterResponse) {
        mContext = context.getApplicationContext();
        mFailureListener = failureListener;
        mAfterResponse = afterResponse;
    }

    /**
     * @param blocking true to send on the caller's thread, false to send in the background
     */
    public void sendCommandToServer(Command command, boolean blocking) {
        // A new server interface per command, carrying only that command; blocking decides whether
        // sendCommandsToServer runs the exchange on the calling thread.
        MMSServerInterface serverInterface = new MMSServerInterface(mContext, blocking);
        serverInterface.addCommand(command);
        // The listener is set before sending, so a blocking send can call back before this method
        // returns.
        serverInterface.setServerResponseListener(this);
        serverInterface.sendCommandsToServer();
    }

    @Override
    public void onResponded(Command[] cmds, String reply) {
        if (mAfterResponse != null) {
            // The reply is passed on with the application context; with no handler the reply is
            // dropped.
            mAfterResponse.executeAfterServerResponds(mContext, reply, cmds);
        }
    }

    @Override
    public void onFailed(Command[] cmds, int error) {
        if (mFailureListener != null) {
            // With a null failure listener, failures are dropped without notice.
            mFailureListener.onFailed(cmds, error);
        }
    }
}
