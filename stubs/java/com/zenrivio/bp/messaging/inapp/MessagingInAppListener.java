package com.zenrivio.bp.messaging.inapp;

/**
 * STAND-IN (messaging platform SDK): told when an in-app campaign is shown, navigates or is closed.
 */
public interface MessagingInAppListener {

    void onInAppShown(MessagingInAppCampaign campaign);

    /**
     * @return true when the app handled the navigation itself
     */
    boolean onInAppNavigation(MessagingInAppCampaign campaign);

    void onInAppClosed(MessagingInAppCampaign campaign);
}
