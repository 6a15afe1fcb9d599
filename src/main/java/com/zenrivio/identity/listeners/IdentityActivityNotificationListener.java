/*
 * Implemented by the displayed fragment so the identity activity can ask it about auto refresh,
 * upward scrolling and back-press handling.
 */
package com.zenrivio.identity.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface IdentityActivityNotificationListener {
    public static final String FEATURE_AUTO_REFRESH = "auto_refresh";

    public boolean isOptionRequired(String optionId);
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child);
    public boolean onCustomBackPressed();
}
