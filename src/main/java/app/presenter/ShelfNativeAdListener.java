/*
 * Fills BookShelfPresenter's static ad list and slot map when native shelf ads arrive. Slots 0 and
 * 4 are filled and their ids recorded as selected; errors are ignored.
 */
package app.presenter;

import app.ad.listener.NativeAdListener;
import app.core.ad.model.AdItem;
import app.util.AppLogger;
import java.util.List;

public final class ShelfNativeAdListener implements NativeAdListener {
   @Override
   public void onAdsLoaded(List<AdItem> mList) {
      try {
         if (mList.size() > 0) {
            if (BookShelfPresenter.getAdList().size() > 0) {
               BookShelfPresenter.getAdList().clear();
               BookShelfPresenter.getSelectedAdIds().clear();
            }

            BookShelfPresenter.getAdList().addAll(mList);
            BookShelfPresenter.getAdMap().put(0, BookShelfPresenter.getAdList().get(0));
            if (BookShelfPresenter.getAdList().size() > 1) {
               BookShelfPresenter.getAdMap().put(4, BookShelfPresenter.getAdList().get(1));
            } else {
               // With a single ad X the map becomes {0: X, 4: X}, so both slots show the same ad.
               BookShelfPresenter.getAdMap().put(4, BookShelfPresenter.getAdList().get(0));
            }

            BookShelfPresenter.getSelectedAdIds().add(0);
            BookShelfPresenter.getSelectedAdIds().add(4);
         }

         // Logged even when the list is empty and nothing was stored.
         AppLogger.logDebug("get shelf native ad success");
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onError(int code, String msg) {
   }
}
