/*
 * Walks an XML resource with a pull parser and turns its elements into objects by reflection,
 * linking each built object to its nearest enclosing container. A stack mirrors the element
 * nesting, and a skip depth marks the subtree of an element that failed to build. A parse or
 * resource error ends the walk and is logged, leaving in place whatever was already added.
 */
package com.zenrivio.android.inflater;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.security.MMSSecurityUtils;
import com.zenrivio.android.storage.StorageEncryptor;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds objects from an XML resource: every element with a "class" attribute becomes an instance
 * of that class, made with its (Context, AttributeSet) constructor (a store's (Context, AttributeSet,
 * StorageEncryptor) one gets the app's store encryptor; else (Context)), and is added
 * to the nearest enclosing object that is a {@link Parent} (the root parent at the top). Elements
 * whose class is missing or fails to build are skipped with their children.
 */
public class Inflater {

    private static final String TAG = "Inflater";

    /** An object that takes the objects built inside it. */
    public interface Parent<T> {
        void addItem(T item);
    }

    private final Context mContext;

    public Inflater(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public void inflate(int xmlResId, Parent<Object> root) {
        // Holds one entry per open element, innermost first: push adds at the head and iteration
        // starts there.
        Deque<Object> stack = new ArrayDeque<>();
        try (XmlResourceParser parser = mContext.getResources().getXml(xmlResId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            // -1 means nothing is being skipped; otherwise it holds the depth of the failed
            // element whose whole subtree is ignored.
            int skipDepth = -1;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    // Start tags nested under a failed element are ignored without touching the
                    // stack, since their end tags are ignored as well.
                    if (skipDepth >= 0) {
                        continue;
                    }
                    String cls = parser.getAttributeValue(null, "class");
                    Object item = cls != null ? create(cls, attrs) : null;
                    // A class that cannot be built starts skipping, while an element with no class
                    // attribute is kept as a plain grouping node.
                    if (cls != null && item == null) {
                        skipDepth = parser.getDepth();
                        continue;
                    }
                    if (item != null) {
                        Object parent = null;
                        // Searches from the innermost open element outward. For example, a
                        // component inside a Parent element inside the root is added to that
                        // element, not to the root.
                        for (Object o : stack) {
                            if (o instanceof Parent) {
                                parent = o;
                                break;
                            }
                        }
                        ((Parent<Object>) (parent != null ? parent : root)).addItem(item);
                    }
                    // A classless element pushes its enclosing object, or root at the top, so the
                    // stack stays balanced with the pop at its end tag.
                    stack.push(item != null ? item : stack.isEmpty() ? root : stack.peek());
                } else if (event == XmlPullParser.END_TAG) {
                    if (skipDepth >= 0) {
                        // The failed element's own end tag has the same depth as its start tag, so
                        // it ends the skip; deeper end tags are simply passed over.
                        if (parser.getDepth() == skipDepth) {
                            skipDepth = -1;
                        }
                        continue;
                    }
                    stack.pop();
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Could not inflate " + xmlResId, e);
        }
    }

    private Object create(String className, AttributeSet attrs) {
        try {
            Class<?> cls = Class.forName(className);
            try {
                Constructor<?> c = cls.getConstructor(Context.class, AttributeSet.class);
                return c.newInstance(mContext, attrs);
            } catch (NoSuchMethodException e) {
                // encrypted stores take the app's store encryptor as well
                for (Constructor<?> c : cls.getConstructors()) {
                    Class<?>[] p = c.getParameterTypes();
                    if (p.length == 3 && p[0] == Context.class && p[1] == AttributeSet.class
                            && p[2] == StorageEncryptor.class) {
                        // The encryptor is looked up for each built store, so every store gets its
                        // own encryptor over the same stored key.
                        return c.newInstance(mContext, attrs, MMSSecurityUtils.getMMSStorageEncryptor(mContext));
                    }
                }
                return cls.getConstructor(Context.class).newInstance(mContext);
            }
        } catch (Throwable e) {
            Tracer.w(TAG, "Skipping " + className + ": " + e);
            return null;
        }
    }
}
