/*
 * Reacts to an Integer signal for TimingPresenter by reporting a play error and then re-showing
 * the cached shelf book. The emitted value itself is never read.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookShelfBean;

import app.util.AppLogger;
import app.view.AudioView;

public final class ShelfRefreshConsumer<T> implements io.reactivex.functions.Consumer<Integer> {
    public final TimingPresenter presenter;
    public final boolean append;

    public ShelfRefreshConsumer(TimingPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public final void accept(Integer value) {
        try {
            // A consumer built with append true does nothing, so only non-append signals reach the
            // view.
            if (append) {
                return;
            }
            TimingPresenter.getView(presenter).showPlayError();
            AudioView view = TimingPresenter.getView(presenter);
            BookShelfBean bean = TimingPresenter.getCacheShelfBook(presenter);
            view.showBook(bean);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
