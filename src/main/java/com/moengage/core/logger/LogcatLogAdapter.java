/*
 * Writes SDK log messages to Android logcat, gated by the SDK configuration; verbose messages are
 * split into 4000-character pieces, while other levels go out whole.
 */
package com.moengage.core.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moengage.core.MoEUtils;
import com.moengage.core.MoEngage;
import com.moengage.core.SdkConfig;

public class LogcatLogAdapter implements LogAdapter {
    
    // Prints the message in pieces of at most 4000 characters.
    private void logChunked(String tag, String logMessage) {
        // The recursion takes 4000 characters at a time, so a 9000-character message is written as
        // 4000, 4000 and 1000.
        if (logMessage.length() > 4000) {
            Log.v(tag, logMessage.substring(0, 4000));
            logChunked(tag, logMessage.substring(4000));
        } else {
            Log.v(tag, logMessage);
        }
    }

    @Override
    public boolean isLoggable(int logLevel, String tag) {
        // Logging needs either the signed-build flag or a debug build, and a configured logLevel
        // at least the requested one; with logLevel 3, levels 0 to 3 pass and debug 4 and verbose
        // 5 are dropped.
        return (SdkConfig.getConfig().isLogEnabledForSignedBuild
                || MoEngage.isDebugBuild())
                && SdkConfig.getConfig().logLevel >= logLevel;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String logMessage) {
        try {
            // Empty messages are skipped before any level handling.
            if (MoEUtils.isEmptyString(logMessage)) {
                return;
            }
            // Priorities outside 0 to 5 match no case and print nothing; fatal shares the error
            // channel.
            switch (priority) {
                case 5: // verbose
                    logChunked(tag, logMessage);
                    break;
                case 4: // debug
                    Log.d(tag, logMessage);
                    break;
                case 3: // warning
                    Log.w(tag, logMessage);
                    break;
                case 1: // fatal
                case 2: // error
                    Log.e(tag, logMessage);
                    break;
                case 0: // info
                    Log.i(tag, logMessage);
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
