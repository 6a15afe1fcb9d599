package com.zenrivio.command;

/**
 * Maps command tokens to commands; CommandManager asks each factory in turn.
 */
public interface CommandFactory {
    /**
     * @return the command for the token, or null when this factory does not know it
     */
    Command createCommand(String token);
}
