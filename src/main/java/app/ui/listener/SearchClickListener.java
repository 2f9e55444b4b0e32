/*
 * Search button handler: hands the tap to SearchActivity's searchFromInputStatic and adds no logic
 * of its own.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchActivity.searchFromInputStatic(activity);
    }
}
