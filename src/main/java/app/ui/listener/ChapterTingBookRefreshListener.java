/*
 * On the retry click of the chapter list, hides the network error view first and then reloads
 * tracks for the activity's book id through loadTracksOf.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;

public final class ChapterTingBookRefreshListener implements View.OnClickListener {
    public final ChapterTingBookListActivity activity;

    public ChapterTingBookRefreshListener(ChapterTingBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChapterTingBookListActivity.hideNetworkErrorOf(activity);
        ChapterTingBookListActivity.loadTracksOf(activity, 
            ChapterTingBookListActivity.getBookId(activity));
    }
}
