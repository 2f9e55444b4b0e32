/*
 * Follows the splash-screen ad's lifecycle on ComeActivity. The error, present and receive
 * callbacks first drop the pending timeout message on the static handler, so that timeout is not
 * delivered after the ad has answered. Dismissal clears and hides the ad container and moves on.
 * Each callback sends an event to analytics only when an AnalyticsManager is present.
 */
package app.ui.listener;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.ComeActivity;

import app.ads.AnalyticsManager;
import app.ad.listener.AdListener2;
import app.res.ViewIds;
import app.util.AppLogger;

public final class ComeSplashAdListener implements AdListener2 {
    public final ComeActivity activity;

    public ComeSplashAdListener(ComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Unlike the other callbacks, an exception in this method is dropped without being logged.
        try {
            // The handler may be null, so the cancel is guarded; removeMessages drops only
            // messages still queued under the timeout code.
            if (ComeActivity.getHandler() != null) {
                Handler handler = ComeActivity.getHandler();
                handler.removeMessages(ComeActivity.getTimeoutMsg());
            }
            // The code and message are joined with no separator, so code 3 with message "no fill"
            // logs "3no fill".
            AppLogger.instance.logDebug(errorCode + msg);
            // handleResume runs in both branches; when analytics exists, the error code is tracked
            // first.
            if (ComeActivity.getAnalytics(activity) == null) {
                ComeActivity.handleResume(activity);
                return;
            }
            AnalyticsManager analytics = ComeActivity.getAnalytics(activity);
            analytics.trackEventWithCode("ad_error_open_screen", errorCode);
            ComeActivity.handleResume(activity);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onDismissScreen() {
        try {
            AppLogger.instance.logDebug("onDismissScreen");
            ((FrameLayout) activity.findViewCached(ViewIds.fl_splash_ad)).removeAllViews();
            FrameLayout adContainer = (FrameLayout) activity.findViewCached(ViewIds.fl_splash_ad);
            adContainer.setVisibility(View.GONE);
            // When the policy is agreed, the main screen opens directly; otherwise
            // handleDelayMessage decides what happens next.
            boolean isPolicyAgreed = ComeActivity.isPolicyAgreed(activity);
            if (isPolicyAgreed) {
                ComeActivity.openMainDirect(activity);
            } else {
                ComeActivity.handleDelayMessage(activity);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void onPresentScreen() {
        try {
            if (ComeActivity.getHandler() != null) {
                Handler handler = ComeActivity.getHandler();
                handler.removeMessages(ComeActivity.getTimeoutMsg());
            }
            AppLogger.instance.logDebug("onPresentScreen");
            // Only when the policy is agreed are the getXieyiContainer layout (if not null) and
            // ll_come_img hidden; otherwise both keep their visibility.
            if (ComeActivity.isPolicyAgreed(activity)) {
                boolean hasXieyiContainer = ComeActivity.getXieyiContainer(activity) != null;
                if (hasXieyiContainer) {
                    LinearLayout xieyiContainer = ComeActivity.getXieyiContainer(activity);
                    xieyiContainer.setVisibility(View.GONE);
                }
                LinearLayout comeImgContainer = (LinearLayout) activity.findViewCached(ViewIds.ll_come_img);
                comeImgContainer.setVisibility(View.GONE);
            }
            if (ComeActivity.getAnalytics(activity) == null) {
                return;
            }
            AnalyticsManager analytics = ComeActivity.getAnalytics(activity);
            analytics.trackEvent("ad_impression_open_screen");
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void onReceiveAd() {
        try {
            // A received ad also cancels the timeout, then counts as a fill event.
            if (ComeActivity.getHandler() != null) {
                Handler handler = ComeActivity.getHandler();
                handler.removeMessages(ComeActivity.getTimeoutMsg());
            }
            if (ComeActivity.getAnalytics(activity) == null) {
                return;
            }
            AnalyticsManager analytics = ComeActivity.getAnalytics(activity);
            analytics.trackEvent("ad_fill_open_screen");
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void onClickAd() {
        try {
            // A click does not touch the timeout message; it only logs and tracks the click event.
            AppLogger.instance.logDebug("onClickAd");
            if (ComeActivity.getAnalytics(activity) == null) {
                return;
            }
            AnalyticsManager analytics = ComeActivity.getAnalytics(activity);
            analytics.trackEvent("ad_click_open_screen");
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
