/*
 * Delivers a ranked book list to RankPresenter's view. A code of 0 is only logged as a failure,
 * and any other code passes the data list to showRankBooks.
 */
package app.presenter;

import com.pelritec.readbook.bean.RankBook;

import java.util.List;

import app.util.AppLogger;
import app.view.RankView;

public final class RankBookConsumer<T> implements io.reactivex.functions.Consumer<RankBook> {
    public final RankPresenter presenter;

    public RankBookConsumer(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(RankBook book) {
        if (book.getCode() == 0) {
            AppLogger.instance.logDebug("获取榜单失败");
        } else {
            RankView view = RankPresenter.getView(presenter);
            List<RankBook.DataBean> data = book.getData();
            view.showRankBooks(data);
        }
    }
}
