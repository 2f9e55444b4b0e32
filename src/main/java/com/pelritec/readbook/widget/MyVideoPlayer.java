/*
 * Composite video widget that shows a cover frame, downloads the video and plays it in a
 * MyVideoView with play, mute and full-screen controls. playVideo stores the path, loads a cover
 * frame from BookService on an io thread and starts a download when on wifi. Results come back on
 * the main thread to BitmapConsumer and DownloadProgressConsumer, which can reach back through
 * static accessors such as setDownFile and loadVideo. startPlayback starts the view only once
 * downFile reports a finished download; until then it sets pendingPlay, which onPrepared acts on.
 * While playing, handler receives progressWhat messages, and showPoster or pauseVideo clear them.
 */
package com.pelritec.readbook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.listener.DialogListener;
import app.listener.ReadStyleListener;
import app.remote.api.BookService;
import app.remote.api.DownloadRepo;
import app.reader.exit.DeleteDialog;
import app.widget.BitmapConsumer;
import app.widget.DownloadProgressConsumer;
import app.widget.VideoPlayListener;
import app.widget.VideoProgressHandler;
import app.widget.VideoSeekListener;

import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.DownFileBean;
import com.pelritec.readbook.view.activity.BookDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Show video cover and setup listener
 *
 */
public class MyVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    /**
     * Shared by every instance, so a path that one player is downloading is not downloaded again
     * by another; this class only adds to it.
     */
    public static List<String> downloadingPaths = new ArrayList<>();

    public ImageView coverImage;
    public FrameLayout container;
    public MyVideoView videoView;
    public ImageView startButton;
    public ImageView screenButton;
    public ImageView volumeButton;
    public TextView progressText;
    public MHorProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public TextView maxProgressText;
    public Activity activity;
    public String videoPath;
    public int seekPosition = 0;
    /**
     * Set when play is requested before the file is ready; onPrepared clears it and starts
     * playback.
     */
    public boolean pendingPlay = false;
    public BookMallInfo.DataBean.BooksBean bookInfo;
    public boolean fullScreen;
    public boolean muted;
    /**
     * Message code sent to handler one second after playback starts.
     */
    public final int progressWhat = 10;
    public DownFileBean downFile;
    public GifImageView gifProgress;
    /**
     * Guards setVideoData, so the URI and listeners are set on the view at most once per player.
     */
    public boolean videoUrlSet;

    public Handler handler = new VideoProgressHandler(this);
    public ReadStyleListener progressListener = new VideoSeekListener(this);
    public DialogListener wifiDialogListener = new VideoPlayListener(this);

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.include_video_view, this, true);
        container = findViewById(ViewIds.fl_book_detail);
        videoView = findViewById(ViewIds.videoview_video);
        coverImage = findViewById(ViewIds.iv_book_detail_video_img);
        startButton = findViewById(ViewIds.iv_video_start);
        volumeButton = findViewById(ViewIds.iv_book_detail_volumn);
        screenButton = findViewById(ViewIds.iv_book_detail_screen);
        progressText = findViewById(ViewIds.tv_book_detail_video_progress);
        maxProgressText = findViewById(ViewIds.tv_book_detail_video_progress_max);
        progressBar = findViewById(ViewIds.mhpb_progress);
        gifProgress = findViewById(ViewIds.gif_progress);
        bindListeners();
    }

    public final void bindListeners() {
        startButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        progressBar.setProgressListener(progressListener);
    }

    // Sets the video source and player listeners only once
    private void setVideoData(String videoUrl) {
        if (!videoUrlSet) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
        }
        videoUrlSet = true;
    }

    public void playVideo(String videoUrl) {
        try {
            videoPath = videoUrl;
            AppLogger.INSTANCE.logDebug("videoPath " + videoUrl);
            // The container is made visible even if a later step fails, because the catch only
            // logs.
            container.setVisibility(ImageView.VISIBLE);
            loadCover(videoUrl);
            // Passing false means nothing is downloaded off wifi here; startPlayback tries again
            // with the same rule.
            downloadVideo(false);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
    }

    public final void loadCover(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            io.reactivex.Observable<Bitmap> observable = new BookService(getContext()).getVideoFrame(url);
            BitmapConsumer consumer = new BitmapConsumer(this);
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
    }

    public final void downloadVideo(boolean force) {
        // Off wifi, only a forced call goes on. For example, on mobile data downloadVideo(false)
        // logs and returns, while downloadVideoFor(player, true) continues to the duplicate check.
        if (!NetworkUtils.isWifi(getContext()) && !force) {
            AppLogger.INSTANCE.logDebug("not wifi download video");
            return;
        }

        // List.contains compares paths with equals, so two players with the same URL share one
        // download.
        if (downloadingPaths.contains(videoPath)) {
            AppLogger.INSTANCE.logDebug("current video path is downloading");
            return;
        }

        // The path is recorded before subscribing, so a second call for it returns early even
        // while the first download is still pending.
        downloadingPaths.add(videoPath);
        DownloadRepo downloadRepo = new DownloadRepo(getContext());
        downloadRepo.setVideo(true);
        io.reactivex.Observable<DownFileBean> observable = downloadRepo.download(videoPath);
        DownloadProgressConsumer consumer = new DownloadProgressConsumer(this);
        // The download runs on the io scheduler, and each DownFileBean is delivered on the main
        // thread, where the consumer may touch views.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void hideScreenButton() {
        screenButton.setVisibility(GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        showPoster();
        AppLogger.INSTANCE.logDebug("novel video onCompletion");
    }

    public void showPoster() {
        coverImage.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        // Drops pending progress messages, so the progress display stops updating.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        AppLogger.INSTANCE.logDebug("novel video onPrepared");

        // A position restored through setCurrentTime is sought to, and playback starts as soon as
        // the player is ready.
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
            startPlayback();
        }

        if (pendingPlay) {
            pendingPlay = false;
            startPlayback();
        }

        mediaPlayer.setVolume(muted ? 1 : 0, muted ? 1 : 0);

        // The duration in milliseconds from MediaPlayer sets both the max label and the progress
        // bar range.
        maxProgressText.setText(AppUtils.INSTANCE.formatDuration(mediaPlayer.getDuration()));
        progressBar.setMaxProgress(mediaPlayer.getDuration());
    }

    @Override
    public void onClick(View v) {
        try {
            // A tap on the start button or on the video surface toggles play; off wifi, a confirm
            // dialog is shown instead of starting.
            if (v.getId() == ViewIds.iv_video_start || v.getId() == ViewIds.videoview_video) {
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    if (!NetworkUtils.isWifi(getContext())) {
                        showWifiDialog();
                    } else {
                        startPlayback();
                    }
                }

                // A tap on the video surface also opens the detail screen, after the play state
                // has changed.
                if (v.getId() == ViewIds.videoview_video) {
                    openDetail();
                }
            } else if (v.getId() == ViewIds.iv_book_detail_screen) {
                if (fullScreen) {
                    setHalfScreenVideo();
                } else {
                    setFullScreen();
                }
            } else if (v.getId() == ViewIds.iv_book_detail_volumn) {
                // Volume and icon are set from the current flag, then the flag flips. mediaPlayer
                // is assigned only in onPrepared, so a tap before that throws and the catch logs
                // it.
                if (muted) {
                    mediaPlayer.setVolume(0, 0);
                    volumeButton.setImageResource(DrawableRes.icon_video_volume_close);
                } else {
                    mediaPlayer.setVolume(1, 1);
                    volumeButton.setImageResource(DrawableRes.icon_video_volume_open);
                }

                muted = !muted;
            }
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
    }

    public void startPlayback() {
        try {
            // Each start attempt also tries a non-forced download, which returns early if off wifi
            // or if the path is already downloading.
            downloadVideo(false);

            // Until the file is fully downloaded, this shows the cover and loading gif and marks
            // play as pending instead of starting.
            if (downFile == null || !downFile.isDownloadFinish()) {
                pendingPlay = true;
                coverImage.setVisibility(VISIBLE);
                gifProgress.setVisibility(VISIBLE);
                startButton.setVisibility(GONE);
                return;
            }

            gifProgress.setVisibility(GONE);
            coverImage.setVisibility(GONE);
            startButton.setVisibility(GONE);
            videoView.start();

            // The first progress tick comes one second after start.
            handler.sendEmptyMessageDelayed(progressWhat, 1000);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
    }

    public void pauseVideo() {
        coverImage.setVisibility(VISIBLE);
        gifProgress.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
        videoView.pause();
        handler.removeCallbacksAndMessages(null);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void openDetail() {
        try {
            // Nothing happens when setBookInfo has not been called.
            if (bookInfo == null) {
                return;
            }

            Intent intent = new Intent(getContext(), BookDetailActivity.class);
            intent.putExtra("book_id", bookInfo.getBook_id());
            intent.putExtra("is_book_detail_video", !TextUtils.isEmpty(bookInfo.getVideo()));
            // Current position in milliseconds, so the detail screen can continue from there.
            intent.putExtra("video_curr_dur", getCurrentTime());
            getContext().startActivity(intent);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
    }

    public int getCurrentTime() {
        return videoView.getCurrentPosition();
    }

    public void setCurrentTime(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setBookInfo(BookMallInfo.DataBean.BooksBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public final void setFullScreen() {
        try {
            // Requires setActivity first; without it the dereference throws and is caught here.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            int height = DensityUtil.getScreenHeight(getContext());
            int width = DensityUtil.getScreenWidth(getContext());
            // Screen width and height are stored so that MyVideoView, with landscape on, measures
            // itself with them swapped.
            videoView.setMeasure(width, height);
            videoView.setLand(true);
            videoView.requestLayout();
            // The flag is toggled rather than set, so it stays in step only when this method and
            // setHalfScreenVideo alternate, as onClick calls them.
            fullScreen = !fullScreen;
            screenButton.setImageResource(DrawableRes.ic_fullscreen_exit_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHalfScreenVideo() {
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The sizes stored by setFullScreen are kept; with landscape off, MyVideoView uses
            // them only as the default size under an unspecified measure spec.
            videoView.setLand(false);
            videoView.requestLayout();
            fullScreen = !fullScreen;
            screenButton.setImageResource(DrawableRes.icon_video_full);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public final void showWifiDialog() {
        try {
            DeleteDialog dialog = new DeleteDialog(getContext());
            dialog.setDialogListener(wifiDialogListener);
            dialog.setDescText(getContext().getString(StringRes.not_wifi_video_des));
            dialog.setButtonTexts(getContext().getString(StringRes.sure), getContext().getString(StringRes.cancel));
            // The dialog is shown centered over the container, and its buttons report to
            // wifiDialogListener.
            dialog.showAtLocation(container, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
    }

    public static ImageView getCoverImage(MyVideoPlayer player) {
        return player.coverImage;
    }

    public static void setDownFile(MyVideoPlayer player, DownFileBean downFile) {
        player.downFile = downFile;
    }

    public static void loadVideo(MyVideoPlayer player, String videoUrl) {
        player.setVideoData(videoUrl);
    }

    public static List<String> getDownloadingPaths() {
        return downloadingPaths;
    }

    public static String getVideoPath(MyVideoPlayer player) {
        return player.videoPath;
    }

    public static void downloadVideoFor(MyVideoPlayer player, boolean force) {
        player.downloadVideo(force);
    }

    public static MHorProgressBar getProgressBar(MyVideoPlayer player) {
        return player.progressBar;
    }

    public static MyVideoView getVideoView(MyVideoPlayer player) {
        return player.videoView;
    }

    public static TextView getProgressText(MyVideoPlayer player) {
        return player.progressText;
    }
}
