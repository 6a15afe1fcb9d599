/*
 * Declares the hook that builds a command of one kind for a token.
 */
package com.zenrivio.command;

import android.content.Context;

/**
 * Creates one kind of command; each command class holds its creator in CREATOR.
 */
public interface CommandCreator {
    Command newInstance(Context context, String token);
}
