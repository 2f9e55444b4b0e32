/*
 * Turns video ad events for WheelVideoPresenter into view messages, benefit results and ad
 * statistics. The adStats tracker may be null, and each handler then skips only the tracking step.
 * Success is reported through notifyBenefitResult on close and on click, and failure on error.
 */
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
         // Without a tracker the view is still told the video is ready.
         if (WheelVideoPresenter.getAdStats(this.presenter) == null) {
            WheelVideoPresenter.getView(this.presenter).showPlayUrl("success");
            return;
         }

         AnalyticsManager adStats = WheelVideoPresenter.getAdStats(this.presenter);
         adStats.trackEvent("ad_fill_wheel_video");
         WheelVideoPresenter.getView(this.presenter).showPlayUrl("success");
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onPresentScreen() {
      // Impressions are counted only when a tracker exists.
      if (WheelVideoPresenter.getAdStats(this.presenter) != null) {
         AnalyticsManager adStats = WheelVideoPresenter.getAdStats(this.presenter);
         adStats.trackEvent("ad_impression_wheel_video");
      }

   }

   @Override
   public void onError(int code, String msg) {
      try {
         // Code and message are joined without a separator, so code 3 with message "x" logs "web
         // video fail 3x".
         StringBuilder message = (new StringBuilder()).append("web video fail ").append(code);
         AppLogger.logDebug(message.append(msg).toString());
         // The view gets "fail" both as a message and as the play url value, and the benefit is
         // denied before any tracking.
         WheelVideoPresenter.getView(this.presenter).showMessage("fail");
         WheelVideoPresenter.getView(this.presenter).showPlayUrl("fail");
         WheelVideoPresenter.notifyBenefitResult(this.presenter, false);
         if (WheelVideoPresenter.getAdStats(this.presenter) == null) {
            return;
         }

         AnalyticsManager adStats = WheelVideoPresenter.getAdStats(this.presenter);
         adStats.trackEventWithCode("ad_error_wheel_video", code);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onDismissScreen() {
      // Dismissal only shows a message; it neither grants nor denies a benefit.
      WheelVideoPresenter.getView(this.presenter).showMessage("quite");
   }

   @Override
   public void onVideoStart() {
   }

   @Override
   public void onVideoClosed() {
      try {
         AppLogger.logDebug("web video complete");
         WheelVideoPresenter.getView(this.presenter).showMessage("success");
         WheelVideoPresenter.notifyBenefitResult(this.presenter, true);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onClickAd() {
      try {
         // A click grants the benefit on its own, separately from onVideoClosed, which also grants
         // it.
         WheelVideoPresenter.getView(this.presenter).showMessage("success");
         WheelVideoPresenter.notifyBenefitResult(this.presenter, true);
         if (WheelVideoPresenter.getAdStats(this.presenter) == null) {
            return;
         }

         AnalyticsManager adStats = WheelVideoPresenter.getAdStats(this.presenter);
         adStats.trackEvent("ad_click_wheel_video");
      } catch (Exception ignored) {
      }

   }
}
