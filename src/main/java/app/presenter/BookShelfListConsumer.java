/*
 * Applies one page of bookshelf data from the server to BookShelfPresenter's shared book list and
 * pushes the result to the shelf view. Code 0 ends the refresh and code 2 reports that there are
 * no more pages. Any other code updates the page counters, rebuilds or extends the list, keeps a
 * "zui_last" marker row at its end, caches the list in BookShelfCache, and shows the guess-love
 * books when the shelf is empty. When isRefresh is false the list is replaced; when it is true the
 * page is appended.
 */
package app.presenter;

import app.ads.BookShelfCache;
import app.view.ShelfView;
import app.util.AppLogger;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.BookShelfListBean;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class BookShelfListConsumer<T> implements Consumer<BookShelfListBean> {
   public final BookShelfPresenter presenter;
   public final boolean isRefresh;

   public BookShelfListConsumer(BookShelfPresenter presenter, boolean isRefresh) {
      this.presenter = presenter;
      this.isRefresh = isRefresh;
   }

   @Override
   public final void accept(BookShelfListBean it) {
      if (it.getCode() == 0) {
         AppLogger.logDebug("加载书架失败");
         BookShelfPresenter.viewOf(this.presenter).onRefreshDone();
      } else if (it.getCode() == 2) {
         BookShelfPresenter.viewOf(this.presenter).showNoMore();
      } else {
         BookShelfPresenter.setCurrentPage(this.presenter, it.getCurrent_page());
         BookShelfPresenter.setMaxPage(this.presenter, it.getLast_page());
         if (it.getTopBookShelfBean() != null) {
            ShelfView shelfView = BookShelfPresenter.viewOf(this.presenter);
            BookShelfBean topBook = it.getTopBookShelfBean();
            shelfView.showBook(topBook);
         }

         // Records whether an appended page found the marker at the end, so it can be put back
         // after the new items.
         boolean hadMarker = false;
         List currentList = BookShelfPresenter.bookListOf(this.presenter);
         // For example, an append to [A, B, zui_last] with page [C] loses the marker here, gains C
         // below, and ends as [A, B, C, zui_last].
         if (!this.isRefresh && currentList.size() > 0) {
            currentList.clear();
         } else if (this.isRefresh && currentList.size() > 0
               && "zui_last".equals(((BookShelfBean) currentList.get(currentList.size() - 1)).getTag())) {
            currentList.remove(currentList.size() - 1);
            hadMarker = true;
         }

         if (it.getShelfBeanList() != null) {
            List bookList = BookShelfPresenter.bookListOf(this.presenter);
            List<BookShelfBean> shelfBeanList = it.getShelfBeanList();
            bookList.addAll(shelfBeanList);
         }

         if (it.getRecommendBeanList() != null) {
            List bookList = BookShelfPresenter.bookListOf(this.presenter);
            List<BookShelfBean> recommendBeanList = it.getRecommendBeanList();
            bookList.addAll(recommendBeanList);
         }

         // Counted before the marker row is added, so the marker alone never makes hasBook true;
         // recommended books do count.
         boolean hasBook;
         if (BookShelfPresenter.bookListOf(this.presenter).size() > 0) {
            hasBook = true;
         } else {
            hasBook = false;
         }

         // The marker row is added on full loads and kept as the list's footer after appends.
         if (!this.isRefresh || hadMarker) {
            BookShelfBean lastItem = new BookShelfBean();
            lastItem.setTag("zui_last");
            BookShelfPresenter.bookListOf(this.presenter).add(lastItem);
         }

         ShelfView view = BookShelfPresenter.viewOf(this.presenter);
         view.showRecentBooks(BookShelfPresenter.bookListOf(this.presenter));
         // Inside this branch currentPage is below maxPage, so showLoading receives true; on the
         // last page showLoading is not called at all.
         if (BookShelfPresenter.currentPageOf(this.presenter) < BookShelfPresenter.maxPageOf(this.presenter)) {
            boolean hasMore;
            if (BookShelfPresenter.currentPageOf(this.presenter) >= BookShelfPresenter.maxPageOf(this.presenter)) {
               hasMore = false;
            } else {
               hasMore = true;
            }

            view.showLoading(hasMore);
         }

         BookShelfCache.Companion.getInstance().setBooks(BookShelfPresenter.bookListOf(this.presenter));
         if (it.getGuessLoveBeanList() != null && !hasBook) {
            List<BookShelfBean> guessLoveBeanList = it.getGuessLoveBeanList();
            BookShelfPresenter.viewOf(this.presenter).showBooks(guessLoveBeanList);
         }
      }

   }
}
