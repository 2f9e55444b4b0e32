/*
 * Builds a query string from common device parameters, an optional extra Bundle and a "k=v&k=v"
 * string given to the constructor. It then adds a "bt" entry from SecureStore.gbt and joins
 * everything as "?k=v&k=v"; buildUrl returns only that query.
 */
package com.ralnevio.v4.request2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnevio.secure.SecureStore;
import com.ralnevio.util.EnvironmentUtil;

import java.net.URLEncoder;
import java.util.Set;

public class ServiceUrlBuilder
{
	public static final String TAG = "com.ralnevio.v4.j.c";

	public Bundle extraParams = null;
	public String url = null;

	/**
	 * Despite the field name, appendParams parses this string as query pairs.
	 */
	public ServiceUrlBuilder(String extraParamsStirng)
	{
		this.url = extraParamsStirng;
	}
	
	/**
	 * A smaller set than RequestBase.commonParams: it has no sdkn, sdktype, kst, router or sensor
	 * entries, and "time" comes straight from System.currentTimeMillis.
	 */
	public static final void addCommonParams(Bundle params)
	{
		EnvironmentUtil environmentUtil = EnvironmentUtil.getInstance();

		if (environmentUtil == null)
			return;

		
		params.putString("uniqid", environmentUtil.getUniqid());
		params.putString("oaid", environmentUtil.getOAID());
		params.putString("wmac", environmentUtil.getMac());
		params.putString("imei", environmentUtil.getIMEI());
		params.putString("dt", environmentUtil.isPad() ? "Android_Pad" : "Android");
		params.putString("osv", environmentUtil.getOSV());
		params.putString("androidosv", environmentUtil.getOSV());
		params.putString("os", "Android");
		params.putString("net", "" + environmentUtil.getNetworkNew());
		params.putString("sdkv", "5.4.8");
		params.putString("asdk", "1.0.3");
		params.putString("cvr", "5.4.8");
		params.putString("isp", environmentUtil.getOperator());
		long currTime = System.currentTimeMillis();
		params.putString("time", String.valueOf(currTime));
		params.putString("rnd", String.valueOf(currTime));
		params.putString("imsi", environmentUtil.getIMSI());
		params.putString("anid", environmentUtil.getAnroidId());
		params.putString("ofl", "0");
		params.putString("siact", "1");
	}
	public String getServiceUrl()
	{
		return "https://service.sdkhost.example/core/url";
	}
	public String buildUrl(Context context)
	{
		Bundle params = new Bundle();
		addCommonParams(params);
		// Extras and string pairs go in after the common entries, so they replace common values
		// with the same key.
		appendParams(params);
		// Unlike RequestBase, "bt" is added even when the bundle is empty.
		params.putString("bt", SecureStore.gbt(context, params));
		Set<String> keySet = params.keySet();
		
		StringBuilder sb = new StringBuilder();
		
		for (String key : keySet)
		{
			String value = params.getString(key);
			if (!TextUtils.isEmpty(value))
			{
				sb.append("&");
				sb.append(key);
				sb.append("=").append(URLEncoder.encode(value));
			}
			else
			{
				sb.append("&");
				sb.append(key);
				sb.append("=").append("");
			}
		}
		String result = sb.toString();
		if (!TextUtils.isEmpty(result))
		{
			result = result.replaceFirst("&", "?");
		}
		return result;
	}
	public void setExtraParams(Bundle extra)
	{
		this.extraParams = extra;
	}
	public void appendParams(Bundle params)
	{
		if (extraParams != null)
		{
			params.putAll(extraParams);
		}
		if(!TextUtils.isEmpty(this.url))
		{
			// Pairs are stored as written, without URL-decoding, and re-encoded in buildUrl, so
			// "a%20b" is sent as "a%2520b".
			String[] kvp = url.split("&");
			for (String data : kvp)
			{
				String[] split = data.split("=");
				// Anything other than exactly one "=" keeps only the key, with an empty value.
				// Both "k=a=b" and "flag" map to "", and an empty segment from "&&" adds the key
				// "".
				if (split.length == 2)
				{
					params.putString(split[0], split[1]);
				}
				else
				{
					params.putString(split[0], "");
				}
			}
		}
	}
}
