/*
 * Subclasses supply the hit type and id and chain add calls; finish sends a copy of the fields
 * through Track.send exactly once. Fields keep their insertion order, and adding after finish
 * changes nothing already sent.
 */
package com.elmetor.analytics.api.trackers;

import android.content.Context;

import com.elmetor.analytics.api.Track;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every tracker: collects the fields of one hit and hands them to {@link Track} on
 * {@link #finish()}. A tracker is sent once; later finish() calls do nothing.
 */
public abstract class AnalyticsTracker {

  private final AnalyticsTrackerType type;
  private final String id;
  private final Map<String, String> fields = new LinkedHashMap<>();
  private boolean finished;

  protected AnalyticsTracker(final AnalyticsTrackerType type, final String id) {
    this.type = type;
    this.id = id;
  }

  /**
   * @deprecated the context is only handed to {@link Track}; use the constructor without it.
   */
  @Deprecated
  protected AnalyticsTracker(final Context context, final AnalyticsTrackerType type, final String id) {
    this(type, id);
    Track.initialize(context);
  }

  /**
   * Sets a field of the hit; a later value under the same key replaces the earlier one.
   */
  public AnalyticsTracker add(final String key, final String value) {
    fields.put(key, value);
    return this;
  }

  /**
   * Sends the hit.
   */
  public void finish() {
    // The check-and-set is locked, so two threads finishing the same tracker send it only once;
    // the send itself runs outside this lock.
    synchronized (this) {
      if (finished) {
        return;
      }
      finished = true;
    }
    // A copy is passed, so adds made after this point cannot change the hit being built.
    Track.send(type, id, new LinkedHashMap<>(fields));
  }
}
