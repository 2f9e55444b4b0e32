package ads.hd.banner;

import app.ad.listener.AdListener2;

import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.exception.PBException;

/**
 * The banner view's callbacks for one BannerAd, passed on to the BannerAd's listener.
 */
public final class BannerAdListener implements AdListener {
   public final BannerAd owner;

   public BannerAdListener(BannerAd owner) {
      this.owner = owner;
   }

   @Override
   public void onReceiveAd() {
      AdListener2 listener = BannerAd.getListener(owner);
      if (listener != null) {
         listener.onReceiveAd();
      }
   }

   @Override
   public void onFailedToReceiveAd(PBException exception) {
      AdListener2 listener = BannerAd.getListener(owner);
      if (listener != null) {
         listener.onError(exception.getErrorCode(), String.valueOf(exception.getErrorMsg()));
      }
   }

   @Override
   public void onClickAd() {
      AdListener2 listener = BannerAd.getListener(owner);
      if (listener != null) {
         listener.onClickAd();
      }
   }

   @Override
   public void onPresentScreen() {
      AdListener2 listener = BannerAd.getListener(owner);
      if (listener != null) {
         listener.onPresentScreen();
      }
   }

   @Override
   public void onDismissScreen() {
      AdListener2 listener = BannerAd.getListener(owner);
      if (listener != null) {
         listener.onDismissScreen();
      }
   }
}
