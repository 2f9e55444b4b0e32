/*
 * Volley success callback for JSON objects that carries the cache key, extra value and Handler
 * passed by VolleyHelper.requestJson.
 */
package com.ralnevio.v4.request;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener<JSONObject> {

	public final String cacheKey;
	public final String extra;
	public final Handler handler;
	
	public JsonResponseListener(String cacheKey,String extra,Handler handler){
		this.cacheKey = cacheKey;
		this.extra = extra;
		this.handler = handler;
	}
	
	@Override
	public void onResponse(JSONObject response) {
	}

}
