package app.presenter;

import app.ad.listener.VideoAdListener;
import app.ads.AnalyticsManager;
import app.util.AppLogger;

public final class WheelVideoAdListener implements VideoAdListener {
   public final WheelVideoPresenter presenter;

   public WheelVideoAdListener(WheelVideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onReceiveAd() {
   }

   @Override
   public void onVideoReady() {
      try {
         AppLogger.logDebug("web video Ready");
         // Analytics are optional. Without them, the fill state is still set to success.
         if (WheelVideoPresenter.adStatsOf(this.presenter) == null) {
            WheelVideoPresenter.viewOf(this.presenter).setFillState("success");
            return;
         }

         AnalyticsManager adStats = WheelVideoPresenter.adStatsOf(this.presenter);
         adStats.trackEvent("ad_fill_wheel_video");
         WheelVideoPresenter.viewOf(this.presenter).setFillState("success");
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onPresentScreen() {
      if (WheelVideoPresenter.adStatsOf(this.presenter) != null) {
         AnalyticsManager adStats = WheelVideoPresenter.adStatsOf(this.presenter);
         adStats.trackEvent("ad_impression_wheel_video");
      }

   }

   /**
    * A failure marks both play and fill as failed and reports no reward before the error is logged
    * to analytics.
    */
   @Override
   public void onError(int code, String msg) {
      try {
         StringBuilder message = (new StringBuilder()).append("web video fail ").append(code);
         AppLogger.logDebug(message.append(msg).toString());
         WheelVideoPresenter.viewOf(this.presenter).setPlayState("fail");
         WheelVideoPresenter.viewOf(this.presenter).setFillState("fail");
         WheelVideoPresenter.onBenefitResult(this.presenter, false);
         if (WheelVideoPresenter.adStatsOf(this.presenter) == null) {
            return;
         }

         AnalyticsManager adStats = WheelVideoPresenter.adStatsOf(this.presenter);
         adStats.trackEventWithCode("ad_error_wheel_video", code);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onDismissScreen() {
      // Closing the ad screen without completing the video records the play state "quite", with no
      // reward.
      WheelVideoPresenter.viewOf(this.presenter).setPlayState("quite");
   }

   @Override
   public void onVideoStart() {
   }

   @Override
   public void onVideoClosed() {
      try {
         AppLogger.logDebug("web video complete");
         WheelVideoPresenter.viewOf(this.presenter).setPlayState("success");
         WheelVideoPresenter.onBenefitResult(this.presenter, true);
      } catch (Exception ignored) {
      }

   }

   /**
    * Clicking the ad grants the reward just as finishing the video does.
    */
   @Override
   public void onClickAd() {
      try {
         WheelVideoPresenter.viewOf(this.presenter).setPlayState("success");
         WheelVideoPresenter.onBenefitResult(this.presenter, true);
         if (WheelVideoPresenter.adStatsOf(this.presenter) == null) {
            return;
         }

         AnalyticsManager adStats = WheelVideoPresenter.adStatsOf(this.presenter);
         adStats.trackEvent("ad_click_wheel_video");
      } catch (Exception ignored) {
      }

   }
}
