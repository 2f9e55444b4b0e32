/*
 * Parses a reply that holds a result flag, an error code, a version and an "adlist" array, turning
 * the array into AdEntry objects. Missing keys fall back to false, -1 and 1. Null or empty input
 * returns without changing anything, and a JSONException is printed and swallowed.
 */
package com.ralnevio.v4.ad;

import android.text.TextUtils;

import com.ralnevio.engine.AdEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {
	/*{
	    "result":true,                  //是否正常
	    "err":1,                     //错误码
	    "ver":1,                     //版本号
    	"adlist": [
    		Ad{},
    		...
    	]
	}*/
	public boolean success;
	public int errCode ;
	public AdEntry adList[];
	public int version ;

	public void parse(String json) {
		if(TextUtils.isEmpty(json)) return ;
		try {
			JSONObject root = new JSONObject(json);

			success = root.optBoolean("result", false);
			errCode = root.optInt("err",-1);
			version = root.optInt("ver",1);

			JSONArray ads = root.optJSONArray("adlist");
			// An absent or empty adlist leaves adList as it was, which is null on a fresh
			// instance; an element that is not an object stops the loop and leaves the later slots
			// null.
			if(ads != null && ads.length() > 0) {
				int adsleng = ads.length();
				adList = new AdEntry[adsleng];
				for (int i = 0; i < adsleng; i++) {
					adList[i] = new AdEntry(ads.getJSONObject(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public AdEntry[] getAdList() {
		return adList;
	}
}
