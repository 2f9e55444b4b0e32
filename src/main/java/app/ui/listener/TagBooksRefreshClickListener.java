/*
 * Retries in TagBooksActivity by hiding its network-error display and then calling triggerLoading,
 * in that order, on each tap of the bound view.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TagBooksActivity;

public final class TagBooksRefreshClickListener implements View.OnClickListener {
    public final TagBooksActivity activity;

    public TagBooksRefreshClickListener(TagBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TagBooksActivity.hideNetworkError(activity);
        TagBooksActivity.triggerLoading(activity);
    }
}
