/*
 * Adds a distinct command type for partner activation that inherits all request fields, reply
 * parsing and storage from MTActivateCommand. Its CREATOR builds one from a context and a token,
 * so a factory can map the token to this class.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

/**
 * Partner activation: the server's notice that a partner activated this device; it carries the
 * same reply as the mobile activation, which is stored the same way.
 */
public class PActivateCommand extends MTActivateCommand {

    public static final CommandCreator CREATOR = new CommandCreator() {
        @Override
        public Command newInstance(Context context, String token) {
            return new PActivateCommand(context, token);
        }
    };

    protected PActivateCommand(Context context, String token) {
        super(context, token);
    }
}
