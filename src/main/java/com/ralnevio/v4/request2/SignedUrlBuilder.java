/*
 * Rewrites a full URL so its query carries the URL's own pairs, the common device parameters and a
 * "bt" entry from SecureStore.gbt. buildUrl splits the stored url into base and query and loads
 * the query pairs into a Bundle. It adds addCommonParams on top, computes "bt", and returns the
 * base followed by the re-encoded query.
 */
package com.ralnevio.v4.request2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevio.secure.SecureStore;
import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.util.Utils;

import java.net.URLEncoder;
import java.util.Set;

public class SignedUrlBuilder
{
	public static final String TAG = "com.ralnevio.v4.j.a";
	public String url;
	public Context context;

	public SignedUrlBuilder(String url, Context context)
	{
		this.url = url;
		this.context = context;
	}

	/**
	 * The widest of the common sets, adding model, brand, screen, cell, language, country,
	 * orientation, user agent and host package entries.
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
		params.putString("dt",
				environmentUtil.isPad() ? "Android_Pad" : "Android");
		params.putString("osv", environmentUtil.getOSV());
		params.putString("androidosv", environmentUtil.getOSV());
		params.putString("os", "Android");
		params.putString("net", "" + environmentUtil.getNetworkNew());
		params.putString("sdkv", "5.4.8");
		params.putString("asdk", "1.0.3");
		params.putString("sdkn", "");
		params.putString("sdktype", "1");
		params.putString("cvr", "5.4.8");
		params.putString("isp", environmentUtil.getOperator());
		 String currTime = Utils.getCurrentsTime();
		params.putString("time", currTime);
		params.putString("rnd", currTime);
		params.putString("imsi", environmentUtil.getIMSI());
		params.putString("anid", environmentUtil.getAnroidId());
		params.putString("ofl", "0");
		params.putString("model", environmentUtil.getModel());
		params.putString("brand", environmentUtil.getBrand());
		params.putString("jb", environmentUtil.getRoot());
		params.putString("siact", "1");
		params.putString("den", "" + environmentUtil.getDensityDpi());
		params.putString("ua", environmentUtil.getUA());
		params.putString("ori",
				String.valueOf(environmentUtil.getOrientation()));
		params.putString("hostpkg", environmentUtil.getApplicationPackageName());

		String[] screen = environmentUtil.getScreen();
		// Screen size is sent only when exactly two values come back; otherwise srw and srh are
		// left out rather than sent empty.
		if (screen != null && screen.length == 2)
		{
			params.putString("srw", screen[0]);
			params.putString("srh", screen[1]);
		}
		String[] cellInfo = environmentUtil.getCellInfo();
		// Cell entries need exactly five values, mapped by index 0 to 4 onto cell, mcc, mnc, lac
		// and mt.
		if (cellInfo != null && cellInfo.length == 5)
		{
			params.putString("cell", cellInfo[0]);
			params.putString("mcc", cellInfo[1]);
			params.putString("mnc", cellInfo[2]);
			params.putString("lac", cellInfo[3]);
			params.putString("mt", cellInfo[4]);
		}
		params.putString("lang", environmentUtil.getLanuage());
		params.putString("cc", environmentUtil.getCountry());
		params.putString("kst", "" + SystemClock.elapsedRealtime());

		// A null router array gives empty rm and rs; a non-null one must have at least two
		// entries.
		String[] routerInfo = environmentUtil.getRouterInfo();
		if (routerInfo == null)
		{
			params.putString("rm", "");
			params.putString("rs", "");
		}
		else
		{
			params.putString("rm", routerInfo[0]);
			params.putString("rs", routerInfo[1]);
		}

		params.putString("ca", environmentUtil.getOperatorName());
		params.putString("dn", "Android");


		params.putString("motionx", environmentUtil.getMotionx());
		params.putString("motiony", environmentUtil.getMotiony());
		params.putString("motionz", environmentUtil.getMotionz());
		params.putString("acrationx", environmentUtil.getAcrationx());
		params.putString("acrationy", environmentUtil.getAcrationy());
		params.putString("acrationz", environmentUtil.getAcrationz());
	}

	public String buildUrl()
	{
		Bundle params = new Bundle();
		
		// url must carry a query: Uri.getQuery returns null without one, and query.split would
		// then throw. Because url is overwritten below, a second buildUrl call sees no query.
		Uri parse = Uri.parse(url);
		// getQuery returns the decoded query, so an encoded "&" inside a value splits it:
		// "q=a%26b" becomes q="a" and b="".
		String query = parse.getQuery();
		// the url keeps only its part before the query from here on
		url = url.split("\\?")[0];
		String[] kvp = query.split("&");
		for (String data : kvp)
		{
			String[] split = data.split("=");
			if (split.length == 2)
			{
				params.putString(split[0], split[1]);
			}
			else
			{
				params.putString(split[0], "");
			}
		}
		// Common entries are added after the URL's own pairs, so a pair such as "imei=x" in the
		// url is replaced by the device value.
		addCommonParams(params);
		// "bt" is computed over the merged bundle and replaces any "bt" the url carried.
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
		// The base ends before the "?", so joining gives base + "?a=1&b=2".
		return url + result ;
	}
}
