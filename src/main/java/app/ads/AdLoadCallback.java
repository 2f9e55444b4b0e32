/*
 * Receives the outcome of the chapter-end ad load started by AdController.requestAd. On success it
 * stores the ad list as the controller's endAds and tracks a fill event. On failure it logs and
 * tracks an error event with the code. Both paths clear the controller's isRequesting so the next
 * round can start.
 */
package app.ads;

import app.core.ad.model.AdItem;
import app.ad.listener.NativeAdListener;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdLoadCallback implements NativeAdListener {

  public final AdController controller;

  @Override
  public void onAdsLoaded(List<AdItem> nativeList) {
      // A null list throws here, before isRequesting is cleared.
      Intrinsics.checkParameterIsNotNull(nativeList, "nativeList");

      try {
          AdController.setRequesting(this.controller, false);
          AdController.setEndAds(this.controller, (List) nativeList);
          if (AdController.access$getStatistics$p(this.controller) == null) {
              return;
          }

          AnalyticsManager stats = AdController.access$getStatistics$p(this.controller);
          if (stats == null) {
              Intrinsics.throwNpe();
          }

          stats.trackEvent("ad_fill_reader_end_info");
      } catch (Exception e) {
          // Callback errors are only printed, never thrown back to the loader.
          e.printStackTrace();
      }

  }

  @Override
  public void onError(int code, String msg) {
    Intrinsics.checkParameterIsNotNull(msg, "msg");

    try {
        AdController.setRequesting(this.controller, false);
        AppLogger.instance.logDebug("get Chapter End Native Ad fail " + code + msg);
        if (AdController.access$getStatistics$p(this.controller) == null) {
            return;
        }

        AnalyticsManager stats = AdController.access$getStatistics$p(this.controller);
        if (stats == null) {
            Intrinsics.throwNpe();
        }

        stats.trackEventWithCode("ad_error_reader_end_info", code);
    } catch (Exception e) {
        e.printStackTrace();
    }

  }

  public AdLoadCallback(AdController controller) {
    super();
    this.controller = controller;
  }
}
