/*
 * Lets fragments report refresh results and ask for refresh-state recomputation.
 */
package com.zenrivio.identity.listeners;

public interface IdentityFragmentNotificationListener {
    public void onRefreshCompleted(int statusCode, String errorMsg);

    public void refreshState();
}
