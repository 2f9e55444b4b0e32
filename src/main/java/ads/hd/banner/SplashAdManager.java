package ads.hd.banner;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.listener.AdListener2;
import app.util.AppLogger;

import com.ralnevio.ads.SplashAd;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.exception.PBException;

/**
 * Shows one splash ad in a container and passes its callbacks to the app's listener.
 */
public final class SplashAdManager {
   public SplashAd splashAd;
   public AdListener2 listener;

   public final AdListener adListener = new AdListener() {
      @Override
      public void onReceiveAd() {
         if (listener != null) {
            listener.onReceiveAd();
         }
      }

      @Override
      public void onFailedToReceiveAd(PBException exception) {
         if (listener != null) {
            listener.onError(exception.getErrorCode(), String.valueOf(exception.getErrorMsg()));
         }
      }

      @Override
      public void onClickAd() {
         if (listener != null) {
            listener.onClickAd();
         }
      }

      @Override
      public void onPresentScreen() {
         if (listener != null) {
            listener.onPresentScreen();
         }
      }

      @Override
      public void onDismissScreen() {
         if (listener != null) {
            listener.onDismissScreen();
         }
      }
   };

   public final void setListener(AdListener2 listener) {
      this.listener = listener;
   }

   public final void setAdListener(AdListener2 listener) {
      this.listener = listener;
   }

   public final void show(Activity activity, ViewGroup container) {
      try {
         this.splashAd = new SplashAd(activity, container, "YOUR_SPLASH_PLACE_ID", adListener);
      } catch (Exception e) {
         AppLogger.logException(e);
      }
   }

   /**
    * Does nothing when show was never called.
    */
   public final void destroy() {
      if (this.splashAd != null && this.splashAd.adapter != null) {
         this.splashAd.destroy();
      }
   }
}
