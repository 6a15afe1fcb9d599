package com.zenrivio.ap.data;

import com.zenrivio.utils.ThreatPrivacyIssue;

import java.io.Serializable;

/**
 * An app the app privacy check rated: its package and name, its category and rating, and what
 * the user or the product decided about it.
 */
public class AppData implements ThreatPrivacyIssue, Serializable {
    public String pkgName;
    public String appName;
    public boolean hasCategory;
    public int appCategory;
    /** 0 unknown, 1 low, 2 medium, 3 high risk. */
    public int appRating;
    public boolean isSystemApp;
    public boolean isWhiteListApp;
    public boolean isNotable;
    public String notableDesc;
    public boolean isTrusted;
}
