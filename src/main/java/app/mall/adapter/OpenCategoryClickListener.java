/*
 * On click, opens BookCategoryActivity from the owner dialog's context and then records the
 * "self_sort_click" analytics event.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.BookCategoryActivity;

public final class OpenCategoryClickListener implements View.OnClickListener {
    public final InputDialog owner;

    public OpenCategoryClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(InputDialog.getContext(owner), BookCategoryActivity.class);
        // The activity is started before the event is logged, so if starting it throws, the click
        // goes unrecorded.
        InputDialog.getContext(owner).startActivity(intent);
        app.analytics.Analytics.EventTracker
                .getInstance(InputDialog.getContext(owner)).onEvent("self_sort_click");
    }
}
