/*
 * Splits the trimmed text on dots once, at construction, and compares the parts pairwise, padding
 * the shorter side with "0", so "1.2" equals "1.2.0"; a null version has no parts and equals "0".
 */
package com.zenrivio.utils;

/**
 * A dotted version name ("5.12.0.3") compared part by part as numbers, so "1.10" is after "1.9";
 * a missing part counts as 0 and a part that is not a number compares as text.
 */
public class AppVersionNumber implements Comparable<AppVersionNumber> {

    private final String[] parts;

    public AppVersionNumber(String version) {
        parts = version == null ? new String[0] : version.trim().split("\\.");
    }

    @Override
    public int compareTo(AppVersionNumber other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            String a = i < parts.length ? parts[i] : "0";
            String b = i < other.parts.length ? other.parts[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(a), Long.parseLong(b));
            } catch (NumberFormatException e) {
                // Used when either part fails to parse: "10" against "9b" compares as text and
                // comes first.
                c = a.compareTo(b);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
