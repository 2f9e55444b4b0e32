/*
 * Ignores the Integer it receives and, on each emission, asks the BookReadPdfPresenter's view to
 * show its top bar.
 */
package app.presenter;

import io.reactivex.functions.Consumer;
public final class RefreshCountConsumer<T> implements Consumer<Integer> {
    public final BookReadPdfPresenter presenter;

    public RefreshCountConsumer(BookReadPdfPresenter bookReadPdfPresenter) {
        this.presenter = bookReadPdfPresenter;
    }

    @Override
    public final void accept(Integer num) {
        BookReadPdfPresenter.getView(this.presenter).showTopBar();
    }
}
