/*
 * Collects the package name and version code of each installed non-system app and sends them as a
 * JSON POST to the server address followed by the URL-encoded device model and "/apps". On a 200
 * reply it parses the body and replaces the stored cloud app data with it. execute drives the
 * flow: it builds the payload with buildPayloadJson and buildPayloadList, checks the network, then
 * calls sendLookupRequest, which gets its connection from createConnection. Any failure along the
 * way yields null or an empty list, and the run ends without touching stored data.
 */
package com.zenrivio.batteryadvisor.clouddata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.batteryadvisor.rank.utils.ApplicationManagement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lookup task for cloud lookup.
 */
public class CloudLookupTask implements CloudTask {
    /**
     * Holds the application context rather than the caller's, so the task can outlive the
     * component that created it.
     */
    private Context context;

    public CloudLookupTask(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null when encoding, URL parsing or opening fails, because every exception is caught
     * here. The address is plain concatenation: an addr ending in "/lookup/" with model "AB 12"
     * gives "/lookup/AB+12/apps".
     */
    private HttpURLConnection createConnection(final ServerConfig config) {
        HttpURLConnection connection = null;
        String model = Build.MODEL;
        try {
            // Encoding the model keeps spaces and reserved characters from breaking the URL path.
            model = URLEncoder.encode(model, "UTF-8");
            StringBuilder builder = new StringBuilder();
            builder.append(config.addr).append(model).append("/apps");
            String address = builder.toString();
            URL url = new URL(address);
            connection = new NetworkManagerDelegate(context).openConnection(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("X-McAfee-REP-API", config.apiVer);
            connection.setRequestProperty("X-McAfee-REP-APINAME", config.apiName);
            connection.setRequestProperty("X-McAfee-MAC-KEY", config.key);
        } catch (UnsupportedEncodingException e) {
            Tracer.d("CloudLookupTask", "UnsupportedEncodingException", e);
        } catch (MalformedURLException e) {
            Tracer.d("CloudLookupTask", "MalformedURLException", e);
        } catch (Throwable e) {
        }

        return connection;
    }

    /**
     * Build the payload object list.
     */
    private List<PayLoadObj> buildPayloadList() {
        // Starts empty, so a missing PackageManager or package list yields an empty list rather
        // than null.
        List<PayLoadObj> dataList = new LinkedList<PayLoadObj>();
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                List<PackageInfo> apps = pm.getInstalledPackages(0);
                if (apps != null) {
                    for (PackageInfo pi : apps) {
                        PayLoadObj data = new PayLoadObj();
                        // Only non-system apps, as judged by uid and package name, go into the
                        // payload.
                        if (!ApplicationManagement.isSystemApp(context, pi.applicationInfo.uid, pi.packageName)) {
                            data.setPackagename(pi.packageName);
                            data.setVersion(pi.versionCode);
                            dataList.add(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }

        // An exception anywhere in the loop ends it early, and the packages added before it are
        // still returned, possibly none.
        return dataList;
    }

    /**
     * Returns the response body on HTTP 200 and null in every other case: no payload, no
     * connection, another status code, or an IOException.
     */
    private String sendLookupRequest(final ServerConfig server, final JSONObject jsonObj) {
        // nothing to look up when there is no payload
        if (jsonObj == null) {
            return null;
        }

        HttpURLConnection connection = createConnection(server);
        if (connection == null) {
            return null;
        }

        // This header must be set before getOutputStream, because HttpURLConnection rejects header
        // changes once it has connected.
        connection.setRequestProperty("Content-Type", "application/json");

        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(jsonObj.toString());
            outputStreamWriter.flush();

            StringBuilder builder = new StringBuilder();

            // Only an exact 200 counts as success, so other 2xx codes such as 204 also return
            // null.
            int errorCode = connection.getResponseCode();
            if (errorCode == 200) {
                BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String inputStr;
                // readLine drops line terminators, so a multi-line body comes back as one joined
                // string.
                while ((inputStr = input.readLine()) != null)
                    builder.append(inputStr);

                input.close();
                Tracer.d("CloudLookupTask", "lookup response = " + builder.toString());

                return builder.toString();
            }
            else {
                Tracer.d("CloudLookupTask", connection.getResponseMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null result makes sendLookupRequest skip the request, so a device with no non-system apps
     * sends nothing.
     */
    private JSONObject buildPayloadJson(final Context context) {
        List<PayLoadObj> dataList = buildPayloadList();
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }

        return JsonFormat.getPayLoadJSONObj(context, dataList);
    }

    /**
     * The whole parsed list goes to clearAndSet at once.
     */
    private void saveCloudData(final List<CloudAppsData> dataList) {
        new DataFromCloudTable(context).clearAndSet(dataList);
    }

    @Override
    public void execute(final ServerConfig server) {
        Tracer.d("CloudLookupTask", "CloudLookupTask execute run!");

        // The payload is built before the network check, so installed packages are scanned even
        // when no request follows.
        final JSONObject jsonObj = buildPayloadJson(context);
        if (CloudUtil.networkAvailable(context)) {
            String response = sendLookupRequest(server, jsonObj);
            if (response != null) {
                List<CloudAppsData> cloudData = JsonFormat.jsonToObj(context, response);
                // Saving only a non-empty result keeps the existing table when the reply parses to
                // nothing.
                if (cloudData!=null && cloudData.size() > 0) {
                    saveCloudData(cloudData);
                }

                if (Tracer.isLoggable("CloudLookupTask", 3)) {
                    Tracer.d("CloudLookupTask", "Response: " + response);
                }
            }
        }
    }
}
