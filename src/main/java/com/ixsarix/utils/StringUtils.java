/*
 * Provides stateless text helpers: positional placeholder filling, which populateExpiryString
 * builds on, bold markup turned into spans for a TextView, and email checking with the platform
 * pattern.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.widget.TextView;

/**
 * String helpers of the older screens.
 */
public final class StringUtils {

    private static final String BOLD_START = "<b>";
    private static final String BOLD_END = "</b>";

    private StringUtils() {
    }

    /**
     * Fills the positional placeholders of a resource or configuration string: "%1$s" (or "%1$d")
     * gets tokens[0], "%2$s" tokens[1], and so on. A placeholder without a token, or a null token,
     * stays as it is. A null string gives null.
     */
    public static String populateResourceString(String str, String[] tokens) {
        // A null token array returns the string unchanged, placeholders and all.
        if (str == null || tokens == null) {
            return str;
        }
        String result = str;
        // Runs from the last token to the first, so text that a higher token inserts can still be
        // replaced by a lower one: tokens {"A", "%1$s"} on "%2$s" give "%1$s" and then "A".
        for (int i = tokens.length - 1; i >= 0; i--) {
            if (tokens[i] == null) {
                continue;
            }
            // The s and d forms both take the same token text, so "%1$d days" with {"5"} gives "5
            // days"; a plain "%s" is never touched.
            result = result.replace("%" + (i + 1) + "$s", tokens[i]).replace("%" + (i + 1) + "$d", tokens[i]);
        }
        return result;
    }

    /**
     * The expiry message for the days left. strings holds, in order, the resources for "N days left"
     * (filled with N), "1 day left", "expires today" and "expired". With no day left a free
     * product has expired, while a subscription still runs out today.
     */
    public static String populateExpiryString(Context context, int[] strings, boolean isFree, long days) {
        // With days 3, strings[0] is filled with "3"; only the array slot actually used must
        // exist.
        if (days > 1) {
            return populateResourceString(context.getString(strings[0]), new String[]{String.valueOf(days)});
        } else if (days == 1) {
            return context.getString(strings[1]);
        }
        // Zero and negative days both land here.
        return context.getString(isFree ? strings[3] : strings[2]);
    }

    /**
     * Shows str in the view with the parts between &lt;b&gt; and &lt;/b&gt; in bold (the tags
     * themselves are not shown).
     */
    public static void applyBoldStylesToString(TextView view, String str) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int pos = 0;
        while (pos < str.length()) {
            int start = str.indexOf(BOLD_START, pos);
            // The end tag is searched only after the start tag, so a "<b>" with no "</b>" after it
            // is kept as plain text, tag included.
            int end = start < 0 ? -1 : str.indexOf(BOLD_END, start + BOLD_START.length());
            if (start < 0 || end < 0) {
                text.append(str.substring(pos));
                break;
            }
            text.append(str, pos, start);
            // For "a<b>b</b>c", "a" is appended, the bold span covers positions 1 to 2 ("b"), pos
            // moves past "</b>", and "c" is appended plain.
            int boldFrom = text.length();
            text.append(str, start + BOLD_START.length(), end);
            text.setSpan(new StyleSpan(Typeface.BOLD), boldFrom, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = end + BOLD_END.length();
        }
        view.setText(text);
    }

    /**
     * Whether the text is a well-formed email address.
     */
    public static boolean isValidEmailString(String email) {
        // Null gives false instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
