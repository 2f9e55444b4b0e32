/*
 * Handles the result of a native ad request on behalf of one AdController. On failure and on
 * success it clears the controller's in-flight request flag. On success it also hands the loaded
 * list to the controller. Each outcome sends an analytics event only when the controller has a
 * statistics object, and any exception is printed and swallowed.
 */
package app.ads;

import java.util.List;

import app.ad.listener.NativeAdListener;
import app.core.ad.model.AdItem;
import app.util.AppLogger;

public final class InsideAdLoadListener implements NativeAdListener {
    public final AdController controller;

    public InsideAdLoadListener(AdController controller) {
        this.controller=controller;
    }

    @Override
    public void onError(int code, String msg) {
        try {
            // The flag is cleared first, so the controller can start a new request even if the
            // logging or tracking below throws.
            AdController.setRequesting(controller,false);
            AppLogger.INSTANCE.log("get Native Ad fail "+code+msg);
            if(AdController.getStatistics(controller)!=null){
             AnalyticsManager manager=AdController.getStatistics(controller);
                manager.trackEventWithCode("ad_error_reader_inside_info",code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdsLoaded(List<AdItem> nativeList) {
        try{
            AdController.setRequesting(controller,false);
            AdController.setInsideAds(controller,nativeList);
            if(AdController.getStatistics(controller)!=null){
                AnalyticsManager manager=AdController.getStatistics(controller);
                manager.trackEvent("ad_fill_reader_inside_info");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
