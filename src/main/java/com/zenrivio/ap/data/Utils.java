package com.zenrivio.ap.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import java.util.List;

/**
 * App names and icons for the app privacy cards.
 */
public final class Utils {
    private Utils() {
    }

    public static void setAppName(PackageManager pm, List<AppData> apps) {
        for (AppData app : apps) {
            try {
                app.appName = pm.getApplicationLabel(pm.getApplicationInfo(app.pkgName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                app.appName = app.pkgName;
            }
        }
    }

    public static void setAppIcon(Context context, ImageView view, String pkgName) {
        try {
            view.setImageDrawable(context.getPackageManager().getApplicationIcon(pkgName));
        } catch (PackageManager.NameNotFoundException e) {
            view.setImageDrawable(null);
        }
    }
}
