package com.welrotia.madbox.json;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.util.ApiConfig;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Encodes the parameters as JSON, AES-encrypts them and posts them as a form together with the
 * RSA-encrypted IV and key.
 */
public class GeneralJson<T> extends BaseJson {
    Object prod;
    ResultCallback<T> callback;
    /**
     * Instantiates a new general json.
     * @param context the context.
     */
    public GeneralJson(Context context) {
        super(context);
    }

    /** gets the prod.
     * @return the Product.
     */
    public Object getProd() {
        return this.prod;
    }

    /**
     * All requests on this instance share this handler. It stores each result in prod and reports
     * it to callback.
     */
    private AjaxCallback<T> responseHandler = new ResponseCallback(this);

    /** Requests data without parameters.
     * @param resultCallback the callback.contains reponse data.
     * @param requestUrl the path after ApiConfig.baseUrl.
     * @param modelClass The class.
     */
    public void requestData(ResultCallback<T> resultCallback, String requestUrl, Class<T> modelClass) {
        requestData(resultCallback, requestUrl, null, modelClass);
    }

    /** Requests data with encrypted parameters.
     * @param resultCallback the callback.
     * @param requestUrl the path after ApiConfig.baseUrl.
     * @param parameterMap the parameters.
     * @param modelClass The class.
     */
    public void requestData(ResultCallback<T> resultCallback, String requestUrl, HashMap<String, String> parameterMap, Class<T> modelClass) {
        String toJsonString = null;
        // Set before sending so the handler reports to this call's callback. A later call on the
        // same instance replaces it.
        this.callback = resultCallback;
        try {
            // A null map serializes to the text "null", which is still encrypted and sent.
            toJsonString = new Gson().toJson(parameterMap);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("encrypt_text", this.cryptoKeys.encryptText(toJsonString)));
            params.add(new BasicNameValuePair("iv", this.encryptedIv));
            params.add(new BasicNameValuePair("password", this.encryptedPassword));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            Map<String, Object> reqParams = new HashMap<String, Object>();
            // The whole form entity goes under the single AQuery.POST_ENTITY key rather than as
            // separate fields.
            reqParams.put(AQuery.POST_ENTITY, entity);
            // The path is appended to ApiConfig.baseUrl as is, with no separator added.
            requestAsyncJson(new StringBuilder(String.valueOf(ApiConfig.baseUrl)).append(requestUrl).toString(), reqParams, responseHandler, modelClass);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
