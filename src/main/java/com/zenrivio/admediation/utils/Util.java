/*
 * Static helpers for an ad-mediation module. They check network state, read weighted ad sources
 * from a configuration string, pick one source at random by weight, build locale tags, store and
 * load serialized objects in app-private files, and extract zip archives. The two instance methods
 * size a native ad's MediaView after its layout has been measured. `registerViewTreeObserver`
 * defers `updateMediaViewHeight` to the first pre-draw pass, when `getMeasuredWidth` has a real
 * value.
 */
package com.zenrivio.admediation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    private static final String TAG = Util.class.getSimpleName();

    /**
     * Returns false when there is no active network, because `getActiveNetworkInfo` then yields
     * null; otherwise it returns the active network's connected flag.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Parses the config value into a map from each source "id" to its integer "weight". An empty
     * value gives an empty map. A missing "sources" key or a malformed entry throws
     * `JSONException`, which is logged, and the entries already read are kept. A repeated id
     * overwrites the earlier weight.
     */
    public static HashMap<String, Integer> getAllSources(Context context, String jsonName) {
        String jsonFileString = getConfigValue(jsonName);
        HashMap<String, Integer> sourcesMap = new HashMap<>();
        if (TextUtils.isEmpty(jsonFileString)) return sourcesMap;
        try {
            JSONObject mainObject = new JSONObject(jsonFileString);
            JSONArray sourcesArray = mainObject.getJSONArray("sources");
            if (sourcesArray == null) return sourcesMap;

            for (int index = 0; index < sourcesArray.length(); index++)
            {
                JSONObject sourceObject = (JSONObject) sourcesArray.get(index);
                sourcesMap.put(sourceObject.getString("id"),
                        Integer.parseInt(sourceObject.getString("weight")));
            }
        } catch (JSONException e) {
            Tracer.e(TAG, "error" + e.getMessage());
        }
        return sourcesMap;
    }

    private static String getConfigValue(String jsonFile) {
        return ConfigurationCoreBootstrapper
                .getMcafeeConfigurationManager()
                .getString(jsonFile);
    }

    /**
     * Builds a language-country tag such as "en-US" from the first configured locale. API 24 and
     * later read the locale list, and older versions read the single `locale` field. An empty
     * country leaves a trailing dash, for example "en-".
     */
    public static String getCountryBasedLocaleIdentifier(Context context) {
        if (Build.VERSION.SDK_INT >= 24)
            return context.getResources().getConfiguration().getLocales().get(0).getLanguage() +
                    "-" + context.getResources().getConfiguration().getLocales().get(0).getCountry();
        else
            return context.getResources().getConfiguration().locale.getLanguage() + "-" +
                    context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getDefaultLocaleIdentifier(Context context) {
        if (Build.VERSION.SDK_INT >= 24)
            return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        else
            return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Picks a key with probability proportional to its weight, in map iteration order. Example:
     * {a:1, b:3} gives a sum of 4. With random 2.5, a leaves 1.5, which is still positive, and b
     * leaves -1.5, so b is returned. An empty map has a sum of 0, so the loop never runs and "" is
     * returned.
     */
    public static String selectItemBasedOnWeight(Map<String, Integer> values) {
        double sumofWeight = 0;
        for (Object key : values.keySet()) {
            sumofWeight = sumofWeight + (double) values.get(key).intValue();
        }
        double random = Math.random() * sumofWeight;
        for (String key : values.keySet()) {
            random -= (double) values.get(key).intValue();
            if (random <= 0)
                return key;
        }
        return "";
    }

    /**
     * Writes the object to an app-private file, replacing any existing content. Failures are only
     * logged, so the caller gets no signal that the write failed.
     */
    public static void serializeObject(Context context, Object o, String filename)
    {
        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try
        {
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            out = new ObjectOutputStream(fos);
            out.writeObject(o);
        }
        catch(Exception ex)
        {
            Tracer.d(TAG, " Exception : "+ex.getMessage());
        }
        finally {
            try {
                // The object stream is closed before the file stream it wraps.
                if (out != null) out.close();
                if (fos != null) fos.close();
            }catch (IOException e){
                Tracer.d(TAG, " IOException : "+e.getMessage());
            }
        }
    }

    /**
     * Returns null if the file is missing, unreadable, or not a valid serialized object, because
     * every exception is logged and swallowed.
     */
    public static Object deserializeObject(Context context, String filename)
    {
        FileInputStream fis = null;
        ObjectInputStream in = null;
        Object object = null;
        try
        {
            fis = context.openFileInput(filename);
            in = new ObjectInputStream(fis);
            object = in.readObject();
        }
        catch(Exception ex)
        {
            Tracer.d(TAG, "Exception : "+ex.getMessage());
        }
        finally {
            try {
                if (in != null) in.close();
                if (fis != null) fis.close();
            }catch (IOException e){
                Tracer.d(TAG, "IOException : "+e.getMessage());
            }
        }
        return object;
    }

    /**
     * Extracts each entry under `directory`, creating parent folders as needed. Any IOException
     * stops extraction and leaves the files already written in place.
     */
    public static void unzip(File zipfile, File directory) {
        try (java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(new FileInputStream(zipfile))) {
            // The trailing separator keeps a sibling such as "/data/outside/a" from passing the
            // prefix check for root "/data/out/".
            String root = directory.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (java.util.zip.ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
                File out = new File(directory, entry.getName());
                // Entries whose canonical path resolves outside the target directory, for example
                // names containing "../", are skipped.
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) { out.mkdirs(); continue; }
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    for (int len; (len = zin.read(buffer)) > 0; ) fos.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Tracer.e(TAG, "unzip " + zipfile + " failed", e);
        }
    }

    // Sizes the MediaView to the item's width (less a small padding) keeping the cover image's
    // aspect ratio, then registers the ad views for interaction.
    public void updateMediaViewHeight(
            final Context context,
            final ViewGroup itemView,
            NativeAd nativeAd,
            View adUnit,
            MediaView nativeAdMedia,
            List<View> clickableViews) {
        final NativeAdBase.Image coverImage = nativeAd.getAdCoverImage();

        final int coverImageHeight = dpToPx(coverImage.getHeight(), context);
        final int coverImageWidth = dpToPx(coverImage.getWidth(), context);

        // Worked example: the cover is 100x50 dp and xdpi is 320, so the cover becomes 200x100 px.
        // An item width of 602 px minus 4 px gives 598, and the height is 100 * 598 / 200 = 299.
        final double sidePadding = itemView.getMeasuredWidth() - dpToPx(2, context);
        final double mediaViewHeight =
                (double) coverImageHeight * (sidePadding / (double) coverImageWidth);

        nativeAdMedia.getLayoutParams().width = (int) Math.floor(sidePadding);
        // With the numbers above, the ceiling 299 minus one gives a height of 298 px.
        nativeAdMedia.getLayoutParams().height = (int) Math.ceil(mediaViewHeight) - 1;
        nativeAd.registerViewForInteraction(adUnit, nativeAdMedia, clickableViews);
    }

    public void registerViewTreeObserver(
            final Context context,
            ViewGroup itemView,
            NativeAd nativeAd,
            View adUnit,
            MediaView nativeAdMedia,
            List<View> clickableViews) {
        // The media view is sized once the layout is measured; the listener removes itself
        // so the update only runs on the first pre-draw pass.
        final ViewTreeObserver.OnPreDrawListener preDrawListener =
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        adUnit.getViewTreeObserver().removeOnPreDrawListener(this);
                        updateMediaViewHeight(
                                context, itemView, nativeAd, adUnit, nativeAdMedia, clickableViews);
                        // Returning true lets the current frame draw; the changed layout params
                        // take effect on the next layout pass.
                        return true;
                    }
                };
        adUnit.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Scales by horizontal xdpi over 160, the value of `DENSITY_DEFAULT`. For example, xdpi 320
     * turns 2 dp into 4 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Returns the app's enabled flag, so an installed but disabled package gives false, as does an
     * unknown name.
     */
    public  static  boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packagename, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
