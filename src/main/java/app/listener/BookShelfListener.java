/*
 * Callbacks for a bookshelf refresh and a click on one book.
 */
package app.listener;

import com.pelritec.readbook.bean.LocBookShelfBean;

public interface BookShelfListener {
    void onRefresh();
    void onBookClick(LocBookShelfBean bookShelfBean);
}
