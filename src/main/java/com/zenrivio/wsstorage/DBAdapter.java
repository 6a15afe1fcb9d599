/*
 * Keeps string values under unique names in one SQLite table, reached through a SQLiteOpenHelper
 * that all adapters of the same application share. Reads bind the name as a query argument, writes
 * replace any row with that name, and the table is created on the first open.
 */
package com.zenrivio.wsstorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The policy database behind {@link StateManager}: one table of name/value rows.
 */
public class DBAdapter {

    private static final String DB_NAME = "wsstorage.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "policy";

    /**
     * The shared helper and the application context it was built for; both are touched only under
     * the class lock in the constructor.
     */
    private static Helper sHelper;
    private static Context sContext;

    private final Helper mHelper;

    public DBAdapter(Context context) {
        synchronized (DBAdapter.class) {
            // One helper per application (a new application, as in tests, gets its own).
            Context app = context.getApplicationContext();
            // Contexts compare by reference; adapters made before a new helper is built keep the
            // old one in mHelper.
            if (sHelper == null || sContext != app) {
                sHelper = new Helper(app);
                sContext = app;
            }
            mHelper = sHelper;
        }
    }

    /** The stored value, or null when the name has none. */
    public String getValue(String name) {
        try (Cursor c = mHelper.getReadableDatabase().query(TABLE, new String[] {"value"}, "name = ?",
                new String[] {name}, null, null, null)) {
            // name is the primary key, so at most one row matches; a NULL value reads as null, the
            // same as a missing name.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public boolean setValue(String name, String value) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("value", value);
        // CONFLICT_REPLACE swaps out any existing row with the same name; a failed insert returns
        // -1, which is reported as false.
        return mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, row,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public void remove(String name) {
        mHelper.getWritableDatabase().delete(TABLE, "name = ?", new String[] {name});
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
