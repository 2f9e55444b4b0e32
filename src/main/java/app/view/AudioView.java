/*
 * Display callbacks for an audio player screen: the book, its track list, loading, and the next,
 * error and stop playback states.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookShelfBean;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public interface AudioView extends View2 {

        void showBook(BookShelfBean book);

        void showTrackList(TrackList trackList);

        void showPlayNext();

        void showPlayError();

        void showPlayStop();

        void hideLoading();

        /**
         * Hiding the player finishes the whole view.
         */
        default void hidePlayer() {
                finishView();
        }
}
