/*
 * Collects commands under the instance lock, takes a snapshot when a send starts, and posts their
 * wire forms to the configured command server as one UTF-8 body. The reply is parsed through
 * CommandManager and either handed to the listener or, when there is none, executed directly. Each
 * failure maps to one NetworkError, reported only to a listener. The blocking flag decides whether
 * this runs on the caller's thread or on BackgroundWorker, and callbacks arrive on that thread.
 */
package com.zenrivio.commandService;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.command.CommandResponseListener;
import com.zenrivio.network.NetworkError;
import com.zenrivio.wsstorage.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the commands it holds to the command server in one request, one command a line, and
 * hands the reply, read back into commands, to the response listener. The commands stay added,
 * so a later send repeats them.
 */
public class MMSServerInterface {
    private static final String TAG = "MMSServerInterface";

    private final Context mContext;
    private final boolean mBlocking;
    private final List<Command> mCommands = new ArrayList<Command>();
    /**
     * Volatile, so a background send sees a listener that was set on another thread.
     */
    private volatile CommandResponseListener mListener;

    /**
     * @param blocking true to send on the caller's thread, false to send in the background
     */
    public MMSServerInterface(Context context, boolean blocking) {
        mContext = context.getApplicationContext();
        mBlocking = blocking;
    }

    public synchronized void addCommand(Command command) {
        mCommands.add(command);
    }

    public void setServerResponseListener(CommandResponseListener listener) {
        mListener = listener;
    }

    public void sendCommandsToServer() {
        sendCommandsToServer(false, false, false);
    }

    /**
     * @param overSms        write the commands in their SMS form
     * @param retryOnFailure send once more when the first attempt gets no reply
     * @param clearCommands  drop the commands once they are sent
     */
    public void sendCommandsToServer(final boolean overSms, final boolean retryOnFailure, final boolean clearCommands) {
        final Command[] commands;
        synchronized (this) {
            // Copying under the lock lets addCommand run during a send without changing what that
            // send carries; with clearCommands false, the same commands go out again next time.
            commands = mCommands.toArray(new Command[0]);
            if (clearCommands) {
                mCommands.clear();
            }
        }
        Runnable send = new Runnable() {
            @Override
            public void run() {
                send(commands, overSms, retryOnFailure);
            }
        };
        if (mBlocking) {
            send.run();
        } else {
            BackgroundWorker.submit(send);
        }
    }

    private void send(Command[] commands, boolean overSms, boolean retryOnFailure) {
        // Read once, so a listener swapped during this send cannot receive only some of its
        // callbacks.
        CommandResponseListener listener = mListener;
        // Without a connection no request is made, and NO_NETWORK is reported at once.
        if (!NetworkMgr.isConnected(mContext)) {
            failed(listener, commands, NetworkError.NO_NETWORK);
            return;
        }
        StringBuilder message = new StringBuilder();
        for (Command command : commands) {
            // Each command ends with a newline, which matches the line split in parseCommands: two
            // commands give "A -x 1\nB\n".
            message.append(command.toString(overSms)).append('\n');
        }
        String url = ConfigManager.getInstance(mContext).getStringConfig(ConfigManager.Configuration.COMMAND_SERVER_URL);
        // Only IOExceptions other than ServerException lead to a second attempt; success, a
        // refusal or an empty reply returns from inside the loop.
        int attempts = retryOnFailure ? 2 : 1;
        for (int attempt = 1; attempt <= attempts; attempt++) {
            try {
                String reply = post(url, message.toString());
                // A reply of only whitespace is reported as EMPTY_REPLY and is not retried.
                if (reply.trim().isEmpty()) {
                    failed(listener, commands, NetworkError.EMPTY_REPLY);
                    return;
                }
                Command[] replyCommands = CommandManager.getInstance(mContext).parseCommands(reply);
                if (listener != null) {
                    listener.onResponded(replyCommands, reply);
                } else {
                    // With no listener, the reply's commands run here, in reply order, on the
                    // sending thread.
                    for (Command command : replyCommands) {
                        command.execute();
                    }
                }
                return;
            } catch (ServerException e) {
                Tracer.e(TAG, "Server refused the commands: " + e.getMessage());
                failed(listener, commands, NetworkError.SERVER_ERROR);
                return;
            } catch (IOException e) {
                Tracer.e(TAG, "Sending commands failed (attempt " + attempt + ")", e);
            }
        }
        failed(listener, commands, NetworkError.CONNECTION_FAILED);
    }

    /**
     * With no listener, the failure is dropped silently.
     */
    private static void failed(CommandResponseListener listener, Command[] commands, NetworkError error) {
        if (listener != null) {
            listener.onFailed(commands, error.ordinal());
        }
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The connection and each read wait at most 30 seconds before failing with an
            // IOException.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes ServerException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ServerException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until the stream reports its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs on success and on any exception, releasing the connection either way.
            connection.disconnect();
        }
    }

    private static class ServerException extends IOException {
        ServerException(String message) {
            super(message);
        }
    }
}
