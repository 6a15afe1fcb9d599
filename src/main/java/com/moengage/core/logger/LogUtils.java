package com.moengage.core.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Log util class
 */
public class LogUtils {
    
    /**
     * Converts the stack trace to a string
     *
     * @param e Exception to read the trace from
     * @return trace string, empty if any cause is an UnknownHostException
     */
    static String stackTraceToString(Throwable e) {
        // A null throwable gives an empty string rather than throwing.
        if (e == null) return "";

        // Walks the whole cause chain, so an UnknownHostException wrapped at any depth suppresses
        // the trace.
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) return "";
        }

        StringWriter errorTrace = new StringWriter();
        PrintWriter pw = new PrintWriter(errorTrace);
        e.printStackTrace(pw);
        pw.flush();
        return errorTrace.toString();
    }
}
