/*
 * Forwards every call to one VideoLogic, created in the constructor with a null first argument and
 * the given activity and placement.
 */
package com.ralnevio.ads;

import android.app.Activity;

import com.ralnevio.ads.internal.VideoLogic;
import com.ralnevio.ads.listener.ChanceVideoAdListener;

public class VideoAd {

    public VideoLogic logic;


    public VideoAd(Activity mActivity, String placementId) {

        this.logic = new VideoLogic(null, mActivity, placementId);
    }

    /**
     * 展现视频广告
     */
    public void show() {
        logic.show();
    }

    /**
     * 加载广告
     */
    public void loadAd(AdRequest adRequest) {
        logic.loadAd(adRequest);
        // The preload flag is set only after loadAd has been handed to the logic, not before.
        logic.isPreload = true;
    }

    public void destroy() {
        logic.destroy();
    }

    public void setAdListener(ChanceVideoAdListener adListener) {
        logic.setAdListener(adListener);
    }

    public void setIsVertical(boolean isVertical) {
        logic.setIsVertical(isVertical);
    }

    public void setStyle(int mystyle) {
        logic.setMystyle(mystyle);
    }

    /**
     *
     * @param pub_id   publisherID
     */
    public void setPublisherId(String pub_id){
        // Applies the publisher id to this video's logic only, not to AdWrapper's shared id.
        logic.setPublisherID(pub_id);
    }
    /**
     * 关闭广告
     */
    public void dismiss() {

        logic.dismiss();

    }
}
