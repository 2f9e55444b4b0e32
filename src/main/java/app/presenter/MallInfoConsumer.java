/*
 * Handles the book-mall response for one category id. Code 0 logs the message and shows the empty
 * state. Code 1 caches the response, drops sections that have neither ranks nor books, sorts the
 * rest, shows them and stamps the shared request time. Code 2 closes the view, and any other code
 * does nothing.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.BookMallInfo;

import java.util.Iterator;
import java.util.List;

public final class MallInfoConsumer<T> implements io.reactivex.functions.Consumer<BookMallInfo> {
    public final MallPresenter presenter;
    public final int catId;

    public MallInfoConsumer(MallPresenter presenter, int catId) {
        this.presenter = presenter;
        this.catId = catId;
    }

    @Override
    final public void accept(BookMallInfo it) {
        List<BookMallInfo.DataBean> bookList;
        switch (it.getCode()) {
            case 0:
                // 网络请求失败
                AppLogger.logDebug("加载书城失败 " + it.getMsg());
                MallPresenter.getView(presenter).showMallEmpty();
                break;
            case 1:
                // 网络请求成功
                MallPresenter.getBookCache().put(catId, it);
                bookList = it.getData();
                // An explicit Iterator is used so that sections can be removed while walking the
                // list; removing inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<BookMallInfo.DataBean> iterator = bookList.iterator();
                while (iterator.hasNext()) {
                    BookMallInfo.DataBean data = iterator.next();
                    // A section is kept when either list has at least one item, so a section with
                    // ranks but a null books list stays.
                    boolean hasRank = data.getRanks() != null && data.getRanks().size() > 0;
                    boolean hasBooks = data.getBooks() != null && data.getBooks().size() > 0;
                    if (!hasRank && !hasBooks) {
                        iterator.remove();
                    }
                }
                MallPresenter.sortBookList(presenter, bookList);
                MallPresenter.getView(presenter).showBookList(bookList);
                // The time goes into a static field that all instances share, and it starts the
                // 30-minute window setHistoryExpanded checks before reusing the cache.
                MallPresenter.setLastRequestTime(System.currentTimeMillis());
                break;
            case 2:
                MallPresenter.getView(presenter).finishView();
                break;
        }
    }
}
