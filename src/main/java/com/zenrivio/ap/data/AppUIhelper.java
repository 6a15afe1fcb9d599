package com.zenrivio.ap.data;

import android.content.Context;

import com.zenrivio.mms.resources.R;

/**
 * What a risky-app card shows: the rating text, the app kind and colour, and its buttons.
 */
public final class AppUIhelper {
    /** Card buttons: keep (1), trust (2), uninstall (4); trust and uninstall together become "check your apps". */
    public static final int BUTTON_KEEP = 1, BUTTON_TRUST = 2, BUTTON_UNINSTALL = 4;

    public static class InParams {
        public boolean bHaveCategory;
        public boolean bIsSystem;
        public boolean bIsWhiteListed;
        public boolean bNotable;
        public boolean bTrusted;
        public int category;
        public int rating;
        public String notbaleDescrption;
    }

    public static class OutParams {
        public int buttonType;
    }

    private AppUIhelper() {
    }

    /** A trusted or white-listed app gets no button; a system app cannot be uninstalled. */
    public static OutParams getUIDataParams(Context context, InParams in) {
        OutParams out = new OutParams();
        if (in.bTrusted || in.bIsWhiteListed) {
            return out;
        }
        out.buttonType = BUTTON_TRUST | (in.bIsSystem ? 0 : BUTTON_UNINSTALL);
        return out;
    }

    public static String getReputationTypeDesc(Context context, InParams in) {
        return context.getString(in.rating >= 3 ? R.string.app_risk_rating_high : R.string.app_risk_rating_medium);
    }

    public static String getAppTypeDesc(Context context, InParams in) {
        return in.bNotable && in.notbaleDescrption != null ? in.notbaleDescrption : "";
    }

    public static int getColorCode(Context context, InParams in) {
        return in.rating >= 3 ? R.color.red : R.color.orange;
    }
}
