/*
 * Parses an ad configuration JSON string into public fields, an array of AdItem and a MonitorList.
 * parse fills each scalar field, using a default when its key is missing. It then always rebuilds
 * monitorInfo from "moninfo" and only after that builds items from "datas". A JSONException
 * partway through is printed and swallowed, so fields set before the failure keep their new
 * values. The static string-array helpers are also used by AdItem for its monitor URL lists.
 */
package com.ralnevio.v4.ad;

import android.text.TextUtils;

import com.ralnevio.v4.monitor.MonitorList;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig implements Serializable {
	/*adc(广告配置):
    {
        "result":true,               //是否正常
        "err":1,                     //错误码
        "ver":1,                     //版本号
    	"size": xxxx*xxxx            //广告尺寸
    	"ori": -1                    //屏幕方向
        "displayscale": 90
        "domain": "xxxx"             //域名
        "plpd"    : 3600             //轮循时间
        "minshowdur": 3             //最短展示时间
        "minautoclosedur": 5         //最短可自动关闭时间
        "cstatus" : "xxx"            //状态码
        "moninfo":[ ... ]            //监测配置
        "datas":[
            AdItem{},
            ...
        ]
    }*/

	public boolean success;
	public int errCode;
	public int version;
	public String domain;
	public String adSize  ;
	public String orientation;
	public String displayScale;
	public String status;
	public int refreshInterval;
	public int minShowDuration;
	public int minAutoCloseDuration;
	public AdItem[] items;
	public MonitorList monitorInfo ;
	public String rawJson;

	/**
	 * Thin alias of readStringArray with the same append-only behavior.
	 */
	public static void appendStrings(JSONObject json, String key, ArrayList<String> strings) {
		readStringArray(json, key, strings);
	}

	/**
	 * Appends each element of the array under key to strings as text. A missing key, a non-array
	 * value or an empty array leaves the list unchanged. Nothing is cleared first, so calling it
	 * twice on the same list duplicates the entries.
	 */
	public static void readStringArray(JSONObject json, String key, ArrayList<String> strings) {
		if(json.has(key)) {
			JSONArray jsonArray = json.optJSONArray(key);
			if(jsonArray != null && jsonArray.length() > 0) {
				for(int i=0;i<jsonArray.length();++i) {
					strings.add(jsonArray.optString(i));
				}
			}
		}
	}
	
	public String getRawJson(){
		return rawJson;
	}

	public void parse(String json) {
		// Null or empty input returns at once, so every field, including rawJson, keeps its
		// earlier value.
		if(TextUtils.isEmpty(json)) return ;

		try {
		    // rawJson is stored before the JSONObject is built, so it still holds the input when
		    // that input turns out to be invalid JSON.
		    rawJson = json;
			JSONObject root = new JSONObject(json);
			status  = root.optString("cstatus", "");
			success = root.optBoolean("result", false);
			errCode = root.optInt("err",-1);
			version = root.optInt("ver",1);
			// Defaults such as "320*50", "-1" and "90" stay as strings; nothing here parses them
			// into numbers.
			adSize  = root.optString("size", "320*50");
			orientation = root.optString("ori","-1");
			displayScale = root.optString("displayscale","90");
			domain  = root.optString("domain", "");
			refreshInterval = root.optInt("plpd", 3600);
			minShowDuration = root.optInt("minshowdur", 3);
			minAutoCloseDuration = root.optInt("minautoclosedur", 5);
			
			JSONArray moninfo = root.optJSONArray("moninfo");

			// This runs before the datas check, so monitorInfo is replaced even when there are no
			// ads. A missing or non-array moninfo passes null to MonitorList.
			parseMonitorInfo(moninfo);
			// Without datas, items keeps whatever array an earlier parse left, which is null on a
			// fresh instance.
			if(!root.has("datas")) return ;

			JSONArray ads = root.optJSONArray("datas");
			// An empty or non-array datas likewise leaves items untouched rather than emptying it.
			if(ads != null && ads.length() > 0) {
				int adsleng = ads.length();
				items = new AdItem[adsleng];
				for (int i = 0; i < adsleng; i++) {
					// getJSONObject throws when an element is not an object, and the catch then
					// leaves items partly filled. For example, with three entries where the second
					// is a string, items[0] is set while items[1] and items[2] stay null.
					items[i] = new AdItem(ads.getJSONObject(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseMonitorInfo(JSONArray moninfo){
		if(monitorInfo!=null) {
			monitorInfo = null;
		}
		monitorInfo = new MonitorList(moninfo);
	}
	public MonitorList getMonitorInfo() {
		return monitorInfo;
	}
	
	public boolean isSuccess() {
		return success;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getAdSize() {
		return adSize;
	}

    public String getDomain() {
        return domain;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getMinShowDuration() {
         return minShowDuration;
    }
    
    public int getMinAutoCloseDuration() {
         return minAutoCloseDuration;
    }

    public String getDisplayScale(){
        return displayScale;
    }

    public String getOrientation(){
        return orientation;
    }

	public AdItem[] getItems() {
		return items;
	}

}
