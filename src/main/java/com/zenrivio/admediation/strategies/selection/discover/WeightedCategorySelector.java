/*
 * Picks a discover ad category, then an icon, animation type and localized title for a native ad
 * offer. Category and title keys are drawn by weighted random choice from maps the ContextLocator
 * supplies. Icon lists and animation types come from the offer's JSON config at
 * <filesDir>/<offerId>/<offerId>.json, and titles come from per-locale files at
 * <filesDir>/<offerId>/l10n/<locale>/2_click_strings.json. A typical path is getCategory, then
 * getIconDrawableName with that category, then getIconDrawable with the returned name, which
 * decodes the image at <filesDir>/<offerId>/<name>. Each file read opens and closes its own
 * stream, so calls share no state beyond the locator.
 */
package com.zenrivio.admediation.strategies.selection.discover;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.utils.Util;
import com.zenrivio.android.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*This class will select a discover ad category depending on the configured weights. */

public class WeightedCategorySelector {
    private static final String TAG = WeightedCategorySelector.class.getName();
    /**
     * Base name of the localized click strings file; getClickStringsPath appends ".json" to it.
     */
    public static final String CLICK_STRINGS_LOCALIZED = "2_click_strings";
    /**
     * Key of the array of category objects in the offer config; ICON, ANIMATION and ID below are
     * keys inside each of those objects.
     */
    public static final String DISCOVER_CATEGORY = "discover_category";
    public static final String ICON = "icon";
    public static final String ANIMATION = "animation";
    public static final String ID = "id";
    /**
     * Last locale folder that getLocalizedTitleBasedonKey tries, after the country-based and
     * language-based identifiers.
     */
    public static final String DEFAULT_FALLBACK_LOCALE = "en-US";
    private ContextLocator contextLocator;

    public WeightedCategorySelector(ContextLocator contextLocator) {
        this.contextLocator = contextLocator;
    }

    /**
     * Roulette-wheel pick: draws a value in [0, total) and subtracts each entry's weight in key
     * iteration order until the value reaches zero or below. Example: with weights {a=1, b=3} the
     * total is 4; a draw of 2.5 becomes 1.5 after a and -1.5 after b, so b is returned. Over many
     * draws b wins three times as often as a. An empty map yields an empty string, and when every
     * weight is zero the first key is returned, because the draw is 0 and the first subtraction
     * leaves 0.
     */
    public String selectItemBasedOnWeight(Map<String, Integer> weights) {
        double totalWeight = 0.0d;
        for (String s : weights.keySet()) {
            totalWeight += (double) weights.get(s).intValue();
        }
        // Math.random is in [0, 1), so the draw is at least 0 and below totalWeight.
        double random = Math.random() * totalWeight;
        String selectedCategory = "";

        Iterator<String> iterator = weights.keySet().iterator();
        while (iterator.hasNext()) {
            selectedCategory = iterator.next();
            random -= (double) weights.get(selectedCategory).intValue();
            if (random <= 0.0d) {
                return selectedCategory;
            }
        }
        // Reached when the map is empty.
        return "";
    }

    /**
     * An empty string here means the locator's category weight map had no entries.
     */
    public String getCategory() {
        return selectItemBasedOnWeight(contextLocator.getDiscoverCategoryWeight());
    }

    /**
     * Returns one entry, chosen uniformly at random, from the comma-separated icon list configured
     * for this category. Returns null when the category has no icons, or when the config is
     * missing or cannot be parsed before any icon is read.
     */
    public String getIconDrawableName(Context context, NativeAd nativeAd, String category) {
        ArrayList<String> iconList = getIconListForDiscoverOffer(context, nativeAd.getOfferID(), category);
        if (iconList != null && iconList.size() > 0) {
            // Bounds are inclusive, so three icons give randomIndexInRange(0, 2) and an index of
            // 0, 1 or 2.
            int index = randomIndexInRange(0, iconList.size() - 1);
            return iconList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Decodes the icon at <filesDir>/<offerId>/<iconName>; the name normally comes from
     * getIconDrawableName. A missing file is only logged, and the stream is closed after decoding.
     */
    public Drawable getIconDrawable(Context context, NativeAd nativeAd, String iconName) {
        String iconPath = nativeAd.getOfferID() + File.separator + iconName;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(context.getFilesDir().getAbsoluteFile() + File.separator + iconPath));
        } catch (FileNotFoundException e) {
            Tracer.d(TAG, "Exception : " + e.getMessage());
        }
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Tracer.d(TAG, "Exception : " + e.getMessage());
            }
        }
        return drawable;
    }

    /**
     * Returns a uniform int in [min, max], both ends included. For example, min 0 and max 2 give a
     * span of 3, and nextInt(3) + 0 gives 0 to 2. When max is below min, the span is not positive
     * and 0 is returned.
     */
    private int randomIndexInRange(int min, int max) {
        Random random = new Random();
        int indexInRange = max - min + 1;
        if (indexInRange > 0) {
            return random.nextInt(indexInRange) + min;
        }
        return 0;
    }

    /**
     * Draws a title key from the locator's weights for this category; the key is then resolved to
     * text by getLocalizedTitleBasedonKey.
     */
    public String getWeightedRandomTitleKey(String category) {
        Map<String, Integer> titleWeights = contextLocator.getDiscoveryIconTitleWeightsForCategory(category);
        return selectItemBasedOnWeight(titleWeights);
    }

    /**
     * Tries three locale folders in turn and stops at the first non-null value: the country-based
     * identifier from Util, then the default language identifier, then en-US. Returns null when
     * none of the three has a readable file containing the key.
     */
    public String getLocalizedTitleBasedonKey(Context context, NativeAd nativeAd,
                                              String titleKey) {
        String countryBasedIdentifier = Util.getCountryBasedLocaleIdentifier(context);
        String localizedTitleValue = getLocalizedIconTitle(context, nativeAd.getOfferID(),
                countryBasedIdentifier, titleKey);

        if (localizedTitleValue == null) {
            String languageBasedIdentifier = Util.getDefaultLocaleIdentifier(context);
            localizedTitleValue = getLocalizedIconTitle(context, nativeAd.getOfferID(),
                    languageBasedIdentifier, titleKey);

            if (localizedTitleValue == null) {
                localizedTitleValue = getLocalizedIconTitle(context, nativeAd.getOfferID(),
                        DEFAULT_FALLBACK_LOCALE, titleKey);
            }
        }

        return localizedTitleValue;
    }

    @NonNull
    private String getOfferConfigPath(Context context, String offerId) {
        return getOrCreateFilesDir(context)
                + File.separator + offerId + File.separator + offerId + ".json";
    }

    @NonNull
    private String getClickStringsPath(Context context, String offerId, String localizedIdentifier) {
        return getOrCreateFilesDir(context)
                + File.separator + offerId + File.separator + "l10n"
                + File.separator + localizedIdentifier + File.separator
                + CLICK_STRINGS_LOCALIZED + ".json";
    }

    @NonNull
    private File getOrCreateFilesDir(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        File file = new File(filesDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Reads the stream as UTF-8 text into a buffer sized by available(), then closes the stream.
     * Callers also close it in their finally blocks; closing it again there has no further effect.
     */
    public String getValueFromFile(FileInputStream inputStream)
            throws IOException {
        String returnString;
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        returnString = new String(buffer, "UTF-8");
        return returnString;
    }

    /**
     * Returns the raw offer config text, or null when the file cannot be opened or read; the
     * IOException is dropped without logging.
     */
    public String getJsonStringFromOffer(Context context, String offerId) {
        String offerDataString = null;
        FileInputStream inputStream = null;
        try {
            String filePath = getOfferConfigPath(context, offerId);
            inputStream = getFileInputStreamFromPath(filePath);
            offerDataString = getValueFromFile(inputStream);
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return offerDataString;
    }

    /**
     * Collects icon names from every category object whose id equals the category, splitting its
     * icon value on commas. For example, "a.png,,b.png" gives [a.png, b.png], because
     * StringTokenizer skips empty tokens. If several objects share the id, their icons are
     * appended in array order. A missing config gives an empty list; a parse error returns
     * whatever was collected before it, and the result is never null.
     */
    public ArrayList<String> getIconListForDiscoverOffer(Context context, String offerId, String category) {
        ArrayList<String> iconList = new ArrayList<String>();
        try {
            String offerJsonString = getJsonStringFromOffer(context, offerId);
            if (offerJsonString == null) {
                return iconList;
            }
            JSONObject jsonRootObject = new JSONObject(offerJsonString);

            //get discover category array
            if (jsonRootObject.has(DISCOVER_CATEGORY)) {
                JSONArray categoryJsonArray = jsonRootObject.getJSONArray(DISCOVER_CATEGORY);
                for (int index = 0; index < categoryJsonArray.length(); index++) {
                    //get the current category json object
                    JSONObject currentCategoryObject = categoryJsonArray.getJSONObject(index);
                    if (currentCategoryObject.has(ID)
                            && currentCategoryObject.getString(ID).equals(category)) {

                        if (currentCategoryObject.has(ICON)) {
                            String iconString = currentCategoryObject.getString(ICON);

                            StringTokenizer stringTokenizer
                                    = new StringTokenizer(iconString, ",");
                            while (stringTokenizer.hasMoreTokens()) {
                                iconList.add(stringTokenizer.nextToken());
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {}
        return iconList;
    }

    /**
     * Defaults to "drawable" when the config, the matching category or its animation key is
     * missing. When several objects match the id, the last one that has an animation key decides.
     */
    public String getAnimationTypeForDiscoverOffer(Context context, String offerId, String category) {
        String animationType = "drawable";

        try {
            String offerJsonString = getJsonStringFromOffer(context, offerId);
            if (offerJsonString == null) {
                return animationType;
            }
            JSONObject jsonRootObject = new JSONObject(offerJsonString);

            //get discover category array
            if (jsonRootObject.has(DISCOVER_CATEGORY)) {
                JSONArray jsonarray = jsonRootObject.getJSONArray(DISCOVER_CATEGORY);
                for (int index = 0; index < jsonarray.length(); index++) {
                    JSONObject singleCategoryObj = jsonarray.getJSONObject(index);
                    if (singleCategoryObj.has(ID)
                            && singleCategoryObj.getString(ID).equals(category)) {

                        if (singleCategoryObj.has(ANIMATION)) {
                            animationType = singleCategoryObj.getString(ANIMATION);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Tracer.e(TAG, "JSONException", e);
        }
        return animationType;
    }

    /**
     * Throws FileNotFoundException, an IOException, when the path cannot be opened; every caller
     * catches it.
     */
    public FileInputStream getFileInputStreamFromPath(String fileIdentifier) throws IOException {
        return new FileInputStream(fileIdentifier);
    }

    /**
     * Returns the value under titleKey in one locale's click strings file, or null when the file,
     * the key or valid JSON is missing. Errors are logged rather than thrown, so
     * getLocalizedTitleBasedonKey can fall through to the next locale.
     */
    public String getLocalizedIconTitle(Context context, String offerId,
                                        String localizedIdentifier, String titleKey) {
        String titleValue = null;
        FileInputStream inputStream = null;

        try {
            String clickStringsLocalizedPath = getClickStringsPath(context, offerId,
                    localizedIdentifier);

            inputStream = getFileInputStreamFromPath(clickStringsLocalizedPath);
            String jsonString = getValueFromFile(inputStream);

            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has(titleKey)) {
                titleValue = jsonObject.getString(titleKey);
            }
        } catch (IOException e) {
            Tracer.e(TAG, "IOException", e);
        } catch (JSONException e) {
            Tracer.e(TAG, "JSONException", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Tracer.e(TAG, "IOException", e);
                }
            }
        }
        return titleValue;
    }
}
