/*
 * start marks the restore running, shows the connecting status and submits a task that downloads
 * the array, passes each item to the subclass's restoreItem and updates status and progress after
 * each one. RestoreManager and the screen read isRestoring and getStatus from other threads, and
 * cancel sets a flag that the item loop reads, so these fields are volatile.
 */
package com.ixsarix.restore;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.ProgessDisplayer;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.utils.CommonPhoneUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One restore of one kind of data: downloads this device's backup of the kind from the backup
 * server (on the command server, "/backup/&lt;device id&gt;/&lt;kind&gt;", a JSON array of items),
 * writes each item back into the phone and tells the screen how it goes. Its status is the line
 * the screen shows under the kind: "" before it ran, then its progress and its outcome.
 */
public abstract class BaseRestore {

    private static final String TAG = "BaseRestore";

    protected final Context context;
    final DataTypes type;
    private volatile boolean restoring;
    private volatile boolean canceled;
    private volatile String status = "";

    protected BaseRestore(Context context, DataTypes type) {
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public boolean isRestoring() {
        return restoring;
    }

    String getStatus() {
        return status;
    }

    void cancel() {
        canceled = true;
    }

    /** Writes one backed-up item into the phone. */
    protected abstract void restoreItem(JSONObject item) throws JSONException;

    void start(final RestoreManager manager) {
        // Set before the task is submitted, so a second request for the kind sees this restore as
        // running at once.
        restoring = true;
        status = context.getString(R.string.ws_restore_status_connecting);
        manager.displayer().updateUI(type);
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                int restored = 0;
                try {
                    JSONArray items = download();
                    if (items == null) {
                        status = context.getString(R.string.ws_restore_status_none);
                        return;
                    }
                    // Cancel is read before each item, so it takes effect after the item being
                    // written; one given during the download, when a backup is found, ends the
                    // restore as cancelled with nothing written.
                    for (int i = 0; i < items.length() && !canceled; i++) {
                        restoreItem(items.getJSONObject(i));
                        restored++;
                        status = context.getString(R.string.ws_restore_status_progress, restored, items.length());
                        // Integer percent: after 3 of 8 items, 3 * 100 / 8 gives 37; an empty
                        // array skips the loop and ends as done with 0.
                        manager.displayer().updateProgess(type, restored * 100 / items.length(), 100);
                    }
                    status = canceled ? context.getString(R.string.ws_restore_status_cancelled)
                            : context.getString(R.string.ws_restore_status_done, restored);
                } catch (Exception e) {
                    // A missing field, bad JSON or a failed connection ends here; items written
                    // before the failure stay written.
                    Tracer.e(TAG, "restore " + type, e);
                    status = context.getString(R.string.ws_restore_status_failed);
                } finally {
                    // Also runs after the no-backup return, so the screen always gets a last
                    // update with the running flag cleared.
                    restoring = false;
                    manager.displayer().updateUI(type);
                }
            }
        });
    }

    /** This device's backup of the kind; null when the server holds none. */
    private JSONArray download() throws Exception {
        String server = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.COMMAND_SERVER_URL);
        URL url = new URL(new URL(server), "/backup/" + CommonPhoneUtils.getDeviceId(context) + "/" + type.path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Only 404 means no backup; other error codes make getInputStream throw, which the
            // task reports as failed.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new JSONArray(out.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }
}
