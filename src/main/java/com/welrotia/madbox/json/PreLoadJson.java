/*
 * Makes a new GeneralJson, and with it fresh keys, for each request and records when the request
 * was sent. isUpdateByTime reports whether more than nine hours have passed since then. getProd
 * returns the latest response object, or null before any request.
 */
package com.welrotia.madbox.json;

import android.content.Context;

import com.welrotia.madbox.callback.ResultCallback;

import java.util.HashMap;

public class PreLoadJson<T> {
    private GeneralJson<T> generalJson;
    private Context context;
    /**
     * Starts at 0, so isUpdateByTime is true until the first request is made.
     */
    private long lastUpdateTime;
    /**
     * 9 × 1000 × 60 × 60 = 32,400,000 ms, which is nine hours and fits in an int before widening.
     */
    private long updateInterval = 9 * 1000 * 60 * 60;
    
    public PreLoadJson(Context context) {
        this.context = context;
    }
    
    private void updateTime() {
        this.lastUpdateTime = System.currentTimeMillis();
    }
    
    public Object getProd(){
        return generalJson == null ? null : generalJson.getProd();
    }

    public boolean isUpdateByTime() {
    	
        if ((System.currentTimeMillis() - this.lastUpdateTime) > this.updateInterval) {
            return true;
        }
        return false;
    }

    public void requestData(ResultCallback<T> callback, String requestUrl, Class<T> modelClass) {
        requestData(callback, requestUrl, null, modelClass);
    }
    
    public void requestData(ResultCallback<T> callback, String requestUrl, HashMap<String, String> parameterMap, Class<T> modelClass) {
        // The time is stamped when the request is sent, so a failed request also resets the
        // nine-hour window.
        updateTime();
        generalJson = new GeneralJson<T>(context);
        generalJson.requestData(callback, requestUrl, parameterMap, modelClass);
    }
}
