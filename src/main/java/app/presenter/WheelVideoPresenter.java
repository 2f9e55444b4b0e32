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
import app.view.AddReadingPopView;

public final class WheelVideoPresenter extends BasePresenter<AddReadingPopView> implements ReaderMenuView {
    /**
     * Every subscription this presenter starts is added here and disposed in destroy.
     */
    public d.a.b.a_2 disposables = new d.a.b.a_2();

    public ReaderVideoAd rewardVideoAd;
    public AnalyticsManager adStats;

    public static final AnalyticsManager getAdStats(WheelVideoPresenter presenter) {
        return presenter.adStats;
    }

    public static final void notifyBenefitResult(WheelVideoPresenter presenter, boolean result) {
        presenter.showBenefitToast(result);
    }

    public static final AddReadingPopView getView(WheelVideoPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void destroy() {
         try {


            // Disposes pending work first, so no callback reaches the view while teardown runs.
            disposables.a();
            if (rewardVideoAd == null) {

            }
            else{
                 rewardVideoAd.showAd();
            }


         } catch (Exception e) {
            AppLogger.logException(e);
         }
    }


    @Override
    public void setReaderTitle(String logType) {
        e.d.b.f_2.b(logType, "logType");


        Analytics.AnalyticsHolder holder = Analytics.companion;
        View2 mView = view;
        e.d.b.f_2.a(mView, "mView");
        Context mContext = mView.getContext();
        e.d.b.f_2.a(mContext, "mView.mContext");
        Analytics analytics = holder.getInstance(mContext);
        analytics.trackEvent(logType);
    }

    @Override
    public void clearReaderState() {
        try {


            if (rewardVideoAd == null) {

            } else {
                 rewardVideoAd.releaseAd();
            }


        } catch (Exception e) {
        }
    }

    @Override
    public boolean isReaderLocked() {
         // Reports false when no ad was created, which happens when bindReaderActivity has not run
         // or failed.
         return rewardVideoAd != null
                && rewardVideoAd.isAdReady();
    }

    @Override
    public void bindReaderActivity(Activity activity) {
        e.d.b.f_2.b(activity, "activity");


        try {

            AnalyticsManager.Companion managerCompanion = AnalyticsManager.companion;
            View2 mView = this.view;
            e.d.b.f_2.a(mView, "mView");

            Context mContext = mView.getContext();
            e.d.b.f_2.a(mContext, "mView.mContext");
            // The ad and stats objects are only created here; the other methods null-check the ad
            // for that reason.
            adStats = managerCompanion.getInstance(mContext);
            rewardVideoAd = new ReaderVideoAd(activity);
            // The listener is attached before loading, so no load event is missed.
            rewardVideoAd.setAdListener(adListener);
            rewardVideoAd.loadVideoOfType("adVideo", "YOUR_AD_CODE_ID");
            adStats.trackEvent("ad_request__wheel_video");

         } catch (Exception e) {
         }
    }

    @Override
    public void addReaderView(View view) {
        e.d.b.f_2.b(view, "view");

        try {



         ShareImageCreator builder = new ShareImageCreator();
         View2  mView = this.view;
         e.d.b.f_2.a(mView, "mView");

         Context mContext = mView.getContext();
         e.d.b.f_2.a(mContext, "mView.mContext");
         d.a.l<String> callback = builder.buildShareImage(view, mContext);
         SharePathConsumer consumer = new SharePathConsumer(this);
         d.a.b.b_2 disposable = callback.subscribeOn(d.a.i.b_2.c())
                 .observeOn(d.a.a.b.b_2.a())
                 .subscribe(consumer);

            disposables.b(disposable);


         } catch (Exception e) {
         }
    }

    @Override
    public void setReaderProgress(String logType, int source) {
        e.d.b.f_2.b(logType, "logType");

        try {


         View2 mView = this.view;
         e.d.b.f_2.a(mView, "mView");
         String name = mView.getContext().getString(StringRes.wechat);
         e.d.b.f_2.a(name, "mView.mContext.getString(R.string.wechat)");
         // Source 1 and any unknown value keep the default name; only 2, 3 and 4 replace it.
         switch (source) {
            case 2:
               name = mView.getContext().getString(StringRes.friend_quan);
               e.d.b.f_2.a(name, "mView.mContext.getString(R.string.friend_quan)");
               break;
            case 3:
               name = mView.getContext().getString(StringRes.qq);
               e.d.b.f_2.a(name, "mView.mContext.getString(R.string.qq)");
               break;
            case 4:
               name = mView.getContext().getString(StringRes.qq_kong);
               e.d.b.f_2.a(name, "mView.mContext.getString(R.string.qq_kong)");
         }

         Map map = (Map)(new HashMap());
            // Type is sent as the raw int, unlike CategoryPresenter2, which sends it as a string.
            map.put("type", source);
         map.put("name", name);
         Analytics.AnalyticsHolder holder = Analytics.companion;
         Context context = mView.getContext();
         e.d.b.f_2.a(context, "mView.mContext");
         Analytics analytics = holder.getInstance(context);
         analytics.trackEvent(logType, map);

         } catch (Exception e) {
            AppLogger.logException(e);
         }

    }

    @Override
    public void saveReaderPosition(String cookie, String enKey) {
        e.d.b.f_2.b(cookie, "cookie");
        e.d.b.f_2.b(enKey, "enKey");


        try {


         View2 mView = this.view;
         e.d.b.f_2.a(mView, "mView");

         Context  mContext = mView.getContext();
         e.d.b.f_2.a(mContext, "mView.mContext");
         XmRepository repo = new XmRepository(mContext);
         repo.setCookie(cookie);
         repo.setEncryptKey(enKey);
         // Cookie, key and signing are set before the fetch is built, so the request uses them.
         repo.setSignEnabled(true);
        d.a.l<XMBean> xmBooks = repo.fetchXmBook();

         XimalayaCallback callback = new XimalayaCallback(this);
         d.a.b.b_2  disposable = xmBooks.subscribeOn(d.a.i.b_2.c())
                 .observeOn(d.a.a.b.b_2.a())
                 .subscribe(callback);

            disposables.b(disposable);

         } catch (Exception e) {
            AppLogger.logException(e);
         }

    }

    public final void showBenefitToast(boolean result) {


        try {


         View2 mView = this.view;
         e.d.b.f_2.a(mView, "mView");
         String name = mView.getContext().getString(StringRes.success);
         e.d.b.f_2.a(name, "mView.mContext.getString(R.string.success)");
         // Type 1 means success and 2 means failure in the tracked event.
         int type = 1;
         if (!result) {
            name = mView.getContext().getString(StringRes.fail);
            e.d.b.f_2.a(name, "mView.mContext.getString(R.string.fail)");
            type = 2;
         }

         Map map = (Map)(new HashMap());
            map.put("type", type);
         map.put("name", name);
         Analytics.AnalyticsHolder holder = Analytics.companion;

            e.d.b.f_2.a(mView, "mView");
         Context context = mView.getContext();
         e.d.b.f_2.a(context, "mView.mContext");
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
                 rewardVideoAd.initLoader();
            }


        } catch (Exception e) {
        }
    }


    /**
     * Initialised with the instance, so bindReaderActivity can attach it to the ad.
     */
    public WheelVideoAdListener  adListener = new WheelVideoAdListener(this);
}
