/*
 * Wraps AnalyticsTracker with named setters, each storing one fixed hit_ key through add; setting
 * the same one twice keeps the last value. Booleans and numbers are stored as strings, and nothing
 * is sent until finish.
 */
package com.elmetor.analytics.api.trackers;

/**
 * Builds an event hit (or a screen hit, see {@link com.elmetor.analytics.api.Track#screen}).
 * Every setter returns the tracker so the calls chain up to {@link #finish()}.
 */
public class EventTracker extends AnalyticsTracker {

  /**
   * Plain events use type EVENT; Track.screen uses the other constructor with SCREEN.
   */
  public EventTracker(final String eventId) {
    this(AnalyticsTrackerType.EVENT, eventId);
  }

  public EventTracker(final AnalyticsTrackerType type, final String id) {
    super(type, id);
  }

  @Override
  public EventTracker add(final String key, final String value) {
    super.add(key, value);
    return this;
  }

  public EventTracker action(final String action) {
    return add("hit_action", action);
  }

  public EventTracker category(final String category) {
    return add("hit_category_0", category);
  }

  public EventTracker feature(final String feature) {
    return add("hit_feature", feature);
  }

  /**
   * The screen the event happened on.
   */
  public EventTracker screen(final String screen) {
    // This sets a field only. The hit's type stays as constructed, unlike Track.screen, which
    // makes a SCREEN hit.
    return add("hit_screen", screen);
  }

  public EventTracker trigger(final String trigger) {
    return add("hit_trigger", trigger);
  }

  public EventTracker label(final String label) {
    // label fills slot 0; label1 to label4 fill slots 1 to 4.
    return add("hit_label_0", label);
  }

  public EventTracker label1(final String label) {
    return add("hit_label_1", label);
  }

  public EventTracker label2(final String label) {
    return add("hit_label_2", label);
  }

  public EventTracker label3(final String label) {
    return add("hit_label_3", label);
  }

  public EventTracker label4(final String label) {
    return add("hit_label_4", label);
  }

  public EventTracker value(final int value) {
    // Stored as decimal text; for example, 42 becomes "42".
    return add("hit_value", String.valueOf(value));
  }

  /**
   * Whether the user was engaged with the app when the hit happened.
   */
  public EventTracker interactive(final boolean interactive) {
    // true becomes "1" and false becomes "0", as in desired.
    return add("hit_engagement_interactive", interactive ? "1" : "0");
  }

  /**
   * Marks the hit as started by the user.
   */
  public EventTracker userInitiated() {
    // Always "1"; this tracker has no setter that writes "0".
    return add("hit_user_initiated", "1");
  }

  /**
   * Whether the outcome the hit reports is the one the product wants.
   */
  public EventTracker desired(final boolean desired) {
    return add("hit_desired", desired ? "1" : "0");
  }
}
