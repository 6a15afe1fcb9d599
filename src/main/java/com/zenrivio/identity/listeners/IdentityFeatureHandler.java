/*
 * Receives named events with Bundle extras, plus per-item and overall sync completion.
 */
package com.zenrivio.identity.listeners;

import android.os.Bundle;

public interface IdentityFeatureHandler {
    public void onHandleEvent(String eventId, Bundle extras);
    public void onItemSyncComplete(String itemId);
    public void onSyncComplete();
}
