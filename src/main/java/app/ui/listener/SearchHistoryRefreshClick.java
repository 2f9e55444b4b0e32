/*
 * Click handler that, like the clear button's handler, asks the search activity to show its
 * clear-history dialog; it does not reload history itself.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SearchActivity;

public final class SearchHistoryRefreshClick implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchHistoryRefreshClick(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.showClearHistoryDialogStatic(this.activity);
    }
}
