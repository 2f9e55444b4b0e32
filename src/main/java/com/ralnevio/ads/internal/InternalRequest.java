/*
 * Builds the query parameters for an ad request. The setters only store values. getParams later
 * copies each value that is set into a Bundle, treating -1 in numbers and null or empty in strings
 * as unset, and adds device and locale values read from the EnvironmentUtil singleton. getUrl
 * returns a fixed address and getEntity returns null, so no request body is sent.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnevio.util.EnvironmentUtil;
import com.ralnevio.v4.request2.RequestBase;

import org.apache.http.HttpEntity;

/**
 * @className SDK接口请求参数
 */
public class InternalRequest extends RequestBase {
	
	public static final String SUB_URL = "/url";
	
	/**
	 * getParams leaves out any string field that is null or empty.
	 */
	public String mPublisherID = null;			//pid : 应用id，发放者id
	public String mPlacementID = null;			//placeid : 广告id
	public String mAppVersion = null;			//appv : 应用版本名称
	public String mFormat = null;				//fmt : 广告规格
	public String sid = null;					//sid
	public String appid = null;				//appid
	
	/**
	 * In the int fields, -1 means unset and the key is skipped; any other value, including 0, is
	 * written as its decimal string.
	 */
	public int mSourceFrom = -1;				//sf : 广告来源
	public int mAdType = -1;					//adtype : 广告类型
	public int mEventType = -1;				//evt : 事件类型，1时附带宿主包名
	public int mStartParam  = -1;				// sp : 起始参数
	public int mEndParam = -1;					// ep : 结束参数
	public int mIsFullScreen = -1;				//是否全屏

	public InternalRequest() {
		// The event type defaults to 1, so getParams sends hostpkg unless setEventType changes it
		// before the call.
		mEventType = 1;
	}
	
	/**
	 * 广告请求地址
	 */
	@Override
	public String getUrl() {
		return "https://service.adnetwork.example/core/url";
	}

	@Override
	public HttpEntity getEntity(Context context) {
		return null;
	}

	@Override
	public void getParams(Bundle bundle) {
		// If the singleton is null, the method returns before writing anything, so the bundle
		// stays as it was passed in, without even the request's own fields.
		EnvironmentUtil util = EnvironmentUtil.getInstance();
		if(null == util) {
			return ;
		}
		if(-1 != mAdType) {
			bundle.putString("adtype", String.valueOf(mAdType));
		}
		if(-1 != mEventType) {
			bundle.putString("evt", String.valueOf(mEventType));
		}
		// This is checked apart from the -1 test above; evt=1 is the only case that also sends the
		// host app package name.
		if(mEventType == 1)
		{
			bundle.putString("hostpkg", util.getApplicationPackageName());
		}
		if(!TextUtils.isEmpty(mPlacementID)) {
			bundle.putString("placeid", mPlacementID);
		}
		if(!TextUtils.isEmpty(mPublisherID)) {
			bundle.putString("pid", mPublisherID);
		}
		if(!TextUtils.isEmpty(mAppVersion)) {
			bundle.putString("appv", mAppVersion);
		}
		if(-1 != mSourceFrom) {
			bundle.putString("sf", String.valueOf(mSourceFrom));		
		}
		// isfullscreen is sent only for ad type 2 and only after setFullScreen was called; for
		// example, setAdType(2) with setFullScreen(false) gives adtype="2" and isfullscreen="0".
		if(mAdType == 2){
			if(-1 != mIsFullScreen){	
				bundle.putString("isfullscreen", String.valueOf(mIsFullScreen));
			}
		}
		/**
		 * 环境参数/系统参数
		 */
		bundle.putString("model", util.getModel());
		bundle.putString("brand", util.getBrand());
		bundle.putString("jb", util.getRoot());
		String[] screen = util.getScreen();
		// Screen values are sent only when exactly two entries come back, width first and then
		// height; any other length drops both keys.
		if(null != screen && 2 == screen.length) {
			bundle.putString("srw", screen[0]);
			bundle.putString("srh", screen[1]);
		}
		String[] cellInfo = util.getCellInfo();
		// The five cell entries map by position to cell, mcc, mnc, lac and mt; with any other
		// length none of them is sent.
		if(null != cellInfo && 5 == cellInfo.length) {
			bundle.putString("cell", cellInfo[0]);
			bundle.putString("mcc", cellInfo[1]);
			bundle.putString("mnc", cellInfo[2]);
			bundle.putString("lac", cellInfo[3]);
			bundle.putString("mt", cellInfo[4]);
		}
		bundle.putString("den", ""+util.getDensityDpi());
		bundle.putString("lang", util.getLanuage());
		bundle.putString("cc", util.getCountry());
		bundle.putString("ua", util.getUA());
		// err and errs are always sent with the fixed values "0" and an empty string.
		bundle.putString("err", "0");
		bundle.putString("errs", "");
		if(-1 != mStartParam) {
			bundle.putString("sp", String.valueOf(mStartParam));
		}
		if(-1 != mEndParam) {
			bundle.putString("ep", String.valueOf(mEndParam));
		}
		if(!TextUtils.isEmpty(mFormat)) {
			bundle.putString("fmt", mFormat);
		}
		if(!TextUtils.isEmpty(sid)) {
			bundle.putString("sid", sid);
		}
		if (!TextUtils.isEmpty(appid)) {
			bundle.putString("appid", appid);
		}
	}
	
	/**
	 * 渠道媒体ID
	 * @description （分发者）
	 * @param id
	 */
	public void setPublisherID(String id) {
		this.mPublisherID = id;
	}
	
	/**
	 * 广告的ID
	 * @param mPlacementID
	 */
	public void setPlacementID(String mPlacementID) {
		this.mPlacementID = mPlacementID;
	}

	/**
	 * @description 广告来源
	 * @param sourceFrom
	 */
	public void setSourceFrom(int sourceFrom) {
		this.mSourceFrom = sourceFrom;
	}

	/**
	 * @description 广告类型
	 * @param adType
	 */
	public void setAdType(int adType) {
		this.mAdType = adType;
	}

	
	/**
	 * @description 事件类型
	 * @param eventType
	 */
	public void setEventType(int eventType) {
		this.mEventType = eventType;
	}
	
	/**
	 * @description  从SDK中请求的应用版本号
	 * @param versionName
	 */
	public void setAppVersion(String versionName){
		this.mAppVersion = versionName;
	}

	/**
	 * 
	 * @className 设置当前广告的规格
	 * @param mFormat
	 */
	public void setFormat(String mFormat){
		this.mFormat = mFormat;
	}
	
	public void setSID(String sid){
		this.sid = sid;
	}
	
	public void setAPPID(String appid){
		this.appid = appid;
	}
	
	
	/**
	 * 
	 * @className: 设置起始参数 (sp)
	 */
	public void setParamStart(int start){
		this.mStartParam = start;
	}
	
	public void setParamEnd(int end){
		this.mEndParam = end;
	}
	
	public void setFullScreen(boolean isFullScreen){
		// The flag is stored as 1 or 0, which keeps it apart from the -1 that getParams treats as
		// unset.
		this.mIsFullScreen = isFullScreen ? 1 : 0;
	}
}
