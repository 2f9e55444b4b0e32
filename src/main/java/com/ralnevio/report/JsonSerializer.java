package com.ralnevio.report;

import com.ralnevio.util.PBLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * An object's public instance fields as a JSON object, by field name.
 */
public class JsonSerializer {

	public JSONObject serialize(Object obj) {
		JSONObject json = new JSONObject();
		if (obj == null)
			return json;
		for (Field field : obj.getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			try {
				json.put(field.getName(), field.get(obj));
			} catch (Exception e) {
				PBLog.e("JsonSerializer", e);
			}
		}
		return json;
	}
}
