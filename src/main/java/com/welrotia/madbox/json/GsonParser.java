package com.welrotia.madbox.json;

import com.a.b.g;
import com.welrotia.madbox.util.Logger;
import com.google.gson.Gson;

final class GsonParser implements g {

	@Override
	public <T> T a(String url, Class<T> type, String encoding, byte[] bytes, com.a.b.d status) {
        Gson gson = new Gson();
        // Decodes the bytes with the platform default charset.
        String str = new String(bytes);
        Logger.logWarning(BaseJson.logTag, str);
        // For empty input, Gson returns null.
        return gson.fromJson(str, type);
    }
	
}
