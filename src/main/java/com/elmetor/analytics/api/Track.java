/*
 * Trackers built by event, screen and userAttribute collect fields and call send, which merges
 * them with shared static state into one hit. That state is the in-memory user attributes and
 * install status. It is guarded by the class lock that every static mutator holds, and it is
 * mirrored into preferences only once initialize has stored a context. Calls may come in any
 * order: values set before initialize stay in memory and are written out when it runs.
 */
package com.elmetor.analytics.api;

import android.content.Context;
import android.util.Log;

import com.elmetor.analytics.api.trackers.AnalyticsTrackerType;
import com.elmetor.analytics.api.trackers.EventTracker;
import com.elmetor.analytics.api.trackers.UserAttributeTracker;
import com.elmetor.analytics.enrichment.datasets.common.utility.DeviceUtility;
import com.elmetor.analytics.framework.utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Entry point of the app's analytics: starts event, screen and user-attribute trackers, and sends
 * the hits they finish. A hit is written as one JSON line to the log under the tag "Track", with
 * its fields, the device data, the install status and the user attributes known so far. User
 * attributes and the install status are kept in private preferences once a context is known.
 */
public final class Track {

  static final String TAG = "Track";
  private static final String PREFS = "TrackUserAttributes";
  private static final String INSTALL_STATUS = "app_install_status";

  private static Context appContext;
  /**
   * Kept sorted by key; holds both the attributes set in this process and those loaded by
   * initialize.
   */
  private static final Map<String, String> userAttributes = new TreeMap<>();
  /**
   * Null until set or loaded; a null status is simply left out of hits.
   */
  private static String installStatus;

  private Track() {
  }

  /**
   * Gives the library the application context (idempotent); hits sent before it carry no device
   * data.
   */
  public static synchronized void initialize(final Context context) {
    // The first non-null context wins; later calls, and a null context, change nothing.
    if (appContext != null || context == null) {
      return;
    }
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    Map<String, ?> saved = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
    for (Map.Entry<String, ?> e : saved.entrySet()) {
      // Attributes set in memory before initialize win over saved ones. For example, memory
      // {plan=free} and saved {plan=paid, country=fr} give {country=fr, plan=free}.
      if (!userAttributes.containsKey(e.getKey()) && e.getValue() != null) {
        userAttributes.put(e.getKey(), e.getValue().toString());
      }
    }
    // The install status lives in a separate file (PREFS + "_app"), so getAll on the attribute
    // file never reads it back as an attribute. A status set before initialize is saved here;
    // otherwise the saved one is loaded.
    if (installStatus == null) {
      installStatus = Utility.getStringDataFromSharedPref(appContext, PREFS + "_app", INSTALL_STATUS);
    } else {
      Utility.saveStringDataFromSharedPref(appContext, PREFS + "_app", INSTALL_STATUS, installStatus);
    }
    // Writes the merged set back, so the preferences also hold attributes that were set before a
    // context was known.
    for (Map.Entry<String, String> e : userAttributes.entrySet()) {
      Utility.saveStringDataFromSharedPref(appContext, PREFS, e.getKey(), e.getValue());
    }
  }

  public static EventTracker event(final String eventId) {
    return new EventTracker(eventId);
  }

  public static EventTracker screen(final String screenName) {
    return new EventTracker(AnalyticsTrackerType.SCREEN, screenName);
  }

  public static UserAttributeTracker userAttribute() {
    return new UserAttributeTracker();
  }

  /**
   * Records how the app came to be on the device ("INSTALL", ...); later hits carry it.
   */
  public static synchronized void setAppInstallStatus(final String status) {
    installStatus = status;
    if (appContext != null) {
      Utility.saveStringDataFromSharedPref(appContext, PREFS + "_app", INSTALL_STATUS, status);
    }
  }

  /**
   * Sends one finished hit; called by the trackers.
   */
  public static synchronized void send(final AnalyticsTrackerType type, final String id,
      final Map<String, String> fields) {
    // User-attribute hits update the stored attributes before the hit is built. The hit's own
    // user_attributes therefore already shows the change, and a hit that later fails still keeps
    // it.
    if (type == AnalyticsTrackerType.USER_ATTRIBUTE) {
      for (Map.Entry<String, String> e : fields.entrySet()) {
        // A null value deletes the attribute, and passing null to the preferences helper removes
        // the saved key too.
        if (e.getValue() == null) {
          userAttributes.remove(e.getKey());
        } else {
          userAttributes.put(e.getKey(), e.getValue());
        }
        if (appContext != null) {
          Utility.saveStringDataFromSharedPref(appContext, PREFS, e.getKey(), e.getValue());
        }
      }
    }
    JSONObject hit = new JSONObject();
    try {
      hit.put("hit_type", type.value);
      // User-attribute hits get no hit_event_id, so their tracker id never appears.
      if (type != AnalyticsTrackerType.USER_ATTRIBUTE) {
        hit.put("hit_event_id", id);
      }
      hit.put("hit_creation_time", System.currentTimeMillis());
      // Fields go in after the fixed keys, so a field named hit_type would replace it. The install
      // status, device data and user_attributes are written afterwards and replace any field of
      // the same name. A null field value removes its key rather than writing null.
      for (Map.Entry<String, String> e : fields.entrySet()) {
        hit.put(e.getKey(), e.getValue());
      }
      if (installStatus != null) {
        hit.put(INSTALL_STATUS, installStatus);
      }
      if (appContext != null) {
        hit.put("device_model", DeviceUtility.deviceModel());
        hit.put("device_os_version", DeviceUtility.getDeviceOSVersion());
        hit.put("device_locale", DeviceUtility.getDeviceLocale());
        hit.put("app_version", DeviceUtility.getApplicationVersion(appContext));
      }
      hit.put("user_attributes", new JSONObject(userAttributes));
    } catch (JSONException e) {
      Log.w(TAG, "hit " + id + " not sent", e);
      return;
    }
    Log.i(TAG, hit.toString());
  }
}
