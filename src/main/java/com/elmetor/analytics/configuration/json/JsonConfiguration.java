package com.elmetor.analytics.configuration.json;

import com.elmetor.analytics.framework.configuration.IConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a wrapper on top of JSONObject main "object store". Using a wrapper pattern
 * make the client communicate via a pre-defined contract and prevents the use of JSON specific
 * classes in higher layer.
 */
 public class JsonConfiguration implements IConfiguration {
  /**
   * The JSONObject which act as an "object store".
   */
  private JSONObject store;
  /**
   * The wrapper class contructor. As used for nested JsonConfiguration,
   * the supplied JSONObject parameter cannot be null.
   * @param data The JSONObject for "object store"
   */
  JsonConfiguration(JSONObject data) {
   // Nested objects are always wrapped from a JSONObject already found, so null here means a
   // caller error and fails fast.
   if (data == null) {
    throw new NullPointerException("The supplied JSON object cannot be null.");
   }
   this.store = data;
  }

  /**
   * Convert the supplied JSONArray into a List of IConfiguration
   * @param array a JSONArray
   * @return List of IConfiguration
   */
  private List<IConfiguration> convertJsonArrayToListOfIConfiguration(JSONArray array) {
   List<IConfiguration> list = new ArrayList<>();

   // Elements that are not objects are skipped, so the list can be shorter than the array or
   // empty.
   for (int n = 0; n < array.length(); n++) {
    try {
     if (array.get(n) instanceof JSONObject) {
      list.add(new JsonConfiguration(array.getJSONObject(n)));
     }
    } catch (JSONException ex) { }
   }

   return list;
  }

  /**
   * Convert the supplied JSONArray into a List of String. Only String is considered, and
   * other data types are ignored.
   * @param array a JSONArray
   * @return List of String data type
   */
  private List<String> convertJsonArrayToListOfString(JSONArray array) {
   List<String> list = new ArrayList<>();

   // Numbers, booleans and nested values are dropped; only string elements are kept, in array
   // order.
   for (int n = 0; n < array.length(); n++) {
    try {
     if (array.get(n) instanceof String) {
      list.add(array.getString(n));
     }
    } catch (JSONException ex) { }
   }

   return list;
  }

 @Override public IConfiguration getConfiguration(String key) {
  IConfiguration result = null;
  Object token;
  try {
   // A missing key makes store.get throw, which is reported here as a null result.
   token = getToken(key);
  }
  catch (JSONException ex) {
   return result;
  }

  // A key holding any non-object value, such as a string or array, also gives null.
  result = (token instanceof JSONObject) ? new JsonConfiguration((JSONObject) token) : null;

  return result;
 }

 @Override public List<IConfiguration> getConfigurations(String key) {
  Object token;
  try {
   token = getToken(key);
  }
  catch (JSONException ex) {
   return null;
  }

  // Null means the key is absent or not an array; an array with no object elements gives an empty
  // list instead.
  List<IConfiguration> result =
    (token instanceof JSONArray) ? convertJsonArrayToListOfIConfiguration((JSONArray) token)
      : null;

  return result;
 }

 /**
  * Accessor to JSONObject instance variable for "object store"
  * @return JSONObject instance variable
  */
 public JSONObject getStore() {
   return this.store;
 }

 /**
  * Retrieve an Object content based on the supplied key
  * @param key a String key
  * @return Object
  * @throws JSONException When there is a JSON exception
  */
 public Object getToken(String key)
    throws JSONException {
   Object result = null;

   // A null or empty key never reaches the store and returns null without throwing.
   if (key != null && !"".equals(key)) {
    result = store.get(key);
    // Only plain JSON value types pass through; anything else, such as JSONObject.NULL, becomes
    // null.
    result =
     (result instanceof String || result instanceof JSONArray || result instanceof JSONObject
      || result instanceof Integer || result instanceof Boolean || result instanceof Double
      || result instanceof Float || result instanceof Long || result instanceof Character) ? result
      : null;
   }

   return result;
 }

 @Override public String getValue(String key) {
  String result = null;

  Object token;
  try {
   token = getToken(key);
  } catch (JSONException e) {
   return null;
  }

  // Objects and arrays are not turned into text here; use getConfiguration or getValues for them.
  result =
    (token instanceof String || token instanceof Integer || token instanceof Boolean
      || token instanceof Long || token instanceof Double || token instanceof Float) ? token
      .toString() : null;
  return result;
 }

   @Override
   public List<String> getValues(String key) {
     Object token;
     try {
       token = getToken(key);
     } catch (JSONException e) {
      return null;
     }

     // Null when absent or not an array, distinguishing it from an array with no strings, which
     // gives an empty list.
     List<String> result =
       (token instanceof JSONArray) ? convertJsonArrayToListOfString((JSONArray) token) : null;
     return result;
   }
}
