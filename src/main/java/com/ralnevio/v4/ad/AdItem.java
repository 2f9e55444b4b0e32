package com.ralnevio.v4.ad;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One ad block; every optional key has a fallback so fields are never null except videoInfo.
 */
public final class AdItem implements Serializable {
	/* 广告块
    {
	    "type": "",                 //广告的类型
	    "body" : "xxx",             //广告body
	    "ad" : "",                  //adtag
	    "isNew" : false,
	    "lurl": "xxxx",             //广告着陆页
	    "mg" : true,
	    "ctdown": 10,
	    "targettype": 2,            //终点url类型
	    "needDetail": false,
	    "deeplink" : "xxx"
	    "clickurl" : xxxx
	    "vimgurl" : xxxx
	    "himgurl" : xxxx
	    "bimgurl" : xxxx
	    "showtype": 1,              //广告展示方式
	    "traceskeletonurl": "xxxx",
	    "rehandle": 0,              //1：需要
	    "impmonurl": ["url1","url2"], //曝光监测
	    "clkmonurl": ["url1","url2"], //点击监测
        "title" : "xxx",            //广告标题
        "content": "xxx",           //广告正文
        "endTime" : 130323,
        "videoinfo" : {
            "duration" : 120,   //时长
            "vvideourl": "xxx",
            "verticalimg" : "xxx",
            "hvideourl" : "xxx",
            "horizontalimg" : "xxx",
            "videourl": "xxx"
        },
        "desc":"xxx",
        "icon":"xxx",       //图标
        "curl":"xxx"
    }*/

	public String type;
	public String body;
	public String adTag;
	public String landingUrl;
	public boolean isNew;
	public boolean mgFlag;
	public int countdown;
	public int targetType;
	public boolean needDetail;
	public String deeplink;
	public String clickUrl;
	public String videoImgUrl;
	public String horizontalImgUrl;
	public String bigImgUrl;
	public boolean rehandle;
	public String  traceSkeletonUrl;
	public ArrayList<String> impressionUrls = new ArrayList<String>();
	public ArrayList<String> clickUrls = new ArrayList<String>();
	public int showType;
	public String title;
	public String content;
	public long   endTime;
	public VideoInfo videoInfo;
    public String desc;
    public String contentUrl;
    public String icon;
	public String rawJson;

	/**
	 * Reads all keys from one JSON object; ad must be non-null.
	 */
	public AdItem(JSONObject ad) {
		rawJson = ad.toString();
		type        = ad.optString("type", "");
		body        = ad.optString("body", "");
		landingUrl  = ad.optString("lurl", "");
		adTag       = ad.optString("ad", "");
		isNew       = ad.optBoolean("isNew", false);
		mgFlag      = ad.optBoolean("mg", false);
		// Missing "ctdown" gives 10; missing "targettype" gives 2; missing "showtype" gives 1.
		countdown   = ad.optInt("ctdown", 10);

		targetType  =ad.optInt("targettype", 2);
		needDetail  = ad.optBoolean("needDetail", false);
		deeplink    = ad.optString("deeplink", "");
		clickUrl    = ad.optString("clickurl","");
		videoImgUrl = ad.optString("vimgurl", "");
		horizontalImgUrl = ad.optString("himgurl", "");
		bigImgUrl = ad.optString("bimgurl", "");
		showType  = ad.optInt("showtype",1);
		// Only the value 1 sets rehandle; a missing key reads as 0, so false.
		setRehandle(ad.optInt("rehandle") == 1);
		// No fallback given, so a missing key yields an empty string via optString.
		setTraceSkeletonUrl(ad.optString("traceskeletonurl"));
        // Both lists start empty and are only appended to, so they are never null.
        AdConfig.appendStrings(ad, "impmonurl", impressionUrls);
        AdConfig.appendStrings(ad, "clkmonurl", clickUrls);
		title  = ad.optString("title", "");
		content= ad.optString("content", "");
		// Missing "endTime" gives 0.
		endTime= ad.optLong("endTime", 0);
		// videoInfo stays null when the key is absent; if present but not an object, optJSONObject
		// gives null to the constructor.
		if(ad.has("videoinfo"))
		     videoInfo= new VideoInfo(ad.optJSONObject("videoinfo"));
		// Repeats the earlier deeplink read with the same key and default, so the value is
		// unchanged.
		deeplink    = ad.optString("deeplink", "");
		desc        = ad.optString("desc", "");
		icon        = ad.optString("icon","");
		contentUrl  = ad.optString("curl","");
	}

	public String getRawJson() {
		return rawJson;
	}

	public void setTraceSkeletonUrl(String traceskeletonurl) {
		this.traceSkeletonUrl = traceskeletonurl;
	}

	public void setRehandle(boolean rehandle) {
		this.rehandle = rehandle;
	}

	public String getBody() {
		return body;
	}

	public String getAdTag() {
		return adTag;
	}

	public boolean isNeedDetail() {
		return needDetail;
	}

	public int getCountdown() {
		return countdown;
	}

	public int getTargetType() {
		return targetType;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	public String getHorizontalImgUrl() {
		return horizontalImgUrl;
	}

	public String getBigImgUrl() {
		return bigImgUrl;
	}

	public ArrayList<String> getImpressionUrls() {
		return impressionUrls;
	}

	public ArrayList<String> getClickUrls() {
		return clickUrls;
	}

	public boolean isRehandle() {
		return rehandle;
	}

	public String getTraceSkeletonUrl() {
		return traceSkeletonUrl;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public ArrayList<String> getShowMonitorUrls() {
		return impressionUrls;
	}

	public ArrayList<String> getClickMonitorUrls() {
		return clickUrls;
	}

	/**
	 * The ad's info string ("ad"), sent with its logs.
	 */
	public String getAdInfo() {
		return adTag;
	}

	/**
	 * A click that needs handling by the SDK (rehandle 1) asks the click URL for JSON first.
	 */
	public boolean isJsonClick() {
		return rehandle;
	}

	public String getRequestParams() {
		return traceSkeletonUrl;
	}

	public String getPortraitImageUrl() {
		return videoImgUrl;
	}

	public String getLandscapeImageUrl() {
		return horizontalImgUrl;
	}

	public String getLogoUrl() {
		return icon;
	}

	/**
	 * Whether the display logs of this ad go out as detail displays (event 14).
	 */
	public boolean getLogFlag() {
		return needDetail;
	}

	public boolean getAdId() {
		return getLogFlag();
	}

}
