/*
 * Sends the device report from DataCollectionManager as a JSON POST to the server address followed
 * by the stored device id and "/battery/status". execute checks the network and calls sendReport,
 * which gets its connection from createConnection, writes the body and reads the reply. The report
 * is cleared only after a 200 reply, so a failed send leaves it in place.
 */
package com.zenrivio.batteryadvisor.clouddata;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.newphoneutility.DataCollectionManager;
import com.zenrivio.utils.DeviceIdConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * Update task to report the device status to cloud.
 */
public class CloudReportTask implements CloudTask {
    private Context context;

    public CloudReportTask(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The device id is read with an empty default and appended as stored, without URL encoding.
     */
    private HttpURLConnection createConnection(final ServerConfig config) {
        HttpURLConnection connection = null;
        String deviceId = DeviceIdConfigSettings.getString(context,
                "device_Id", "");
        StringBuilder builder = new StringBuilder();
        builder.append(config.addr).append(deviceId).append("/battery/status");
        String address = builder.toString();

        try {
            URL url = new URL(address);
            connection = new NetworkManagerDelegate(context).openConnection(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("X-McAfee-REP-API", config.apiVer);
            connection.setRequestProperty("X-McAfee-REP-APINAME", config.apiName);
            connection.setRequestProperty("X-McAfee-MAC-KEY", config.key);
        } catch (UnsupportedEncodingException e) {
            Tracer.d("CloudReportTask", "UnsupportedEncodingException", e);
        } catch (MalformedURLException e) {
            Tracer.d("CloudReportTask", "MalformedURLException", e);
        } catch (Throwable e) {
        }

        // Null when the URL is malformed or the connection cannot be opened, since every exception
        // is caught.
        return connection;
    }

    private void sendReport(final ServerConfig server, final JSONObject jsonObj) {
        // Both a server and a report are required. A missing one ends the call without a request,
        // and it is logged only when the tracer allows that level.
        if (server == null || jsonObj == null) {
            if (Tracer.isLoggable("CloudReportTask", 3)) {
                Tracer.d("CloudReportTask", "server = " + server + " jsonObj = " + jsonObj);
            }
            return;
        }

        HttpURLConnection connection = createConnection(server);
        if (connection == null) {
            Tracer.w("CloudReportTask", "Unable to create connection with server:" + server.toString());
            return;
        }

        // Set before getOutputStream, because headers cannot be changed once the connection is
        // made.
        connection.setRequestProperty("Content-Type", "application/json");

        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(jsonObj.toString());
            outputStreamWriter.flush();

            StringBuilder builder = new StringBuilder();

            int errorCode = connection.getResponseCode();
            // The report is cleared before the body is read, so a later read failure still leaves
            // it cleared.
            if (errorCode == 200) {
                // clear the report after sending report data to server successfully.
                DataCollectionManager.getInstance(context).clearReport();

                // The body is read only to be logged. Nothing from the server's reply is kept.
                BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String inputStr;
                while ((inputStr = input.readLine()) != null)
                    builder.append(inputStr);

                input.close();
                Tracer.d("CloudReportTask", "lookup response = " + builder.toString());
            }
            else {
                Tracer.d("CloudReportTask", connection.getResponseMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on success, on a non-200 status and
            // on an IOException alike.
            connection.disconnect();
        }
    }

    @Override
    public void execute(final ServerConfig server) {
        Tracer.d("CloudReportTask", "CloudReportTask execute run!");
        if (CloudUtil.networkAvailable(context)) {
            try {
                // Building the report sits inside the try, so an exception from report() or
                // sendReport is logged and the run ends.
                sendReport(server, DataCollectionManager.getInstance(context).report());
            } catch (Exception e) {
                if (Tracer.isLoggable("CloudReportTask", 3)) {
                    Tracer.d("CloudReportTask", "", e);
                }
            }
        } else {
            // No retry is scheduled here, so the trigger is dropped.
            Tracer.d("CloudReportTask", "Network isn't available, ignore this report trigger.");
        }
    }
}
