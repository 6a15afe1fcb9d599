/*
 * Turns a command token into a registration command. A static block adds four creators to the
 * inherited COMMAND_MAP under lowercase names. createCommand lowercases the incoming token, looks
 * up its creator and builds the command with the application context. Tokens such as "MTActivate"
 * and "mtactivate" therefore reach the same creator, and an unknown token gives null.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

import java.util.Locale;

public class NativeRegistrationCommandFactory extends RegistrationCommandFactory
{
    Context applicationContext = null;

    /**
     * Registers the commands to the map
     */
    static
    {
        // Runs once when the class loads and adds these creators to the COMMAND_MAP inherited from
        // the parent factory.
        COMMAND_MAP.put(NativeRegCommands.CHECKACCOUNT.toString().toLowerCase(Locale.US), CheckAccountCommand.CREATOR);
        COMMAND_MAP.put(NativeRegCommands.GETLICENSES.toString().toLowerCase(Locale.US), GetLicensesCommand.CREATOR);
        
        COMMAND_MAP.put(Commands.PACTIVATE.toString().toLowerCase(Locale.US), PActivateCommand.CREATOR);
        COMMAND_MAP.put(Commands.MTACTIVATE.toString().toLowerCase(Locale.US), MTActivateCommand.CREATOR);
    }

    public NativeRegistrationCommandFactory(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        // Commands are built with the application context rather than the context passed in.
        applicationContext = context.getApplicationContext();
    }

    @Override
    public Command createCommand(String token)
    {
        if (Tracer.isLoggable("NativeRegistrationCommandFactory", 3))
        {
            Tracer.d("NativeRegistrationCommandFactory","Token "+token);
        }

        CommandCreator creator = COMMAND_MAP.get(token.toLowerCase(Locale.US));

        if ( creator != null )
        {
            Tracer.d("NativeRegistrationCommandFactory","creator !null ");
            // The command receives the lowercased token, not the caller's spelling.
            return creator.newInstance(applicationContext,token.toLowerCase(Locale.US));
        }

        return null;        
    }
}
