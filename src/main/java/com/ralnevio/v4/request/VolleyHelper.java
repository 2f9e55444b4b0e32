/*
 * Sends GET requests through the shared VolleyRequestQueue without waiting for them: event reports
 * built from per-key URL templates, and JSON fetches whose results go to JsonResponseListener.
 */
package com.ralnevio.v4.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralnevio.recommend.util.VolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

public class VolleyHelper {
	public static Map<String,String> urlTemplates = new HashMap<String,String>();
	
    public static void sendReport(Context context,String key,int pbEventCode){
    	// Event codes map to report suffixes: 26 to 5, 31 to 6 and 23 to 7. Any other code, or a
    	// key with no template, sends nothing. For example, a template ending in "s=" with event
    	// 31 requests it with "6" appended and then drops the key, so later reports for it are
    	// skipped.
    	int pbCode = -1;
    	switch (pbEventCode) {
		case 26:
			pbCode = 5;
			break;
		case 31:
			pbCode = 6;
			break;
		case 23:
			pbCode = 7;
			break;
		default:
			break;
		}
    	String reportUrl = urlTemplates.get(key);
    	if (TextUtils.isEmpty(reportUrl) || pbCode == -1) {
			return;
		}
    	reportUrl += pbCode;
    	StringRequest request = new StringRequest(Request.Method.GET, reportUrl, null, null);
    	VolleyRequestQueue.getInstance(context).add(request);
    	if (pbCode == 6) {
			urlTemplates.remove(key);
		}
    }
	
	public static void requestJson(Context context,String rat,String url,String paramKey,Handler handler){
		if(!URLUtil.isValidUrl(url)||TextUtils.isEmpty(url)){
			return;
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new JsonResponseListener(rat, paramKey, handler), new VolleyErrorListener());
		VolleyRequestQueue.getInstance(context).add(request);
	}
}
