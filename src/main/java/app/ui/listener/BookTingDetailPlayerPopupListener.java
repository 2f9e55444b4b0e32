/*
 * Opens a SharePopup centred over BookTingDetailActivity's window once the track list is loaded.
 * When the activity holds a track list, the popup first receives the album title, intro, album id
 * and large cover URL. Without one it is shown with no share info.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.View;

import app.reader.exit.SharePopup;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;

public final class BookTingDetailPlayerPopupListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingDetailPlayerPopupListener(BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!BookTingDetailActivity.isTrackListLoaded(activity)) {
            return;
        }
        try {
            SharePopup sharePopup = new SharePopup(activity);
            sharePopup.setActivity(activity);
            sharePopup.setSource("detail");
            // The copy-URL row is hidden before any share info is set, in both branches.
            sharePopup.hideCopyUrlLayout();
            if (BookTingDetailActivity.getTrackList(activity)!=null) {
                String title = BookTingDetailActivity.getTrackList(activity).getAlbumTitle();
                String intro = BookTingDetailActivity.getTrackList(activity).getAlbumIntro();
                // The id string must parse as an int. A null or non-numeric value throws, the
                // catch below logs it, and the popup is then not shown.
                int albumId = Integer.parseInt(BookTingDetailActivity.getTingIdField(activity));
                String picUrl = BookTingDetailActivity.getTrackList(activity).getCoverUrlLarge();
                sharePopup.setShareInfo(title, intro, albumId, picUrl);
                sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
