/*
 * Finishes TagBooksActivity on tap and changes no other state; the clicked view is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TagBooksActivity;

public final class TagBooksFinishClickListener implements View.OnClickListener {
    public final TagBooksActivity activity;

    public TagBooksFinishClickListener(TagBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
