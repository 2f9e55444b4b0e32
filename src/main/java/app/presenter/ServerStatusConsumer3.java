/*
 * Sets the reader's fromShelf flag from a server status response, true only for code 1, and in
 * that case scrolls the view to the current chapter, puts needRefreshSelf true in CacheStore and
 * tags the read history loc_ser_book.
 */
package app.presenter;

import app.ads.CacheStore;
import com.pelritec.readbook.bean.ServerStatus;
import io.reactivex.functions.Consumer;

public final class ServerStatusConsumer3<T> implements Consumer<ServerStatus> {
    public final ReaderPresenter presenter;

    public ServerStatusConsumer3(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ServerStatus it) {
        ReaderPresenter.setFromShelf(presenter, it.getCode() == 1);
        if (ReaderPresenter.isFromShelf(presenter)) {
            ReaderPresenter.getView(presenter).scrollToCurrentChapter();
            CacheStore.Companion.getInstance().put("needRefreshSelf", true);
            ReaderPresenter.getReadHistory(presenter).setTag("loc_ser_book");
        }
    }

}
