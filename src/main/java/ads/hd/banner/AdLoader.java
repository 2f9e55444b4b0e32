package ads.hd.banner;

import android.content.Context;

import app.ad.listener.NativeAdListener;
import app.core.ad.model.AdItem;
import app.util.AppLogger;

import com.ralnevio.ads.ChanceNativeAd;
import com.ralnevio.ads.ChanceNativeAdData;
import com.ralnevio.ads.listener.ChanceNativeAdListener;
import com.ralnevio.exception.PBException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the native ads of one ad slot and hands them to the app's listener as AdItems.
 */
public final class AdLoader {
   public final Context context;
   public String adId = "";
   public NativeAdListener listener;
   public ChanceNativeAd nativeAd;

   public final ChanceNativeAdListener nativeListener = new ChanceNativeAdListener() {
      @Override
      public void onNativeLoaded(List<ChanceNativeAdData> ads) {
         if (listener == null) {
            return;
         }
         List<AdItem> items = new ArrayList<>();
         for (ChanceNativeAdData data : ads) {
            items.add(new AdItem(data));
         }
         listener.onAdsLoaded(items);
      }

      @Override
      public void onNativeFailed(PBException e) {
         if (listener != null) {
            listener.onError(e.getErrorCode(), String.valueOf(e.getErrorMsg()));
         }
      }
   };

   public AdLoader(Context context) {
      this.context = context;
   }

   public final void setAdId(String adId) {
      this.adId = adId;
   }

   public final void setAdSlotId(String adSlotId) {
      this.adId = adSlotId;
   }

   public final void setListener(NativeAdListener listener) {
      this.listener = listener;
   }

   public final void load() {
      try {
         this.nativeAd = new ChanceNativeAd(context, adId, nativeListener);
         this.nativeAd.loadAd();
      } catch (Exception e) {
         AppLogger.logException(e);
      }
   }
}
