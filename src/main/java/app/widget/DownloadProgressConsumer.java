/*
 * Consumes download progress updates for the video player from an RxJava stream. Each update is
 * logged and stored on the player. When the download finishes, the file is loaded and the player's
 * video path leaves the shared set of in-progress paths. On an error, the failing path is removed
 * from that set instead.
 */
package app.widget;

import com.pelritec.readbook.bean.DownFileBean;
import com.pelritec.readbook.widget.MyVideoPlayer;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;

public class DownloadProgressConsumer implements Consumer<DownFileBean> {
    public final MyVideoPlayer player;

    @Override
    public void accept(DownFileBean bean) {
        AppLogger.logDebug("novel video progress " + bean.getProgress());
        MyVideoPlayer.setDownFile(this.player, bean);
        if (bean.isDownloadFinish()) {
            MyVideoPlayer.loadVideo(this.player, bean.getDownPath());
            if (MyVideoPlayer.getDownloadingPaths().contains(MyVideoPlayer.getVideoPath(this.player))) {
                MyVideoPlayer.getDownloadingPaths().remove(MyVideoPlayer.getVideoPath(this.player));
            }
        }

        // Checked separately from the finish branch, so a bean flagged both ways runs both
        // branches.
        if (bean.isDownloadError()) {
            String downPath = bean.getDowningPath();
            AppLogger.logDebug("download video error " + downPath);
            if (MyVideoPlayer.getDownloadingPaths().contains(downPath)) {
                MyVideoPlayer.getDownloadingPaths().remove(downPath);
            }
        }

    }

    public DownloadProgressConsumer(MyVideoPlayer player) {
        this.player = player;
    }
}
