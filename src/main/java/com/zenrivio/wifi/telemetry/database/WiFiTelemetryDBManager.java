/*
 * Appends one row per user action on a Wi-Fi threat to a single SQLite table. The open helper
 * creates threat_action when the database file is first made. On first use,
 * updateActionTakenOnThreat opens the writable database and keeps it in db for later calls. Each
 * call then inserts the action text with the current time in milliseconds.
 */
package com.zenrivio.wifi.telemetry.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Wi-Fi threat telemetry: what the user did about each threat found, kept in the database
 * "wifi_telemetry.db".
 */
public class WiFiTelemetryDBManager extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public WiFiTelemetryDBManager(Context context) {
        // This is schema version 1, and onUpgrade is empty, so raising the version number would
        // run no schema change.
        super(context.getApplicationContext(), "wifi_telemetry.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE threat_action (id INTEGER PRIMARY KEY AUTOINCREMENT, action TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createOrOpenDB() {
        db = getWritableDatabase();
    }

    /** Records the user's action on the last Wi-Fi threat. */
    public void updateActionTakenOnThreat(String action) {
        if (db == null) createOrOpenDB();
        ContentValues values = new ContentValues();
        values.put("action", action);
        values.put("time", System.currentTimeMillis());
        db.insert("threat_action", null, values);
    }
}
