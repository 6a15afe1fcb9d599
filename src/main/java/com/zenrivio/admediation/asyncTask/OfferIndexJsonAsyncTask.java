/*
 * Fetches the offers index JSON in the background and, on the main thread, compares each listed
 * offer's md5 with the one stored in preferences. When the two differ and an older hash exists, it
 * starts an OfferDownloaderAsyncTask for that offer. In every case of difference it stores the new
 * hash. It also records when the index was processed, through ContextLocator.
 */
package com.zenrivio.admediation.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.utils.HttpUrlConnection;
import com.zenrivio.admediation.utils.Util;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;
import com.zenrivio.android.debug.Tracer;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferIndexJsonAsyncTask extends AsyncTask<String, Void, String> {

    private final String TAG = OfferIndexJsonAsyncTask.class.getSimpleName();

    private Context context;


    private final String prefsName = "ad_prefs";
    /**
     * Suffix added to an offer id to form its preference key, e.g. id "abc" is stored under
     * "abchashId".
     */
    private final String hashIdKey = "hashId";

    public String getHashId() {
        return hashIdKey;
    }

    public OfferIndexJsonAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {

        String response = "";
        // params[0] is the index URL; a missing URL, stream or read failure all yield the empty
        // string that onPostExecute ignores.
        if (params == null || params.length == 0) {
            return "";
        }

        HttpUrlConnection httpUrlConnection = getHttpUrlConnection();
        InputStream inputStream = httpUrlConnection.getInputStreamFromUrl(params[0]);

        if (inputStream == null) {
            return "";
        }
        try {
            response = httpUrlConnection.readInputStream(inputStream);
        } catch (IOException e) {
            return "";
        }
        return response;
    }


    @NonNull
    public HttpUrlConnection getHttpUrlConnection() {
        return new HttpUrlConnection();
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        // Expects {"offers":[{"id":..,"md5":..}]}; a missing key throws JSONException, which is
        // logged and stops the loop, while offers handled before it keep their saved hashes.
        if (response != null && !response.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("offers");
                // The time is saved as soon as the "offers" array parses, before any entry is
                // checked, even if a later entry fails.
                saveOfferIndexFileModifiedTime();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String offerId = object.getString("id");
                    String md5Hash = object.getString("md5");
                    String savedHashId = getOfferHashId(offerId);
                    // Example: stored "" and md5 "d1" stores "d1" only; stored "d1" and md5 "d2"
                    // downloads, then stores "d2"; equal hashes do nothing.
                    if (!savedHashId.equals(md5Hash)) {
                        // Offers seen for the first time only get their hash stored.
                        if (!getOfferHashId(offerId).equals("")) {
                            downloadOffer(offerId);
                        }
                        // The hash is saved even when no download started for lack of network, so
                        // that offer is not fetched again until its md5 changes.
                        saveOfferHashId(offerId, md5Hash);
                    }

                }
            } catch (JSONException e) {
                Tracer.e(TAG, e.getMessage());
            }
        }
    }

    public void saveOfferIndexFileModifiedTime() {
        getContextLocator().setOfferIndexFileModifiedTime(System.currentTimeMillis());
    }

    @NonNull
    public ContextLocator getContextLocator() {
        return new ContextLocator(context);
    }

    public void downloadOffer(String offerId) {
        if (isNetworkAvailable()) {
            // The URL is the "storage_url" configuration value plus "offers/<id>.zip"; the task
            // gets no listener, so its results are not reported back here.
            String urlToDownload = ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getString("storage_url") + "offers/" + offerId + ".zip";
            OfferDownloaderAsyncTask offerDownloaderAsyncTask = new OfferDownloaderAsyncTask(context);
            offerDownloaderAsyncTask.execute(urlToDownload, offerId);
        }
    }

    public boolean isNetworkAvailable() {
        return Util.isNetworkAvailable(context);
    }

    public String getOfferHashId(String offerId) {
        offerId = offerId + hashIdKey;
        // Returns "" when no hash was ever stored, which marks an offer as first seen.
        String hashid = ConfigurationCoreBootstrapper.getPreferenceManager().getString(offerId, "");
        return hashid;

    }

    public void saveOfferHashId(String offerId, String id) {
        offerId = offerId + hashIdKey;
        ConfigurationCoreBootstrapper.getPreferenceManager().putString(offerId, id);
    }


}
