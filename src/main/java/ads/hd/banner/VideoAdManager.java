/*
 * Keeps one VideoAd at a time. Both loadAd and showAd build a new VideoAd on the given activity
 * and attach the same UserManager as its listener. Nothing in this class sets loaded except
 * setLoaded, so isLoaded reports only what outside code passed there. A caller should check
 * isLoaded before calling showLoadedAd.
 */
package ads.hd.banner;

import android.app.Activity;
import android.content.res.Resources;

import app.ad.listener.VideoAdListener;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.VideoAd;

import java.lang.ref.WeakReference;

public final class VideoAdManager {
   public WeakReference<Activity> activityRef;
   public UserManager adListener;
   public VideoAd videoAd;
   public boolean loaded;
   public VideoAdListener listener;

   public VideoAdManager() {
      // One UserManager is built per manager, and every VideoAd created here is given that same
      // object as its listener.
      this.adListener = new UserManager(this);
   }

   // accessors used by the ad callback
   public static final VideoAdListener getListener(VideoAdManager manager) {
      return manager.listener;
   }

   public static final void setLoaded(VideoAdManager manager, boolean loaded) {
      manager.loaded = loaded;
   }

   public final void destroyAd() {
      if (this.videoAd != null) {
         this.videoAd.destroy();
      }
   }

   public final void showAd(Activity activity) {
      this.activityRef = new WeakReference<>(activity);
      Activity target = this.activityRef.get();
      // Shows the ad at once, without going through loadAd or the loaded flag.
      this.videoAd = new VideoAd(target, "YOUR_VIDEO_PLACE_ID");
      this.videoAd.setAdListener(this.adListener);
      this.videoAd.show();
   }

   public final void loadAd(Activity activity, String placeId) {
      try {
         this.activityRef = new WeakReference<>(activity);
         Activity target = this.activityRef.get();
         this.videoAd = new VideoAd(target, placeId);
         AdRequest adRequest = new AdRequest();
         Resources resources = activity.getResources();
         boolean isVertical;
         // 1 is Configuration.ORIENTATION_PORTRAIT, so the ad is requested as vertical only when
         // the activity is in portrait.
         if (resources.getConfiguration().orientation == 1) {
            isVertical = true;
         } else {
            isVertical = false;
         }

         this.videoAd.setIsVertical(isVertical);
         this.videoAd.setAdListener(this.adListener);
         this.videoAd.loadAd(adRequest);
      } catch (Exception e) {
         // a failed load leaves the ad unloaded
      }

   }

   public final void setListener(VideoAdListener videoAdListener) {
      this.listener = videoAdListener;
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final void showLoadedAd() {
      if (this.videoAd != null) {
         this.videoAd.show();
      }
   }
}
