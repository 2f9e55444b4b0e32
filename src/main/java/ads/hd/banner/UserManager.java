package ads.hd.banner;

import app.ad.listener.VideoAdListener;

import com.ralnevio.ads.listener.ChanceVideoAdListener;
import com.ralnevio.exception.PBException;

/**
 * The ad SDK's video callbacks for one VideoAdManager, passed on to the manager's listener. The
 * video counts as loaded once it is ready to play; the listener hears onVideoClosed (the reward
 * point) only when the video has played to its end.
 */
public final class UserManager implements ChanceVideoAdListener {
   public final VideoAdManager manager;

   public UserManager(VideoAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void onReceiveAd() {
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onReceiveAd();
      }
   }

   @Override
   public void onFailedToReceiveAd(PBException exception) {
      VideoAdManager.setLoaded(manager, false);
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onError(exception.getErrorCode(), String.valueOf(exception.getErrorMsg()));
      }
   }

   @Override
   public void onClickAd() {
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onClickAd();
      }
   }

   @Override
   public void onPresentScreen() {
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onPresentScreen();
      }
   }

   @Override
   public void onDismissScreen() {
      VideoAdManager.setLoaded(manager, false);
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onDismissScreen();
      }
   }

   @Override
   public void onVideoReady() {
      VideoAdManager.setLoaded(manager, true);
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onVideoReady();
      }
   }

   @Override
   public void onVideoStart() {
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onVideoStart();
      }
   }

   @Override
   public void onVideoComplete(boolean isReplay) {
      VideoAdListener listener = VideoAdManager.getListener(manager);
      if (listener != null) {
         listener.onVideoClosed();
      }
   }
}
