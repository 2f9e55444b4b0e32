/*
 * Wallet screen presenter built on LoginPresenter3. It loads wallet and cash data, loads the
 * wallet's slides, tracks analytics events and drives a reward video ad. detachMenuActivity
 * creates and loads the ad, and resetMenu later shows or reloads it, so resetMenu does nothing
 * until detachMenuActivity has run while online. Requests use the io scheduler and deliver on the
 * main thread; their subscriptions go into disposables, a set separate from the inherited
 * compositeDisposable, and destroy disposes only disposables.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.ads.ReaderVideoAd;
import app.mvp2.BookMenuView;
import app.remote.api.SlideRepo;
import app.remote.api.WalletRepository;
import app.view.WalletView;
import app.util.AppLogger;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.WalletBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;

public final class WalletPresenter2 extends LoginPresenter3<WalletView> implements BookMenuView {
   public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
   /**
    * Created with this presenter so ad status callbacks can reach the wallet view.
    */
   public RewardAdCallback adCallback = new RewardAdCallback(this);
   /**
    * Null until detachMenuActivity runs while online, and replaced on each such call.
    */
   public ReaderVideoAd wheelVideoAd;

   public static final WalletView viewOf(WalletPresenter2 presenter) {
      return presenter.mView;
   }

   @Override
   public void prepareMenu() {
      try {
         // When offline, the view is finished without requesting the wallet.
         if (!this.isNetworkAvailable(this.mView.getContext())) {
            this.mView.finishView();
            return;
         }

         Context context = this.mView.getContext();
         io.reactivex.Observable<WalletBean> walletObservable = (new WalletRepository(context)).getWallet();
         // Wallet data goes to WalletConsumer, and stream errors are passed to
         // AppLogger.logThrowable.
         Disposable disposable = walletObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WalletConsumer(this), AppLogger::logThrowable);
         this.disposables.add(disposable);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void destroy() {
      this.disposables.dispose();
   }

   @Override
   public void selectMenuItem(String logType) {
      Analytics.Companion companion = Analytics.Companion;
      Context context = this.mView.getContext();
      Analytics tracker = companion.getTracker(context);
      tracker.trackEvent(logType);
   }

   @Override
   public void selectMenuItemAt(String logType, int count) {
      // The count is boxed into the raw map as an Integer under the key count before tracking.
      Map params = new HashMap();
      params.put("count", count);
      Analytics.Companion companion = Analytics.Companion;
      Context context = this.mView.getContext();
      Analytics tracker = companion.getTracker(context);
      tracker.trackEvent(logType, params);
   }

   @Override
   public void resetMenu() {
      try {
         // A ready ad is shown at once; otherwise the loader is started again and nothing is shown
         // in this call.
         if (this.wheelVideoAd == null) {
            return;
         }

         ReaderVideoAd videoAd = this.wheelVideoAd;
         if (videoAd != null) {
            if (videoAd.isAdReady()) {
               videoAd = this.wheelVideoAd;
               if (videoAd != null) {
                  videoAd.showLoadedAd();
               }
            } else {
               videoAd = this.wheelVideoAd;
               if (videoAd != null) {
                  videoAd.initLoader();
               }
            }
         }
      } catch (Exception ignored) {
      }

   }

   @Override
   public void detachMenuActivity(Activity activity) {
      try {
         if (this.isNetworkAvailable(this.mView.getContext())) {
            // Each online call makes a new ad for the given activity; offline calls leave the
            // existing ad untouched.
            this.wheelVideoAd = new ReaderVideoAd(activity);
            ReaderVideoAd videoAd = this.wheelVideoAd;
            if (videoAd != null) {
               videoAd.setShelfListener(this.adCallback);
            }

            videoAd = this.wheelVideoAd;
            if (videoAd != null) {
               videoAd.loadVideoOfType("pointsWithdrawVideo", "YOUR_AD_UNIT_ID");
            }

            return;
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }

   @Override
   public void dismissMenuPanel() {
      try {
         // Unlike prepareMenu, this returns silently when offline and keeps the view open.
         if (!this.isNetworkAvailable(this.mView.getContext())) {
            return;
         }

         Context context = this.mView.getContext();
         io.reactivex.Observable<SlideDataBean> slideObservable = (new SlideRepo(context)).getSlides("wallet");
         Disposable disposable = slideObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SlideDataConsumer3(this));
         this.disposables.add(disposable);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void showMenuTitle(String cash) {
      try {
         Context context = this.mView.getContext();
         // The cash string is passed unchanged to getCash, and the reply goes to CashConsumer.
         io.reactivex.Observable<CashBean> cashObservable = (new WalletRepository(context)).getCash(cash);
         Disposable disposable = cashObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CashConsumer(this), AppLogger::logThrowable);
         this.disposables.add(disposable);
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
