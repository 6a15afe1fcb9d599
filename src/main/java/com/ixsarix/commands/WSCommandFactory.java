/*
 * Maps lower-cased tokens to the CommandCreators filled in by the constructor; createCommand looks
 * up a trimmed, lower-cased token in that map.
 */
package com.ixsarix.commands;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.command.CommandFactory;
import com.zenrivio.commands.Commands;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The factory of the app's own server commands (com.zenrivio.commands.Commands), by token, case
 * ignored.
 */
public class WSCommandFactory implements CommandFactory {

    private final Context mContext;
    private final Map<String, CommandCreator> mCreators = new HashMap<String, CommandCreator>();

    public WSCommandFactory(Context context, AttributeSet attrs) {
        mContext = context.getApplicationContext();
        // FB is the only token registered here; a new command needs its creator added in the same
        // way.
        mCreators.put(Commands.FB.toString().toLowerCase(Locale.US), UserFeedbackCommand.CREATOR);
    }

    @Override
    public Command createCommand(String token) {
        CommandCreator creator = mCreators.get(token.trim().toLowerCase(Locale.US));
        // Unknown tokens give null; the creator receives the trimmed token with its case as given.
        return creator == null ? null : creator.newInstance(mContext, token.trim());
    }
}
