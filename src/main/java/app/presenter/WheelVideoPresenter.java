/*
 * Manages a reward video ad, share images, analytics events and a fetch through XmRepository for
 * an XMView. bindReaderActivity creates and loads the ReaderVideoAd and attaches adListener to it.
 * isReaderLocked, clearReaderState and maintainReader then query, show or reinitialise that ad,
 * and each does nothing while it is null. addReaderView and saveReaderPosition start background
 * work whose results consumers receive on the main thread, and destroy disposes those
 * subscriptions and destroys the ad.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelritec.readbook.bean.XMBean;

import java.util.HashMap;
import java.util.Map;

import app.ads.AnalyticsManager;
import app.ads.ReaderVideoAd;
import app.analytics.Analytics;
import app.mvp.View2;
import app.mvp.base.BasePresenter;
import app.mvp2.ReaderMenuView;
import app.remote.api.ShareImageCreator;
import app.remote.api.XmRepository;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.XMView;
import kotlin.jvm.internal.Intrinsics;

public final class WheelVideoPresenter extends BasePresenter<XMView> implements ReaderMenuView {
    /**
     * Collects the share-image and XmRepository subscriptions so that destroy can cancel them.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Null until bindReaderActivity runs; every method that uses it checks it for null first.
     */
    public ReaderVideoAd rewardVideoAd;
    /**
     * Analytics manager, set in bindReaderActivity together with the ad.
     */
    public AnalyticsManager adStats;

    /**
     * Static accessors that expose adStats and the benefit toast to other classes in this package.
     */
    public static final AnalyticsManager getAdStats(WheelVideoPresenter presenter) {
        return presenter.adStats;
    }

    public static final void notifyBenefitResult(WheelVideoPresenter presenter, boolean result) {
        presenter.showBenefitToast(result);
    }

    public static final XMView getView(WheelVideoPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void destroy() {
         try {


            disposables.dispose();
            // The ad is destroyed only if bindReaderActivity created it.
            if (rewardVideoAd == null) {

            }
            else{
                 rewardVideoAd.destroyAd();
            }


         } catch (Exception e) {
            AppLogger.logException(e);
         }
    }


    @Override
    public void setReaderTitle(String logType) {
        Intrinsics.checkParameterIsNotNull(logType, "logType");


        // Sends logType as a bare event with no parameters; this method has no try, so a failure
        // reaches the caller.
        Analytics.AnalyticsHolder holder = Analytics.companion;
        View2 mView = view;
        Intrinsics.checkExpressionValueIsNotNull(mView, "mView");
        Context mContext = mView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");
        Analytics analytics = holder.getInstance(mContext);
        analytics.trackEvent(logType);
    }

    @Override
    public void clearReaderState() {
        try {


            if (rewardVideoAd == null) {

            } else {
                 // Shows the ad that is already loaded; any exception it throws is swallowed.
                 rewardVideoAd.showLoadedAd();
            }


        } catch (Exception e) {
        }
    }

    @Override
    public boolean isReaderLocked() {
         // True only when an ad exists and reports that it is ready, so it is false before
         // bindReaderActivity.
         return rewardVideoAd != null
                && rewardVideoAd.isAdReady();
    }

    @Override
    public void bindReaderActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");


        try {

            AnalyticsManager.Companion managerCompanion = AnalyticsManager.Companion;
            View2 mView = this.view;
            Intrinsics.checkExpressionValueIsNotNull(mView, "mView");

            Context mContext = mView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");
            // The listener is attached before loading starts, so it is in place for events from
            // the load.
            adStats = managerCompanion.getInstance(mContext);
            rewardVideoAd = new ReaderVideoAd(activity);
            rewardVideoAd.setAdListener(adListener);
            rewardVideoAd.loadVideoOfType("adVideo", "YOUR_AD_CODE_ID");
            // The request event is recorded after the load call, so it is not recorded if creating
            // or loading the ad throws.
            adStats.trackEvent("ad_request__wheel_video");

         } catch (Exception e) {
         }
    }

    @Override
    public void addReaderView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        try {



         // buildShareImage emits a path string on an IO thread; SharePathConsumer stores it and
         // shows it on the main thread.
         ShareImageCreator builder = new ShareImageCreator();
         View2  mView = this.view;
         Intrinsics.checkExpressionValueIsNotNull(mView, "mView");

         Context mContext = mView.getContext();
         Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");
         io.reactivex.Observable<String> callback = builder.buildShareImage(view, mContext);
         SharePathConsumer consumer = new SharePathConsumer(this);
         io.reactivex.disposables.Disposable disposable = callback.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(consumer);

            disposables.add(disposable);


         } catch (Exception e) {
         }
    }

    @Override
    public void setReaderProgress(String logType, int source) {
        Intrinsics.checkParameterIsNotNull(logType, "logType");

        try {


         View2 mView = this.view;
         Intrinsics.checkExpressionValueIsNotNull(mView, "mView");
         // The name stays the wechat string for any source other than 2, 3 and 4; for example,
         // source 3 sends {type=3, name=<qq string>}.
         String name = mView.getContext().getString(StringRes.wechat);
         Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.wechat)");
         switch (source) {
            case 2:
               name = mView.getContext().getString(StringRes.friend_quan);
               Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.friend_quan)");
               break;
            case 3:
               name = mView.getContext().getString(StringRes.qq);
               Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.qq)");
               break;
            // Case 4 is the last case, so having no break there has no effect.
            case 4:
               name = mView.getContext().getString(StringRes.qq_kong);
               Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.qq_kong)");
         }

         Map map = (Map)(new HashMap());
            // type is put as an Integer here, while CategoryPresenter2 sends its values as
            // strings.
            map.put("type", source);
         map.put("name", name);
         Analytics.AnalyticsHolder holder = Analytics.companion;
         Context context = mView.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
         Analytics analytics = holder.getInstance(context);
         analytics.trackEvent(logType, map);

         } catch (Exception e) {
            AppLogger.logException(e);
         }

    }

    @Override
    public void saveReaderPosition(String cookie, String enKey) {
        Intrinsics.checkParameterIsNotNull(cookie, "cookie");
        Intrinsics.checkParameterIsNotNull(enKey, "enKey");


        try {


         View2 mView = this.view;
         Intrinsics.checkExpressionValueIsNotNull(mView, "mView");

         Context  mContext = mView.getContext();
         Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");
         // The cookie and the encryption key are set, and signing is enabled, before fetchXmBook
         // is called.
         XmRepository repo = new XmRepository(mContext);
         repo.setCookie(cookie);
         repo.setEncryptKey(enKey);
         repo.setSignEnabled(true);
        io.reactivex.Observable<XMBean> xmBooks = repo.fetchXmBook();

         XMBeanConsumer callback = new XMBeanConsumer(this);
         io.reactivex.disposables.Disposable  disposable = xmBooks.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(callback);

            disposables.add(disposable);

         } catch (Exception e) {
            AppLogger.logException(e);
         }

    }

    /**
     * Records benefit_wheel_video_click with type 1 and the success string, or with type 2 and the
     * fail string when result is false.
     */
    public final void showBenefitToast(boolean result) {


        try {


         View2 mView = this.view;
         Intrinsics.checkExpressionValueIsNotNull(mView, "mView");
         String name = mView.getContext().getString(StringRes.success);
         Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.success)");
         int type = 1;
         if (!result) {
            name = mView.getContext().getString(StringRes.fail);
            Intrinsics.checkExpressionValueIsNotNull(name, "mView.mContext.getString(R.string.fail)");
            type = 2;
         }

         Map map = (Map)(new HashMap());
            map.put("type", type);
         map.put("name", name);
         Analytics.AnalyticsHolder holder = Analytics.companion;

            Intrinsics.checkExpressionValueIsNotNull(mView, "mView");
         Context context = mView.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
         Analytics analytics = holder.getInstance(context);
         String eventName = "benefit_wheel_video_click";
         analytics.trackEvent(eventName, map);
         } catch (Exception e) {
            AppLogger.logException(e);
         }

    }

    @Override
    public void maintainReader() {


        try {


            if (rewardVideoAd == null) {

            } else {
                 // Reinitialises the ad's loader if the ad exists; otherwise nothing happens.
                 rewardVideoAd.initLoader();
            }


        } catch (Exception e) {
        }
    }


    /**
     * Set by a field initializer, so it exists before bindReaderActivity attaches it to the ad; it
     * holds this presenter.
     */
    public WheelVideoAdListener  adListener = new WheelVideoAdListener(this);
}
