/*
 * Forwards ad events to the bookshelf presenter's view: a status change refreshes the ads, and a
 * loaded ad first lets the presenter prepare, then goes to the view.
 */
package app.presenter;

import com.pelritec.readbook.bean.AdBean;

import app.listener.AdListener2;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class AdCallback3 implements AdListener2 {

   public final BookShelfPresenter presenter;

   public AdCallback3(BookShelfPresenter presenter) {
      super();
      this.presenter = presenter;
   }

   @Override public void onAdStatus(int status) {
      try {
         BookShelfPresenter.getView(presenter).refreshAds();
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }

   @Override public void onAdLoaded(AdBean adBean) {
      Intrinsics.checkParameterIsNotNull(adBean, "adBean");
      try {
         // prepareAd is called before addAd; if it throws, the ad is not added and the exception
         // is only logged.
         presenter.prepareAd();
         BookShelfPresenter.getView(presenter).addAd(adBean);
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
