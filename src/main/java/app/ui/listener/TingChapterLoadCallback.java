/*
 * Data callback for one page of an album's track list loaded for ChapterTingBookListActivity. On
 * success it skips a page whose number equals the activity's current index. Otherwise it appends
 * the tracks to the activity's list, updates and stores the cached TrackList for the book id, and
 * refreshes the adapter. Success and error both end by calling setLoadCompleted on the chapter
 * list view.
 */
package app.ui.listener;

import app.ads.TrackCache;
import app.res.ViewIds;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;
import com.pelritec.readbook.widget.LoadMoreListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TingChapterLoadCallback implements IDataCallBack<TrackList> {
    private final ChapterTingBookListActivity activity;

    public TingChapterLoadCallback(@NotNull ChapterTingBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrackList trackList) {
        // A null result changes nothing but still reaches setLoadCompleted below.
        if (trackList != null) {
            // This skips a page that was already added. For example, with index 2 a response whose
            // currentPage is 2 adds nothing, while currentPage 3 appends its tracks and moves the
            // index to 3.
            if (ChapterTingBookListActivity.getCurrentIndex(activity) == trackList.getCurrentPage()) {
                AppLogger.INSTANCE.logDebug("current page added,return");
            } else {
                List<Track> tingList = ChapterTingBookListActivity.getTracks(activity);
                if (tingList == null) {
                    throw null;
                }
                List<Track> insertTrackList = trackList.getTracks();
                // The tracks are appended in place to the list the activity returns.
                tingList.addAll(insertTrackList);
                TrackCache tingBookManager = ChapterTingBookListActivity.getTingBookManager(activity);
                if (tingBookManager == null) {
                    throw null;
                }
                TrackList trackList2 = tingBookManager.getTrackList(ChapterTingBookListActivity.getBookId(activity));
                // With no cached album, the loaded page becomes the cached list.
                if (trackList2 == null) {
                    trackList2 = trackList;
                }
                // When the cache already held a list, only its page number is set here; this code
                // adds no tracks to it.
                trackList2.setCurrentPage(trackList.getCurrentPage());
                ChapterTingBookListActivity.setCurrentIndex(activity, trackList.getCurrentPage());
                tingBookManager = ChapterTingBookListActivity.getTingBookManager(activity);
                if (tingBookManager == null) {
                    throw null;
                }
                // The entry is written back so the next lookup by book id sees the updated page
                // number.
                tingBookManager.putTrackList(ChapterTingBookListActivity.getBookId(activity), trackList2);
                // The adapter is refreshed only after the index and the cache are both updated.
                ChapterTingBookListActivity.refreshAdapterOf(activity);
                // The logged total is the cached list's track count, which equals the new page's
                // count when the cache was empty.
                AppLogger.INSTANCE.logDebug("success cur page " + trackList2.getCurrentPage() + " total " + trackList2.getTracks().size());
            }
        }
        ((LoadMoreListView) activity.findCachedView(ViewIds.list_ting_chapter)).setLoadCompleted();
    }

    @Override
    public void onError(int i, String s) {
        AppLogger.INSTANCE.logDebug("error " + s);
        // On error the activity shows its network-error view, and the current index is left as it
        // was.
        ChapterTingBookListActivity.showNetworkErrorOf(activity);
        ((LoadMoreListView) activity.findCachedView(ViewIds.list_ting_chapter)).setLoadCompleted();
    }
}
