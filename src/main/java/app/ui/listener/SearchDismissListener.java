/*
 * When the network error popup's retry is chosen, reloads the search activity's initial data
 * through loadInitialDataStatic.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.SearchActivity;

import app.reader.exit.NetworkErrorPopup;

public final class SearchDismissListener implements NetworkErrorPopup.NetErrorListener {
    public final SearchActivity activity;

    public SearchDismissListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        SearchActivity.loadInitialDataStatic(activity);
    }
}
