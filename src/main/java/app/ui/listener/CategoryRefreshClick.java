/*
 * Retry handler for the category screen: a click hides the network error view and then shows the
 * progress indicator, in that order, through the activity's static helpers.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BookCategoryActivity;

public final class CategoryRefreshClick implements View.OnClickListener {
    public final BookCategoryActivity activity;

    public CategoryRefreshClick(BookCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BookCategoryActivity.callHideNetworkError(this.activity);
        BookCategoryActivity.callShowProgress(this.activity);
    }
}
