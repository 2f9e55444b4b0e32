/*
 * Wraps a SplashLogic so it can serve as the splash adapter for the CHANCE vendor. The constructor
 * builds the SplashLogic from the ad, activity, container, slot id and listener, then passes the
 * app id on as its publisher id. destroy and setPublisherId forward to that instance only while it
 * is non-null.
 */
package com.ralnevio.ads.adadapters.splashad;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.adadapters.AdWrapper$AdVendor;
import com.ralnevio.ads.adadapters.AdWrapper$ISplashAdAdapter;
import com.ralnevio.ads.internal.SplashLogic;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.util.PBLog;

/**
 * Splash ad adapter for the CHANCE vendor.
 */
public class ChanceSplashAdAdapter implements AdWrapper$ISplashAdAdapter {

    /**
     * Public and assignable from outside, so the methods below check it for null before using it.
     */
    public SplashLogic splash;
    public ChanceSplashAdAdapter(Ad ad,Activity activity, ViewGroup container, String appId, String slotId,String interval,AdListener listener) {
        splash = new SplashLogic(ad,activity, container, slotId,listener);
        splash.setPublisherID(appId);
    }

    /**
     * Method that returns which vendor this adapter is for.
     *
     * @return {@link AdVendor} for this adapter
     */
    @Override
    public AdWrapper$AdVendor getVendor() {
        return AdWrapper$AdVendor.CHANCE;
    }

    @Override
    public void destroy() {
        // With no SplashLogic there is nothing to release, so destroy logs and returns instead of
        // throwing.
        if (splash == null) {
            PBLog.e("Init fail !!!");
            return;
        }
        splash.destory();
    }

    public void setPublisherId(String pubId) {
        if (splash != null) {
            splash.setPublisherID(pubId);
        }
    }
}
