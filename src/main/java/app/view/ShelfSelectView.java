/*
 * Callbacks for picking shelf books or files, with an empty state and a done signal.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.FileSeletBean;

import java.util.List;

public interface ShelfSelectView extends View2 {
        void showBooks(List<BookShelfBean> books);
        void showFiles(List<FileSeletBean> files);
        void showEmpty();
        void showSelectDone();

        /**
         * Imported books are displayed through the same showBooks path.
         */
        default void showImportedBooks(List<BookShelfBean> books) {
                showBooks(books);
        }
}
