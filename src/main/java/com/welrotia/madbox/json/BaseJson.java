/*
 * Base class for JSON requests. The constructor builds an AQuery on the context and a fresh
 * CryptoKeys, generates a random AES key and IV, and keeps their RSA-encrypted Base64 forms for
 * the request body. Both requestAsyncJson overloads send only when the controller has cached
 * header data. They put that data, AES-encrypted, in an "AppInfo" header and parse the reply with
 * GsonParser into the given class. errorString turns an AjaxStatus code into a message and can
 * show it as a toast.
 */
package com.welrotia.madbox.json;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.welrotia.madbox.manager.HttpHeaderData;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

import java.util.Map;

public abstract class BaseJson {

	/**
	 * Package-visible, so GsonParser logs under the same tag.
	 */
	static String logTag = "BaseJson";
	
	private Context context;
    private AQuery requestManager;
    
    /**
     * These two stay null if either RSA step throws, because the constructor's catch is empty.
     */
    String encryptedIv;
    String encryptedPassword;
    CryptoKeys cryptoKeys;
    
    public BaseJson(Context context) {
        this.context = context;
        this.requestManager = new AQuery(context);
        this.cryptoKeys = new CryptoKeys();
        // Must run before encryptIv and encryptKey, which encrypt the fields it fills.
        this.cryptoKeys.generateKeys();
        try {
			this.encryptedIv = this.cryptoKeys.encryptIv(context);
			this.encryptedPassword = this.cryptoKeys.encryptKey(context);
		} catch (Exception e) {
		}
    }

    /**
     * Returns the message whether or not a toast is shown, so callers can pass it on.
     */
    protected String errorString(AjaxStatus networkResponse, boolean isToastShow) {
    	String message = "에러 발생.";
        Logger.logInfo(logTag, "error :" + networkResponse.getMessage() + " code : " + networkResponse.getCode());

        // Network and auth errors share one message, and a transform error has its own. Any other
        // code keeps the default text.
        switch (networkResponse.getCode()) {
        case AjaxStatus.AUTH_ERROR :
            message = "서비스가 원활하지 않습니다.";
            break;
        case AjaxStatus.NETWORK_ERROR :
            message = "서비스가 원활하지 않습니다.";
            break;
        case AjaxStatus.TRANSFORM_ERROR :
            message = "JSON 형식 에러.";
            break;
        }
        if (this.context != null && isToastShow) {
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        }
        
        return message;
    }

    protected <T> void requestAsyncJson(String url, AjaxCallback<T> responseHandler, Class<T> clazz) {
    	Logger.logWarning(logTag, " url : " + url);
    	HttpHeaderData headData = MadboxController.getInstance().getCachedHeaderData();
        // With no cached header data the request is not sent and the response handler is never
        // called.
        if (headData != null) {
            responseHandler.header("AppInfo", this.cryptoKeys.encryptText(headData.getHeaderValue()));
            // The version without a parameter map sends a plain GET, and the overload below sends
            // the map with a POST.
            requestManager.transformer(new GsonParser()).ajax(url, clazz, responseHandler);
        }
    }
    
    protected <T> void requestAsyncJson(String url, Map<String, Object> reqParams, AjaxCallback<T> responseHandler, Class<T> clazz) {
    	Logger.logWarning(logTag, " url : " + url);
    	HttpHeaderData headData = MadboxController.getInstance().getCachedHeaderData();
        if (headData != null) {
            responseHandler.header("AppInfo", this.cryptoKeys.encryptText(headData.getHeaderValue()));
            requestManager.transformer(new GsonParser()).ajax(url, reqParams, clazz, responseHandler);
        }
    }
}
