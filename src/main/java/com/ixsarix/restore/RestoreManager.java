/*
 * Keeps one BaseRestore per data kind in an EnumMap and creates the kind-specific writer, SMS or
 * contacts, when a restore is asked for. The map is guarded by the instance lock, while each
 * restore runs on its own worker thread and fetches the current screen through displayer() on
 * every update. A finished restore stays in the map, so its outcome line remains visible until
 * resetIfPossible drops it.
 */
package com.ixsarix.restore;

import android.content.ContentValues;
import android.content.Context;
import android.provider.Telephony;

import com.ixsarix.activities.ProgessDisplayer;
import com.ixsarix.backup.Contact2;
import com.ixsarix.backup.DataTypes;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the restores of the user's backed-up data, at most one per kind at a time, and reports
 * them to the screen that shows them (the last one that asked for the manager, whose application
 * the new restores write into).
 */
public class RestoreManager {

    private static RestoreManager sInstance;

    private Context context;
    private final Map<DataTypes, BaseRestore> restores = new EnumMap<>(DataTypes.class);
    private volatile ProgessDisplayer displayer;

    private RestoreManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RestoreManager getInstance(Context context, ProgessDisplayer displayer) {
        if (sInstance == null) {
            sInstance = new RestoreManager(context);
        }
        // Each call rebinds context and screen, so running restores send their later updates to
        // the newest screen and restores created from now on use the newest application context.
        sInstance.context = context.getApplicationContext();
        sInstance.displayer = displayer;
        return sInstance;
    }

    ProgessDisplayer displayer() {
        return displayer;
    }

    public synchronized BaseRestore getRestore(DataTypes type) {
        return restores.get(type);
    }

    /**
     * Restores the kind from its backup; contacts go into the given account. Nothing when that
     * kind is being restored already.
     */
    public synchronized void getDataAndRestore(DataTypes type, final String accountName, final String accountType) {
        BaseRestore running = restores.get(type);
        // A finished restore of the same kind is replaced by the new one below; only a running one
        // blocks the request.
        if (running != null && running.isRestoring()) {
            return;
        }
        BaseRestore restore;
        if (type == DataTypes.SMS) {
            restore = new BaseRestore(context, type) {
                @Override
                protected void restoreItem(JSONObject item) throws JSONException {
                    ContentValues values = new ContentValues();
                    // address and body are required: a missing one throws JSONException, which
                    // fails the whole restore at that item. date defaults to now and type to
                    // inbox.
                    values.put(Telephony.Sms.ADDRESS, item.getString("address"));
                    values.put(Telephony.Sms.BODY, item.getString("body"));
                    values.put(Telephony.Sms.DATE, item.optLong("date", System.currentTimeMillis()));
                    values.put(Telephony.Sms.TYPE, item.optInt("type", Telephony.Sms.MESSAGE_TYPE_INBOX));
                    context.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
                }
            };
        } else {
            restore = new BaseRestore(context, type) {
                @Override
                protected void restoreItem(JSONObject item) throws JSONException {
                    // name is required; phone may be absent and is then passed as null.
                    // accountName and accountType are those of the request that created this
                    // restore.
                    Contact2.insert(context, accountName, accountType, item.getString("name"),
                            item.optString("phone", null));
                }
            };
        }
        // Stored before start so the restore is already in the map when start first calls the
        // screen's updateUI.
        restores.put(type, restore);
        restore.start(this);
    }

    /** Stops the restore of the kind after the item it is writing. */
    public synchronized void cancel(DataTypes type) {
        BaseRestore restore = restores.get(type);
        if (restore != null) {
            // Sets only the flag; the map entry stays until the restore has finished and is reset.
            restore.cancel();
        }
    }

    /** Forgets the outcome of each finished restore. */
    public synchronized void resetIfPossible() {
        for (DataTypes type : DataTypes.values()) {
            resetIfPossible(type);
        }
    }

    /** Forgets the outcome of the kind's restore unless it is still running. */
    public synchronized void resetIfPossible(DataTypes type) {
        BaseRestore restore = restores.get(type);
        // A running restore is kept so its later status stays reachable and a new request for the
        // kind is still blocked.
        if (restore != null && !restore.isRestoring()) {
            restores.remove(type);
        }
    }

    public synchronized boolean showProgressBar(DataTypes type) {
        BaseRestore restore = restores.get(type);
        return restore != null && restore.isRestoring();
    }

    /** The line the screen shows under the kind: "" when nothing ran. */
    public synchronized String getRestoreStatus(DataTypes type) {
        BaseRestore restore = restores.get(type);
        return restore == null ? "" : restore.getStatus();
    }
}
