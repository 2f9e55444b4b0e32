/*
 * Click handler that forwards every click to ChapterListActivity.callToggleSort for the activity
 * it was built with.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ChapterListActivity;

public final class ChapterListClickListener2 implements View.OnClickListener{

    public final ChapterListActivity activity;

    public ChapterListClickListener2(ChapterListActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        ChapterListActivity.callToggleSort(activity);
    }
}
