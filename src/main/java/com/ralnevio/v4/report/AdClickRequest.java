package com.ralnevio.v4.report;

import android.content.Context;
import android.os.Bundle;

import com.ralnevio.secure.A;
import com.ralnevio.util.UrlParser;
import com.ralnevio.v4.request2.RequestBase;

import java.util.Map;

/**
 * Rebuilds a click URL as a GET request by adding the common parameters and a "bt" value derived
 * from them.
 */
public class AdClickRequest extends ReportRequest {
	public static final String TAG = "d";

	public final String method;

	public final String url;

	public AdClickRequest(String url, Context context) {
		super();
		this.method = "GET";
		Map<String, String> paramKVs = UrlParser.parse(url);
		Bundle params = buildParams(paramKVs.get("adtype"),
				paramKVs.get("pid"), paramKVs.get("appv"));
		params.getString("time");
		// The value is computed while adtype, pid and appv are still in the bundle. They are
		// removed only afterwards, so they affect "bt" but are not duplicated in the query.
		String encrypted = A.gbt(context, params);
		params.remove("adtype");
		params.remove("appv");
		params.remove("pid");
		// Common parameters already present in the URL are not appended a second time.
		url += buildQuery(params, url) + "&bt=" + encrypted;
		this.url = url;
	}

	private Bundle buildParams(String adtype, String pid, String appv) {
		Bundle params = new Bundle();
		RequestBase.commonParams(params);
		params.putString("adtype", adtype);
		params.putString("appv", appv);
		params.putString("pid", pid);
		return params;
	}

	@Override
	public String getMethod() {
		return method;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
