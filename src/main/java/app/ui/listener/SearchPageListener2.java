/*
 * Turns the endless-scroll callback into a load-more request on SearchActivity; the page number is
 * not passed on, so the choice of page is up to requestLoadMore.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.SearchActivity;

import app.widget.EndlessScrollListener;

public final class SearchPageListener2 extends EndlessScrollListener {
    public final SearchActivity activity;

    public SearchPageListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        SearchActivity.requestLoadMore(activity);
    }
}
