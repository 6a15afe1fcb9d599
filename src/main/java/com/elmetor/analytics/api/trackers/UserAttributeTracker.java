/*
 * Every field this tracker adds becomes a stored user attribute when finish runs, and a null value
 * deletes one. The tracker id never reaches the hit.
 */
package com.elmetor.analytics.api.trackers;

/**
 * Sets attributes of the user; {@link #finish()} stores them, and every later hit carries them.
 */
public class UserAttributeTracker extends AnalyticsTracker {

  public UserAttributeTracker() {
    super(AnalyticsTrackerType.USER_ATTRIBUTE, "user_attribute");
  }

  @Override
  public UserAttributeTracker add(final String key, final String value) {
    super.add(key, value);
    return this;
  }

  /**
   * Names the data set the attributes belong to.
   */
  public UserAttributeTracker dataSet(final String dataSet) {
    // data_set is itself stored as an attribute, so every later hit carries it too.
    return add("data_set", dataSet);
  }
}
