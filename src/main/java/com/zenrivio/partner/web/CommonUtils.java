/*
 * Gets CSP security tokens for a request message and copies each one onto an HttpURLConnection as
 * a request header.
 */
package com.zenrivio.partner.web;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.csp.internal.constants.SecurityToken;

import java.net.HttpURLConnection;

public class CommonUtils {

	private final static String LOG_TAG = "CommonUtils";

	public static void setCSPSecurityTokens(Context context, HttpURLConnection connection, String msg) {
		CSPEncryptionManager encrpytionManager = CSPEncryptionManager.getInstance(context);
		CSPEncryptionManager.CSPEncReqBuilder encBuilder = encrpytionManager.getRequestBuilder();
		// A non-null message marks the request as a POST carrying that body, and a null one as a
		// GET, so the tokens match the request actually sent.
		encBuilder.setBody(msg).setMethod(msg != null ? "POST" : "GET");
		SecurityToken[] tokens = encrpytionManager.getCSPSecurityTokens(encBuilder);
		// Null tokens leave the connection without CSP headers, and the request proceeds unsigned.
		if (tokens != null) {
			if (Tracer.isLoggable(LOG_TAG, 3)) {
				Tracer.d(LOG_TAG, "setCSPSecurityTokens token length :" + tokens.length);
			}
			for (SecurityToken securityToken : tokens) {
				if (Tracer.isLoggable(LOG_TAG, 3)) {
					// Only the header name is logged; the token value is masked.
					Tracer.d(LOG_TAG, securityToken.getKey() + "=***");
				}
				connection.setRequestProperty(securityToken.getKey(), securityToken.getValue());
			}
		}
	}
}
