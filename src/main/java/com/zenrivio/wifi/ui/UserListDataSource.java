/*
 * Stores one int per pair of network name and risk kind. addToList writes an APConnectionInfo's
 * listType under the key that key() builds. isWhiteList and isBlackList compare the stored int
 * with WHITE_LIST or BLACK_LIST. A later add for the same pair overwrites the earlier one, so a
 * pair is on at most one list.
 */
package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.wifi.ui.data.APConnectionInfo;

/**
 * The networks the user trusted (white list) or blocked (black list), by network name and risk
 * kind, kept in preferences "wifi_user_list".
 */
public class UserListDataSource {
    public static final int BLACK_LIST = 1;
    public static final int WHITE_LIST = 2;

    private final SharedPreferences prefs;

    private UserListDataSource(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("wifi_user_list", Context.MODE_PRIVATE);
    }

    public static UserListDataSource getInstance(Context context) {
        // Each call builds a new object, but all of them share one preferences file and so see the
        // same entries.
        return new UserListDataSource(context);
    }

    private static String key(String ssid, WifiRisk.RiskType type) {
        // Example: ssid "Home" with risk kind k gives "Home|" followed by k's text. A null ssid or
        // type becomes the text "null".
        return ssid + "|" + type;
    }

    public void addToList(APConnectionInfo info) {
        prefs.edit().putInt(key(info.ssid, info.riskType), info.listType).apply();
    }

    public boolean isWhiteList(String ssid, WifiRisk.RiskType type) {
        // An unset key reads 0, which matches neither list.
        return prefs.getInt(key(ssid, type), 0) == WHITE_LIST;
    }

    public boolean isBlackList(String ssid, WifiRisk.RiskType type) {
        return prefs.getInt(key(ssid, type), 0) == BLACK_LIST;
    }
}
