/*
 * Opens BookCategoryActivity from the host MallAdapter2's context when clicked, then records a
 * "self_sort_click" event with the Analytics event tracker for that context.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import com.pelritec.readbook.view.activity.BookCategoryActivity;

public final class SortCategoryClickListener implements View.OnClickListener {
    public final MallAdapter2 host;

    public SortCategoryClickListener(MallAdapter2 h) {
        this.host = h;
    }

    @Override
    public final void onClick(View v) {
        // The context is fetched from the host on each use rather than cached in this listener.
        Intent intent = new Intent(MallAdapter2.getContext(this.host), BookCategoryActivity.class);
        MallAdapter2.getContext(this.host).startActivity(intent);
        Analytics.EventTracker.getInstance(MallAdapter2.getContext(this.host)).track("self_sort_click");
    }
}
