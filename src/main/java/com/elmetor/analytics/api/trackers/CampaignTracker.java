package com.elmetor.analytics.api.trackers;

import android.content.Context;

import com.elmetor.analytics.api.Keys;

/**
 * This class is used for campaign tracking
 */
public class CampaignTracker extends AnalyticsTracker {

  /**
   * Creates a campaign tracker for the given campaign name.
   *
   * @param campaignName This is mandatory.
   */
  public CampaignTracker(final String campaignName) {
    // The tracker id is the campaign name prefixed with "campaign_", so a null name yields
    // "campaign_null" rather than failing.
    super(AnalyticsTrackerType.CAMPAIGN, "campaign_" + campaignName);
    // Stores the name as the campaign-name attribute too; calling name() again later overwrites it
    // under the same key.
    name(campaignName);
  }

  /**
   * Allows setting of campaign medium. For instance, "organic search" or "social network".
   *
   * @param medium This is optional.
   * @return CampaignTracker
   */
  public CampaignTracker medium(final String medium) {
    // Each setter returns this so calls can be chained after construction.
    add(Keys.Campaign.CAMPAIGN_MEDIUM.value, medium);
    return this;
  }

  /**
   * Allows name of the campaign to be set. The constructors set it from the campaign name.
   *
   * @param name This is mandatory
   * @return CampaignTracker
   */
  public CampaignTracker name(final String name) {
    add(Keys.Campaign.CAMPAIGN_NAME.value, name);
    return this;
  }

  /**
   * Allows source of the campaign to be set. For instance, "Google" or "newsletter4".
   *
   * @param source This is optional
   * @return CampaignTracker
   */
  public CampaignTracker source(final String source) {
    add(Keys.Campaign.CAMPAIGN_SOURCE.value, source);
    return this;
  }

  /**
   * Overload of the constructor that also takes a Context.
   *
   * @param context Context object
   * @param campaignName This is mandatory.
   * @deprecated
   */
  @Deprecated
  public CampaignTracker(final Context context, final String campaignName) {
    // Same id rule as the other constructor; the context is only passed on to the superclass.
    super(context, AnalyticsTrackerType.CAMPAIGN, "campaign_" + campaignName);
    name(campaignName);
  }
}
