/*
 * Holds the token-to-creator map that the registration command factories share.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.command.CommandCreator;
import com.zenrivio.command.CommandFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the registration command factories: each subclass puts its commands' creators in
 * {@link #COMMAND_MAP}, keyed by the lower-case token.
 */
public abstract class RegistrationCommandFactory implements CommandFactory {

    /**
     * Static, so every subclass writes into one map; when two factories put the same token, the
     * last creator stored wins.
     */
    protected static final Map<String, CommandCreator> COMMAND_MAP = new HashMap<String, CommandCreator>();

    protected RegistrationCommandFactory(Context context, AttributeSet attrs) {
    }
}
