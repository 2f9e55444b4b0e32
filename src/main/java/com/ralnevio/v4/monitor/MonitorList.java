package com.ralnevio.v4.monitor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "moninfo" of an ad answer; a null or malformed array gives an empty list.
 */
public class MonitorList implements Serializable {
	public transient List<MonitorGroup> monitors = new ArrayList<MonitorGroup>();

	public MonitorList(JSONArray moninfo) {
		if (moninfo == null)
			return;
		for (int i = 0; i < moninfo.length(); i++) {
			JSONObject json = moninfo.optJSONObject(i);
			if (json != null) {
				monitors.add(new MonitorGroup(json));
			}
		}
	}

	public List<MonitorGroup> getMonitors() {
		return monitors;
	}
}
