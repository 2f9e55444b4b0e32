/*
 * Holds one parsed ad item and reports its display and click events. parseData fills the fields
 * from a JSON object: it gathers impression and click monitoring URL lists, reads the image size,
 * and splits the ad info string into key/value pairs. sendDisplayEvent has to run before a click
 * counts, because sendClickEvent ignores clicks until isShown is set and measures stay time from
 * mShowTime. A click may try a deep link, then open an in-app H5 page, pass the URL to the handler
 * or a request, or open a browser, depending on the click URL and mClickType. The return code
 * tells the caller which path was taken.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ralnevio.util.LogUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.request.VolleyHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdData implements IAd {

    public Context mContext;
    public String mAdId;
    public String mTitle;
    public String mDescription;
    public String mIconUrl;
    public String mLogoUrl;
    public ArrayList<String> mPicUrl = new ArrayList<String>();
    public int mPicWidth, mPicHeight;
    public String mCurl;
    public String mPackageName;
    public ArrayList<String> mImpMonUrl = new ArrayList<String>();
    public ArrayList<String> mClkMonUrl = new ArrayList<String>();
    public boolean mRehandle = false;
    public String mAdInfoStr;
    public ArrayList<String[]> mAdInfo = new ArrayList<String[]>();
    public ArrayList<Integer> mResIds = new ArrayList<Integer>();
    public long mStartLoadTime;

    public int mClickType;
    public int mCreativeType;
    public String mWinUrl;
    public String mTraceskeletonurl;
    public String mPlacementId;

    public boolean mSendDisplayReport;
    public boolean isShown = false;

    public Handler mHandler;
    public LogUtil mLogUtil;
    public long mShowTime;
    public String deeplink;


    /**
     * Keeps the application context rather than the caller's, so a short-lived context is not held
     * by the ad.
     */
    public AdData(Context context, String placementId, Handler handler) {
        this.mPlacementId = placementId;
        mContext = context.getApplicationContext();
        mHandler = handler;
        mLogUtil = LogUtil.getInstance(mContext);
    }

    /**
     * Returns -1 when a precondition fails, the deep link result is 400, or the click type is
     * neither 1 nor 2. Returns -2 when the view has no visible area, 9 for an interact URL, and 1
     * or 2 for the click-type paths.
     */
    @Override
    public int sendClickEvent(View view) {
        // A click needs a click URL, a visible view and a display event already sent through
        // sendDisplayEvent.
        if (!TextUtils.isEmpty(mCurl)
                && view != null && view.isShown() && view.getVisibility() == View.VISIBLE && isShown) {
            Rect r = new Rect();
            // getGlobalVisibleRect is false when the view is fully clipped or off screen, so such
            // clicks are rejected with -2.
            if (view.getGlobalVisibleRect(r)) {
                // The click monitor URLs and the evt=10 click log are sent before any branching,
                // for every accepted click.
                mLogUtil.sendMonReport(mClkMonUrl);
                String adClickLog4Debug = "&clicktype=" + 1 + "&cfm=1&pubsize=-999&pos=-999&evt=10&adtype="+getAdType();
                long stayTime = System.currentTimeMillis() - mShowTime;
                mLogUtil.sendClickLog(stayTime, adClickLog4Debug, mAdInfoStr, mPlacementId);

                // Both an empty deep link and the literal text "null" count as no deep link.
                if (deeplink != null && !"".equals(deeplink)  && !"null".equalsIgnoreCase(deeplink)) {
                    int result = Utils.wakeUpAPP(mContext, deeplink);
                    // A result of 51 only adds an evt=51 click log. It does not return, so the
                    // click URL is still handled below.
                    if (result == 51) {
                        adClickLog4Debug = "&clicktype=" + 1 + "&cfm=1&pubsize=-999&pos=-999&evt=51&adtype="+getAdType();
                        mLogUtil.sendClickLog(System.currentTimeMillis() - mShowTime, adClickLog4Debug, mAdInfoStr, mPlacementId);
                        PBLog.e(AdData.class.getSimpleName(), "evt=51");
                    } else if(result == 400) {
                        PBLog.e(AdData.class.getSimpleName(), "evt=400");
                        adClickLog4Debug = "&clicktype=" + 1 + "&cfm=1&pubsize=-999&pos=-999&evt=400&adtype="+getAdType();
                        mLogUtil.sendClickLog(System.currentTimeMillis() - mShowTime, adClickLog4Debug, mAdInfoStr, mPlacementId);
                        return -1;
                    }
                }

                //coco://openInteract?redirect=
                if (mCurl.startsWith("coco://openInteract?redirect=")) {
                    Utils.openH5Activity(mContext, 999, mCurl, true);
                    return 9;
                }

                switch (mClickType) {
                    case 1:
                        // With rehandle set, the click URL is requested together with the trace
                        // URL. Otherwise message 10011 carrying the url and adInfo goes through
                        // dispatchMessage, which runs the handler on the calling thread instead of
                        // queuing it.
                        if (mRehandle) {
                            VolleyHelper.requestJson(mContext, mAdInfoStr, mCurl, mTraceskeletonurl, mHandler);
                        } else {
                            Message m = mHandler.obtainMessage(10011);
                            Bundle b = new Bundle();
                            b.putString("url", mCurl);
                            b.putString("adInfo", mAdInfoStr);
                            m.setData(b);
                            mHandler.dispatchMessage(m);
                        }
                        return 1;

                    case 2:
                        Utils.jump2Browser(mContext, mCurl);
                        return 2;
                    default:
                        break;
                }
            } else {
                PBLog.e("Ad is not visible");
                return -2;
            }
        }
        return -1;
    }


    /**
     * Reports the display only once. After the first visible call, mSendDisplayReport makes later
     * calls return at once.
     */
    @Override
    public void sendDisplayEvent(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (mSendDisplayReport) {
                return;
            }
            isShown = true;
            mShowTime = System.currentTimeMillis();
            // Load-to-show duration in ms. For example, with mStartLoadTime 1000 and mShowTime
            // 3500 this appends "&dur=2500" to the ad info string.
            String adDisplayLog4Debug = String.format("&dur=%d", mShowTime - mStartLoadTime);
            mLogUtil.sendDisplaySuccessLog(getAdType(), mAdInfoStr + adDisplayLog4Debug, mPlacementId, false);
            mLogUtil.sendMonReport(mImpMonUrl);
            mSendDisplayReport = true;
        }
    }


    /**
     * Absent string keys become empty strings through optString. targettype defaults to 2 (the
     * browser path) and ctype defaults to -1. The lists are appended to, not cleared, so parsing a
     * second item into the same object adds to earlier URLs.
     */
    public void parseData(JSONObject adItem) {
        mAdId = adItem.optString("adid");
        mTitle = adItem.optString("title");
        mDescription = adItem.optString("desc");
        mIconUrl = adItem.optString("icon");
        mLogoUrl = adItem.optString("logourl");
        mClickType = adItem.optInt("targettype", 2);
        mCreativeType = adItem.optInt("ctype", -1);
        mWinUrl = adItem.optString("winurl");
        deeplink = adItem.optString("deeplink");
        // The win URL goes first in the impression list, ahead of the impmonurl entries added
        // below.
        if (!TextUtils.isEmpty(mWinUrl)) {
            mImpMonUrl.add(mWinUrl);
        }
        mCurl = adItem.optString("curl");

        mPackageName = adItem.optString("pkg");
        String imgSize = adItem.optString("size", "0x0");
        parseSize(imgSize);
        String adInfoStr = adItem.optString("ad");
        parseAdInfo(adInfoStr);

        parseDataFormJSONArray(adItem, "impmonurl", mImpMonUrl);
        parseDataFormJSONArray(adItem, "clkmonurl", mClkMonUrl);
        parseDataFormJSONArray(adItem, "images", mPicUrl);

        // Only a value of exactly 1 enables rehandle, and the trace URL is read only in that case.
        int rehandle = adItem.optInt("rehandle");
        mRehandle = (rehandle == 1);

        if (mRehandle) {
            mTraceskeletonurl = adItem.optString("traceskeletonurl");
        }
    }

    /**
     * Replaces any earlier pairs. For example, "a=1&b" gives [["a","1"],["b"]], and "a=b=c" gives
     * a three-element array. An empty string gives one single-element entry, and a null string
     * throws.
     */
    public void parseAdInfo(String str) {
        mAdInfoStr = str;
        mAdInfo = new ArrayList<String[]>();
        String[] array = str.split("&");
        for (String param : array) {
        	String[] p = param.split("=");
            getAdInfo().add(p);
        }
    }

    /**
     * A missing key, a non-array value or an empty array leaves the list unchanged.
     */
    private void parseDataFormJSONArray(JSONObject json, String key, ArrayList<String> url) {
        if (json.has(key)) {
            JSONArray array = json.optJSONArray(key);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    url.add(array.optString(i));
                }
            }
        }
    }


    /**
     * For example, "640x100" sets 640 by 100. Text without an "x" leaves the size alone, while a
     * non-numeric part or a missing height after the "x" throws.
     */
    public void parseSize(String size) {
        if (!TextUtils.isEmpty(size) && size.contains("x")) {
            String[] wh = size.split("x");
            mPicWidth = Integer.parseInt(wh[0]);
            mPicHeight = Integer.parseInt(wh[1]);
        }
    }


    @Override
    public int getCreativeType() {
        return mCreativeType;
    }

 
    /**
     * Both values stay 0 unless parseSize read a size.
     */
    @Override
    public int[] getImageSize() {
        return new int[]{mPicWidth, mPicHeight};
    }

   
    /**
     * Returns null for an index past the end or for an empty entry. A negative index still reaches
     * get and throws.
     */
    @Override
    public String getImageUrl(int index) {
        if (mPicUrl != null && mPicUrl.size() > index) {
            String temp = mPicUrl.get(index);
            if (TextUtils.isEmpty(temp)) {
                return null;
            }
            return temp;
        }
        return null;
    }

 
    @Override
    public String getIconUrl() {
        if (mIconUrl != null && !TextUtils.isEmpty(mIconUrl)) {
            return mIconUrl;
        }
        return null;
    }

 
    @Override
    public String getLogoUrl() {
        if (mLogoUrl != null && !TextUtils.isEmpty(mLogoUrl)) {
            return mLogoUrl;
        }
        return null;
    }

 
    @Override
    public String getTitle() {
        return mTitle;
    }

 
    @Override
    public String getDesc() {
        return mDescription;
    }

 
    /**
     * Click type 1 is the path that goes through the handler or the rehandle request in
     * sendClickEvent.
     */
    @Override
    public boolean isDownload() {
        return mClickType == 1;
    }


    /**
     * A fixed type code used in both the display log and the click logs.
     */
    public int getAdType() {
        return 21;
    }

  
    @Override
    public int getImageAmount() {
        return mPicUrl.size();
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this ad.
     */
    @Override
    public ArrayList<String> getAllImageUrl() {
        return mPicUrl;
    }

    public String getAdId() {
        return mAdId;
    }

    public String getCurl() {
        return mCurl;
    }

    public String getPkgName() {
        return mPackageName;
    }

    public ArrayList<String[]> getAdInfo() {
        return mAdInfo;
    }

    public String getAdInfoStr() {
        return mAdInfoStr;
    }

    public String getPlacementID() {
        return mPlacementId;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }


    public long getStartLoadTime() {
        return mStartLoadTime;
    }
}
