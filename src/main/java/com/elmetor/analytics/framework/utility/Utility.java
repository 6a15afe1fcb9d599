/*
 * Wraps private SharedPreferences reads and writes by file name and key, which the analytics
 * classes use to persist strings.
 */
package com.elmetor.analytics.framework.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small helpers of the analytics library.
 */
public final class Utility {

  private Utility() {
  }

  /**
   * Reads a string from the named private preferences file; null when it was never saved.
   */
  public static String getStringDataFromSharedPref(final Context context, final String prefsName,
      final String key) {
    return prefs(context, prefsName).getString(key, null);
  }

  /**
   * Saves a string in the named private preferences file; a null value removes the key.
   */
  public static void saveStringDataFromSharedPref(final Context context, final String prefsName,
      final String key, final String value) {
    SharedPreferences.Editor editor = prefs(context, prefsName).edit();
    // Removing on null lets callers delete a key with the same call, as Track does for cleared
    // attributes.
    if (value == null) {
      editor.remove(key);
    } else {
      editor.putString(key, value);
    }
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // following read sees the value.
    editor.apply();
  }

  private static SharedPreferences prefs(final Context context, final String prefsName) {
    return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }
}
