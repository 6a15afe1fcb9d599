/*
 * Each constant's value is the lowercase string written into a hit; USER_ATTRIBUTE also makes
 * Track.send store the fields as attributes.
 */
package com.elmetor.analytics.api.trackers;

/**
 * The kind of hit a tracker sends; the value is what goes in the hit's "hit_type" field.
 */
public enum AnalyticsTrackerType {
  EVENT("event"),
  SCREEN("screen"),
  CAMPAIGN("campaign"),
  USER_ATTRIBUTE("user_attribute");

  public final String value;

  AnalyticsTrackerType(final String value) {
    this.value = value;
  }
}
