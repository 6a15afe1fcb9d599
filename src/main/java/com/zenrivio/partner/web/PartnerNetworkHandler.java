/*
 * Posts a JSON byte payload over HTTP(S) when the device has a network and returns the response
 * body, or null on any failure. postJsonData opens the connection through HttpUrlHelper, applies
 * POST headers with setHttpSettings, optionally adds CSP token headers, writes the payload, then
 * reads the reply with readData. Each failure path sends an analytics event through reportFailure,
 * tagged with the URL and a distinct message.
 */
package com.zenrivio.partner.web;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.network.HttpUrlHelper;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.partner.resources.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class PartnerNetworkHandler {
	private final static String LOG_TAG = "PartnerNetworkHandler";

	/**
	 * Concatenates lines without separators, so a reply spread over several lines arrives joined;
	 * a null reader gives an empty string.
	 */
	private static String readData(BufferedReader br) throws IOException {
		StringBuilder builder = new StringBuilder();
		if (br != null) {
			Tracer.d(LOG_TAG, "readData reader not null");
			String line;
			for (line = br.readLine(); line != null; line = br.readLine()) {
				builder.append(line);
				Tracer.d(LOG_TAG, "readData data received " + line);
			}
		}
		return builder.toString();
	}

	/**
	 * Sends one analytics event with fixed registration category and API-failure action, passing
	 * only the message, label and URL and leaving the other fields blank.
	 */
	private static void reportFailure(Context context, String url, String message, String category) {
		TMOGAReporting.CSPEventReport(context, context.getString(R.string.event_registration),
				context.getString(R.string.event_api_failure_action), category, "", message, "", url, "", "", "", "", "", true);
	}

	/**
	 * sets post method, authorization header, content type and content length
	 * on the given connection
	 * 
	 * @param connection
	 * @param data
	 */
	private static void setHttpSettings(HttpURLConnection connection, byte[] data) {
		connection.setDoInput(true);
		connection.setDoOutput(true);
		try {
			// A ProtocolException is only logged; the connection keeps its default method and the
			// request goes on.
			connection.setRequestMethod("POST");
		} catch (ProtocolException e) {
			Tracer.w(LOG_TAG, "setHttpSettings: ", e);
		}

		connection.setRequestProperty("Authorization", "McAfee-Mobile-Authorization");
		connection.setRequestProperty("Content-type", "text/json");
		connection.setRequestProperty("Accept", "text/json");
		// Length comes from the byte array, not the character count, so a 12-byte payload sends
		// "12".
		connection.setRequestProperty("Content-Length", "" + data.length);
	}

	public static String postJsonData(Context context, String url, byte[] data, boolean withCSPTokens) {

		String returnVal = null;
		// With no connection the call reports a "Catch5" failure and returns null without opening
		// anything.
		if (NetworkMgr.isConnected(context)) {
			OutputStream outStream = null;

			HttpURLConnection connection = null;
			BufferedReader rd = null;
			try {
				// Decoded with the platform default charset; this text is what the CSP request
				// signs as its body.
				String msg = new String(data);
				if (Tracer.isLoggable(LOG_TAG, 3)) {
					Tracer.d(LOG_TAG, "postData: sending message : url:" + url + " :data:" + msg);
				}
				HttpUrlHelper.HttpUrlHelperBuilder builder = new HttpUrlHelper.HttpUrlHelperBuilder();
				builder.setURL(url);
				connection = builder.createHttpUrlConnectionWithURLAndDefaultParam().open();
				Tracer.d(LOG_TAG, "Started connection");
				// HTTPS connections get the default SSL context's socket factory.
				if (connection instanceof HttpsURLConnection) {
					Tracer.d(LOG_TAG, "Inside https url connection");
					SSLContext sc = SSLContext.getDefault();
					if (sc != null) {
						Tracer.d(LOG_TAG, "inside ssl context");
						SSLSocketFactory sf = sc.getSocketFactory();
						((HttpsURLConnection) connection).setSSLSocketFactory(sf);
					}
				}
				// Headers, including CSP tokens, must be set before getOutputStream, which starts
				// the request and fixes its headers.
				setHttpSettings(connection, data);
				if (withCSPTokens) {
					CommonUtils.setCSPSecurityTokens(context, connection, msg);
				}

				outStream = connection.getOutputStream();
				outStream.write(data);

				Tracer.d(LOG_TAG, "postData :start reading data");
				// getInputStream throws an IOException for error statuses of 400 and above, so
				// those reach the "Catch2" path, and the branch below only sees other statuses.
				rd = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					returnVal = readData(rd);
				} else {
					reportFailure(context, url, "Bad Request :" + connection.getResponseCode(), context.getString(R.string.event_registration_label));
				}
			} catch (MalformedURLException e) {
				Tracer.d(LOG_TAG, "MalformedURLException", e);
				e.printStackTrace();
				reportFailure(context, url, "Catch1 " + e.toString(), context.getString(R.string.event_registration_label));
			} catch (IOException e) {
				Tracer.d(LOG_TAG, "IOException", e);
				e.printStackTrace();
				reportFailure(context, url, "Catch2 " + e.toString(), context.getString(R.string.event_registration_label));
			} catch (Exception e) {
				Tracer.d(LOG_TAG, "No Response from server", e);
				e.printStackTrace();

				reportFailure(context, url, "Catch3 " + e.toString(), context.getString(R.string.event_registration_label));
			} finally {
				// Streams are closed before disconnecting; an IOException while closing is
				// reported as "Catch4".
				try {
					Tracer.d(LOG_TAG, "closing connection");
					if (outStream != null)
						outStream.close();
					if (rd != null)
						rd.close();
					if (connection != null) {
						Tracer.d(LOG_TAG, "Disconnect http url connection");
						connection.disconnect();
					}
				} catch (IOException e) {
					Tracer.e(LOG_TAG, "Exception", e);
					reportFailure(context, url, "Catch4 " + e.toString(), context.getString(R.string.event_registration_label));
				}
			}// end finally
		} else {
			Tracer.d(LOG_TAG, "postData no network so returning null ");
			reportFailure(context, url, "Catch5 No Network ", context.getString(R.string.event_registration_label));
		}
		Tracer.d(LOG_TAG, "postData data :" + returnVal);
		// Null means any failure; callers cannot tell a failure from the reason it happened.
		return returnVal;
	}

}
