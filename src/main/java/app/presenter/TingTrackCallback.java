/*
 * Receives a page of tracks for TimingPresenter from the audio SDK. A non-append page replaces the
 * presenter's track list, and an append page is added to its end. If a cached shelf book's saved
 * chapter lies past the loaded tracks, another page is requested with append true and nothing is
 * shown yet. Otherwise the whole list goes to the view.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookShelfBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

import app.util.AppLogger;
import app.view.AudioView;

public final class TingTrackCallback implements IDataCallBack<TrackList> {
    public final TimingPresenter presenter;
    public final boolean append;

    public TingTrackCallback(TimingPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void onSuccess(TrackList trackList) {
        if (trackList != null) {
            try {
                if (append) {
                    CommonTrackList current = TimingPresenter.getTrackList(presenter);
                    List tracks = current.getTracks();
                    List<Track> newTracks = trackList.getTracks();
                    // Appends in place to the list held by the presenter's current track list, so
                    // earlier pages stay first.
                    tracks.addAll(newTracks);
                } else {
                    TimingPresenter.setTrackList(presenter, trackList);
                }
                if (TimingPresenter.getCacheShelfBook(presenter) != null) {
                    BookShelfBean bean = TimingPresenter.getCacheShelfBook(presenter);
                    int durChapter = bean.getDurChapter();
                    CommonTrackList current = TimingPresenter.getTrackList(presenter);
                    // the saved chapter is not loaded yet, so fetch the next page first
                    if (durChapter > current.getTracks().size() - 1) {
                        // Example with durChapter 40: a 20-track list (last index 19) triggers a
                        // load, and 40 tracks (last index 39) trigger another. At 60 tracks, index
                        // 40 exists, so the list is shown.
                        presenter.loadTrackPage(TimingPresenter.getTingId(presenter), true);
                        AppLogger.instance.logDebug("load ting book next chapter page");
                        return;
                    }
                }
                AudioView view = TimingPresenter.getView(presenter);
                TrackList loaded = TimingPresenter.getTrackList(presenter);
                view.showTrackList(loaded);
                AppLogger.instance.logDebug("success");
            } catch (Exception e) {
                AppLogger.instance.logException(e);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        try {
            AppLogger.instance.logDebug("error load ting book");
            // A failed page, whether first or appended, hides the player; nothing is retried.
            TimingPresenter.getView(presenter).hidePlayer();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
