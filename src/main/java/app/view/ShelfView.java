/*
 * Callbacks for the bookshelf screen on top of user display: loading, messages, an empty state,
 * books, a single book, recent books, ads and refresh steps.
 */
package app.view;

import com.pelritec.readbook.bean.AdBean;
import com.pelritec.readbook.bean.BookShelfBean;

import java.util.List;

public interface ShelfView extends UserView {

        void showLoading(boolean isShow);

        void showMessage(String message);

        void showEmpty();

        void showBooks(List<BookShelfBean> books);

        void showBook(BookShelfBean book);

        void showRecentBooks(List<BookShelfBean> books);

        void showAd(AdBean ad);

        void refreshShelf();

        void onRefreshDone();

        /**
         * Adding an ad displays it through showAd.
         */
        default void addAd(AdBean ad) {
                showAd(ad);
        }

        default void refreshAds() {
                showEmpty();
        }

        /**
         * Having no more items just turns the loading indicator off.
         */
        default void showNoMore() {
                showLoading(false);
        }
}
