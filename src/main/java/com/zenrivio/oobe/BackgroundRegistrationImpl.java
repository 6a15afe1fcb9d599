/*
 * Runs one activation against the command server and turns the outcome into a ResultCode.
 * startRegistartion creates the mtactivate command, copies the non-empty request fields into it
 * and sends it. It then reads the listener's results once the send call returns. A network
 * failure, a missing reply and a refused activation each return early. Only an accepted reply is
 * stored through internalCommandExecution, after which the device is marked activated.
 */
package com.zenrivio.oobe;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.commandService.MMSServerInterface;
import com.zenrivio.mss.registration.commands.MTActivateCommand;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;
import com.zenrivio.registration.storage.RegPolicyManager;

import org.json.JSONObject;

/**
 * Sends the activation command (mtactivate) with the registration request's fields to the command
 * server and waits for its reply: on success the reply's keys, PINs and subscription are stored and
 * the device is activated; a refusal is mapped to its result code.
 */
public class BackgroundRegistrationImpl {
    private static final String TAG = "BackgroundRegistration";

    private final Context mContext;

    public BackgroundRegistrationImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    public ResultCode startRegistartion(JSONObject request) {
        Command command = CommandManager.getInstance(mContext).createCommand("mtactivate");
        // This also rejects null, since instanceof is false for it; a PActivateCommand would pass,
        // because it is a subclass.
        if (!(command instanceof MTActivateCommand)) {
            return ResultCode.UNKNOWN;
        }
        put(command, MTActivateCommand.Keys.ae, request.optString("EMAIL"));
        put(command, MTActivateCommand.Keys.pw, request.optString("PASSWORD"));
        put(command, MTActivateCommand.Keys.tel, request.optString("PHONE_NUMBER"));
        put(command, MTActivateCommand.Keys.p, request.optString("PIN"));
        // SERIAL_KEY is used only when ACTIVATION_CODE is absent. An ACTIVATION_CODE that is
        // present but empty yields an empty value, which put then skips.
        put(command, MTActivateCommand.Keys.ac, request.optString("ACTIVATION_CODE", request.optString("SERIAL_KEY")));
        put(command, MTActivateCommand.Keys.asp, request.optString("AFF_ID"));

        // One-element arrays let the anonymous listener set results that this method reads
        // afterwards.
        final MTActivateCommand[] reply = new MTActivateCommand[1];
        final boolean[] failed = new boolean[1];
        MMSServerInterface server = new MMSServerInterface(mContext, true);
        server.addCommand(command);
        server.setServerResponseListener(new CommandResponseListener() {
            @Override
            public void onResponded(Command[] commands, String response) {
                // If several MTActivateCommand replies come back, the last one is kept.
                for (Command c : commands) {
                    if (c instanceof MTActivateCommand) {
                        reply[0] = (MTActivateCommand) c;
                    }
                }
            }

            @Override
            public void onFailed(Command[] commands, int error) {
                failed[0] = true;
            }
        });
        server.sendCommandsToServer(false, true, true);

        // The checks run in this order, so a failure reported alongside a reply still returns
        // ERROR_NETWORK.
        if (failed[0]) {
            return ResultCode.ERROR_NETWORK;
        }
        if (reply[0] == null) {
            return ResultCode.UNKNOWN;
        }
        if (!reply[0].isActivationSuccess()) {
            Tracer.d(TAG, "Activation refused: " + reply[0].getActivationErrorCode());
            return resultOf(reply[0].getActivationErrorCode());
        }
        // The reply's data is stored before the activated flag is set, so a throw while storing
        // leaves the device not activated.
        reply[0].internalCommandExecution();
        RegPolicyManager.getInstance(mContext).setActivated(true);
        return ResultCode.SUCCESS;
    }

    private static void put(Command command, MTActivateCommand.Keys key, String value) {
        // Null and empty values are left out, so the server never sees an empty field from this
        // method.
        if (value != null && !value.isEmpty()) {
            command.addField(key.toString(), value);
        }
    }

    /** The server's failure reason (fr) as the registration result. */
    private static ResultCode resultOf(String reason) {
        // Case-insensitive: m maps like M to ERROR_PIN, c maps to ALREADY_REGISTERED, and any
        // unlisted reason such as Z maps to ERROR_INVALID_DATA.
        switch (reason.toUpperCase()) {
            case "2":
            case "3":
            case "M":
                return ResultCode.ERROR_PIN;
            case "A":
            case "G":
                return ResultCode.ERROR_EMAIL;
            case "J":
            case "K":
                return ResultCode.ERROR_PASSWORD;
            case "4":
            case "C":
            case "L":
                return ResultCode.ALREADY_REGISTERED;
            default:
                return ResultCode.ERROR_INVALID_DATA;
        }
    }
}
