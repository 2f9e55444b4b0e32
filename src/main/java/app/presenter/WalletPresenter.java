/*
 * Presenter behind a TreasureView wallet screen. It logs analytics events, loads the withdraw list
 * and balance, sends cash requests, fetches wallet banner slides and drives one video ad. Network
 * requests run on an IO thread and deliver their results on the Android main thread to the
 * consumers in this package. Each subscription goes into one shared container that destroy
 * disposes. bindMenuHost must run before closeMenu can do anything, because only bindMenuHost
 * creates the ad. Most methods swallow their exceptions, so failures leave the view unchanged.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.TreasureBean;

import app.ads.ReaderVideoAd;
import app.analytics.Analytics;
import app.mvp2.BookActionView;
import app.remote.api.CashRepository;
import app.remote.api.SlideRepo;
import app.view.TreasureView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public final class WalletPresenter extends LoginPresenter3<TreasureView> implements BookActionView {

    /**
     * Null until bindMenuHost creates it; closeMenu returns at once while it is null.
     */
    public ReaderVideoAd videoAd;

    /**
     * Holds every request subscription made here so destroy can cancel them together. In RxJava a
     * disposed CompositeDisposable immediately disposes anything added later.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One listener for the presenter's life, so every ad created in bindMenuHost reports status to
     * it, and any status shows the no-data view.
     */
    public AdListener3 adListener = new AdListener3(this);

    /**
     * Receives request errors for shareBook and refreshMenu and drops them, so a failed request
     * neither logs nor changes the view.
     */
    private final Consumer<Throwable> requestErrorConsumer = throwable -> { };

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    @Override
    public void openBookByName(String logType) {
        // Only logs an analytics event named by logType, through the tracker for the view's
        // context.
        Intrinsics.checkParameterIsNotNull(logType, "logType");
        Analytics.AnalyticsHolder analyticsHolder = Analytics.instance;
        TreasureView mView = this.view;
        Intrinsics.checkExpressionValueIsNotNull((Object) mView, "mView");
        Context context = mView.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "mView.mContext");
        analyticsHolder.getTracker(context).logEvent(logType);
    }

    @Override
    public void shareBook(String cashId) {
        Intrinsics.checkParameterIsNotNull(cashId, "cashId");
        // Exceptions while building or subscribing the request are ignored, and nothing is sent.
        try {
            TreasureView mView = this.view;
            Intrinsics.checkExpressionValueIsNotNull((Object) mView, "mView");
            Context context = mView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "mView.mContext");
            // The result for cashId reaches CashResultConsumer on the main thread.
            Observable<CashBean> fetchCash = new CashRepository(context).fetchCash(cashId);
            Consumer<CashBean> cashResultConsumer = new CashResultConsumer<>(this);
            Disposable subscribe = fetchCash.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cashResultConsumer, requestErrorConsumer);
            this.disposables.add(subscribe);
        } catch (Exception e) {
        }
    }

    @Override
    public void openBookAt(String logType, int count) {
        Intrinsics.checkParameterIsNotNull(logType, "logType");
        // The count travels as a single "count" parameter, e.g. count 3 logs logType with
        // {count=3}.
        HashMap hashMap = new HashMap();
        hashMap.put("count", Integer.valueOf(count));
        Analytics.AnalyticsHolder analyticsHolder = Analytics.instance;
        TreasureView mView = this.view;
        Intrinsics.checkExpressionValueIsNotNull((Object) mView, "mView");
        Context context = mView.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "mView.mContext");
        analyticsHolder.getTracker(context).logEvent(logType, hashMap);
    }

    @Override
    public void refreshMenu() {
        try {
            TreasureView mView = this.view;
            Intrinsics.checkExpressionValueIsNotNull((Object) mView, "mView");
            // Without a network the view is closed instead of loaded.
            if (!isNetworkAvailable(mView.getContext())) {
                this.view.finishView();
            } else {
                TreasureView contextView = this.view;
                Intrinsics.checkExpressionValueIsNotNull((Object) contextView, "mView");
                Context context = contextView.getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "mView.mContext");
                // The response reaches TreasureConsumer, which fills the withdraw list and then
                // the balance.
                Observable<TreasureBean> fetchTreasure = new CashRepository(context).fetchTreasure();
                Consumer<TreasureBean> treasureConsumer = new TreasureConsumer<>(this);
                Disposable subscribe = fetchTreasure.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(treasureConsumer, requestErrorConsumer);
                this.disposables.add(subscribe);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void bindMenuHost(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        try {
            TreasureView mView = this.view;
            Intrinsics.checkExpressionValueIsNotNull((Object) mView, "mView");
            // Without a network no ad is created, so videoAd keeps its earlier value and stays
            // null on a first call.
            if (!isNetworkAvailable(mView.getContext())) {
                return;
            }
            // Each call replaces the previous ad object; closeMenu only ever acts on the newest
            // one.
            this.videoAd = new ReaderVideoAd(activity);
            ReaderVideoAd readerVideoAd = this.videoAd;
            if (readerVideoAd == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            readerVideoAd.setAdListener(this.adListener);
            ReaderVideoAd loadingAd = this.videoAd;
            if (loadingAd != null) {
                // Loading starts after the listener is attached, so status reports from this load
                // reach adListener.
                loadingAd.loadVideoOfType("pointsWithdrawVideo", "AD_UNIT_ID_PLACEHOLDER");
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void closeMenu() {
        try {
            if (this.videoAd == null) {
                return;
            }
            ReaderVideoAd readerVideoAd = this.videoAd;
            if (readerVideoAd == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A ready ad is released, otherwise the loader is prepared again
            if (readerVideoAd.isAdReady()) {
                ReaderVideoAd readyAd = this.videoAd;
                if (readyAd != null) {
                    readyAd.showLoadedAd();
                    // Returning here keeps initLoader from running on the ad that was just shown.
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            ReaderVideoAd pendingAd = this.videoAd;
            if (pendingAd != null) {
                // Reached only when an ad exists but is not ready.
                pendingAd.initLoader();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hideMenu() {
        try {
            TreasureView mView = this.view;
            Intrinsics.checkExpressionValueIsNotNull((Object) mView, "mView");
            if (!isNetworkAvailable(mView.getContext())) {
                return;
            }
            TreasureView contextView = this.view;
            Intrinsics.checkExpressionValueIsNotNull((Object) contextView, "mView");
            Context context = contextView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "mView.mContext");
            // Requests the slides for the "wallet" key; SlideDataConsumer2 receives them on the
            // main thread.
            Observable<SlideDataBean> slides = new SlideRepo(context).getSlides("wallet");
            Consumer<SlideDataBean> slideDataConsumer2 = new SlideDataConsumer2<>(this);
            Disposable subscribe = slides.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(slideDataConsumer2);
            this.disposables.add(subscribe);
        } catch (Exception e) {
        }
    }

    public static final TreasureView getView(WalletPresenter walletPresenter) {
        // Static accessor that the consumers and listeners in this package use to reach the view
        // typed as TreasureView.
        return (TreasureView) walletPresenter.view;
    }
}
