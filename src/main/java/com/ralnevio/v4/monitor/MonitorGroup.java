package com.ralnevio.v4.monitor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The third-party monitor URLs of one ad ("moninfo" entry): its ad id and the URLs to call.
 */
public class MonitorGroup {
	public String adid;
	public ArrayList<String> urls = new ArrayList<String>();

	public MonitorGroup(JSONObject json) {
		adid = json.optString("adid", "");
		JSONArray array = json.optJSONArray("urls");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				urls.add(array.optString(i));
			}
		}
	}

	public String getAdid() {
		return adid;
	}
}
