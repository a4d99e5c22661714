/*
 * Builds an object of the requested type from the response body with Gson, logging the raw text
 * under the shared BaseJson tag first.
 */
package com.welrotia.madbox.json;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.welrotia.madbox.util.Logger;
import com.google.gson.Gson;

final class GsonParser implements Transformer {

	@Override
	public <T> T transform(String url, Class<T> type, String encoding, byte[] bytes, AjaxStatus status) {
        Gson gson = new Gson();
        String json = new String(bytes);
        Logger.logWarning(BaseJson.logTag, json);
        return gson.fromJson(json, type);
    }
	
}
