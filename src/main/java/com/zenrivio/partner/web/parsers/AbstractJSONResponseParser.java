/*
 * Turns a raw server reply into the model given at construction and fills its common fields from a
 * JSON object. The same model instance is filled and returned on each call, and the parsed object
 * stays in responseJSON.
 */
package com.zenrivio.partner.web.parsers;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

import org.json.JSONObject;

public abstract class AbstractJSONResponseParser implements WebCommResponseParser {

	protected AbstractWebCommResponse baseResponseModel;
	protected JSONObject responseJSON = null;
	
	protected AbstractJSONResponseParser(AbstractWebCommResponse baseResponseModel) {
		this.baseResponseModel = baseResponseModel;
	}
	
	public AbstractWebCommResponse parse(String response) throws Exception {
		// Keeps the text from the first '{' to the last '}' and strips every backslash, so
		// x{\"ResponseCode\":5}y becomes {"ResponseCode":5}. With no brace, both indexes are -1
		// and substring throws.
		int index1 = response.indexOf("{");
		int index2 = response.lastIndexOf("}");
		String strResponse = response.substring(index1, index2 + 1)
				.trim().replaceAll("\\\\", "");
		// Renames ErrorDescription keys so error replies fill the same description field.
		strResponse = strResponse.replace("ErrorDescription", "ResponseDescription");
		responseJSON = new JSONObject(strResponse);
		// Missing keys give defaults (0, an empty string, false) instead of throwing.
		baseResponseModel.setResponseCode(responseJSON.optInt("ResponseCode"));
		baseResponseModel.setResponseDescription(responseJSON
				.optString("ResponseDescription"));
		baseResponseModel.setTransactionSuccessful(responseJSON
				.optBoolean("IsTransactionSuccessful"));
		return baseResponseModel;
	}
}
