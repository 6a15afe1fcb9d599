/*
 * Loads remote images into ImageViews, using a memory cache and a fixed pool of three download
 * threads. loadDrawable records the URL each view currently wants. It either serves a cached
 * drawable at once, or shows the placeholder and schedules a download. The download thread caches
 * the result and posts it to a Handler, which applies it only if the view still wants that URL and
 * is shown. The cache holds drawables by SoftReference, keyed by URL. A bounded list of recent
 * drawables keeps strong references, so the newest ones are not reclaimed.
 */
package com.zenrivio.tmobile.web;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CatalogIconManager {
    /**
     * Static and mutable; cacheDrawable reads it on every insert to bound the strong-reference
     * list.
     */
    public static int MAX_CACHE_SIZE = 80;
    private final Map<String, SoftReference<Drawable>> drawableCache;
    private final LinkedList<Drawable> recentDrawables;
    /**
     * Weak keys let a discarded ImageView drop out of the map. The value is the last URL requested
     * for that view, and it is checked later so a reused view does not show a stale image.
     */
    private final Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Read only when the constructor creates the pool, so changing it afterwards has no effect on
     * this instance.
     */
    public int THREAD_POOL_SIZE = 3;
    private ExecutorService executor;

    public CatalogIconManager() {
        drawableCache = new HashMap<String, SoftReference<Drawable>>();
        recentDrawables = new LinkedList<Drawable>();
        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    /**
     * Returns null after printing the stack trace on a malformed URL or an I/O error. The stream
     * is closed in the finally block only once it has been opened.
     */
    private Drawable downloadDrawable(final String url) {
        try {
            InputStream is = openImageStream(url);
            try {
                Drawable drawable = Drawable.createFromStream(is, url);
                cacheDrawable(url, drawable);
                return drawable;
            } finally {
                is.close();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null both when the URL was never cached and when its soft reference has been
     * cleared; loadDrawable treats both as a miss and downloads again.
     */
    private Drawable getCachedDrawable(final String url) {
        if (drawableCache.containsKey(url)) {
            return drawableCache.get(url).get();
        }
        return null;
    }

    private InputStream openImageStream(String url) throws MalformedURLException, IOException {
        URL imageUrl = new URL(url);
        // Wrapping the connection with Firebase Performance instrumentation records the request as
        // a network trace.
        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(imageUrl.openConnection());
        connection.setUseCaches(true);
        connection.connect();
        InputStream response = connection.getInputStream();
        return response;
    }

    /**
     * Synchronized because the pool threads can call it at the same time. When the list exceeds
     * MAX_CACHE_SIZE, the oldest half is dropped: at 81 entries the first 40 go, leaving 41, and
     * the new drawable makes 42. Map entries are never removed; their drawables only become
     * collectable.
     */
    private synchronized void cacheDrawable(final String url, final Drawable drawable) {
        if (recentDrawables.size() > MAX_CACHE_SIZE) {
            recentDrawables.subList(0, MAX_CACHE_SIZE / 2).clear();
        }
        recentDrawables.addLast(drawable);
        drawableCache.put(url, new SoftReference<Drawable>(drawable));
    }

    private void scheduleDownload(final String url,
                                  final ImageView imageView, final Drawable placeholder) {
        // The no-argument Handler binds to the Looper of the thread calling loadDrawable, so that
        // thread must have one, normally the UI thread, and views are updated there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(final Message message) {
                final String tag = viewUrls.get(imageView);
                if (tag != null && tag.equals(url)) {
                    if (imageView.isShown()) {
                        if (message.obj != null) {
                            imageView.setImageDrawable((Drawable) message.obj);
                        } else {
                            imageView.setImageDrawable(placeholder);
                        }
                    }
                }
            }
        };
        executor.submit(new Runnable() {
            public void run() {
                final Drawable bmp = downloadDrawable(url);
                // isShown is checked here on the pool thread and again on the handler thread
                // before the image is set. A null download result makes the handler show the
                // placeholder.
                if (imageView.isShown()) {
                    final Message message = Message.obtain();
                    message.obj = bmp;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void loadDrawable(final String url, final ImageView imageView,
                             final Drawable placeholder) {
        // Recorded before the cache lookup, so a newer request for the same view overrides any
        // download still in flight for an older URL.
        viewUrls.put(imageView, url);
        final Drawable drawable = getCachedDrawable(url);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(placeholder);
            scheduleDownload(url, imageView, placeholder);
        }
    }

}
