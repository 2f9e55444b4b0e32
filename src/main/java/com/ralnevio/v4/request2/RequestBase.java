/*
 * Builds the GET query string for SDK requests from a Bundle of string entries. getGetMethodUrl
 * fills the bundle with commonParams unless needCommonParams returns false, then lets the subclass
 * add its own entries through getParams. It then adds a "bt" entry computed by SecureStore.gbt
 * over everything so far, and joins all entries as "?k=v&k=v". Subclasses also supply getUrl and
 * getEntity. The constants name the query keys, plus numeric event and ad type codes.
 */
package com.ralnevio.v4.request2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevio.secure.SecureStore;
import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;

import java.net.URLEncoder;
import java.util.Set;

import org.apache.http.HttpEntity;

public abstract class RequestBase
{
	public static final String TAG = "RequestBase";
	/*
	 * 公共的字段
	 */

	public long requestTime = 0;
	/**
	 * Stamps requestTime with wall-clock milliseconds at construction, so it marks when the object
	 * was made, not when it is sent.
	 */
	public RequestBase()
	{
		this.requestTime = System.currentTimeMillis();
	}
	/**
	 * sdk version
	 */
	public static final String PARAMETER_SDK_VERSION = "sdkv";
	/**
	 * bundle sdk version
	 */
	public static final String PARAMETER_BUNDLE_SDK_VERSION = "bsdk";
	/**
	 * all sdk version
	 */
	public static final String PARAMETER_ALL_SDK_VERSION   = "asdk";
	/**
	 * bundle id
	 */
	public static final String PARAMETER_BUNDLEID = "hostpkg";
	/**
	 * sdk name
	 */
	public static final String PARAMETER_SDK_NAME = "sdkn";
	/**
	 * sdk type
	 */
	public static final String PARAMETER_SDK_TYPE = "sdktype";
	/**
	 * app id
	 */
	public static final String PARAMETER_APPID = "appid";
	/**
	 * publish id
	 */
	public static final String PARAMETER_PUBLISHER_ID = "pid";
	/**
	 * device type,
	 */
	public static final String PARAMETER_DEVICE_TYPE = "dt";
	/**
	 * network type,
	 */
	public static final String PARAMETER_NETWORK_TYPE = "net";
	/**
	 * uniqid
	 */
	public static final String PARAMETER_UNIQID = "uniqid";
	/**
	 * wmac
	 */
	public static final String PARAMETER_WMAC = "wmac";
	/**
	 * imei
	 */
	public static final String PARAMETER_IMEI = "imei";
	/**
	 * imsi
	 */
	public static final String PARAMETER_IMSI = "imsi";

	/**
	 * os version
	 */
	public static final String PARAMETER_OS_VERSION = "osv";

	/**
	 * android os version
	 */
	public static final String PARAMETER_ANDROID_OS_VERSION = "androidosv";
	/**
	 * os name
	 */
	public static final String PARAMETER_OS = "os";

	/**
	 * timestamp
	 * 
	 */
	public static final String PARAMETER_TIME = "time";

	/**
	 * random
	 */
	public static final String PARAMETER_RANDOM = "rnd";

	/**
	 * user agent
	 */
	public static final String PARAMETER_USER_AGENT = "ua";

	/**
	 * siact
	 */
	public static final String PARAMETER_SUPPORT_INTERACT = "siact";

	public static final String PARAMETER_ERR = "err";
	public static final String PARAMETER_ERRS= "errs";
	public static final String PARAMETER_FORMATE = "fmt";
	/**
	 * 运营商
	 */
	public static final String PARAMETER_ISP = "isp";
	/**
	 * client version
	 */
	public static final String PARAMETER_CLIENT_VERSION = "cvr";
	/**
	 * app version
	 */
	public static final String PARAMETER_APP_VERSION = "appv";
	/**
	 * android id
	 */
	public static final String PARAMETER_ANDROID_ID = "anid";

	/**
	 * is offline
	 */
	public static final String PARAMETER_OFFLINE = "ofl";

	/**
	 * device name
	 */
	public static final String PARAMETER_DEVICE_NAME = "dn";

	/**
	 * device key
	 */
	public static final String PARAMETER_DEVICE_KEY = "dkey";
	/**
	 * model
	 */
	public static final String PARAMETER_MODEL = "model";
	/**
	 * 手机品牌
	 */
	public static final String PARAMETER_BRAND = "brand";
	/**
	 * root
	 */
	public static final String PARAMETER_ROOT = "jb";

	public static final String PARAMETER_TEST = "test";
	/**
	 * density
	 */
	public static final String PARAMETER_DENSITY = "den";

	/**
	 * bt
	 */
	public static final String PARAMETER_BT = "bt";
	public static final String PARAMETER_LANGUAGE = "lang";
	public static final String PARAMETER_COUNTRY_CODE = "cc";
	public static final String PARAMETER_BOOT_TIME = "kst";
	public static final String PARAMETER_ROUTER_MAC = "rm";
	public static final String PARAMETER_ROUTER_SSID = "rs";

	public static final String PARAMETER_CARRIER = "ca";

	public static final String PARAMETER_LAC = "lac";
	public static final String PARAMETER_CELL_ID = "cell";
	public static final String PARAMETER_EGRET = "egret";
	public static final String PARAMETER_MOBILE_TECH = "mt";
	public static final String PARAMETER_MCC = "mcc";
	public static final String PARAMETER_MNC = "mnc";

	public static final String PARAMETER_SID = "sid";
	/**
	 * pkg
	 */
	public static final String PARAMETER_PACKAGENAME = "pkg";

	/**
	 * 屏幕宽高
	 */
	public static final String PARAMETER_SCREEN_WIDTH = "srw";
	public static final String PARAMETER_SCREEN_HEIGHT = "srh";

	public static final String PARAMETER_TASK_STATS = "taskstat";

	/**
	 * 是否是全屏广告
	 */
	public static final String PARAMETER_AD_IS_FULLSCREEN = "isfullscreen";
	/**
	 * 广告类型
	 */
	public static final String PARAMETER_AD_TYPE = "adtype";

	public static final String PARAMETER_CURRENT_AD_TYPE = "cadtype";

	/**
	 * place id
	 */
	public static final String PARAMETER_PLACEMENT_ID = "placeid";

	/**
	 * eventtype ,1=REQUEST, 2= ERROR, 3=APP_START_UP_ACTIVE, 4=DISPLAY, 5
	 * FAILED,10=CLICK,14=DETAIL_DISPLAY_SUCCESS,15=DETAIL_CLICK
	 */
	public static final String PARAMETER_EVENT_TYPE = "evt";

	/**
	 * is predownload
	 */
	public static final String PARAMETER_IS_PREDOWNLOAD = "pred";

	/**
	 * source from
	 */
	public static final String PARAMETER_SOURCE_FROM = "sf";

	public static final String PARAMETER_CACHE_TYPE = "ctp";
	public static final String PARAMETER_TRIGGER_CACHE_TYPE = "thp";

	/**
	 * 重力传感器
	 */
	public static final String PARAMETER_MOTION_X = "motionx";
	public static final String PARAMETER_MOTION_Y = "motiony";
	public static final String PARAMETER_MOTION_Z = "motionz";

	/**
	 * 加速度传感器
	 */
	public static final String PARAMETER_ACRATION_X = "acrationx";
	public static final String PARAMETER_ACRATION_Y = "acrationy";
	public static final String PARAMETER_ACRATION_Z = "acrationz";

	/**
	 * Event type codes. EVENT_TYPE_DETAIL_LOAD_RESOURCE_TIME and EVENT_TYPE_LOAD_RESOURCE_TIME
	 * both hold 7, so the value 7 alone cannot tell them apart.
	 */
	public static final int EVENT_TYPE_UNKNOWN = 0;
	public static final int EVENT_TYPE_REQUEST = 1;
	public static final int EVENT_TYPE_REQUEST_ERROR = 2;
	public static final int EVENT_TYPE_APP_STARTUP_DAU = 3;
	public static final int EVENT_TYPE_DISPLAY_SUCCESS = 4;
	public static final int EVENT_TYPE_DISPLAY_FAILED = 5;
	public static final int EVENT_TYPE_CLICK = 10;
	public static final int EVENT_TYPE_DETAIL_DISPLAY_SUCCESS = 14;
	public static final int EVENT_TYPE_DETAIL_CLICK = 15;
	public static final int EVENT_TYPE_DETAIL_LOAD_RESOURCE_TIME = 7;
	public static final int EVENT_TYPE_LOAD_RESOURCE_TIME = 7;
	public static final int EVENT_TYPE_LOADING = 8;
	public static final int EVENT_TYPE_LOADING_MOREGAME_MORE = 9;
	public static final int EVENT_TYPE_COUNTER = 111;

	public static final String PARAMETER_START = "sp";
	public static final String PARAMETER_END = "ep";
	public static final String PARAMETER_DURATION = "dur";
	public static final String PARAMETER_TOTAL = "tt";
	/**
	 * Ad type codes, numbered separately from the event codes: for example, ADTYPE_VIDEO and
	 * EVENT_TYPE_CACHE_AD_DISPLAY are both 40.
	 */
	public static final int ADTYPE_UNKNOWN = 0;
	public static final int ADTYPE_BANNER = 1;
	public static final int ADTYPE_FULL = 2;
	public static final int ADTYPE_RECOMMEND = 3;
	public static final int ADTYPE_SPLASH = 4;
	public static final int ADTYPE_OFFERWALL = 5;
	public static final int ADTYPE_OFFERWALL_TASK = 6;
	public static final int ADTYPE_PREDOWNLAOD = 7;
	public static final int ADTYPE_VIDEO = 40;
	public static final int ADTYPE_VWAKEUP = 60;
	public static final int ADTYPE_FEEDS = 21;
	public static final int ADTYPE_INTERACT = 999;

	public static final int EVENT_TYPE_QUERY_POINTS = 120;
	/**
	 * A mutable static shared by every instance; it starts at 0 and nothing in this class assigns
	 * it.
	 */
	public static int LestoreVersionCode = 0;
	public static final int EVENT_TYPE_DEEPLINK = 50;
	public static final int EVENT_TYPE_DEEPLINK_WAKEUP_FAILED = 51;
	public static final int EVENT_TYPE_DEEPLINK_WAKEUP_SUCCESS = 400;
	/**
	 * 缓存广告
	 */
	public static final int EVENT_TYPE_CACHE_AD_DISPLAY = 40;
	public static final int EVENT_TYPE_CACHE_AD_CLICK = 41;

	public static final String SUFFIX = "//";
	public static final int EVENT_TYPE_DEVELOPER_CALL_LOAD = 70;
	public static final int EVENT_TYPE_DEVELOPER_CALL_SHOW = 71;
	public static final int EVENT_TYPE_DEVELOPER_CALL_CLOSE = 72;

	/**
	 * Returns only the query part, starting with "?", or an empty string when the bundle ends up
	 * empty; no host or path is included.
	 */
	public String getGetMethodUrl(Context context)
	{
		Bundle params = new Bundle();
		// Common entries go in first, so any key that getParams also writes replaces the common
		// value.
		if (needCommonParams())
		{
			commonParams(params);
		}
		getParams(params);
		// "bt" is computed over every entry present at this point and put last, replacing any "bt"
		// a subclass set. An empty bundle gets no "bt", which is what leaves the result empty.
		if (params.size() > 0)
		{
			params.putString("bt", SecureStore.gbt(context, params));
		}
		// Entries come out in the Bundle's key-set order, which need not match the order of the
		// put calls.
		Set<String> keySet = params.keySet();

		StringBuilder sb = new StringBuilder();

		for (String key : keySet)
		{
			// getString yields null for a key stored with a non-String put such as putInt, so that
			// key is written as "key=" with no value.
			String value = params.getString(key);
			if (!TextUtils.isEmpty(value))
			{
				sb.append("&");
				sb.append(key);
				// The one-argument URLEncoder.encode turns spaces into "+" and escapes reserved
				// characters such as "&" and "=".
				sb.append("=").append(URLEncoder.encode(value));
			}
			else
			{
				// Null and empty values still emit their key, so the server sees "key=" rather
				// than the key being dropped.
				sb.append("&");
				sb.append(key);
				sb.append("=").append("");
			}
		}
		String result = sb.toString();
		if (!TextUtils.isEmpty(result))
		{
			// Every entry was prefixed with "&", so replacing the first one gives, for example,
			// "?a=1&b=2". replaceFirst takes a regex, and "&" has no special meaning in one.
			result = result.replaceFirst("&", "?");
		}
		PBLog.i(TAG, "[[request]]:" + result);
		return result;
	}

	/**
	 * 获得http request url
	 */
	public abstract String getUrl();

	/**
	 * post的参数列表
	 */
	public abstract HttpEntity getEntity(Context context);

	/**
	 * 公共参数
	 * 
	 * @param params
	 */
	public static final void commonParams(Bundle params)
	{
		// A null EnvironmentUtil instance leaves the bundle untouched, so only getParams entries,
		// and "bt" if any, reach the query.
		EnvironmentUtil environmentUtil = EnvironmentUtil.getInstance();

		if (environmentUtil == null)
			return;


		// Keys are written as literals that match the PARAMETER_ constants, except "oaid", which
		// has no constant; editing a constant does not change these keys.
		params.putString("uniqid", environmentUtil.getUniqid());
		params.putString("oaid", environmentUtil.getOAID());
		params.putString("wmac", environmentUtil.getMac());
		params.putString("imei", environmentUtil.getIMEI());
		params.putString("dt",
				environmentUtil.isPad() ? "Android_Pad" : "Android");
		// osv and androidosv carry the same value.
		params.putString("osv", environmentUtil.getOSV());
		params.putString("androidosv", environmentUtil.getOSV());
		params.putString("os", "Android");
		params.putString("net", "" + environmentUtil.getNetworkNew());
		params.putString("sdkv", "5.4.8");
		params.putString("sdkn", "");
		params.putString("asdk", "1.0.3");
		params.putString("sdktype", "1");
		params.putString("cvr", "5.4.8");
		params.putString("isp", environmentUtil.getOperator());
		// A single timestamp fills both "time" and "rnd", so the two are always equal.
		String currTime = Utils.getCurrentsTime();
		params.putString("time", currTime);
		params.putString("rnd", currTime);
		params.putString("imsi", environmentUtil.getIMSI());
		params.putString("anid", environmentUtil.getAnroidId());
		params.putString("ofl", "0");
		params.putString("siact", "1");
		// Milliseconds since boot from SystemClock.elapsedRealtime, including time spent in deep
		// sleep.
		params.putString("kst", "" + SystemClock.elapsedRealtime());

		// A null router array yields empty rm and rs. Otherwise indexes 0 and 1 are read, so any
		// non-null array must hold at least two entries.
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

		params.putString("motionx", environmentUtil.getMotionx());
		params.putString("motiony", environmentUtil.getMotiony());
		params.putString("motionz", environmentUtil.getMotionz());
		params.putString("acrationx", environmentUtil.getAcrationx());
		params.putString("acrationy", environmentUtil.getAcrationy());
		params.putString("acrationz", environmentUtil.getAcrationz());
	}

	/**
	 * Subclasses return false to skip commonParams and send only their own entries, plus "bt" when
	 * there are any.
	 */
	public boolean needCommonParams()
	{
		return true;
	}

	/**
	 * Fills the request-specific entries. Values must be put as Strings, since getGetMethodUrl
	 * reads each one with getString.
	 */
	public abstract void getParams(Bundle ourBundle);

	public long getRequestTime()
	{
		return requestTime;
	}
}
