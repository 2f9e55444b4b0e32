/*
 * Endless-scroll listener that asks SearchActivity to load more whenever the base class calls
 * onLoadMore. The page number it is given is ignored.
 */
package app.ui.listener;

import app.widget.EndlessScrollListener;
import com.pelritec.readbook.view.activity.SearchActivity;

import org.jetbrains.annotations.NotNull;

public final class SearchPageListener extends EndlessScrollListener {
    private final SearchActivity activity;

    public SearchPageListener(@NotNull SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        SearchActivity.requestLoadMore(activity);
    }
}
