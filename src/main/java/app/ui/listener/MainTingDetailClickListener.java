/*
 * Click handler that reads the current track id, name and cached track list from the TrackCache
 * singleton and opens BookTingDetailActivity with them as extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.TrackCache;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.pelritec.readbook.view.activity.MainActivity;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import org.jetbrains.annotations.NotNull;

public final class MainTingDetailClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainTingDetailClickListener(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TrackCache tingBookManager = TrackCache.Companion.getInstance(activity.getContext());
        // The id and name come from the same cache instance, and the id is also the key for
        // getTrackList.
        String bookId = tingBookManager.getTingId();
        String authorName = tingBookManager.getName();
        TrackList trackList = tingBookManager.getTrackList(bookId);
        // coverUrl stays empty when the cache has no track list for this id, so the detail screen
        // still opens with an empty cover_img extra.
        String coverUrl = "";
        if (trackList != null) {
            coverUrl = trackList.getCoverUrlLarge();
        }
        Intent intent = new Intent(activity.getContext(), BookTingDetailActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("cover_img", coverUrl);
        // The name read from the cache is passed under the author_name key.
        intent.putExtra("author_name", authorName);
        activity.startActivity(intent);
    }
}
