/*
 * Receives AQuery results for a GeneralJson. It stores the result object in the owner's prod field
 * whatever the status, then calls onSuccess for HTTP 200 or onFailure with errorString's message
 * otherwise. When the owner has no callback set, nothing is reported.
 */
package com.welrotia.madbox.json;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.welrotia.madbox.util.ApiConfig;

import org.apache.http.HttpStatus;

final class ResponseCallback extends AjaxCallback {
	
    private GeneralJson json;

    ResponseCallback(GeneralJson generalJson) {
        this.json = generalJson;
    }

    @Override
    public final void callback(String strUrl, Object resultObj, AjaxStatus networkResponse) {
        this.json.prod = resultObj;
        // Only exactly 200 counts as success, so any other 2xx code goes to onFailure.
        if (networkResponse.getCode() == HttpStatus.SC_OK) {
            if (json.callback != null) {
                json.callback.onSuccess(resultObj);
            }
        } else if (this.json.callback != null) {
        	// no toast for the init loading and animation requests
        	if (!(new StringBuilder(String.valueOf(ApiConfig.baseUrl)).append("/ko/api/init/loading").toString().equals(strUrl))
        			&& !(new StringBuilder(String.valueOf(ApiConfig.baseUrl)).append("/ko/api/init/animation").toString().equals(strUrl))) {
        		// Requests to the two init URLs, compared as full URLs built from baseUrl, fail
        		// without a toast. All other URLs show one.
        		json.callback.onFailure(json.errorString(networkResponse, true));
        	} else {
        		json.callback.onFailure(json.errorString(networkResponse, false));
        	}
        }
    }

}
