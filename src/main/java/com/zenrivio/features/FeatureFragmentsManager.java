/*
 * Builds the fragment list for a menu in two stages. The constructor reads the feature entries
 * once from an XML resource, and getFragmentsForMenu sorts a copy of them, creates each fragment
 * by reflection, and drops the tile fragments that the licence hides. Entries that can't be loaded
 * are skipped with a warning, so one bad entry never empties the menu.
 */
package com.zenrivio.features;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.fragment.app.Fragment;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.features.policy.NavigationFeatureSortPolicy;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.license.LicenseManagerDelegate;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature entries of a menu, as its feature list XML declares them: one
 * {@code <feature class="..." priority="n"/>} element each. A tile feature is listed only while the
 * licence shows its feature; the list comes in the order of the sort policy.
 */
public class FeatureFragmentsManager {

    private static final String TAG = "FeatureFragmentsManager";

    /** A declared entry: its fragment class and its priority. */
    public static final class Entry {
        public final String className;
        public final int priority;

        Entry(String className, int priority) {
            this.className = className;
            this.priority = priority;
        }
    }

    private final Context mContext;
    private final NavigationFeatureSortPolicy mPolicy;
    /**
     * Filled only by the constructor; later calls read it but never change it.
     */
    private final List<Entry> mEntries = new ArrayList<>();

    /**
     * A resource id of 0 means there is no list, so the manager stays empty. Only this package can
     * construct one.
     */
    FeatureFragmentsManager(Context context, int xml, NavigationFeatureSortPolicy policy) {
        mContext = context.getApplicationContext();
        mPolicy = policy;
        if (xml == 0) {
            return;
        }
        // try-with-resources closes the parser even when parsing fails.
        try (XmlResourceParser parser = context.getResources().getXml(xml)) {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "feature".equals(parser.getName())) {
                    // A missing priority reads as 0. A missing class attribute stores null, which
                    // fails later in Class.forName and is skipped there.
                    mEntries.add(new Entry(parser.getAttributeValue(null, "class"),
                            parser.getAttributeIntValue(null, "priority", 0)));
                }
            }
        } catch (Exception e) {
            // Entries read before the error are kept, so a broken file can give a partial list.
            Tracer.e(TAG, "Could not read the feature list", e);
        }
    }

    /**
     * New fragments of the entries to show now.
     */
    public List<Fragment> getFragmentsForMenu() {
        // Sorting a copy leaves mEntries in XML order. With no policy, the fragments follow the
        // XML order.
        List<Entry> entries = new ArrayList<>(mEntries);
        if (mPolicy != null) {
            mPolicy.sort(entries);
        }
        List<Fragment> fragments = new ArrayList<>();
        for (Entry entry : entries) {
            Fragment fragment;
            try {
                // Each call makes new instances, and each class needs a no-argument constructor. A
                // missing class or a non-Fragment class lands in the catch.
                fragment = (Fragment) Class.forName(entry.className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Tracer.w(TAG, "No feature fragment " + entry.className);
                continue;
            }
            // Only tile fragments are checked against the licence; every other fragment that loads
            // is always shown.
            if (fragment instanceof TileFeatureFragment && !new LicenseManagerDelegate(mContext)
                    .isFeatureVisible(((TileFeatureFragment) fragment).getFeatureUri(mContext))) {
                continue;
            }
            fragments.add(fragment);
        }
        return fragments;
    }
}
