/*
 * Pages through an audio book's tracks as the chapter list reaches its end. It reads the TrackList
 * cached for the activity's book id and, while pages remain, stores the next page number and loads
 * tracks. Otherwise it tells the list view that loading is complete.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;
import com.pelritec.readbook.widget.LoadMoreListView;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import app.ads.TrackCache;
import app.res.ViewIds;

public final class ChapterTingBookLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    public final ChapterTingBookListActivity activity;

    public ChapterTingBookLoadMoreListener(ChapterTingBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        TrackCache manager = ChapterTingBookListActivity.getTingBookManager(activity);
        TrackList currentList = manager.getTrackList(
            ChapterTingBookListActivity.getBookId(activity));
        int currentPage = currentList.getCurrentPage();
        // When the current page equals or exceeds the total, for example page 5 of 5, no load is
        // made and the list is marked load-completed.
        if (currentPage < currentList.getTotalPage()) {
            // The next page number goes into the page field and the book's tracks are loaded for
            // it. For example, current page 2 of 5 loads page "3".
            ChapterTingBookListActivity.setPage(activity, 
                String.valueOf(currentPage + 1));
            ChapterTingBookListActivity.loadTracksOf(activity, 
                ChapterTingBookListActivity.getBookId(activity));
        } else {
            ((LoadMoreListView) activity.findCachedView(ViewIds.list_ting_chapter)).setLoadCompleted();
        }
    }
}
