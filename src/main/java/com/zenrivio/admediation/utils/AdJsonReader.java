/*
 * Reads a whole input stream as UTF-8 text and parses it into a JSONObject. It returns null and
 * logs when reading or parsing fails, and the finally block closes the stream on every path.
 */
package com.zenrivio.admediation.utils;

import com.zenrivio.android.debug.Tracer;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonReader {

    private static final String logTag = AdJsonReader.class.getSimpleName();

    public static JSONObject adJson(InputStream is) {
        try {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            // The text must be a single JSON object; a top-level array or malformed text throws
            // JSONException, and the method returns null.
            return  new JSONObject(json);

        } catch (IOException ex) {
            Tracer.e(logTag, "IOException", ex);
            return null;
        } catch (JSONException ex) {
            Tracer.e(logTag, "IOException", ex);
            return null;
        } finally {
            try {
                // The stream may already have been closed above; any failure from this second
                // close is only logged.
                if (is != null) is.close();
            } catch (IOException ex) {
                Tracer.e(logTag, "IOException", ex);
            }
        }
     }

}
