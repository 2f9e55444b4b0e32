/*
 * Static hub shared by all ads. It keeps one process-wide publisher id, read from manifest
 * meta-data when none is set, and re-runs SDK initialization and config updating on every load.
 * Native loads reuse one adapter per ChanceNativeAd, cached in a weak map, while splash loads
 * build a new adapter each time and return it to the caller.
 */
package com.ralnevio.ads.adadapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.ChanceNativeAd;
import com.ralnevio.ads.adadapters.nativead.ChanceAdAdapter;
import com.ralnevio.ads.adadapters.splashad.ChanceSplashAdAdapter;
import com.ralnevio.ads.internal.AdLogic;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.ads.listener.ChanceNativeAdListener;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.SdkInitializer;
import com.ralnevio.v4.config.ConfigLoader;

import java.util.WeakHashMap;

public abstract class AdWrapper {

   /**
    * The tag uses AdLogic's class name, so these logs appear under that name.
    */
   public static final String TAG = AdLogic.class.getName();
	public static String publisherid;
	public static int reloadTimes = 0;
	/**
	 * Weak keys let a ChanceNativeAd that nothing else references drop out of the map along with
	 * its adapter.
	 */
	public static WeakHashMap<ChanceNativeAd, ChanceAdAdapter> chanceAdMap = new WeakHashMap<ChanceNativeAd, ChanceAdAdapter>();

	public static void destroyNativeAd(ChanceNativeAd ad) {
		ChanceAdAdapter adapter = chanceAdMap.get(ad);
		if(adapter != null) {
			adapter.destroy();
			// Removing the entry means a later loadAd for the same ad builds a fresh adapter.
			chanceAdMap.remove(ad);
		}
	}
	
	public static void init(Context context) {
		// The manifest is read only while no id is set, so an id passed to setPublisherId
		// beforehand wins.
		if (TextUtils.isEmpty(publisherid)) {
			publisherid = getPublisherID(context);
		}
		SdkInitializer.initialize(context);
		ConfigLoader.startConfigUpdate(context, publisherid);
	}
	
	public static String getPublisherID(Context context){
		String publisherid="";
		try{
	        final ApplicationInfo info=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        final Bundle bundle=info.metaData;
	        // If the app has no meta-data, bundle is null and the exception is caught, so the
	        // result stays ""; if only the key is missing, getString returns null.
	        publisherid = bundle.getString("chance_publisherid");
			PBLog.d(TAG, "publisherid:"+publisherid);
		}catch (Exception e) {
			PBLog.d(TAG, "get publisherID from AndroidManifest.xml failed:"+e.getMessage());
		}
		return publisherid;
	}
	
	public static String getPublisherId(){
		return publisherid;
	}
	
	public static void setPublisherId(String publisherid) {
		AdWrapper.publisherid = publisherid;
	}
	
	public static void loadAd(Context context, String pubId, String placementid, ChanceNativeAd ad,
                              ChanceNativeAdListener listener){
		// init runs before pubId is applied, so config updating starts with the previously known
		// id.
		init(context.getApplicationContext());
		if (!TextUtils.isEmpty(pubId)) {
			setPublisherId(pubId);
		}
		// An existing adapter is reused as is, so the publisher id, placement and listener from
		// the first load stay in effect.
		if (!chanceAdMap.containsKey(ad)) {
			chanceAdMap.put(ad, new ChanceAdAdapter(context, publisherid, placementid, ad, listener));
		}
		// Type 0 is passed straight through to ApiAd.loadAd.
		chanceAdMap.get(ad).loadAd(0);
	}
	
	public static AdWrapper$ISplashAdAdapter loadSplashAd(Ad ad, Activity activity, ViewGroup container, String pubId, 
            String placementid, String placementid2, AdListener adListener){
		init(activity);
		if (!TextUtils.isEmpty(pubId)) {
			setPublisherId(pubId);
		}
		// The splash adapter is not cached, so releasing it is up to the caller.
		return new ChanceSplashAdAdapter(ad, activity, container, publisherid, placementid, placementid2, adListener);
	}
	
	public static String getAppID(AdWrapper$AdVendor vendor, int type) {
		// Ignores vendor and type and returns the shared publisher id.
		return publisherid;
	}
	public static String getPlacementID(AdWrapper$AdVendor vendor, int type, String placementid) {
		// Returns the placement unchanged, so a call with "" yields "".
		return placementid;
	}
	
	public static boolean reloadAd(Context context, String placementid, ChanceNativeAd chanceAd,
                                   ChanceNativeAdListener listener,
                                   AdWrapper$AdVendor vendor) {
		// Always false, so ChanceAdAdapter reports every load failure to its listener.
		return false;
	}

}
