/*
 * Gathers shared string keys, file and folder names, item type codes and request codes used across
 * the mediation code. It holds no logic, so changing a value changes every key or path that reads
 * it.
 */
package com.zenrivio.admediation.utils;

public class Constants {

    public static final String KEY_MMS_CONFIG_SHOW_TWO_CLICK = "MMS_CONFIG_SHOW_TWO_CLICK";


    /*
      API
     */
    public static final String NEWSAPICONFIGKEY = "news_api_key";
    /**
     * These keys name the configuration entries that list sources for each feed kind.
     */
    public static final String NEWSAPI_SOURCES_CONFIGKEY = "newsAPI_sources";
    public static final String TECHREVIEW_SOURCES_CONFIGKEY = "techNews_sources";
    public static final String DAILYDEALS_SOURCES_CONFIGKEY= "daily_deals_sources";
    public static final String STORAGE_URL = "storage_url";

    /**
     * SOURCES_KEY holds the plural "sources", while SOURCES further down holds the singular
     * "source"; the two keys are distinct.
     */
    public static final String SOURCES_KEY = "sources";
    /**
     * SOURCE_ID and ID hold the same value "id".
     */
    public static final String SOURCE_ID = "id";
    public static final String SOURCELOGO = "source_logo";
    public static final String URLS_TO_LOGO = "urlsToLogos";
    /**
     * This is the only numeric setting among the keys here; the value is a plain count.
     */
    public static final int ADBODY_LENGTH = 72;


    //Keys to save source data
    public static final String IS_SOURCESDOWNLOADED = "is_sourcesDownloaded";
    /**
     * The NEWS and TECH pairs below keep separate storage keys for sources that succeeded and
     * sources that were configured.
     */
    public static final String NEWS_SUCCESS_SOURCES = "news_success_sources";
    public static final String TECH_SUCCESS_SOURCES = "tech_success_sources";
    public static final String CONFIGURED_NEWS_SOURCES = "configured_news_sources";
    public static final String CONFIGURED_TECH_SOURCES = "configured_tech_sources";
    //Request codes
    public static final String REQUEST_CODE = "request_code";
    /**
     * These item type codes take the distinct values 0–3, so any code that switches on them needs
     * one case per value.
     */
    public static final int NEWS_TYPE = 0;
    public static final int DEALS_TYPE = 1;
    public static final int FB_AD_TYPE = 2;
    public static final int TECHREVIEW_TYPE = 3;
    /**
     * Unlike its neighbors, this field is not final, so any code can reassign it, and every later
     * reader sees the new key.
     */
    public static String CONFIGKEY_NUMBEROF_ITEMS = "numberof_items_in_listview";
    /**
     * The AA_VALUE codes 0–2 form their own set and reuse the numbers of the type codes above, so
     * the two sets must not be mixed.
     */
    public static final int AA_VALUE_ALL = 0;
    public static final int AA_VALUE_NEWS = 1;
    public static final int AA_VALUE_DEALS = 2;
    /**
     * AA_News and AA_NEWS_URL_ID_KEY hold the same string, so they name the same key.
     */
    public static final String AA_News = "AA_NEWS";
    public static final String AA_KEY_TYPE = "AA_KEY_TYPE";
    public static final String AA_NEWS_URL_ID_KEY = "AA_NEWS";
    public static final String AA_DEALS_URL_ID_KEY = "AA_DEALS";
    public static final String AA_REVIEW_URL_ID_KEY = "AA_REVIEW";
    public static final String AA_BEST_URL_ID_KEY = "AA_BEST";
    public static final String AA_FEED_DOWNLOAD_LIMIT_KEY = "AA_FEED_DOWNLOAD_LIMIT";
    /**
     * This is a file name with a ".bin" extension, not a preference key like its neighbors.
     */
    public static final String AA_ALL_KEY_SERIALIZE = "AA_ALL_KEY_SERIALIZE.bin";

    public static final String SOURCES = "source";
    public static final String DESCRIPTION = "description";
    /**
     * URL holds the lowercase "url", while NAVIGATIONURL holds "URL"; exact string comparison
     * treats them as different keys.
     */
    public static final String URL = "url";
    public static final String URL_TO_IMAGE = "urlToImage";


    public static final String IS_DISCOVER_DATA_SYNCHING_REQUIRED = "IS_DISCOVER_DATA_SYNCHING_REQUIRED";
    public static final String DISCOVER_SYNC_DATA_SCHEDULER_STORED_TIME = "init_discover_sync_alarm_scheduler_time";
    /**
     * This is a complete address with a fixed language query parameter, not a configuration key.
     */
    public static final String DISCOVERY_SOURCES_URL = "https://newsapi.org/v1/sources?language=en";
    public static final String DISCOVERYPAGE_PLACEMENTID = "discoverypage";
    public static final String IS_EULA_ACCEPTED = "IS_EULA_ACCEPTED";
    /**
     * These three are display texts, not lookup keys.
     */
    public static final String POWEREDBY_NEWSAPI = "Powered by News API";
    public static final String POWEREDBY_AA = "Powered by AA";
    public static final String POWEREDBY_ANDROIDAUTHORITY = "Powered by Android Authority";
    public static final String REVENUE_DATA_AVAILABLE_IN_PREFERENCES = "REVENUE_DATA_AVAILABLE_IN_PREFERENCES";

    /**
     * This is a prefix; callers append a value to it to build the full key.
     */
    public static final String KEY_FB_COUNTRY_PREFIX = "FB_ADS_REVENUE_FOR_";

    //api keys
    public static final String LISTITEMS = "listItems";
    public static final String RSSITEMS = "rssitems";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subTitle";
    public static final String ICON = "icon";
    public static final String ARTICLES = "articles";
    public static final String NEWS = "news";
    public static final String NAVIGATIONURL = "URL";
    public static final String BUTTONTEXT = "buttonText";
    public static final String COVERIMAGE = "coverImage";
    public static final String PROMOIMAGE = "promoImage";
    public static final String SUGGESTED_SERVICE_TEXT = "suggestedServiceHeader";
    public static final String SUGGESTEDSERVICE = "suggestedServiceText";
    public static final String CATEGORY_NAME = "category";
    public static final String SMALL = "small";
    /**
     * LOOPER and HEADER are suffixes that callers append to a base name.
     */
    public static final String LOOPER = "_looper";
    public static final String HEADER = "_header";
    public static final String ID = "id";
    public static final String WEIGHT = "weight";
    public static final String TECH_REVIEW = "Tech Review";
    public static final String DAILY_DEAL = "Daily Deal";
    public static final String FB_AD = "FB Ad";
    /**
     * IMPRESSION_COUNT_SUFFIX is also appended to a base name rather than used on its own.
     */
    public static final String IMPRESSION_COUNT_SUFFIX = "_impression_count";
    public static final String ARTICLE_CLICK_COUNT = "article_click_count";
    public static final String ARTICLE_DISPLAY_COUNT = "article_display_count";
    /**
     * KEY_CATEGORY_NAME and DOWNLOAD_OFFER both hold "offers/", with a trailing slash, while
     * OFFER_FOLDER_NAME holds "offers" without one.
     */
    public static final String KEY_CATEGORY_NAME = "offers/";
    public static final String ADS_FOLDER_NAME = "ads";
    public static final String JSON_FOLDER_NAME = "jsonFiles";
    public static final String FB_DEFAULT_AD_REVENUE_FILE_NAME = "FBAdRevenueList.csv";
    /**
     * This is a marker string, kept as an exact literal for matching.
     */
    public static final String PLACEHOLDER_STRING = "%#%";
    /**
     * This field and the next one are also not final, like CONFIGKEY_NUMBEROF_ITEMS.
     */
    public static String CONFIGKEY_NEWS_HEADER_PART = "news_header_part";
    public static String CONFIGKEY_NEWS_LOOP_PART = "news_loop_part";
    public static final String FACEBOOK = "facebook";


    //Config Values
    public static final String CONFIG_VALUE_DISCOER_PAGE_LAYOUT = "discover_page_layout_selection";
    public static final String CONFIG_VALUE_GET_ANIMATION_COUNT = "icon_animation_count";


    public static final String DISCOVER_REFRESH_INTERVAL ="discover_refresh_interval";
    /**
     * The request codes here are fixed integers; the two must stay different from each other to
     * remain distinguishable.
     */
    public static final int DISCOVER_DATA_SYNC_REQUEST_CODE = 4455;

    public static final String FB_AD_REVENUE_FILE_SCHEDULER_STORED_TIME = "init_fb_ad_revenue_alarm_scheduler_time";
    public static final String FB_AD_REVENUE_FILE_DOWNLOAD_INTERVAL = "fb_ad_revenue_file_download_interval";
    public static final int FB_AD_REVENUE_FILE_REQUEST_CODE = 3344;

    public static final String DOWNLOAD_OFFER = "offers/";
    public static final String OFFER_INDEX_JSON = "offer_index.json";
    public static final String OFFER_FOLDER_NAME = "offers";
    /**
     * This is a relative path that includes a folder part and a file name.
     */
    public static final String FB_AD_REVENUE_SHEET_NAME = "revenue/facebook_RevenueSheet.z";
}
