/*
 * Shared static state: sRunning gates log and is what isRunning reports to Tracer on every call.
 * sWriter is the open file between start and stop. start, stop and log are synchronized on the
 * class, so a line is never written to a writer while it is being closed. The expected order is
 * start, any number of log calls, then stop, which returns the zip path.
 */
package com.zenrivio.android.debug;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The troubleshooting (debug) log capture: while it runs, every message of {@link McLog} and
 * {@link Tracer}, of any level, is also written to a log file in the cache folder; stopping it zips
 * that file ({@link #ZIP_FILE}) for sending.
 */
public final class TroubleShootingLogger {

    private static final String TAG = "TroubleShootingLogger";
    private static final String LOG_FILE = "troubleshooting_log.txt";
    public static final String ZIP_FILE = "log_report.zip";

    /**
     * volatile because Tracer.isLoggable reads it without the class lock and must see start and
     * stop at once.
     */
    private static volatile boolean sRunning;
    private static Writer sWriter;

    private TroubleShootingLogger() {
    }

    public static boolean isRunning() {
        return sRunning;
    }

    /** Starts a new capture (an earlier log file is replaced); nothing when one runs. */
    public static synchronized void start(Context context) {
        if (sRunning) {
            return;
        }
        try {
            // false truncates any earlier log. sRunning is set only after the writer opens, so a
            // failed open leaves the capture off.
            sWriter = new FileWriter(new File(context.getCacheDir(), LOG_FILE), false);
            sRunning = true;
        } catch (IOException e) {
            Log.w(TAG, "log capture not started", e);
        }
    }

    /** Stops the capture and zips its log: the zip's path, or null when none ran or the zip failed. */
    public static synchronized String stop(Context context) {
        if (!sRunning) {
            return null;
        }
        // Cleared first so that any log call after this point returns without touching the writer.
        sRunning = false;
        File log = new File(context.getCacheDir(), LOG_FILE);
        File zip = new File(context.getCacheDir(), ZIP_FILE);
        try {
            sWriter.close();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
                 InputStream in = new FileInputStream(log)) {
                out.putNextEntry(new ZipEntry(LOG_FILE));
                byte[] buffer = new byte[8192];
                // read returns -1 at end of file, which ends the copy. Chunks of 8192 bytes keep
                // memory use flat however large the log grows.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.closeEntry();
            }
            return zip.getPath();
        } catch (IOException e) {
            Log.w(TAG, "log not zipped", e);
            return null;
        } finally {
            // Runs on success and on failure, so the next start always opens a fresh writer.
            sWriter = null;
        }
    }

    /** Writes one message to the log while the capture runs. */
    static synchronized void log(int level, String tag, String msg) {
        if (!sRunning) {
            return;
        }
        try {
            // Each line holds the time in ms, a level letter, then tag and message. Level minus 2
            // indexes "VDIWEA", clamped to 0..5: DEBUG (3) gives D, and anything above ASSERT
            // gives A.
            sWriter.write(System.currentTimeMillis() + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, level - 2)))
                    + "/" + tag + ": " + msg + "\n");
            // Flushing after every line keeps the file complete up to the last message if the
            // process dies.
            sWriter.flush();
        } catch (IOException e) {
            Log.w(TAG, "log line not written", e);
        }
    }
}
