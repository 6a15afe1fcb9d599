/*
 * Every log method formats one of the scan log string resources with its arguments and hands it to
 * write. write prefixes the current time in epoch milliseconds and a tab, adds a newline, and
 * appends the UTF-8 bytes to vsm_log.txt in the app's private files directory. Each call opens and
 * closes the file.
 */
package com.zenrivio.utils;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.vsm.resources.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The device scan's activity log: one dated line per event, appended to the app's file
 * "vsm_log.txt".
 */
public final class LogUtils {
    private static final String FILE = "vsm_log.txt";

    private LogUtils() {
    }

    public static void write(Context context, int resId, Object... args) {
        String line = System.currentTimeMillis() + "\t" + context.getString(resId, args) + "\n";
        // MODE_APPEND creates the file if absent and adds to its end; try-with-resources closes it
        // even when the write fails.
        try (FileOutputStream out = context.openFileOutput(FILE, Context.MODE_APPEND)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged at debug level and the line is lost; callers get no
            // error.
            Tracer.d("LogUtils", "log write failed", e);
        }
    }

    public static void logPackageDetected(Context c, String app, String threat) {
        // The arguments fill the resource's format placeholders in the order given.
        write(c, R.string.vsm_str_log_record_pkg_detected, app, threat);
    }

    public static void logFileDetected(Context c, String file, String threat) {
        write(c, R.string.vsm_str_log_record_file_detected, file, threat);
    }

    public static void logMsgDetected(Context c, String subject, String address, String threat) {
        write(c, R.string.vsm_str_log_record_msg_detected, subject, address, threat);
    }

    public static void logAttachDetected(Context c, String attachment, String subject, String address, String threat) {
        write(c, R.string.vsm_str_log_record_attach_detected, attachment, subject, address, threat);
    }

    public static void logPackageDeleteSucc(Context c, String app) {
        write(c, R.string.vsm_str_log_record_pkg_deleted, app);
    }

    public static void logPackageDeleteFail(Context c, String app) {
        write(c, R.string.vsm_str_log_record_pkg_delete_failed, app);
    }

    public static void logFileDeleteSucc(Context c, String file) {
        write(c, R.string.vsm_str_log_record_file_deleted, file);
    }

    public static void logMsgDeleteSucc(Context c, String subject, String address) {
        write(c, R.string.vsm_str_log_record_msg_deleted, subject, address);
    }
}
