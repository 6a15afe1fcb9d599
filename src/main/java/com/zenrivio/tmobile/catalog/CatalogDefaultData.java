/*
 * Builds the section lists for the catalog screen, either from server-provided catalog data or
 * from built-in string resources. The free list is always one fixed section. The premium list
 * parses the catalog string cached in ConfigManager with CatalogDataResponseParser, maps each
 * section's icon name to a bundled drawable and hands the parsed object to the CatalogFragment.
 * When nothing is cached it builds three fixed sections instead. The context, config manager and
 * fragment are captured once in the constructor and reused by every call.
 */
package com.zenrivio.tmobile.catalog;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragments.CatalogFragment;
import com.zenrivio.tmobile.web.parsers.CatalogDataResponseParser;
import com.zenrivio.wsstorage.ConfigManager;
import com.quavevex.suite.R;

import java.util.ArrayList;

public class CatalogDefaultData {

    private Context context;
    private ConfigManager configManager;
    private CatalogFragment fragment;

    public CatalogDefaultData(Context context, CatalogFragment fragment) {
        this.context = context;
        configManager = ConfigManager.getInstance(context);
        this.fragment = fragment;
    }
    /**
     * True when ConfigManager holds a non-empty catalog string. This choice decides between parsed
     * and built-in premium content.
     */
    private boolean hasCatalogData() {
        if(!TextUtils.isEmpty(configManager.getCatalogData())) {
            Tracer.d("CatalogDefaultData","Taking data from API response");
            return true;
        }
        Tracer.d("CatalogDefaultData","Taking data from app itself");
        return false;
    }
    /**
     * Builds one section under the free_head text, with three rows and the same icon as the first
     * built-in premium section.
     */
    public ArrayList<CatalogDetails> getIntialDataToPassForFree() {
        ArrayList<CatalogDetails> initialData = new ArrayList<CatalogDetails>();

        ArrayList<CatalogInfoList> csidcatalogInfoList = new ArrayList<>();
        int iconId = R.drawable.pmd_catalog;
        csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.free_1)));
        csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.free_2)));
        csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.free_3)));
        String headerText = context.getString(R.string.free_head);
        initialData.add(new CatalogDetails(headerText, iconId, csidcatalogInfoList));
        return initialData;
    }

    /**
     * Returns a new list on each call. With cached data it is the parsed list, which is null if
     * the parsed object carries none.
     */
    public ArrayList<CatalogDetails> getIntialDataToPassForPremium() {
        ArrayList<CatalogDetails> initialData = new ArrayList<CatalogDetails>();
        if(hasCatalogData()) {
            CatalogDataResponseParser catParser = new CatalogDataResponseParser();
            CatalogObject object;
            try {
                // If parse throws, initialData stays the empty list created above. If only the
                // fragment update throws, the parsed list with its icons is still returned.
                object = catParser.parse(configManager.getCatalogData());
                initialData = object.getCatalogFeaturesList();
                if (initialData != null && initialData.size() > 0) {
                    for (int i = 0; i < initialData.size(); i++) {
                        if (initialData.get(i) != null && initialData.get(i).getIconName() != null) {
                            // Icon names other than these three leave the icon id untouched, and
                            // sections with a null name are skipped.
                            if (initialData.get(i).getIconName().equals("catalog-protect-more-devices")) {
                                initialData.get(i).setIconId(R.drawable.pmd_catalog);
                            } else if (initialData.get(i).getIconName().equals("catalog-identity-protection")) {
                                initialData.get(i).setIconId(R.drawable.csid_catalog);
                            } else if (initialData.get(i).getIconName().equals("catalog-truekey")) {
                                initialData.get(i).setIconId(R.drawable.truekey_catalog);
                            }
                        }
                    }
                }
                // The parsed object holds the same section instances as initialData, so the
                // fragment sees the icon ids just set.
                fragment.updateUiWithCatalogData(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The fallback order is fixed: three sections with 4, 5 and 3 rows. Each header and
            // row is read from string resources.
            ArrayList<CatalogInfoList> pmdcatalogInfoList = new ArrayList<>();
            int iconId = R.drawable.pmd_catalog;
            pmdcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.pmd_1)));
            pmdcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.pmd_2)));
            pmdcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.pmd_3)));
            pmdcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.pmd_4)));
            String headerText = context.getString(R.string.pmd_head);
            initialData.add(new CatalogDetails(headerText, iconId, pmdcatalogInfoList));

            ArrayList<CatalogInfoList> csidcatalogInfoList = new ArrayList<>();
            int csidiconId = R.drawable.csid_catalog;
            csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.csid_1)));
            csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.csid_2)));
            csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.csid_3)));
            csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.csid_4)));
            csidcatalogInfoList.add(new CatalogInfoList(context.getString(R.string.csid_5)));
            String csidheadtext = context.getString(R.string.csid_head);
            initialData.add(new CatalogDetails(csidheadtext, csidiconId, csidcatalogInfoList));

            ArrayList<CatalogInfoList> truekeycatalogInfoList = new ArrayList<>();
            int truekeyiconId = R.drawable.truekey_catalog;
            truekeycatalogInfoList.add(new CatalogInfoList(context.getString(R.string.truekey_1)));
            truekeycatalogInfoList.add(new CatalogInfoList(context.getString(R.string.truekey_2)));
            truekeycatalogInfoList.add(new CatalogInfoList(context.getString(R.string.truekey_3)));
            String truekeyheadtext = context.getString(R.string.truekey_head);
            initialData.add(new CatalogDetails(truekeyheadtext, truekeyiconId, truekeycatalogInfoList));
        }
        return initialData;
    }
}
