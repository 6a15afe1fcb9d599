/*
 * Answers ad-mediation questions from two stores: JSON strings read by key through the
 * configuration manager ("placement_<id>_offers", "valid_offers", "discover_category"), and
 * counters and flags kept in the preference manager from ConfigurationCoreBootstrapper. Each
 * configuration reader parses its JSON afresh on every call and builds a new set or map keyed by
 * offer id. It returns whatever it had collected before any JSONException, so missing or broken
 * config gives an empty or partial result. The public single-offer getters look one id up in these
 * maps and fall back to 0 or "". The only in-memory state is layoutImpressionCaps, which only
 * retrieveOfferLayoutSelection fills, so it must run before that map is read. Counter methods read
 * a value, add one and write it back, and two of the per-offer increments also bump an overall
 * count.
 */
package com.zenrivio.admediation.data;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.configurations.core.managers.McafeeConfigurationManager;
import com.zenrivio.android.configurations.core.managers.PreferenceManager;
import com.zenrivio.android.debug.Tracer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All context-specific data manipulation and storage methods
 */
public class ContextLocator {

    private final String logTag = ContextLocator.class.getSimpleName();
    /**
     * Appended straight to an offer id to form its preference key, so offer "abc" counts under
     * "abc_impression_count"; clickCountSuffix works the same way.
     */
    private final String offerImpressionCountSuffix = "_impression_count";
    private final String clickCountSuffix = "_click_count";
    /**
     * Appended to the offer id with no separator ("abc" gives "abclayout_impression_count"); the
     * stored value is a "layoutA,layoutB" string such as "2,4".
     */
    private final String layoutImpressionCountKey = "layout_impression_count";
    private final String indexFileModifiedTimeKey = "indexFileModifiedTime";
    /**
     * Also appended with no separator, so offer "abc" stores its position under
     * "abcdisplay_position".
     */
    private final String displayPositionSuffix = "display_position";
    private final String fanLoadAdStatusKey = "fan_ad_loadad_status";
    /**
     * Compared case-sensitively in getMappedIDForFBPlacement and getValidLayoutsByOffer.
     */
    private final String facebookOfferId = "facebook";
    private final String pierInsuranceOfferId = "pier_insurance";
    private final String adRevenueModifiedTimeKey = "ad_revenue_modified_time";
    private Context context;
    /**
     * Offer id to a "capA,capB" string, filled only as a side effect of
     * retrieveOfferLayoutSelection; entries are overwritten there but never removed in this class,
     * so an offer keeps its last seen cap.
     */
    private Map<String, String> layoutImpressionCaps = new HashMap<String, String>();

    public ContextLocator(Context context) {
        this.context = context;
    }

    /**
     * Public configuration retrieval methods
     **/

    /**
     * Function to return list of offers configured from server that are also
     * relevant to the user
     **/
    public Set<String> getValidOffersByPlacement(String placementID) {
        // Keeps only ids present in both the placement's offer list and the user's valid_offers
        // list, e.g. placement {a,b,c} and valid {b,c,d} give {b,c}; either list being empty gives
        // an empty set.
        Set<String> offers = new HashSet<String>();
        Set<String> placementOfferIds = getPlacementOfferIds(placementID);
        Set<String> validOfferIds = getValidOfferIds();
        for (String offerId : placementOfferIds) {
            if (validOfferIds.contains(offerId)) {
                if (Tracer.isLoggable(logTag, 3))
                    Tracer.d(logTag, "Offer " + offerId + " is relevant for both the user and the placement " + placementID);
                offers.add(offerId);
            }
        }
        return offers;
    }

    /**
     * Function to return base offer weight specific to placement
     ***/
    public Integer getOfferBaseWeightByPlacement(String placementID, String offerId) {
        // Stays 0 when the offer is not in the placement config, or when that config is empty or
        // failed to parse before reaching the offer.
        Integer weight = 0;
        Map<String, Integer> offer_weight = getOfferWeightsByPlacement(placementID);
        if (offer_weight.containsKey(offerId)) {
            weight = offer_weight.get(offerId);
        }
        return weight;
    }

    /***
     * Function to return supported view for given offer
     ***/
    public String getOfferSupportedViewsByPlacement(String placementID, String offerId) {
        // Stays "" when the offer has no supported_view_type entry, because
        // retrieveSupportedViewsByPlacement skips such offers.
        String view = "";
        Map<String, String> offer_supported_views = retrieveSupportedViewsByPlacement(placementID);
        if (offer_supported_views.containsKey(offerId)) {
            view = offer_supported_views.get(offerId);
        }
        return view;
    }

    /***
     * Function to return highest possible impression cap for given offer
     ***/
    public Integer getImpressionCap(String offerId) {
        // Caps come from the user-wide valid_offers list, not from a placement, so the same cap
        // applies wherever the offer shows.
        Integer cap = 0;
        Map<String, Integer> offer_cap = retrieveOfferImpressionCaps();
        if (offer_cap.containsKey(offerId)) {
            cap = offer_cap.get(offerId);
        }
        return cap;
    }

    /***
     * Function to return the configured layout selection for given offer
     ***/
    public Integer getLayoutSelection(String offerId) {
        // Falls back to 0 when valid_offers has no entry for the offer or parsing stopped before
        // it.
        Integer selection = 0;
        Map<String, Integer> offer_selection = retrieveOfferLayoutSelection();
        if (offer_selection.containsKey(offerId)) {
            selection = offer_selection.get(offerId);
        }
        return selection;
    }

    /***
     * Function to return the cached layout impression caps for given offer, "0,0" when none is known
     ***/
    public String getLayoutImpressionCap(String offerId) {
        // The "0,0" default keeps two comma-separated fields, so callers that split and index [0]
        // and [1] still work for unknown offers.
        if (layoutImpressionCaps.containsKey(offerId)) {
            return layoutImpressionCaps.get(offerId);

        }
        return "0,0";
    }

    /**
     * Returns the cap for one layout, e.g. a cached "3,5" with "Layout B" gives 5.
     */
    public Integer getLayoutImpressionCapByOffer(String offerId, String layoutType) {
        // refreshes the cached layout impression caps
        retrieveOfferLayoutSelection();
        String[] caps = getLayoutImpressionCap(offerId).split(",");
        // Layout names are matched exactly; any other string, including a lowercase variant,
        // yields 0.
        if (layoutType.equals("Layout A"))
            return Integer.valueOf(caps[0]);
        else if (layoutType.equals("Layout B"))
            return Integer.valueOf(caps[1]);
        else
            return 0;
    }

    public String getMappedIDForFBPlacement(Context context, String placementID) {
        // Reads the same placement JSON as getPlacementOfferIds, so an offer entry is expected to
        // carry "mapped_id" beside its "id".
        String json = getConfigValue("placement_" + placementID + "_offers");
        if (json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.e(logTag, "Failed to retrieve remote config needed to identify FB Mapped ID");
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            // The first entry whose id equals facebookOfferId wins; if that entry lacks
            // "mapped_id", the JSONException is caught and "" is returned.
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                if (offer.getString("id").equals(facebookOfferId)) {
                    return offer.getString("mapped_id");
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return "";
    }


    /**
     * Private configuration retrieval methods
     **/
    private Set<String> getPlacementOfferIds(String placementID) {
        // The set drops duplicate ids; entries with an empty id are skipped, and an entry without
        // "id" throws, ending the loop with only the earlier ids kept.
        Set<String> offers = new HashSet<String>();
        String json = getConfigValue("placement_" + placementID + "_offers");
        if (json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for placement ID " + placementID);
            return offers;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                if (!offerId.isEmpty()) {
                    if (Tracer.isLoggable(logTag, 3))
                        Tracer.d(logTag, "Offer id " + offerId + " identified for placement " + placementID);
                    offers.add(offerId);
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return offers;
    }


    /**
     * Any non-null offer other than facebookOfferId may use both layouts; null or that offer gets
     * an empty set.
     */
    public Set<String> getValidLayoutsByOffer(String offer) {
        Set<String> layouts = new HashSet<String>();
        if (offer != null && !offer.equals(facebookOfferId)) {
            layouts.add("Layout A");
            layouts.add("Layout B");
        }
        return layouts;
    }

    /**
     * Reads the user-wide valid_offers list that getValidOffersByPlacement intersects with a
     * placement's list.
     */
    private Set<String> getValidOfferIds() {
        Set<String> offers = new HashSet<String>();
        String json = getConfigValue("valid_offers");
        if (json.isEmpty()) {
            Tracer.d(logTag, "No offers remotely configured for this user");
            return offers;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                if (!offerId.isEmpty()) {
                    if (Tracer.isLoggable(logTag, 3))
                        Tracer.d(logTag, "Offer id " + offerId + " identified for the user");
                    offers.add(offerId);
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return offers;
    }

    private Map<String, Integer> getOfferWeightsByPlacement(String placementID) {
        Map<String, Integer> offer_weight = new HashMap<String, Integer>();
        String json = getConfigValue("placement_" + placementID + "_offers");
        if (json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for placement ID " + placementID);
            return offer_weight;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                // "weight" is read before the empty-id check, so any entry without a numeric
                // weight throws and stops the loop, keeping weights already added.
                Integer weight = offer.getInt("weight");
                if (!offerId.isEmpty()) {
                    if (Tracer.isLoggable(logTag, 3))
                        Tracer.d(logTag, "Offer id " + offerId + " has weight " + weight + " for placement " + placementID);
                    // A repeated id overwrites the earlier entry, so the last weight in the array
                    // wins.
                    offer_weight.put(offerId, weight);
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return offer_weight;
    }

    public Map<String, String> retrieveSupportedViewsByPlacement(String placementID) {
        Map<String, String> offer_supported_views = new HashMap<String, String>();
        String json = getConfigValue("placement_" + placementID + "_offers");
        if (json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for placement ID " + placementID);
            return offer_supported_views;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                // Unlike weight, a missing supported_view_type is skipped with has(), so one such
                // offer does not stop parsing of the rest.
                if (offer.has("supported_view_type")) {
                    String supportedView = offer.getString("supported_view_type");
                    if (!offerId.isEmpty()) {
                        if (Tracer.isLoggable(logTag, 3))
                            Tracer.d(logTag, "Offer id " + offerId + " has supported view " + supportedView + " for placement " + placementID);
                        offer_supported_views.put(offerId, supportedView);
                    }
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return offer_supported_views;
    }


    /*
        Function to retrieve  layout type configuration from server
    */
    public Map<String, String> retrieveLayoutBySupportedViews(String placementID) {
        // Same walk as retrieveSupportedViewsByPlacement over the placement offers, but collects
        // each offer's "layout_type" instead, again skipping offers that lack it.
        Map<String, String> offer_supported_views = new HashMap<String, String>();
        String json = getConfigValue("placement_" + placementID + "_offers");
        if (json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for placement ID " + placementID);
            return offer_supported_views;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                if (offer.has("layout_type")) {
                    String supportedView = offer.getString("layout_type");
                    if (!offerId.isEmpty()) {
                        if (Tracer.isLoggable(logTag, 3))
                            Tracer.d(logTag, "Offer id " + offerId + " has supported view " + supportedView + " for placement " + placementID);
                        offer_supported_views.put(offerId, supportedView);
                    }
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return offer_supported_views;
    }

    public int retrieveFBAdCachingCount(String placementID) {
        int fb_ad_cache_count = 0;
        String json = getConfigValue("placement_" + placementID + "_offers");
        if (json == null || json.equals("")) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for placement ID " + placementID);
            return fb_ad_cache_count;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                // Matched ignoring case, unlike getMappedIDForFBPlacement; the first matching
                // entry that has fb_ad_cache_limit returns at once, and matching entries without
                // that key are passed over.
                if (offerId.equalsIgnoreCase("facebook")) {
                    if (offer.has("fb_ad_cache_limit")) {
                        try {
                            fb_ad_cache_count = offer.getInt("fb_ad_cache_limit");
                            Tracer.d(logTag, "fb_ad_cache_count : " + fb_ad_cache_count);
                            return fb_ad_cache_count;
                        } catch (NumberFormatException e) {
                            Tracer.d(logTag, " NumberFormatException Exception : " + e.getMessage());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Tracer.d(logTag, "JSONException Exception : " + e.getMessage());
        }
        // 0 when config is empty, no entry matches, or parsing failed.
        return fb_ad_cache_count;

    }

    public Map<String, Integer> retrieveOfferImpressionCaps() {
        Map<String, Integer> offer_cap = new HashMap<String, Integer>();
        String json = getConfigValue("valid_offers");
        if (json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for this user");
            return offer_cap;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                // Every valid_offers entry needs a numeric impression_cap; one without it throws
                // and leaves only the earlier caps in the map.
                Integer cap = offer.getInt("impression_cap");
                if (!offerId.isEmpty()) {
                    if (Tracer.isLoggable(logTag, 3))
                        Tracer.d(logTag, "Offer id " + offerId + " has impression cap " + cap);
                    offer_cap.put(offerId, cap);
                }
            }
        } catch (JSONException e) {
            Tracer.e(logTag, "Exception parsing JSON configuration", e);
        }
        return offer_cap;
    }

    /**
     * Both layout_selection and layout_impression_cap are required per entry, and a JSONException
     * here is swallowed without logging, so a bad entry silently truncates both the result and
     * layoutImpressionCaps.
     */
    public Map<String, Integer> retrieveOfferLayoutSelection() {
        Map<String, Integer> offer_layout_selection = new HashMap<String, Integer>();
        String json = getConfigValue("valid_offers");
        if (json == null || json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for this user");
            return offer_layout_selection;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("offers");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject offer = array.getJSONObject(i);
                String offerId = offer.getString("id");
                Integer layouts = offer.getInt("layout_selection");
                String imps_caps = offer.getString("layout_impression_cap");
                if (!offerId.isEmpty()) {
                    if (Tracer.isLoggable(logTag, 3))
                        Tracer.d(logTag, "Offer id " + offerId + " has impression cap " + layouts);
                    offer_layout_selection.put(offerId, layouts);
                    // This side effect is what getLayoutImpressionCapByOffer depends on, which is
                    // why that method calls this one first.
                    layoutImpressionCaps.put(offerId, imps_caps);
                }
            }
        } catch (JSONException e) {
        }
        return offer_layout_selection;
    }

    public Map<String, Integer> getDiscoverCategoryWeight() {
        Map<String, Integer> mCategoriesWeightage = new HashMap<String, Integer>();
        String json = getConfigValue("discover_category");
        if (json == null || json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for this user");
            return mCategoriesWeightage;
        }
        try {
            // Unlike the offer configs, discover_category is a top-level JSON array rather than an
            // object holding "offers".
            JSONArray categoryArray = new JSONArray(json);
            for (int categoryIndex = 0; categoryIndex < categoryArray.length(); ++categoryIndex) {
                JSONObject category = categoryArray.getJSONObject(categoryIndex);
                // Entries missing id or weight are skipped instead of aborting; a repeated id
                // keeps the later weight.
                if (category.has("id") && category.has("weight")) {
                    mCategoriesWeightage.put(category.getString("id"),
                            category.getInt("weight"));
                }
            }
        } catch (JSONException e) {
            Tracer.d(logTag, "Exception : " + e.getMessage());
        }
        return mCategoriesWeightage;
    }

    public Map<String, Integer> getDiscoveryIconTitleWeightsForCategory(String categoryID) {
        Map<String, Integer> mTitleWeightage = new HashMap<String, Integer>();
        String json = getConfigValue("discover_category");
        if (json == null || json.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "No offers remotely configured for this user");
            return mTitleWeightage;
        }
        try {
            JSONArray categoryArray = new JSONArray(json);
            for (int categoryIndex = 0; categoryIndex < categoryArray.length(); ++categoryIndex) {
                JSONObject category = categoryArray.getJSONObject(categoryIndex);
                // Every category whose id matches contributes titles, so duplicate categories are
                // merged and a repeated title id keeps its later weight.
                if (category.has("id") && category.getString("id").equals(categoryID)) {
                    if (category.has("title")) {
                        JSONArray titleArray = category.getJSONArray("title");
                        for (int titleIndex = 0; titleIndex < titleArray.length(); ++titleIndex) {
                            JSONObject titleObject = titleArray.getJSONObject(titleIndex);
                            if (titleObject.has("id") && titleObject.has("weight")) {
                                mTitleWeightage.put(titleObject.getString("id"), titleObject.getInt("weight"));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Tracer.d(logTag, "Exception : " + e.getMessage());
        }
        return mTitleWeightage;
    }

    /*** Impression counting methods ****/
    public void increment_offer_impression_count(String offerId) {
        // Read-add-write on the stored count, e.g. a stored 4 becomes 5; an offer never seen
        // before starts from the default 0 and is stored as 1.
        Integer impressions = getOfferImpressionCount(offerId) + 1;
        String key = offerId + offerImpressionCountSuffix;
        getPreferenceManager().putInt(key, impressions);
        if (Tracer.isLoggable(logTag, 3))
            Tracer.d(logTag, "Incrementing impression count for offer " + offerId + " to " + impressions);

        // Each per-offer impression also raises the overall ad_display_count by one.
        incrementAdImpressionCount();
    }

    public Integer getOfferImpressionCount(String offerId) {
        String key = offerId + offerImpressionCountSuffix;
        return getPreferenceManager().getInt(key, 0);
    }

    /*** Impression counting methods for ad level impression ****/
    public int getAdImpressionCount() {
        // One counter shared by all offers, raised through incrementAdImpressionCount.
        return getPreferenceManager().getInt("ad_display_count", 0);
    }

    /**
     * Fetched from the bootstrapper on every call rather than held in a field.
     */
    public PreferenceManager getPreferenceManager() {
        return ConfigurationCoreBootstrapper.getPreferenceManager();
    }

    public void incrementAdImpressionCount() {
        Integer impressions = getAdImpressionCount() + 1;
        getPreferenceManager().putInt("ad_display_count", impressions);
        if (Tracer.isLoggable(logTag, 3))
            Tracer.d(logTag, "Incrementing overall ad impression count for user to " + impressions);
    }

    public Integer get_offer_current_click_count(String offerId) {
        String key = offerId + clickCountSuffix;
        return getPreferenceManager().getInt(key, 0);
    }

    /**
     * Raises the offer's own click count and then the overall ad_click_count;
     * incrementOnlyOfferClickCount skips the overall step.
     */
    public void increment_offer_click_count(String offerId) {
        Integer clicks = get_offer_current_click_count(offerId) + 1;
        String key = offerId + clickCountSuffix;
        getPreferenceManager().putInt(key, clicks);
        if (Tracer.isLoggable(logTag, 3))
            Tracer.d(logTag, "Incrementing click count for offer " + offerId + " to " + clicks);
        incrementAdClickCount();
    }


    /*** Click counting methods for ad level click****/
    public int getAdClickCount() {
        return getPreferenceManager().getInt("ad_click_count", 0);
    }

    private void incrementAdClickCount() {
        Integer clicks = getAdClickCount() + 1;
        getPreferenceManager().putInt("ad_click_count", clicks);
        if (Tracer.isLoggable(logTag, 3))
            Tracer.d(logTag, "Incrementing overall ad click count for user to " + clicks);
    }

    public String get_layout_current_impression_count(String offerId) {
        String key = offerId + layoutImpressionCountKey;
        // The "0,0" default means an offer with no stored value reads as zero impressions on both
        // layouts.
        return getPreferenceManager().getString(key, "0,0");
    }

    /**
     * Picks one field of the stored pair, e.g. "2,4" with "Layout A" gives 2; unknown layout names
     * give 0.
     */
    public Integer get_layout_current_impression_count_by_offer(String offerId, String layoutType) {
        String impressions = get_layout_current_impression_count(offerId);
        String[] imps = impressions.split(",");
        if (layoutType.equals("Layout A"))
            return Integer.valueOf(imps[0]);
        else if (layoutType.equals("Layout B"))
            return Integer.valueOf(imps[1]);
        else
            return 0;
    }

    public void increment_layout_impression_count(String offerId, final Integer l1Impressions, final Integer l2Impressions) {

        // The read-modify-write is submitted as a Runnable to BackgroundWorker rather than run
        // inline by the caller.
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                String impressions = get_layout_current_impression_count(offerId);
                String[] imps = impressions.split(",");
                // Adds each delta to its own field, e.g. stored "2,4" with deltas 1 and 0 is
                // written back as "3,4".
                Integer layout_1 = Integer.parseInt(imps[0]);
                layout_1 += l1Impressions;
                Integer layout_2 = Integer.parseInt(imps[1]);
                layout_2 += l2Impressions;
                String imp_string = layout_1 + "," + layout_2;
                String key = offerId + layoutImpressionCountKey;
                getPreferenceManager().putString(key, imp_string);
            }
        });
    }

    /*** Function to store all store time of index file
     *
     */
    public void setOfferIndexFileModifiedTime(long time) {
        // The getter returns 0 until a time has been stored.
        getPreferenceManager().putLong(indexFileModifiedTimeKey, time);
    }

    public long getOfferIndexFileModifiedTime() {
        return getPreferenceManager().getLong(indexFileModifiedTimeKey, 0);
    }

    public void setAdRevenueFileModifiedTime(long time) {
        getPreferenceManager().putLong(adRevenueModifiedTimeKey, time);
    }

    public long getAdRevenueFileModifiedTime() {
        return getPreferenceManager().getLong(adRevenueModifiedTimeKey, 0);
    }

    /*** Function to update offer location
     */
    public void setDisplayPosition(String offerId, String layoutType) {
        // Remembers the last layout type string shown for the offer; getDisplayPosition returns ""
        // until one is set.
        getPreferenceManager().putString(offerId + displayPositionSuffix, layoutType);
    }


    /**
     * Function to get last displayed layout
     */
    public String getDisplayPosition(String offerId) {
        return getPreferenceManager().getString(offerId + displayPositionSuffix, "");
    }


    public void setFANLoadAdInProgress(boolean isInProgress) {

        // Kept in preferences rather than a field, so the flag survives beyond this instance and
        // is shared with any other reader of that key.
        getPreferenceManager().putBoolean(fanLoadAdStatusKey, isInProgress);

    }

    public boolean getFANLoadAdInProgress() {
        return getPreferenceManager().getBoolean(fanLoadAdStatusKey, false);
    }


    public Set<String> getSuccessNewsSources() {
        // Returns null, not an empty set, when nothing has been stored; the tech variant below
        // behaves the same.
        return getPreferenceManager().getStringSet("news_success_sources", null);
    }


    public Set<String> getSuccessTechSources() {
        return getPreferenceManager().getStringSet("tech_success_sources", null);
    }


    public long getFBAdsMaxCount() {
        // Unlike its neighbours this reads the configuration manager, not the stored preferences.
        return getConfigManagerInstance().getLong("fb_ads_max_count");

    }



    /**
     * Updates only the per-offer click key and leaves ad_click_count unchanged.
     */
    public void incrementOnlyOfferClickCount(String offerId) {
        Integer clicks = get_offer_current_click_count(offerId) + 1;
        String key = offerId + clickCountSuffix;
        getPreferenceManager().putInt(key, clicks);
    }


    /**
     * Takes the full preference key as given, with no offer suffix added, and returns 0 when
     * absent.
     */
    public int getValueFromKey(String key) {
        return getPreferenceManager().getInt(key, 0);

    }

    public void incrementValueBasedOnKey(String key) {
        // Same read-add-write pattern as the offer counters, applied to an arbitrary
        // caller-supplied key.
        Integer count = getValueFromKey(key) + 1;
        getPreferenceManager().putInt(key, count);
        if (Tracer.isLoggable(logTag, 3))
            Tracer.d(logTag, "Incrementing impression count for offer " + key + " to " + count);

    }

    public McafeeConfigurationManager getConfigManagerInstance() {
        return ConfigurationCoreBootstrapper.getMcafeeConfigurationManager();
    }

    public String getConfigValue(String key) {
        // Every configuration reader in this class fetches its JSON string through this single
        // lookup.
        return getConfigManagerInstance().getString(key);
    }

}
