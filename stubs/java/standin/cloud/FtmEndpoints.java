package standin.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the financial transaction monitoring API of the identity backend that
 * com.zenrivio.financialtrasactionmonitoring calls (base URL ISPCAPI_URL):
 * <ul>
 *   <li>PUT /identity/v1/credit/enroll/ftm enrols the user ("ftm/enrolled") and issues a token for
 *   the account-linking page (kept under "ftm/token"); the page is this server's /ftm/fastlink,
 *   where the user links a bank by its provider id (a checking account of that bank is added).</li>
 *   <li>The user's linked accounts are the JSON array stored under "ftm/accounts" (fields as the
 *   accounts reply carries them). GET /identity/v1/ftm/accounts lists them; DELETE
 *   identity/v1/ftm/accounts/{id} removes one (404 for an unknown id).</li>
 *   <li>Transactions are the JSON array under "ftm/transactions"; POST .../accounts/transactions
 *   gives those of the asked accounts between from_date and to_date (yyyy-MM-dd, on
 *   transactionDate), newest first, one page (skip, top), with their total_count.</li>
 *   <li>POST .../accounts/refresh marks the asked provider accounts (all when none is named) as
 *   refreshed and lists them; POST .../accounts/provider gives their status from the datasets of
 *   their accounts.</li>
 *   <li>GET identity/v1/ftm/catalog/{provider_id}: the provider entry stored under
 *   "ftm/providers/&lt;id&gt;" (404 when none).</li>
 * </ul>
 * Errors carry {"error":{"code","message"}}.
 */
final class FtmEndpoints {

    private static final String ACCOUNTS = "ftm/accounts";
    private static final String TRANSACTIONS = "ftm/transactions";

    private FtmEndpoints() {
    }

    static CloudStandIn.Response enroll(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        String token = UUID.randomUUID().toString();
        store.put("ftm/enrolled", "true");
        store.put("ftm/token", token);
        return CloudStandIn.Response.json(200, new JSONObject().put("token", token)
                .put("fast_link_url", CloudStandIn.BASE_URL + "ftm/fastlink").toString());
    }

    /**
     * The account-linking page (stands in for the aggregator's FastLink page): for the token of
     * the last enrolment, a form that links one bank (by provider id) and posts the linked site to
     * the app's "YWebViewHandler", or posts an exit.
     */
    static CloudStandIn.Response fastLink(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        String token = request.query.get("token");
        if (token == null || !token.equals(store.get("ftm/token"))) {
            return new CloudStandIn.Response(401, "text/html; charset=utf-8", "<html><body>Session expired</body></html>");
        }
        if ("POST".equals(request.method)) {
            JSONObject body = new JSONObject(request.body);
            String providerId = body.getString("providerId");
            JSONArray accounts = list(store, ACCOUNTS);
            long id = 1000 + accounts.length() + 1;
            accounts.put(new JSONObject().put("id", id).put("CONTAINER", "bank").put("providerId", providerId)
                    .put("providerAccountId", id + 5000).put("providerName", body.optString("bankName", "Bank " + providerId))
                    .put("accountName", "Checking").put("accountNumber", "xxxx" + (id % 10000))
                    .put("balance", new JSONObject().put("amount", 0).put("currency", "USD"))
                    .put("dataset", new JSONArray().put(new JSONObject().put("name", "BASIC_AGG_DATA")
                            .put("additionalStatus", "AVAILABLE_DATA_RETRIEVED"))));
            store.put(ACCOUNTS, accounts.toString());
            JSONObject site = new JSONObject().put("providerId", Long.parseLong(providerId))
                    .put("providerAccountId", id + 5000).put("status", "SUCCESS");
            return CloudStandIn.Response.json(200, new JSONObject().put("data",
                    new JSONObject().put("sites", new JSONArray().put(site))).toString());
        }
        String page = "<html><body><h3>Link a bank</h3>"
                + "<input id='p' placeholder='Provider id'> <input id='n' placeholder='Bank name'>"
                + "<button onclick='link()'>Link</button> <button onclick='exitLink()'>Exit</button>"
                + "<script>function post(m){window.YWebViewHandler.postMessage(JSON.stringify(m));}"
                + "function exitLink(){post({action:'exit'});}"
                + "function link(){fetch(location.href,{method:'POST',body:JSON.stringify({providerId:"
                + "document.getElementById('p').value,bankName:document.getElementById('n').value})})"
                + ".then(function(r){return r.json();}).then(post);}</script></body></html>";
        return new CloudStandIn.Response(200, "text/html; charset=utf-8", page);
    }

    static CloudStandIn.Response accounts(CloudStandIn.Request request, Map<String, String> store) throws JSONException {
        String path = request.path.replaceAll("/+$", "");
        if (path.endsWith("/ftm/accounts") && "GET".equals(request.method)) {
            return CloudStandIn.Response.json(200, new JSONObject().put("accounts", list(store, ACCOUNTS)).toString());
        }
        if ("DELETE".equals(request.method)) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            JSONArray accounts = list(store, ACCOUNTS);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < accounts.length(); i++) {
                if (!id.equals(accounts.getJSONObject(i).optString("id"))) kept.put(accounts.getJSONObject(i));
            }
            if (kept.length() == accounts.length()) return error(404, "Account not found");
            store.put(ACCOUNTS, kept.toString());
            return new CloudStandIn.Response(204, "application/json", "");
        }
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        if (path.endsWith("/transactions")) return transactions(body, store);
        if (path.endsWith("/refresh") || path.endsWith("/provider")) {
            return providerAccounts(body.optJSONArray("provider_account_id"), store, path.endsWith("/refresh"));
        }
        return error(404, "Not found");
    }

    static CloudStandIn.Response catalog(CloudStandIn.Request request, Map<String, String> store) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        String provider = store.get("ftm/providers/" + id);
        return provider == null ? error(404, "Provider not found") : CloudStandIn.Response.json(200, provider);
    }

    private static CloudStandIn.Response transactions(JSONObject body, Map<String, String> store) throws JSONException {
        JSONArray ids = body.optJSONArray("account_ids");
        String from = body.optString("from_date", "");
        String to = body.optString("to_date", "");
        JSONArray all = list(store, TRANSACTIONS);
        java.util.List<JSONObject> matching = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            String date = t.optString("transactionDate", "");
            if (ids != null && ids.length() > 0 && !contains(ids, t.optString("accountId"))) continue;
            if (!from.isEmpty() && date.compareTo(from) < 0) continue;
            if (!to.isEmpty() && date.compareTo(to) > 0) continue;
            matching.add(t);
        }
        matching.sort((a, b) -> b.optString("transactionDate").compareTo(a.optString("transactionDate")));
        int skip = Math.max(0, body.optInt("skip", 0));
        int top = body.optInt("top", 50);
        JSONArray page = new JSONArray();
        for (int i = skip; i < matching.size() && i < skip + top; i++) page.put(matching.get(i));
        return CloudStandIn.Response.json(200, new JSONObject().put("total_count", matching.size())
                .put("transactions", page).toString());
    }

    private static CloudStandIn.Response providerAccounts(JSONArray asked, Map<String, String> store, boolean refresh)
            throws JSONException {
        JSONArray accounts = list(store, ACCOUNTS);
        JSONObject byProviderAccount = new JSONObject();
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            String id = account.optString("providerAccountId");
            if (asked != null && asked.length() > 0 && !contains(asked, id)) continue;
            if (byProviderAccount.has(id)) continue;
            JSONArray dataset = account.optJSONArray("dataset");
            JSONObject status = new JSONObject().put("id", account.optLong("providerAccountId"))
                    .put("providerId", account.optLong("providerId"))
                    .put("status", refresh ? "IN_PROGRESS" : "SUCCESS")
                    .put("requestId", UUID.randomUUID().toString())
                    .put("dataset", dataset == null ? new JSONArray() : dataset);
            byProviderAccount.put(id, status);
            if (refresh) store.put("ftm/refreshed/" + id, "true");
        }
        JSONArray list = new JSONArray();
        for (java.util.Iterator<String> keys = byProviderAccount.keys(); keys.hasNext(); ) {
            list.put(byProviderAccount.get(keys.next()));
        }
        return CloudStandIn.Response.json(200, new JSONObject().put("provider_account", list).toString());
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) return true;
        }
        return false;
    }

    private static JSONArray list(Map<String, String> store, String key) throws JSONException {
        String value = store.get(key);
        return value == null ? new JSONArray() : new JSONArray(value);
    }

    private static CloudStandIn.Response error(int status, String message) {
        try {
            return CloudStandIn.Response.json(status, new JSONObject().put("error",
                    new JSONObject().put("code", status).put("message", message)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
