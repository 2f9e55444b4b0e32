/*
 * Handles the download tap on BookTingDetailActivity by running a chain of guards before it
 * touches the download API. A showing progress display or a missing track list ends the tap
 * silently. A list that forbids downloading, or a download already running, ends it with a centred
 * toast. Otherwise the current chapter's track id chooses between a toast and hiding the progress
 * display while reporting the download action.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.presenter.TimingPresenter;
import app.res.StringRes;
import app.widget.ToastHook;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public final class BookTingDetailDownloadClickListener implements View.OnClickListener {
    public final BookTingDetailActivity activity;

    public BookTingDetailDownloadClickListener(BookTingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (BookTingDetailActivity.isProgressShowing(activity)) {
            return;
        }
        // Checked before isCanDownload, since that call needs a loaded list.
        if (BookTingDetailActivity.getTrackList(activity) == null) {
            return;
        }
        if (!BookTingDetailActivity.getTrackList(activity).isCanDownload()) {
            //不能下载
            ToastHook.showCenteredToast(activity.getContext(), activity.getString(StringRes.not_allow_down), Toast.LENGTH_SHORT);
            return;
        }
        //能下载
        int index = BookTingDetailActivity.callGetCurrentChapterIndex(activity);
        // The current chapter index must lie inside the track list, because get throws for any
        // other index and nothing here catches it.
        Track track = BookTingDetailActivity.getTrackList(activity).getTracks().get(index);
        long trackId = track.getDataId();
        // The track id is read before this check, but it is used only after it.
        if (BookTingDetailActivity.isDownloading(activity)) {
            ToastHook.showCenteredToast(activity.getContext(), activity.getString(StringRes.downloading_wait), Toast.LENGTH_SHORT);
            return;
        }
        if (BookTingDetailActivity.getDownloadApi(activity).isExpired(trackId)) {
            //该音频在下载列表
            ToastHook.showCenteredToast(activity.getContext(), activity.getString(StringRes.ting_book_10_success), Toast.LENGTH_SHORT);
        } else {
            //该音频没有在下载列表
            BookTingDetailActivity.getDownloadApi(activity).hideProgress();
            BookTingDetailActivity.getDownloadApi(activity).setProgressColor(TimingPresenter.Companion.getDownloadAction());
        }
    }
}
