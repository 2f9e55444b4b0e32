/*
 * Hooks into MallTingFragment's custom scroll view: reaching the end logs and calls the fragment's
 * scrollLoadMore, while reaching the top only logs.
 */
package app.bookshelf.ui;

import app.util.AppLogger;
import com.pelritec.readbook.widget.CustomScrollView;

public final class ScrollBoundaryListener implements CustomScrollView.ScrollListener {

    public final MallTingFragment fragment;

    public ScrollBoundaryListener(MallTingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToEnd() {
        AppLogger.logDebug("onScrollToEnd");
        // Each end callback calls scrollLoadMore with no check here, so repeated callbacks all
        // reach the fragment.
        MallTingFragment.scrollLoadMore(fragment);
    }

    @Override
    public void onScrollToTop() {
        // The top callback logs the text "onScrollToStart".
        AppLogger.logDebug("onScrollToStart");
    }
}
