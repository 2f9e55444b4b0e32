/*
 * Handles a server status reply for a bookshelf action. Code 1 refreshes the shelf, then saves the
 * chapter rank for this shelfType, converted to a string, through the BookRankManager tied to the
 * view's context. Any other code shows the server's message, and exceptions are logged rather than
 * thrown.
 */
package app.presenter;

import android.content.Context;

import app.ads.BookRankManager;
import app.view.ShelfView;
import app.util.AppLogger;
import com.pelritec.readbook.bean.ServerStatus;
import io.reactivex.functions.Consumer;

public final class ServerStatusConsumer4<T> implements Consumer<ServerStatus> {
   public final BookShelfPresenter presenter;
   public final int shelfType;

   public ServerStatusConsumer4(BookShelfPresenter presenter, int shelfType) {
      this.presenter = presenter;
      this.shelfType = shelfType;
   }

   @Override
   public final void accept(ServerStatus it) {
      try {
         if (it.getCode() == 1) {
            // The shelf is refreshed before the rank is saved, so a failure while saving still
            // leaves the refresh done.
            BookShelfPresenter.viewOf(this.presenter).refreshShelf();
            BookRankManager.Companion companion = BookRankManager.Companion;
            ShelfView view = BookShelfPresenter.viewOf(this.presenter);
            Context context = view.getContext();
            companion.getInstance(context).saveChapterRank(String.valueOf(this.shelfType), false);
         } else {
            ShelfView shelfView = BookShelfPresenter.viewOf(this.presenter);
            String msg = it.getMsg();
            shelfView.showMessage(msg);
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
