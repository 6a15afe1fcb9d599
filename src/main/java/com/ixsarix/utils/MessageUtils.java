/*
 * Forwards message dialogs to DisplayUtils and supplies a key listener that dialogs can attach.
 */
package com.ixsarix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Message dialogs of the older screens.
 */
public class MessageUtils {

    /** Keeps the search key from closing or covering a dialog. */
    public static final DialogInterface.OnKeyListener DISABLE_SEARCH_KEY = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes only the search key; every other key, back included, gets
            // the dialog's normal handling.
            return keyCode == KeyEvent.KEYCODE_SEARCH;
        }
    };

    /** Shows the message of this id; the listener hears its button. */
    public static Dialog displayMessage(Context context, Constants.DialogID msgID,
            DialogInterface.OnClickListener listener) {
        // Adds nothing to DisplayUtils.displayMessage; the returned Dialog is whatever that call
        // gives back.
        return DisplayUtils.displayMessage(context, msgID, listener);
    }
}
