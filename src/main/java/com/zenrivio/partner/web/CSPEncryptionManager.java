/*
 * Builds a JSON request describing a call to be signed and hands it to CSPUtility to obtain
 * security tokens. A process-wide singleton loads the app key and shared key from ConfigManager
 * once and seeds each new CSPEncReqBuilder with them and fixed security defaults. Callers take a
 * builder from getRequestBuilder, set method and body, then pass it to getCSPSecurityTokens. That
 * call blocks on a latch until the asynchronous CSPUtility callback delivers tokens, and returns
 * null on failure.
 */
package com.zenrivio.partner.web;

import android.content.Context;

import com.intels.csp.CSPUtility;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.core.result.SecurityTokensResult;
import com.zenrivio.csp.internal.constants.SecurityToken;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class CSPEncryptionManager {

	private final static String LOG_TAG = "CSPEncryptionManager";

	/**
	 * Holds the application context, not the passed one, so the long-lived singleton does not keep
	 * an Activity alive.
	 */
	private Context context;

	private static CSPEncryptionManager instance;
	/**
	 * Read once in the constructor, so later configuration changes are not seen by this instance.
	 */
	private String appKey;
	private String sharedKey;

	private CSPEncryptionManager(Context context) {
		this.context = context.getApplicationContext();
		ConfigManager configManager = ConfigManager.getInstance(this.context);
		appKey = configManager.getStringConfig(ConfigManager.Configuration.CSP_APP_KEY);
		sharedKey = configManager.getStringConfig(ConfigManager.Configuration.CSP_SHARED_KEY);
	}

	/**
	 * The context is used only on the first call that creates the instance; later calls ignore
	 * their argument.
	 */
	public static CSPEncryptionManager getInstance(Context context) {
		if (instance == null) {
			synchronized (CSPEncryptionManager.class) {
				if (instance == null) {
					instance = new CSPEncryptionManager(context);
				}
			}
		}
		return instance;
	}

	/*
	 * sample implementation CommonUtils.setCSPSecurityTokens(context,connection,msg
	 * );
	 */
	public SecurityToken[] getCSPSecurityTokens(CSPEncReqBuilder builder) {
		// A null builder yields null, the same result the caller sees when token generation fails.
		if (builder == null) {
			return null;
		}
		String jsonStr = builder.toJsonString();
		if (Tracer.isLoggable(LOG_TAG, 3)) {
			Tracer.d(LOG_TAG, "getCSPSecurityTokens Req");
		}
		return fetchSecurityTokens(jsonStr);
	}

	/**
	 * Every builder starts as a GET with security version V1, type 1, padding length 6 and hash
	 * count 1000; callers override method and body as needed.
	 */
	public CSPEncReqBuilder getRequestBuilder() {
		CSPEncReqBuilder builder = new CSPEncReqBuilder(this.appKey, this.sharedKey);
		return builder.setMethod("GET").setSecurityVersion("V1").setSecurityType(1).setSecurePaddingLength(6).setSecureHashCount(1000);
	}

	/**
	 * Inner, non-static class with a private constructor, so it can only be obtained through
	 * getRequestBuilder on the manager.
	 */
	public class CSPEncReqBuilder {
		private final String logTag = CSPEncReqBuilder.class.getSimpleName();
		private JSONObject json = new JSONObject();

		private CSPEncReqBuilder(String appKey, String sharedKey) {
			this.setAppKey(appKey).setSharedKey(sharedKey);
		}

		/**
		 * A JSONException is logged at level 4 and swallowed, leaving the key absent from the
		 * request rather than failing the build.
		 */
		private void putStringValue(String key, String value) {
			try {
				json.put(key, value);
			} catch (JSONException e) {
				if (Tracer.isLoggable(logTag, 4)) {
					Tracer.i(logTag, "putJsonKeyValue string, exception" + e);
				}
			}
		}

		private void putIntValue(String key, int value) {
			try {
				json.put(key, value);
			} catch (JSONException e) {
				if (Tracer.isLoggable(logTag, 4)) {
					Tracer.i(logTag, "putJsonKeyValue int, exception" + e);
				}
			}
		}

		public CSPEncReqBuilder setMethod(String value) {
			// Removing the key before putting it makes a repeated call replace the earlier value,
			// so the last setter call wins.
			json.remove("method");
			putStringValue("method", value);
			return this;
		}

		public CSPEncReqBuilder setAppKey(String value) {
			json.remove("appkey");
			putStringValue("appkey", value);
			return this;
		}

		public CSPEncReqBuilder setBody(String value) {
			json.remove("body");
			putStringValue("body", value);
			return this;
		}

		public CSPEncReqBuilder setSharedKey(String value) {
			json.remove("sharedkey");
			putStringValue("sharedkey", value);
			return this;
		}

		public CSPEncReqBuilder setSecurityType(int value) {
			json.remove("security_type");
			putIntValue("security_type", value);
			return this;
		}

		public CSPEncReqBuilder setSecurityVersion(String value) {
			json.remove("security_version");
			putStringValue("security_version", value);
			return this;
		}

		public CSPEncReqBuilder setSecurePaddingLength(int value) {
			json.remove("secure_padding_length");
			putIntValue("secure_padding_length", value);
			return this;
		}

		public CSPEncReqBuilder setSecureHashCount(int value) {
			json.remove("secure_hash_count");
			putIntValue("secure_hash_count", value);
			return this;
		}

		public String toJsonString() {
			return json.toString();
		}
	}

	/**
	 * Blocks the calling thread until the callback fires. It must not run on a thread the callback
	 * needs, or it never returns. The result is held per call, so a failed call returns null.
	 */
	private SecurityToken[] fetchSecurityTokens(String reqJson) {
		try {
			// Count of one: the callback's single countDown releases the waiting thread.
			final CountDownLatch latch = new CountDownLatch(1);
			// One-element array, because the anonymous callback can only capture effectively final
			// locals but must hand back a value.
			final SecurityToken[][] tokensHolder = new SecurityToken[1][];
			CSPUtility.getToken(context, reqJson, new IResultCallback<SecurityTokensResult>() {
				@Override
				public void onResult(SecurityTokensResult result) {
					if (Tracer.isLoggable(LOG_TAG, 3)) {
						Tracer.d(LOG_TAG, "getCSPSecurityTokens callback received:" + result);
					}
					// Only a successful status stores tokens; on failure the holder stays null and
					// the latch is still released, so the method returns null.
					if (result.getStatus().isSuccess()) {
						tokensHolder[0] = result.getTokens();
					}
					latch.countDown();
				}
			});
			if (Tracer.isLoggable(LOG_TAG, 3)) {
				Tracer.d(LOG_TAG, "getCSPSecurityTokens waiting to generate token");
			}
			// An InterruptedException here falls into the catch below and also yields null.
			latch.await();
			if (Tracer.isLoggable(LOG_TAG, 3)) {
				Tracer.d(LOG_TAG, "getCSPSecurityTokens csp token returned :" + tokensHolder[0]);
			}
			return tokensHolder[0];
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
