/*
 * Turns HTML into a Spanned whose lists are laid out as plain text. fromHtml renames the ol, ul
 * and li tags to names the platform does not know, so HtmlCompat hands them to ListTagHandler. The
 * handler keeps a stack of open lists and writes numbers, bullets and line breaks into the output
 * as those tags open and close.
 */
package com.zenrivio.identity.framework.htmllist;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * HTML text with lists: items of an ordered list (&lt;ol&gt;) are numbered, those of an unordered
 * one (&lt;ul&gt;) get a bullet, each on its own line.
 */
public final class HTMLListUtils {

    private static final String OL = "htmllist_ol";
    private static final String UL = "htmllist_ul";
    private static final String LI = "htmllist_li";

    private HTMLListUtils() {
    }

    /**
     * A null input yields an empty result; the tag names are matched in any letter case.
     */
    public static Spanned fromHtml(String html) {
        // The list tags are renamed so that the tag handler below, not the platform, lays them out.
        String source = html == null ? "" : html
                .replaceAll("(?i)<(/?)ol>", "<$1" + OL + ">")
                .replaceAll("(?i)<(/?)ul>", "<$1" + UL + ">")
                .replaceAll("(?i)<(/?)li>", "<$1" + LI + ">");
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, null, new ListTagHandler());
    }

    private static final class ListTagHandler implements Html.TagHandler {
        /** The open lists, innermost first: the next number of an ordered one, -1 for a bullet list. */
        private final Deque<int[]> lists = new ArrayDeque<>();

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (OL.equalsIgnoreCase(tag) || UL.equalsIgnoreCase(tag)) {
                if (opening) {
                    // The one-element array is a counter the li branch can bump in place. An inner
                    // list pushes its own counter, and after it is popped the outer numbering
                    // carries on where it stopped.
                    lists.push(new int[]{OL.equalsIgnoreCase(tag) ? 1 : -1});
                } else if (!lists.isEmpty()) {
                    lists.pop();
                }
                newLine(output);
            } else if (LI.equalsIgnoreCase(tag)) {
                if (opening) {
                    newLine(output);
                    int[] list = lists.peek();
                    if (list != null && list[0] > 0) {
                        // For example, an ordered list with items a and b gives "1. a" and "2. b"
                        // on separate lines; list[0]++ appends the current number and then
                        // advances it.
                        output.append(String.valueOf(list[0]++)).append(". ");
                    } else {
                        // An item in an unordered list, or outside any list, gets a bullet.
                        output.append("\u2022 ");
                    }
                } else {
                    newLine(output);
                }
            }
        }

        private static void newLine(Editable output) {
            // A break is added only after text that does not already end in one, so nested tags
            // never produce blank lines and nothing is added at the very start.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        }
    }
}
