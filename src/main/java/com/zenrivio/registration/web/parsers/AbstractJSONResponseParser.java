/*
 * Turns a raw server reply into a response model. It cuts out the JSON object and normalises some
 * lowercase key names. It then fills the common status fields on the model given to the
 * constructor and keeps the parsed JSON so subclasses can read more keys after calling
 * super.parse. The same model instance is filled and returned on every call.
 */
package com.zenrivio.registration.web.parsers;

import com.zenrivio.registration.web.models.AbstractWebCommResponse;

import org.json.JSONObject;

public abstract class AbstractJSONResponseParser implements WebCommResponseParser {
    protected AbstractWebCommResponse baseResponseModel;
    /**
     * Null until parse runs; subclasses read it only after calling super.parse.
     */
    protected JSONObject responseJSON = null;

    protected AbstractJSONResponseParser(AbstractWebCommResponse baseResponseModel) {
        this.baseResponseModel = baseResponseModel;
    }

    @Override
    public AbstractWebCommResponse parse(String serverResponse) throws Exception {
        // Keeps only the text from the first '{' to the last '}'. For example, "cb({\"a\":1})"
        // gives "{\"a\":1}". With no brace, indexOf returns -1 and substring throws.
        int index = serverResponse.indexOf("{");
        int index2 = serverResponse.lastIndexOf("}");
        String jSON = serverResponse.substring(index, index2 + 1).trim();
        // Removes every backslash, then renames three lowercase keys to the names read below. The
        // replacements act on the whole text, so matching text inside values changes too.
        jSON = jSON.replaceAll("\\\\", "").replace("istransactionsuccessful", "IsTransactionSuccessful").replace("responsedescription", "ResponseDescription").replace("statuscode", "ResponseCode");
        responseJSON = new JSONObject(jSON);
        // The opt* calls return 0, "" or false when a key is absent, so missing keys never throw.
        baseResponseModel.setResponseCode(responseJSON.optInt("ResponseCode"));
        baseResponseModel.setResponseDescription(responseJSON.optString("ResponseDescription"));
        baseResponseModel.setTransactionSuccessful(responseJSON.optBoolean("IsTransactionSuccessful"));
        // On the base model this call does nothing; it only has an effect in subclasses that
        // override setAccountExist.
        baseResponseModel.setAccountExist(responseJSON.optBoolean("accountexists"));
        return baseResponseModel;
    }

}
