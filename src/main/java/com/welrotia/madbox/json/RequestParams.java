/*
 * Builds a POST body of three form fields, encrypt_text, iv and password, with the same layout
 * GeneralJson uses. Here encrypt_text has a null value, and iv and password hold the RSA-encrypted
 * key and IV from this instance's CryptoKeys. encryptHeader AES-encrypts the cached header value
 * with the same key. The key and IV are made once in the constructor, so every call on one
 * instance uses the same pair.
 */
package com.welrotia.madbox.json;

import android.content.Context;

import com.androidquery.AQuery;
import com.welrotia.madbox.manager.HttpHeaderData;
import com.welrotia.madbox.manager.MadboxController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public final class RequestParams {
    private String encryptedIv;
    private String encryptedPassword;
    private CryptoKeys crypto = new CryptoKeys();

    /**
     * Instantiates a new set of request parameter.
     *
     * @param ctx the application context.
     */
    public RequestParams(Context ctx) {
        // Must come before the two RSA calls, which encrypt the values it produces. If either call
        // throws, its field stays null.
        this.crypto.generateKeys();
        try {
            this.encryptedIv = crypto.encryptIv(ctx);
            this.encryptedPassword = crypto.encryptKey(ctx);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the map of parameters
     *
     * @return a map holding the form entity
     */
    public final Map<String, Object> buildParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The pair carries no text value here.
        params.add(new BasicNameValuePair("encrypt_text", null));
        params.add(new BasicNameValuePair("iv", this.encryptedIv));
        params.add(new BasicNameValuePair("password", this.encryptedPassword));
        UrlEncodedFormEntity entity = null;
        try {
            // If UTF-8 is reported as unsupported, the entity stays null and null is stored under
            // the key.
            entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, Object> reqParams = new HashMap<String, Object>();
        // Under AQuery.POST_ENTITY the entity is posted as the whole request body rather than as
        // separate fields.
        reqParams.put(AQuery.POST_ENTITY, entity);
        return reqParams;
    }

    /**
     * encrypts the header value.
     *
     * @return the encrypted value.
     */
    public final String encryptHeader() {
        // Cached header data must exist here: the result is used without a null check, unlike in
        // BaseJson.
        HttpHeaderData headData = MadboxController.getInstance().getCachedHeaderData();
        return this.crypto.encryptText(headData.getHeaderValue());
    }
}
