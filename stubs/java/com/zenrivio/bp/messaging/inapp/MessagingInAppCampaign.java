package com.zenrivio.bp.messaging.inapp;

/**
 * STAND-IN (messaging platform SDK): an in-app campaign, by its id and name.
 */
public class MessagingInAppCampaign {

    public final String campaignId;
    public final String campaignName;

    public MessagingInAppCampaign(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }
}
