/*
 * Parses a catalog reply into a CatalogObject. It cuts the outermost JSON object out of the text
 * and removes one layer of string escaping if needed. It then parses the nested CatalogContent
 * JSON string for headers, price, terms and a feature list. Each feature becomes a CatalogDetails
 * holding one CatalogInfoList per detail line. The same CatalogObject is filled on every call, so
 * parsing twice overwrites the first result's fields.
 */
package com.zenrivio.tmobile.web.parsers;

import com.zenrivio.tmobile.catalog.CatalogDetails;
import com.zenrivio.tmobile.catalog.CatalogInfoList;
import com.zenrivio.tmobile.catalog.CatalogObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CatalogDataResponseParser {

    private CatalogObject catalogObject;

    public CatalogDataResponseParser() {
        catalogObject = new CatalogObject();
    }

    public CatalogObject parse(String response) throws Exception {

        // Drops anything before the first brace and after the last one; text with no opening brace
        // makes indexOf return -1 and substring throw.
        String jsonString = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
        jsonString = jsonString.trim();
        // When the JSON arrives as escaped string text, removes one level of escaping so the
        // embedded CatalogContent can be parsed while backslashes that belong to the data are kept.
        if (jsonString.matches("(?s)\\{\\s*\\\\\".*")) {
            // For example, the text {\"Header\":1} comes back as {"Header":1}.
            jsonString = (String) new JSONTokener("\"" + jsonString + "\"").nextValue();
        }

        JSONObject jsonObject;

        String catalgContent;

        jsonObject = new JSONObject(jsonString);

        // CatalogContent holds the catalog as a JSON string, so it is parsed a second time below.
        catalgContent = jsonObject.getString("CatalogContent");

        jsonObject = new JSONObject(catalgContent);

        // getString throws JSONException when a key is missing, so every one of these keys is
        // required.
        catalogObject.setCatalogHeader(jsonObject.getString("Header"));
        catalogObject.setCatalogPrice(jsonObject.getString("Price"));
        catalogObject.setCatalogSubHeader(jsonObject.getString("SubHeader"));
        catalogObject.setCatalogSubscriptionName(jsonObject.getString("SubscriptionName"));
        catalogObject.setCatalogTC(jsonObject.getString("TermsAndConditions"));
        catalogObject.setCatalogFeaturesListHeader(jsonObject.getString("FeaturesListHeader"));
        catalogObject.setCatalogFeaturesListSubHeader(jsonObject.getString("FeaturesListSubHeader"));

        ArrayList<CatalogDetails> catalogDataItems = new ArrayList<CatalogDetails>();

        JSONArray featureArray = jsonObject.getJSONArray("FeaturesList");
        JSONObject jsonObjectValues;

        for (int i = 0; i < featureArray.length(); i++) {
            jsonObjectValues = featureArray.getJSONObject(i);
            CatalogDetails details = new CatalogDetails();
            CatalogInfoList infoList;

            details.setCatalogHeader(jsonObjectValues.getString("Header"));
            details.setCatalogDetailIconURL(jsonObjectValues.getString("IconUrl"));
            details.setIconName(jsonObjectValues.getString("IconName"));

            ArrayList<CatalogInfoList> childData = new ArrayList<CatalogInfoList>();

            // Details must be an array; each entry is read as a string and wrapped in its own
            // CatalogInfoList, in array order.
            JSONArray featureValueArray = jsonObjectValues.getJSONArray("Details");

            for (int j = 0; j < featureValueArray.length(); j++) {
                infoList = new CatalogInfoList();
                infoList.setCatalogCellInformation(featureValueArray.getString(j));
                childData.add(infoList);
            }

            details.setChildDataItems(childData);
            catalogDataItems.add(details);
        }

        catalogObject.setCatalogFeaturesList(catalogDataItems);

        return catalogObject;
    }
}
