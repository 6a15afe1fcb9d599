/*
 * Helpers for API handling: a success check on REST responses and conversions between org.json
 * arrays and Java lists and sets. The string readers drop empty entries, and the writers put every
 * element in unchanged.
 */
package com.moengage.core.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.rest.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Util class for api related logic.
 */

public class ApiUtility {

    public static boolean isSuccessfulResponse(Response response) {
        boolean isSuccess = false;
        if (response == null) {
            return isSuccess;
        }
        // Only code 200 counts as success; 201 or 204 return false, as does a null response.
        if (response.responseCode == 200) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Converts json array to java list
     *
     * @return Java List
     */
    @Nullable
    public static List<String> jsonArrayToStringList(JSONArray array) {
        // Null input gives null rather than an empty list, unlike jsonArrayToStringSet.
        if (array == null) {
            return null;
        }
        try {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String value = array.getString(i);
                // Empty strings are skipped, so the list can be shorter than the array.
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
            return list;
        } catch (Exception e) {
            Logger.e("ApiUtility jsonArrayToStringList() : Exception ", e);
            // Any read failure discards the partial list and returns null.
            return null;
        }
    }

    /**
     * Converts json array to java set
     *
     * @return Java Set
     */
    public static Set<String> jsonArrayToStringSet(JSONArray array) {
        // Created first so that every path, null input included, returns a non-null set.
        Set<String> outSet = new HashSet<>();
        if (array == null) {
            return outSet;
        }

        try {
            for (int i = 0; i < array.length(); i++) {
                if (!MoEUtils.isEmptyString(array.getString(i))) {
                    // Duplicate strings collapse, so ["a","a",""] yields a set holding only "a".
                    outSet.add(array.getString(i));
                }
            }
            return outSet;
        } catch (Exception e) {
            Logger.e("ApiUtility jsonArrayToStringSet() : Exception: ", e);
            // On failure the entries read so far are returned, not an empty set.
            return outSet;
        }
    }

    public static <T> JSONArray listToJsonArray(List<T> list) {
        JSONArray array = new JSONArray();

        // The list must be non-null; a null list raises NullPointerException.
        for (T value : list) {
            array.put(value);
        }

        return array;
    }

    public static <T> JSONArray setToJsonArray(Set<T> set) {
        JSONArray array = new JSONArray();

        // Element order follows the set's iterator, so a HashSet gives no fixed order.
        for (T value : set) {
            array.put(value);
        }

        return array;
    }
}
