/*
 * Campaign lists the field names for campaign data. Each constant's value is the exact key string
 * written into a hit, and the private constructor blocks instances.
 */
package com.elmetor.analytics.api;

/**
 * Names of the fields that the trackers put in a hit.
 */
public final class Keys {

  private Keys() {
  }

  /**
   * Campaign fields.
   */
  public enum Campaign {
    CAMPAIGN_NAME("campaign_name"),
    CAMPAIGN_SOURCE("campaign_source"),
    CAMPAIGN_MEDIUM("campaign_medium");

    public final String value;

    Campaign(final String value) {
      this.value = value;
    }
  }
}
