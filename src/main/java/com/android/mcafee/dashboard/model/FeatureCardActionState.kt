/*
 * NONE has ordinal 0 and REMOVED 4; valueOf on these exact names parses the UPDATE_ACTION_STATE
 * extra.
 */
package com.android.mcafee.dashboard.model

/**
 * Where the user is with a feature card. The order matters: from TRIGGERED on (except REMOVED)
 * a card is kept on the dashboard after its builder stops asking for it.
 */
enum class FeatureCardActionState {
    NONE, TRIGGERED, COMPLETED, ANIMATING, REMOVED
}
