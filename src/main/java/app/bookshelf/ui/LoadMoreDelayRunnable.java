/*
 * Deferred step of LoadMoreListener: when it runs, it marks the history of the fragment's current
 * mall id as checked through the presenter.
 */
package app.bookshelf.ui;

public final class LoadMoreDelayRunnable implements Runnable {

    public final LoadMoreListener loader;

    public LoadMoreDelayRunnable(LoadMoreListener listener) {
        this.loader = listener;
    }

    @Override
    public final void run() {
        // The mall id is read when the runnable runs, not when it is posted, so it reflects the
        // fragment state two seconds after the scroll.
        MallJingxuanFragment.getPresenter(loader.fragment).setHistoryChecked(MallJingxuanFragment.getMallId(loader.fragment), true);
    }
}
