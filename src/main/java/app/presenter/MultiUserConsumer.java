/*
 * Copies the read time (widened to long) and the login flag from a multi-user response into a
 * ReaderPresenter, whatever the response code.
 */
package app.presenter;

import com.pelritec.readbook.bean.MultiUserBean;
import io.reactivex.functions.Consumer;

public final class MultiUserConsumer<T> implements Consumer<MultiUserBean> {
    public final ReaderPresenter presenter;

    public MultiUserConsumer(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(MultiUserBean it) {
        ReaderPresenter.setReadDuration(presenter, (long) it.getReadTime());
        ReaderPresenter.setLoggedIn(presenter, it.isLogin());
    }

}
