/*
 * Opens the chapter list for the audio book shown on the detail screen. When a click arrives while
 * no progress view is showing, it stores the activity's track list in the player controller's
 * cache under the audio book id. It then launches the chapter list screen with that id and the
 * current chapter index, and sets a progress colour on the download API. A null controller or a
 * null track list throws a NullPointerException instead.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.pelritec.readbook.view.activity.ChapterTingBookListActivity;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import app.ads.TrackCache;
import app.presenter.TimingPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class BookTingChapterListListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingChapterListListener(BookTingDetailActivity bookTingDetailActivity) {
        this.activity = bookTingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while the progress view is showing.
        if (!BookTingDetailActivity.isProgressShowing(this.activity)) {
            TrackCache trackCache = BookTingDetailActivity.getPlayerController(this.activity);
            if (trackCache != null) {
                String tingId = BookTingDetailActivity.getTingIdField(this.activity);
                TrackList trackList = BookTingDetailActivity.getTrackList(this.activity);
                if (trackList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                trackCache.putTrackList(tingId, trackList);
                Intent intent = new Intent(this.activity.getContext(), ChapterTingBookListActivity.class);
                intent.putExtra("book_id", BookTingDetailActivity.getTingIdField(this.activity));
                intent.putExtra("chapter", BookTingDetailActivity.callGetCurrentChapterIndex(this.activity));
                // Request code 11 tags this launch when the chapter list screen returns its result
                // to the detail activity.
                this.activity.startActivityForResult(intent, 11);
                BookTingDetailActivity.getDownloadApi(this.activity).setProgressColor(TimingPresenter.Companion.getChapterAction());
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
