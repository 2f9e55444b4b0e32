/*
 * Click handler for the search history clear button; it only asks the activity to show its
 * clear-history dialog and deletes nothing itself.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SearchActivity;

public final class SearchHistoryClearClick implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchHistoryClearClick(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.showClearHistoryDialogStatic(this.activity);
    }
}
