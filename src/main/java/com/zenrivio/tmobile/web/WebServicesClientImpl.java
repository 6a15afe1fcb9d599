/*
 * Builds JSON request bodies for three partner web calls (add service, check eligibility and
 * catalog data), posts them with PartnerNetworkHandler.postJsonData, and then parses or stores the
 * reply. addService and checkEligibility share addCommonParams for the affiliate, locale, OS,
 * country and source fields; getCatalogData adds only the first three itself. Each call returns
 * null when the network handler gives back no response string, and in that case sends a
 * registration analytics event. Exceptions from building the JSON or from the network call are not
 * caught here.
 */
package com.zenrivio.tmobile.web;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.partner.web.PartnerNetworkHandler;
import com.zenrivio.tmobile.web.models.AddServiceResponse;
import com.zenrivio.tmobile.web.models.CheckEligibilityResponse;
import com.zenrivio.tmobile.web.parsers.AddServiceResponseParser;
import com.zenrivio.tmobile.web.parsers.CheckEligibilityResponseParser;
import com.zenrivio.wsstorage.ConfigManager;
import com.quavevex.suite.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesClientImpl {
    private static final String logTag = "WebServicesClientImpl";

    /**
     * AFFID and LOCALE are added only when ConfigManager returns non-empty values, so the request
     * leaves them out rather than sending blanks. OS_TYPE, COUNTRY_CODE ("1") and SOURCE are
     * always set.
     */
    private static void addCommonParams(Context context, JSONObject json)
            throws JSONException {

        // Add AFFID, LOCALE, OS_TYPE, Country Code and Source.
        ConfigManager configMgr = ConfigManager.getInstance(context);
        String affIdSkuPair = configMgr
                .getAffId(com.zenrivio.wsstorage.ConfigManager.Configuration.AFFID_SKU_PAIR);
        String formattedLocale = configMgr.getLocaleFromStringtable();

        if (!TextUtils.isEmpty(affIdSkuPair)) {
            json.put("AFFID", affIdSkuPair);
        }

        if (!TextUtils.isEmpty(formattedLocale)) {
            json.put("LOCALE", formattedLocale);
        }

        json.put("OS_TYPE", "ANDROID");
        json.put("COUNTRY_CODE", "1");
        json.put("SOURCE", configMgr.getSourceValue());
    }

    /**
     * Sends the operation as a decimal string; for example, 3 becomes "3". The request goes to the
     * configured add/remove service URL.
     */
    public static AddServiceResponse addService(Context context,
                                                String phoneNumber, int operation) throws Exception {
        JSONObject json = new JSONObject();
        addCommonParams(context, json);

        // Add phone number and Operation.
        json.put("PHONE_NUMBER", phoneNumber);
        json.put("Operation", String.valueOf(operation));

        Tracer.d(logTag, "Going to execute addService request: " + json.toString());

        // Get response and parse.
        String responseString = PartnerNetworkHandler.postJsonData(context,
                ConfigManager.getInstance(context).getAddRemoveServiceURL(),
                EncodingUtils.getBytes(json.toString(), "base64"), true);
        AddServiceResponse addServiceResponse = null;

        // A non-null reply is parsed by AddServiceResponseParser and cast. A null reply yields a
        // null result after an analytics event.
        if (responseString != null) {
            AddServiceResponseParser addServiceParser = new AddServiceResponseParser();
            addServiceResponse = (AddServiceResponse) addServiceParser.parse(responseString);
        } else {
            reportRegistrationEvent(context, "addService Response is null from server", context.getString(R.string.event_registration_label));
        }

        return addServiceResponse;
    }

    /**
     * Formats the current moment in the device's default time zone and locale as yyyy-MM-dd
     * HH:mm:ss; checkEligibility sends it as EULA_DATE.
     */
    private static String currentTimestamp() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    /**
     * Sends one TMOGAReporting event with fixed registration category, action, screen, feature and
     * check-eligibility trigger strings; only the label and message vary between callers.
     */
    private static void reportRegistrationEvent(Context c, String message, String label) {
        TMOGAReporting.CSPEventReport(c,
                c.getString(R.string.event_registration),
                c.getString(R.string.event_registration_action),
                label,
                "",
                message,
                "",
                c.getString(R.string.event_registration_trigger_check_eligibility),
                c.getString(R.string.event_registration_screen),
                c.getString(R.string.event_registration_feature),
                c.getString(R.string.event_registration_category),
                "",
                "",
                true);
    }

    /**
     * Creates JSON request for check eligibility API and gets response
     *
     * @param context
     * @return {@link CheckEligibilityResponse} object
     * @throws Exception
     */
    public static CheckEligibilityResponse checkEligibility(Context context,
                                                            String phoneNumber, boolean action
    ) throws Exception {

        JSONObject json = new JSONObject();
        addCommonParams(context, json);

        // Add phone number.
        json.put("PHONE_NUMBER", phoneNumber);

        // An empty or missing stored EULA version is sent as "NONE", so the EULA_VERSION key is
        // always present.
        String eulaVersion = ConfigManager.getInstance(context).getEulaVersion();
        if (TextUtils.isEmpty(eulaVersion)) {
            eulaVersion = "NONE";
        }
        json.put("EULA_VERSION", eulaVersion);
        json.put("EULA_DATE", currentTimestamp());
        // Add Action.
        json.put("ACTION", String.valueOf(action));
        // Like ACTION, the upsell flag is sent as the string "true" or "false" rather than as a
        // JSON boolean.
        json.put("IsUpsellEligible", String.valueOf(ConfigManager.getInstance(context).isUpsellEnabled()));

        ConfigManager configManager = ConfigManager.getInstance(context);
        // TmoCustomerId is optional and is left out when ConfigManager has none stored.
        if (!TextUtils.isEmpty(configManager.getTMOCustomerId())) {
            json.put("TmoCustomerId", configManager.getTMOCustomerId());
        }

        Tracer.d(logTag, "Going to execute Check eligibility request: " + json.toString());

        // Get response and parse.
        String responseString = PartnerNetworkHandler.postJsonData(context,
                ConfigManager.getInstance(context).getCheckEligibilityURL(),
                EncodingUtils.getBytes(json.toString(), "base64"), true);
        CheckEligibilityResponse checkEligibilityResponse = null;

        // A non-null reply is parsed by CheckEligibilityResponseParser. A null reply yields a null
        // result after an analytics event.
        if (responseString != null) {
            CheckEligibilityResponseParser checkEligibilityParser = new CheckEligibilityResponseParser();
            checkEligibilityResponse = (CheckEligibilityResponse) checkEligibilityParser
                    .parse(responseString);
        } else {

            reportRegistrationEvent(context, "Response is null from server", context.getString(R.string.event_registration_label));

        }

        return checkEligibilityResponse;
    }

    /*
     * Creates JSON request to get catalog data
     *
     * @param context
     *
     * @return Catalog data
     *
     * @throws Exception
     */
    public static String getCatalogData(Context context) throws Exception {

        // Builds only AFFID, LOCALE and OS_TYPE, with the same empty-value rules as
        // addCommonParams but without COUNTRY_CODE or SOURCE.
        JSONObject json = new JSONObject();

        // Add AFFID, LOCALE and OS_TYPE.
        ConfigManager configMgr = ConfigManager.getInstance(context);
        String affIdSkuPair = configMgr.getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR);
        String formattedLocale = configMgr.getLocaleFromStringtable();
        if (!TextUtils.isEmpty(affIdSkuPair)) {
            json.put("AFFID", affIdSkuPair);
        }
        if (!TextUtils.isEmpty(formattedLocale)) {
            json.put("LOCALE", formattedLocale);
        }
        json.put("OS_TYPE", "ANDROID");

        Tracer.d(logTag, "Going to execute GetCatalogData request: " + json.toString());

        // Get response
        String responseString = PartnerNetworkHandler.postJsonData(context,
                ConfigManager.getInstance(context).getCatalogDataURL(),
                EncodingUtils.getBytes(json.toString(), "base64"), true);
        // The raw reply is saved to ConfigManager before it is returned, and it is not parsed
        // here.
        if (responseString != null) {
            ConfigManager.getInstance(context).setCatalogData(
                    responseString);

            return responseString;
        } else {
            reportRegistrationEvent(context, "GetCatalogData Response is null from server", context.getString(R.string.event_registration_label));
            return null;
        }
    }

}
