/*
 * Keeps weak references to marked objects, with a parallel list of names, so marking never keeps
 * an object alive. Each call walks both lists in step. It drops entries whose object has been
 * collected, counts the live ones under the same name, adds the object unless it is already
 * marked, then logs the count. The method is synchronized because both lists are static and
 * shared.
 */
package com.zenrivio.android.debug;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Watches objects that should not outlive their screen: {@link #m(Object, String)} marks an object
 * under a name and logs how many marked objects of that name are still reachable.
 */
public final class LeakTracer {

    private static final String TAG = "LeakTracer";
    /**
     * Index i of sObjects pairs with index i of sNames. Both iterators advance and remove together
     * to keep that pairing.
     */
    private static final List<WeakReference<Object>> sObjects = new ArrayList<>();
    private static final List<String> sNames = new ArrayList<>();

    private LeakTracer() {
    }

    public static synchronized void m(Object object, String name) {
        int alive = 0;
        boolean known = false;
        Iterator<WeakReference<Object>> refs = sObjects.iterator();
        Iterator<String> names = sNames.iterator();
        while (refs.hasNext()) {
            Object o = refs.next().get();
            String n = names.next();
            if (o == null) {
                refs.remove();
                names.remove();
            } else if (n.equals(name)) {
                alive++;
                // Marking the same object twice counts it once, because known blocks the add
                // below. For example, two live "Home" marks plus one new object logs "Home: 3
                // alive".
                known |= o == object;
            }
        }
        // A null object adds nothing, but the count for its name is still logged.
        if (!known && object != null) {
            sObjects.add(new WeakReference<>(object));
            sNames.add(name);
            alive++;
        }
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, name + ": " + alive + " alive");
        }
    }
}
