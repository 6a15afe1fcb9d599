/*
 * Keeps one manager per application context that loads command factories by reflection, resolves
 * tokens through them in list order, and turns a multi-line server reply into commands.
 * parseCommands goes through createCommand, so a line whose token no factory knows never yields a
 * command.
 */
package com.zenrivio.command;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Tracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates commands by token through the registered command factories, and reads a server reply
 * back into commands.
 */
public class CommandManager {
    private static final String TAG = "CommandManager";

    /**
     * The command factories, by class name. Each is built with its (Context, AttributeSet)
     * constructor; a factory whose module is not part of this build is left out.
     * A new factory joins by adding its class here.
     */
    private static final String[] FACTORY_CLASSES = {
            "com.zenrivio.oauth.command.OauthCommandFactory",
            "com.zenrivio.mss.registration.commands.NativeRegistrationCommandFactory",
            "com.ixsarix.commands.WSCommandFactory",
            "com.ixsarix.commands.StateQueryCommand$Factory",
    };

    /**
     * Replaced, under the class lock, whenever getInstance sees a different application context.
     */
    private static CommandManager sInstance;

    private final List<CommandFactory> mFactories = new ArrayList<CommandFactory>();
    private final Context mContext;

    private CommandManager(Context context) {
        mContext = context;
        // Array order is lookup order: createCommand returns the first factory's non-null answer.
        // A missing class is logged at debug level and skipped. Any other failure, such as a
        // missing (Context, AttributeSet) constructor or a class that is not a CommandFactory, is
        // logged as an error and also skipped, so one failing factory never stops construction.
        for (String className : FACTORY_CLASSES) {
            try {
                Class<?> factoryClass = Class.forName(className);
                mFactories.add((CommandFactory) factoryClass
                        .getConstructor(Context.class, AttributeSet.class)
                        .newInstance(context, null));
            } catch (ClassNotFoundException e) {
                Tracer.d(TAG, "No command factory " + className);
            } catch (Exception e) {
                Tracer.e(TAG, "Cannot create command factory " + className, e);
            }
        }
    }

    public static synchronized CommandManager getInstance(Context context) {
        // The comparison is by identity against the application context, so an Activity and a
        // Service of the same app share one instance.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new CommandManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * @return a new command for the token, or null when no factory knows it
     */
    public Command createCommand(String token) {
        for (CommandFactory factory : mFactories) {
            Command command = factory.createCommand(token);
            if (command != null) {
                return command;
            }
        }
        Tracer.w(TAG, "Unknown command " + token);
        return null;
    }

    /**
     * Reads a reply of one command a line, each "token -key value ...", into commands. Values are
     * kept as sent ('~' stands for '-'); lines with an unknown token are skipped.
     */
    public Command[] parseCommands(String reply) {
        List<Command> commands = new ArrayList<Command>();
        if (reply != null) {
            for (String line : reply.split("\n")) {
                // Splitting on " -" is why toString writes '-' in values as '~'. Example: "SQ -a
                // x~y -b" gives token "SQ", a = "x~y", and b = "" because no space follows that
                // key.
                String[] parts = line.trim().split(" -");
                // Blank lines are skipped, including the single empty string that an empty reply
                // splits into.
                if (parts[0].isEmpty()) {
                    continue;
                }
                Command command = createCommand(parts[0].trim());
                if (command == null) {
                    continue;
                }
                for (int i = 1; i < parts.length; i++) {
                    int space = parts[i].indexOf(' ');
                    if (space < 0) {
                        command.putField(parts[i], "");
                    } else {
                        command.putField(parts[i].substring(0, space), parts[i].substring(space + 1));
                    }
                }
                commands.add(command);
            }
        }
        return commands.toArray(new Command[0]);
    }
}
