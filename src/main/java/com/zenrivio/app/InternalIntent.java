/*
 * Builds an Intent with the given action, limited by setPackage to components in this app's own
 * package.
 */
package com.zenrivio.app;

import android.content.Context;
import android.content.Intent;

/**
 * Intents for this app's own components: the action is resolved inside the app's package only, so
 * no other app can receive them.
 */
public final class InternalIntent {

    private InternalIntent() {
    }

    public static Intent get(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
