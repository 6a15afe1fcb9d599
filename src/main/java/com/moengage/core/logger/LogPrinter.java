/*
 * Sends each log call to every registered LogAdapter and adds the throwable's stack trace when one
 * is given. The level shortcuts map to fixed numbers (i 0, f 1, e 2, w 3, d 4, v 5) and all use
 * the shared tag field, which setTag replaces for later calls. Each adapter decides through
 * isLoggable whether a message reaches it.
 */
package com.moengage.core.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class LogPrinter implements Printer {
    
    /**
     * Duplicates are kept, so an adapter added twice receives each message twice.
     */
    private List<LogAdapter> adapters = new ArrayList<>();
    /**
     * Default tag used by the level shortcuts until setTag changes it.
     */
    private String tag = "MoEngage_v10201";

    @Override
    public void addAdapter(@NonNull LogAdapter adapter) {
        if (adapter != null) {
            adapters.add(adapter);
        }
    }

    @Override
    public void clearAllAdapters() {
        adapters.clear();
    }

    @Override
    public void d(String message, @Nullable Throwable throwable) {
        log(4, tag, message, throwable);
    }

    @Override
    public void e(String message, @Nullable Throwable throwable) {
        log(2, tag, message, throwable);
    }

    @Override
    public void f(String message, @Nullable Throwable throwable) {
        log(1,tag, message, throwable);
    }

    @Override
    public void i(String message, @Nullable Throwable throwable) {
        log(0,tag, message, throwable);
    }

    @Override
    public void log(int priority, String tag, String message, @Nullable Throwable throwable) {
        for (LogAdapter logAdapter : adapters) {
            // Each adapter filters on its own, so one adapter refusing a message does not stop the
            // others from getting it.
            if (logAdapter.isLoggable(priority, tag)) {
                String logMessage = message;
                if (throwable != null) {
                    // The trace is rebuilt for every adapter that accepts the message; when
                    // LogUtils returns an empty trace the text ends in " : ".
                    logMessage = message + " : " + LogUtils.stackTraceToString(throwable);
                }
                logAdapter.log(priority, tag, logMessage);
            }
        }
    }

    @Override
    public void removeAdapter(@NonNull LogAdapter adapter) {
        if(adapter != null) {
            // List.remove drops only the first matching entry, so an adapter added twice stays
            // registered once.
            adapters.remove(adapter);
        }
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void v(String message, @Nullable Throwable throwable) {
        log(5,tag, message, throwable);
    }

    @Override
    public void w(String message, @Nullable Throwable throwable) {
        log(3,tag, message, throwable);
    }
}
