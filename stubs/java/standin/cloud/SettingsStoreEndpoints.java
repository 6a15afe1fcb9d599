package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the Settings Store service (com.zenrivio.settingsstore.impl.cloudservices):
 * /setting/v1/{account | device/{id} | member/{id}}/{app}/{feature}[/{setting}].
 * PUT of a feature merges the body's settings into what is stored (204); GET of a feature lists
 * its settings, GET of a setting returns it (200, or 404 when nothing is stored); DELETE removes
 * the feature's settings or one setting (204, or 404). A request without an Authorization header
 * gets 401 with sub-code 40101, as the service answers a missing token.
 */
final class SettingsStoreEndpoints {

    private static final Gson GSON = new Gson();

    private SettingsStoreEndpoints() {
    }

    static CloudStandIn.Response settings(CloudStandIn.Request request, Map<String, String> store) {
        if (request.header("Authorization") == null || request.header("Authorization").trim().isEmpty()) {
            return error(401, 40101, "Invalid token");
        }
        String[] segments = request.path.substring(1).split("/");
        // setting, v1, scope[, id], app, feature[, setting]
        int featureEnd = segments.length > 2 && segments[2].equals("account") ? 5 : 6;
        if (segments.length < featureEnd || segments.length > featureEnd + 1) {
            return error(400, 40040, "Invalid input");
        }
        String featureKey = "settings:" + String.join("/", java.util.Arrays.copyOf(segments, featureEnd));
        String settingName = segments.length > featureEnd ? segments[featureEnd] : null;
        synchronized (SettingsStoreEndpoints.class) {
            Map<String, String> stored = read(store.get(featureKey));
            switch (request.method) {
                case "PUT": {
                    if (settingName != null) {
                        return error(400, 40040, "Invalid input");
                    }
                    JsonArray list = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("settings");
                    for (int i = 0; list != null && i < list.size(); i++) {
                        JsonObject item = list.get(i).getAsJsonObject();
                        stored.put(item.get("name").getAsString(), item.get("value").getAsString());
                    }
                    store.put(featureKey, GSON.toJson(stored));
                    return new CloudStandIn.Response(204, "application/json", "");
                }
                case "GET": {
                    if (settingName == null) {
                        if (stored.isEmpty()) {
                            return error(404, 40400, "Resource not found");
                        }
                        JsonArray list = new JsonArray();
                        stored.forEach((name, value) -> list.add(setting(name, value)));
                        JsonObject body = new JsonObject();
                        body.add("settings", list);
                        return CloudStandIn.Response.json(200, body.toString());
                    }
                    String value = stored.get(settingName);
                    return value == null ? error(404, 40400, "Resource not found")
                            : CloudStandIn.Response.json(200, setting(settingName, value).toString());
                }
                case "DELETE": {
                    boolean removed;
                    if (settingName == null) {
                        removed = !stored.isEmpty();
                        stored.clear();
                    } else {
                        removed = stored.remove(settingName) != null;
                    }
                    store.put(featureKey, GSON.toJson(stored));
                    return removed ? new CloudStandIn.Response(204, "application/json", "")
                            : error(404, 40400, "Resource not found");
                }
                default:
                    return error(405, 40040, "Method not allowed");
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> read(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json != null) {
            map.putAll(GSON.fromJson(json, LinkedHashMap.class));
        }
        return map;
    }

    private static JsonObject setting(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    private static CloudStandIn.Response error(int status, int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", inner);
        return CloudStandIn.Response.json(status, body.toString());
    }
}
