/*
 * One class serves both directions: requests built with addKeyValue and sent through toString, and
 * server replies that the Factory creates from the SQ token and whose fields execute reads. The
 * device id footer is added only when the command is turned into text for sending.
 */
package com.ixsarix.commands;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandFactory;
import com.zenrivio.commands.Commands;
import com.ixsarix.utils.CommonPhoneUtils;
import com.zenrivio.wsstorage.StateManager;

import java.util.Locale;

/**
 * The state query (SQ): asks the command server for the device's state (rpk 1 asks for the
 * product key). The server's SQ reply, run with executeCommand, keeps the encrypted product key it
 * carries (epk) as the cached one that the identity-protection enrollment reads.
 */
public class StateQueryCommand extends Command {

    /**
     * Field names as sent on the wire; the enum constant names are the keys.
     */
    public enum Keys {
        rpk, epk
    }

    public StateQueryCommand(Context context) {
        super(Commands.SQ.toString());
        mContext = context.getApplicationContext();
    }

    public void addKeyValue(String key, String value) {
        addField(key, value);
    }

    public void executeCommand() {
        execute();
    }

    @Override
    public void execute() {
        String productKey = getField(Keys.epk.toString());
        if (productKey != null && !productKey.isEmpty()) {
            // A missing or empty key leaves the cached one untouched; each tilde in the key
            // becomes a hyphen before it is stored.
            StateManager.getInstance(mContext).setCachedEncryptedProductKey(productKey.replace('~', '-'));
        }
    }

    @Override
    public String toString(boolean isOverSms) {
        // An id that is already set is kept, so a caller may supply its own.
        if (getField(FooterKeys.i.toString()) == null) {
            addField(FooterKeys.i.toString(), CommonPhoneUtils.getDeviceId(mContext));
        }
        return super.toString(isOverSms);
    }

    /** Makes SQ commands, for requests and for the server's replies (CommandManager's factories). */
    public static class Factory implements CommandFactory {
        private final Context mContext;

        public Factory(Context context, AttributeSet attrs) {
            mContext = context.getApplicationContext();
        }

        @Override
        public Command createCommand(String token) {
            // Tokens match after trimming and upper-casing, so " sq " also gives an SQ command;
            // any other token yields null.
            return Commands.SQ.toString().equals(token.trim().toUpperCase(Locale.US))
                    ? new StateQueryCommand(mContext) : null;
        }
    }
}
