package com.zenrivio.android.gti.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.gti.internal.utils.RequestTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Reports click through events.
 * 
 */
public class ClickThroughReporter {
	/**
	 * Builds the report payload: context info plus the Base64 encoded CTE data.
	 * 
	 * @param context
	 * @param cte
	 *            CTE data, must not be empty
	 * @return the report payload
	 */
	private static JSONObject buildPayload(Context context, String cte) {
		// Checked before any thread hop, so both report overloads throw IllegalArgumentException
		// on the caller's thread for null or empty CTE data.
		if (TextUtils.isEmpty(cte))
			throw new IllegalArgumentException("cte argument is empty");

		try {
			JSONObject payload = new JSONObject();
			JSONObject cti = RequestTool.getContextInfo(context);
			payload.put("ci", cti);

			JSONObject rpt = new JSONObject();
			// NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
			// string value.
			rpt.put("cte", new String(Base64.encode(cte.getBytes(), Base64.NO_WRAP)));
			payload.put("rpt", rpt);

			return payload;
		} catch (JSONException e) {
			// Rethrown as the unchecked exception the public report methods declare, so callers
			// have one failure type to handle.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Report Click Through Event. This method will block while perform
	 * reporting.
	 * 
	 * @param context
	 * @param cte
	 *            CTE data
	 * @return the report result code
	 */
	public static int report(final Context context, String cte) throws IllegalArgumentException {
		return RequestTool.sendReport(context, buildPayload(context, cte).toString());
	}

	/**
	 * Report Click Through Event. This request will be performed in background.
	 * 
	 * @param context
	 * @param cte
	 *            CTE data
	 * @param listener
	 *            receives the report result code, may be null
	 */
	public static void report(final Context context, String cte, final Callback listener)
			throws IllegalArgumentException {
		// Built before queuing so bad input fails in the caller instead of inside the background
		// task.
		final JSONObject payload = buildPayload(context, cte);

		BackgroundWorker.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				int result = RequestTool.sendReport(context, payload.toString());
				// Runs on the worker thread; with a null listener the result code is dropped.
				if (listener != null)
					listener.onResult(result);
			}
		});
	}

	/**
	 * Callback interface called when report request is finished. See
	 * {@link ClickThroughReporter#report(Context, String, Callback)}
	 * 
	 * 
	 */
	public interface Callback {
		/**
		 * Callback method
		 * 
		 * @param resultcode
		 *            the report result code
		 */
		void onResult(int resultcode);
	}
}
