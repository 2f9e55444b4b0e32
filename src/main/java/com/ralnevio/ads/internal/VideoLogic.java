/*
 * Plays a downloaded video ad full screen inside the host activity, on top of the interstitial ad
 * logic it extends. A load parses the ad JSON in loadAdWithWebview, picks the portrait or
 * landscape video URL and calls downloadVideo. downloadVideo reuses a cached file or streams the
 * video on a worker thread into a "temp-" file that is renamed when done. Cache lifetimes are kept
 * as empty marker files whose names hold the start time and lifetime. Playback goes through the
 * VideoView listeners and a 100 ms countdown loop, and mDownloadStatus is shared by the download
 * thread, the close button and closeVideoGotoInstitial to pause, stop or abort work. When playback
 * ends or is closed, the view shows the interstitial body if the ad has one, or dismisses.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralnevio.ads.Ad;
import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.ads.listener.ChanceVideoAdListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.LogUtil;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.ad.AdItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the superclass's AdListener and forwards those events to mClientAdListener,
 * so the host gets one ChanceVideoAdListener for both the interstitial and the video events.
 */
public class VideoLogic extends InterstitialLogic implements AdListener {
    public VideoView mVideoView;
    /**
     * Set only in onPrepared and cleared in loadAdWithWebview, so Sound and countDownThread may
     * see null before the first prepare or after a new load.
     */
    public MediaPlayer mMediaPlayer;
    /**
     * Either the cached complete file or its "temp-" twin that a download writes into; Retry and
     * onError both act on it.
     */
    public File mVideoFile;
    public ImageView mReplayBtn;
    public ProgressBar mLoadingBar;
    public TextView mProgress, mTimer;
    public RelativeLayout mTimerBg, mOpenBg, mProgressParent, mContainer,
            mVolumeBg;
    // custom ad
    public ImageView mRetry, iconView;
    public ImageView mClose;
    public ImageView mSoundSwitch;
    public ImageView mMute;
    public RelativeLayout mCloseBg;
    /**
     * Fixed view id so the progress text can use RelativeLayout.ABOVE against the loading bar.
     */
    public static final int LoadingBarID = 222222222;
    public static final int ReplayID = 123457;
    public static final int VideoID = 111111111;

    // resources
    public Bitmap mVolumeOn, mVolumeOff;
    public AssetManager mAssetManager;

    public RelativeLayout.LayoutParams rllpBg, rllpicon;
    public String iconurl;
    // video status
    public int mDuration = 0, mCurPostion = 0, mShowCloseButton = 0;
    /**
     * Cache lifetime in milliseconds, from the ad's "vcdur" seconds; 0 means a cached video counts
     * as expired at once in checkFileValid.
     */
    public long mVideoValidTime = 0;// validtime;
    public String mOpenUrl = "", mVideoLocalPath;
    public Button mOpen;

    public ChanceVideoAdListener mClientAdListener;
    public WeakReference<Activity> mAct;
    public VideoListener videoListener = new VideoListener();
    /**
     * True after show() and false after loadAd(); downloadVideo uses it only to pick which
     * cache-hit event to log.
     */
    public boolean mCallShowOrLoad = false;
    /**
     * 1 when the video came from a complete cached file, 0 when it had to be downloaded or
     * resumed.
     */
    public int mSF = 0;
    public boolean isPause;
    public String message = "确认退出播放吗？", negativeText = "退出播放", positiveText = "继续等待";
    /**
     * 1 while a replay is playing; onCompletion passes it to the client, and
     * closeVideoGotoInstitial uses it to decide between re-showing mView and the float view.
     */
    public int isReplay = 0;
    public CustomDialog dialog;
    public boolean mIsVertical;
    public boolean isPreload = false;
    public String VIDEOTAG = "video";
    public static final String TEMP = "temp-";
    public static final String VIDEOPATH = "chance/video";
    public static final String VIDEOINFOPATH = "chance/video/info";
    /**
     * Download state shared across threads: -1 before any download, 0 while reading, 1 makes the
     * loop sleep, 2 aborts it by throwing, 3 ends it as finished. The download's finally block
     * sets 3.
     */
    public int mDownloadStatus = -1;
    public ArrayList<String> mClkMonUrl;
    public String mdeeplink;
    /**
     * Bottom margins in dp for the details bar and the volume button, chosen by orientation in
     * initView.
     */
    public int mOpenBgmargin, mVolumeMargin;
    public boolean mDisableVolume = false;
    /**
     * Height and width in dp shared by the close, volume and timer button backgrounds.
     */
    public int bghight = 48;
    public int bgwidth = 50;
    public boolean isshow = false;
    /**
     * PowerManager.isScreenOn found by reflection in the constructor; it stays null if the lookup
     * fails.
     */
    public Method mReflectScreenState;
    public PowerManager manager;
    public String mVideoUrl;
    /**
     * Kept so downloadJar shows one mobile-data warning at a time instead of stacking them.
     */
    public Dialog mWifiAlertDialog;
    public int mJumpType;// 0是播放完毕回调，1是跳出回调

    public VideoLogic(Activity act, String adUnitId) {
        this(null, act, adUnitId);
    }

    /**
     * Order matters: the views must exist before any load calls showLoading, and the stale-cache
     * sweep starts on its own thread so construction doesn't wait on file I/O.
     */
    public VideoLogic(Ad ad, Activity act, String adUnitId) {
        super(ad, act, adUnitId);
        mAct = new WeakReference<Activity>(act);

        // Makes the superclass report its ad events back into this object's AdListener methods.
        setAdListener(this);

        donotReloadAfterClose();

        initView();
        // Clears expired cached videos in the background each time an instance is built.
        mDeleteInvalidVideoFiles();
        manager = ((PowerManager) getContext().getSystemService(
                Context.POWER_SERVICE));
        // If the method can't be found, mReflectScreenState stays null and isScreenOn then reports
        // false through its catch.
        try {
            Class<?>[] argsSpace = new Class[0];
            mReflectScreenState = PowerManager.class.getMethod(
                    "isScreenOn", argsSpace);
        } catch (NoSuchMethodException e) {
        }
    }

    /**
     * Called after a video finishes: adds a 22 dp replay image at the top right and hides the
     * volume and timer controls until resetButton brings them back.
     */
    final void addVideoButton() {
        try {
            mReplayBtn = new ImageView(getContext());

            mReplayBtn.setId(ReplayID);
            mReplayBtn.setImageBitmap(getButton("csvideo_replay@2x.png"));
            mReplayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // replay() starts the local file again from the beginning, and resetButton
                    // restores the controls that this method hid.
                    replay();
                    resetButton();
                }
            });

            mReplayBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);

            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                    getSize(22), getSize(22));
            rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            // The 30 dp top margin sets the replay image just below the 20 dp top margin that the
            // close and timer backgrounds use.
            rllp.setMargins(0, getSize(30), getSize(13),
                    0);
            mContainer.addView(mReplayBtn, rllp);

            mVolumeBg.setVisibility(View.GONE);
            mTimer.setVisibility(View.GONE);
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * check AdConfig have body！
     **/
    private boolean checkBody(AdConfig adc) {
        // True as soon as any item has a body that is not null, empty or the text "null", in any
        // case. A missing or empty item array gives false, and so does any exception.
        try {
            AdItem[] mItems = adc.getItems();
            if (mItems != null && mItems.length > 0) {
                for (int i = 0; i < mItems.length; i++) {

                    String body = mItems[i].getBody();


                    if (body == null || "".equals(body) || "null".equalsIgnoreCase(body)) {
                        continue;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
        return false;
    }

    /**
     * Looks up the cache marker for a video file name. An expired entry has its marker, the
     * complete file and the temp file deleted, and gives null. A live entry gives the temp file
     * first, so an unfinished download is resumed rather than played. It also gives null when no
     * marker matches or neither file exists.
     */
    private File checkFileValid(String fileName) {
        try {
            File valueFile = new File(findUsefulFileDir(VIDEOINFOPATH));
            String[] valuefiles = valueFile.list();
            if (valuefiles == null) {
                return null;
            }
            for (String name : valuefiles) {

                // Example marker "my-clip.mp4-5000-3000-": split drops the trailing empty part,
                // giving 4 pieces, so getStr cuts before the second dash after the start and
                // yields "my-clip.mp4", while pieces 2 and 3 give start 5000 and lifetime 3000.
                String[] info = name.split("-");
                String localfilename = getStr(name, info.length - 2);

                if (fileName.equals(localfilename)) {
                    File tempFile = new File(findUsefulFileDir(VIDEOPATH), TEMP
                            + fileName);
                    File localFile = new File(findUsefulFileDir(VIDEOPATH),
                            fileName);
                    File valueInfoFile = new File(findUsefulFileDir(VIDEOINFOPATH), name);
                    long starttime = Long.parseLong(info[info.length - 2]);
                    long validtime = Long.parseLong(info[info.length - 1]);
                    // Expired when the elapsed time reaches the lifetime; with a start of 5000 and
                    // a lifetime of 3000, any time from 8000 on deletes the entry.
                    if (System.currentTimeMillis() - starttime >= validtime) {
                        valueInfoFile.delete();
                        localFile.delete();
                        tempFile.delete();
                        return null;
                    } else {
                        if (tempFile.exists()) {
                            return tempFile;
                        } else if (localFile.exists()) {
                            return localFile;
                        }
                    }
                }
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
        return null;
    }

    /**
     * Schedules one tick of countDownThread in 100 ms on the superclass handler; each tick
     * schedules the next.
     */
    final void countDown() {
        mHandler.postDelayed(countDownThread, 100L);
    }

    /**
     * Entry point for getting the video file: skips the call if a download is already reading,
     * resumes a partial file, starts a new download, or plays a complete cached file at once.
     */
    private void downloadVideo(String url) {
        try {

            // Status 0 means a download thread is reading, so a second call from show() or a
            // reload doesn't start a parallel writer on the same file.
            if (mDownloadStatus == 0 /* 下载中 */) {
                return;
            }

            Uri uri = Uri.parse(url);
            // The file name used for caching is the URL's last path segment, so two URLs ending in
            // the same name share one cache entry.
            mVideoFile = checkFileValid(uri.getLastPathSegment());

            if (mVideoFile == null) {
                mSF = 0;
                mVideoFile = new File(findUsefulFileDir(VIDEOPATH), TEMP
                        + uri.getLastPathSegment());
                String nowtime = String.valueOf(System.currentTimeMillis());
                // Writes the marker before the download starts, so the entry's lifetime is counted
                // from the first attempt.
                saveVideoInfo(uri.getLastPathSegment(), nowtime,
                        String.valueOf(mVideoValidTime));
                downloadJar(url, mVideoFile, 0);
                mProgressParent.setBackgroundColor(Color.BLACK);
                Log.i(VIDEOTAG, "url = " + url);
            } else {
                if (mVideoFile.getName().startsWith(TEMP)) {
                    mSF = 0;
                    // Resumes from the current file length, which downloadJar2 sends as an HTTP
                    // Range start.
                    downloadJar(url, mVideoFile, mVideoFile.length());
                    mProgressParent.setBackgroundColor(Color.BLACK);
                } else {
                    mSF = 1;
                    // Status 3 makes a later close ask for confirmation, just as a finished
                    // download does.
                    mDownloadStatus = 3;
                    loadedHandle(mVideoFile.getAbsolutePath(), true);
                    // Cache hits are logged as a show event or a load event depending on whether
                    // show() or loadAd() led here.
                    if (mCallShowOrLoad) {
                        LogUtil.getInstance(mAct.get()).sendVideoShowCache(
                                VideoLogic.this);
                    } else {
                        LogUtil.getInstance(mAct.get()).sendVideoLoadCache(
                                VideoLogic.this);
                    }
                }
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Packs a payload and the ad info under the "url" and "adInfo" keys with the given what code,
     * in the form the superclass handler's messages take.
     */
    final Message generateMessage(String payload, String ad, int messageId) {
        Message message = new Message();
        Bundle data = new Bundle();
        data.putString("url", payload);
        data.putString("adInfo", ad);
        message.setData(data);
        message.what = messageId;
        return message;
    }

    /**
     * Decodes a bitmap from the app's assets by file name; it gives null without a context or when
     * the asset can't be opened, and the ImageView then shows nothing.
     */
    private Bitmap getButton(String buttonname) {
        if (getContext() == null) {
            return null;
        }
        Bitmap result = null;
        AssetManager as = getAssets();

        InputStream bi = null;
        try {
            Log.e("VideoLogic____", "VideoLogic____" + buttonname);
            bi = as.open(buttonname);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bi != null) {
        /* 調用BitmapFactory.decodeStream返回Bitmap */
            result = BitmapFactory.decodeStream(bi);
            try {
                bi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Converts dp to pixels with the activity's display metrics; for example 22 dp at density 3.0
     * gives 66 px.
     */
    final int getSize(int size) {
        Resources r = mAct.get().getResources();
        int newSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics());
        return newSize;
    }

    /**
     * Returns the part of str before its s-th dash, searching from index 1. For "a.mp4-5000-3000-"
     * with s = 1 it finds the dash at index 5 and gives "a.mp4". If there are fewer than s dashes
     * it gives the whole string, and with s = 0 it gives an empty string.
     */
    public static String getStr(String str, int s) {
        int index = 0, i = 0;
        try {
            // Each pass starts one character past the last dash found, so the first search skips
            // index 0 and a leading dash is never counted.
            while (i++ < s) {
                index = str.indexOf("-", index + 1);
                if (index == -1) {
                    return str;
                }
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }

        return str.substring(0, index);
    }

    /**
     * Creates the VideoView with this object's VideoListener for completion, error and prepare
     * events, and routes the back key to the close button so back follows the same
     * confirm-or-close rules.
     */
    private VideoView getVideo() {
        try {
            mVideoView = new VideoView(mAct.get());
            mVideoView.setBackgroundColor(Color.BLACK);
            mVideoView.setId(VideoID);
            // Puts the video surface above the window and above other media overlays so the player
            // shows over the host activity's content.
            mVideoView.setZOrderOnTop(true);
            mVideoView.setZOrderMediaOverlay(true);
            mVideoView.setOnCompletionListener(videoListener);
            mVideoView.setOnErrorListener(videoListener);
            mVideoView.setOnPreparedListener(videoListener);
            mVideoView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Both key actions for back are consumed, but only ACTION_DOWN clicks close,
                    // so one press doesn't trigger close twice.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            mClose.performClick();
                        }
                        return true;
                    }
                    return false;
                }

            });
            mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder arg0, int arg1,
                                           int arg2, int arg3) {

                }

                @Override
                public void surfaceCreated(SurfaceHolder arg0) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder arg0) {

                }

            });
        } catch (Exception e) {
            PBLog.e("view", e);
        }
        return mVideoView;
    }

    /**
     * Builds the whole overlay once. Views added later sit on top in a RelativeLayout, so the
     * order here gives the stacking: video, retry, loading, close, volume, details bar, timer. Any
     * exception leaves the views built so far in place.
     */
    private void initView() {
        try {
            mContainer = new RelativeLayout(mAct.get());
            mContainer.setBackgroundColor(Color.BLACK);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // CENTER_IN_PARENT with -1 works because RelativeLayout treats any nonzero rule value
            // as true.
            mContainer.addView(getVideo(), rllp);
            mContainer.setClickable(true);

            rllp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            mRetry = new ImageView(mAct.get());
            mRetry.setOnClickListener(Retry);
            mRetry.setBackgroundColor(0xeeffffff);
            mRetry.setImageBitmap(getButton("csvideo_replay@2x.png"));
            mRetry.setVisibility(View.INVISIBLE);
            mContainer.addView(mRetry, rllp);

            rllp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mProgressParent = new RelativeLayout(mAct.get());
            RelativeLayout.LayoutParams rllpbar = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rllpbar.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            mLoadingBar = new ProgressBar(mAct.get());
            mLoadingBar.setId(LoadingBarID);
            mProgressParent.addView(mLoadingBar, rllpbar);

            RelativeLayout.LayoutParams rllptextview = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rllptextview.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            rllptextview.addRule(RelativeLayout.ABOVE, LoadingBarID);
            mProgress = new TextView(mAct.get());
            mProgress.setTextColor(Color.WHITE);
            mProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            mProgressParent.addView(mProgress, rllptextview);

            mProgressParent.setVisibility(View.INVISIBLE);
            mContainer.addView(mProgressParent, rllp);

            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; landscape uses 0 dp and 4 dp
            // bottom margins, and every other orientation uses 46 dp and 53 dp to lift the bars.
            int orientation = getContext().getResources().getConfiguration().orientation;
            switch (orientation) {
                case 2: {
                    mOpenBgmargin = 0;
                    mVolumeMargin = 4;
                    PBLog.e("orientation", "orientation_ORIENTATION_LANDSCAPE");
                    break;
                }
                default: {
                    PBLog.e("orientation", "orientation_else");
                    mOpenBgmargin = 46;
                    mVolumeMargin = 53;
                }
            }

            mCloseBg = new RelativeLayout(mAct.get());
            mClose = new ImageView(mAct.get());
            mClose.setOnClickListener(Close);
            mClose.setImageBitmap(getButton("csvideo_close@2x.png"));

            // The close background is 50 by 48 dp at the top left, and the 19 dp close image is
            // centred inside it.
            RelativeLayout.LayoutParams rllpk = new RelativeLayout.LayoutParams(getSize(bgwidth),
                    getSize(bghight));
            rllpk.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                    RelativeLayout.TRUE);
            rllpk.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rllpk.setMargins(0, getSize(20), 0,
                    0);

            mCloseBg.setBackgroundDrawable(new BitmapDrawable(
                    getButton("punchbox_close_btn_bg_xxh.png")));
            rllpBg = new RelativeLayout.LayoutParams(getSize(19),
                    getSize(19));
            rllpBg.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCloseBg.addView(mClose, rllpBg);

            mContainer.addView(mCloseBg, rllpk);

            mVolumeBg = new RelativeLayout(mAct.get());
            mVolumeOff = getButton("csvideo_nosound@2x.png");
            mVolumeOn = getButton("csvideo_sound@2x.png");
            mSoundSwitch = new ImageView(mAct.get());
            mSoundSwitch.setOnClickListener(Sound);
            mSoundSwitch.setImageBitmap(mVolumeOff);
            RelativeLayout.LayoutParams rllpj = new RelativeLayout.LayoutParams(getSize(bgwidth),
                    getSize(bghight));
            rllpj.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                    RelativeLayout.TRUE);
            rllpj.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                    RelativeLayout.TRUE);
            // mVolumeMargin has to be set by the orientation switch above before this line reads
            // it.
            rllpj.setMargins(0, 0, 0,
                    getSize(mVolumeMargin));
            rllpBg = new RelativeLayout.LayoutParams(getSize(22),
                    getSize(22));
            mVolumeBg.setBackgroundDrawable(new BitmapDrawable(
                    getButton("punchbox_close_btn_bg_xxh.png")));
            rllpBg.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVolumeBg.addView(mSoundSwitch, rllpBg);
            mContainer.addView(mVolumeBg, rllpj);

            // 初始化resources
            mOpenBg = new RelativeLayout(mAct.get());
            mOpen = new Button(mAct.get());
            mOpen.setOnClickListener(openUrl);
            // View.setBackground only exists from API 16 (Jelly Bean), so older devices use the
            // older setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mOpen.setBackground(new BitmapDrawable(
                        getButton("detai_bt.png")));
            } else {
                mOpen.setBackgroundDrawable(new BitmapDrawable(
                        getButton("detai_bt.png")));
            }
            mOpen.setText("查看详情");
            mOpen.setTextColor(Color.parseColor("#FFFFFF"));

            mOpenBg.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mOpenBg.setVisibility(View.INVISIBLE);
            // The details bar starts 185 dp wide for the 165 dp button plus its margins;
            // loadAdWithWebview widens it to 238 dp when an icon loads.
            RelativeLayout.LayoutParams rllpopenbg = new RelativeLayout.LayoutParams(getSize(185),
                    LayoutParams.WRAP_CONTENT);
            rllpopenbg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rllpopenbg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllpopenbg.setMargins(0, 0, 0,
                    getSize(mOpenBgmargin));

            rllpBg = new RelativeLayout.LayoutParams(getSize(165),
                    getSize(42));

            rllpBg.setMargins(0, getSize(8),
                    getSize(10), getSize(8));
            rllpBg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            rllpBg.addRule(RelativeLayout.CENTER_VERTICAL);
            mOpenBg.addView(mOpen, rllpBg);
            mOpenBg.setBackgroundDrawable(new BitmapDrawable(
                    getButton("detail_bg.png")));

            iconView = new ImageView(mAct.get());
            iconView.setVisibility(View.GONE);
            rllpicon = new RelativeLayout.LayoutParams(getSize(42),
                    getSize(42));
            rllpicon.addRule(RelativeLayout.CENTER_VERTICAL);
            rllpicon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            // The 185 dp right margin places the 42 dp icon just left of the details button inside
            // the same bar.
            rllpicon.setMargins(0, 0,
                    getSize(185), 0);
            mOpenBg.addView(iconView, rllpicon);

            mContainer.addView(mOpenBg, rllpopenbg);

            mTimerBg = new RelativeLayout(mAct.get());
            mTimer = new TextView(mAct.get());
            mTimer.setTextColor(Color.WHITE);
            mTimer.setGravity(Gravity.CENTER);
            // The text size is given in pixels but computed from 18 dp, so the timer digits scale
            // with screen density.
            mTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(18));
            mTimer.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams rllp2 = new RelativeLayout.LayoutParams(getSize(bgwidth),
                    getSize(bghight));
            rllp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    RelativeLayout.TRUE);
            rllp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rllp2.setMargins(0, getSize(20), 0, 0);

            rllpBg = new RelativeLayout.LayoutParams(getSize(39),
                    getSize(39));

            mTimerBg.setBackgroundDrawable(new BitmapDrawable(
                    getButton("csvideo_countdown@2x.png")));

            rllpBg.addRule(RelativeLayout.CENTER_IN_PARENT);
            mTimerBg.addView(mTimer, rllpBg);
            mContainer.addView(mTimerBg, rllp2);
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * True only when the reflected isScreenOn reports power on and the keyguard is not restricting
     * input; any failure, including a missing reflected method, gives false.
     */
    final boolean isScreenOn() {
        boolean screenOn = false;
        try {
            boolean powerOn = (Boolean) mReflectScreenState.invoke(manager);

            KeyguardManager mKeyguardManager = (KeyguardManager) getContext()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();

            if (powerOn && !flag) {
                screenOn = true;
            }
        } catch (Exception e) {
        }
        return screenOn;
    }

    /**
     * Runs on the UI thread after a download or a cache hit. On success it stores the path and
     * marks the ad ready, then tells the client the video is ready (preload) or starts playback.
     * On failure it reports error 2001 and shows the retry button. Results that arrive while
     * paused are dropped.
     */
    final void loadedHandle(final String file, boolean isOK) {
        try {
            if (isPause) {
                return;
            }
            if (isOK) {
                mVideoLocalPath = file;
                mIsReady = true;
                // A preload only fetches the file; show() later replays the download path, which
                // finds the finished cache file and calls back here with isPreload cleared.
                if (isPreload) {
                    if (mClientAdListener != null) {
                        mClientAdListener.onVideoReady();
                    }
                } else {
                    showVideo();
                }
            } else {

                // The failure goes to mListener, the superclass listener slot that this object
                // filled with itself, so onFailedToReceiveAd below forwards it to the client.
                PBException err = new PBException(
                        2001, "下载视频失败");
                if (mListener != null) {
                    mListener.onFailedToReceiveAd(err);
                }
                mIsReady = false;
                mLoadingBar.setVisibility(View.INVISIBLE);
                mProgressParent.setVisibility(View.INVISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                mRetry.bringToFront();
                mRetry.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * auto delete invalid video files
     **/
    private void mDeleteInvalidVideoFiles() {
        // Sweeps all markers on a background thread and deletes the marker, complete file and temp
        // file of each expired one. A marker name that doesn't parse throws and ends the sweep,
        // since the catch is outside the loop.
        new Thread() {
            @Override
            public void run() {
                try {
                    File f = new File(findUsefulFileDir(VIDEOINFOPATH));
                    String[] videonames = f.list();
                    if (videonames == null) {
                        return;
                    }
                    for (String name :
                            videonames) {
                        String[] value = name.split("-");
                        long starttime = Long.parseLong(value[value.length - 2]);
                        long validtime = Long.parseLong(value[value.length - 1]);

                        // The same name parsing as checkFileValid: the last two dash pieces are
                        // start and lifetime, and everything before them is the file name.
                        String localfilename = getStr(name, value.length - 2);
                        File tempFile = new File(findUsefulFileDir(VIDEOPATH), TEMP + localfilename);
                        File localFile = new File(findUsefulFileDir(VIDEOPATH), localfilename);
                        File valueInfoFile = new File(findUsefulFileDir(VIDEOINFOPATH), name);
                        // Kept while the elapsed time is at most the lifetime, so an entry exactly
                        // at its limit survives here but counts as expired in checkFileValid.
                        if (System.currentTimeMillis() - starttime <= validtime) {
                            continue;
                        } else {
                            valueInfoFile.delete();
                            localFile.delete();
                            tempFile.delete();
                        }
                    }
                } catch (Exception e) {
                    PBLog.e("view", e);
                }
            }
        }.start();
    }

    /**
     * Brings back the volume and timer controls and hides the replay image added by
     * addVideoButton.
     */
    final void resetButton() {
        try {
            if (mVolumeBg != null) {
                mVolumeBg.setVisibility(View.VISIBLE);
                mTimer.setVisibility(View.VISIBLE);
            }
            if (mReplayBtn != null) {
                mReplayBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Stores metadata as the name of an empty file: each argument followed by a dash, so ("a.mp4",
     * "5000", "3000") becomes "a.mp4-5000-3000-". An existing file with that name is left as it
     * is.
     */
    final void saveVideoInfo(String... args) {
        try {
            StringBuilder svsbuilder = new StringBuilder();
            for (String info :
                    args) {
                svsbuilder.append(info);
                svsbuilder.append("-");
            }
            String videoparams = svsbuilder.toString();
            File valueFile = new File(findUsefulFileDir(VIDEOINFOPATH), videoparams);
            if (!valueFile.exists()) {
                try {
                    valueFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Puts the overlay into the activity in its loading state: progress at 0%, retry and controls
     * hidden, and the close button shown only if the ad's "displayvideocb" value was nonzero.
     */
    final void showLoading() {
        try {
            // Showing the loading view means this is no longer a silent preload, so loadedHandle
            // will start playback instead of only reporting ready.
            isPreload = false;
            // destroy() nulls mContainer, so a later show builds all views again.
            if (mContainer == null) {
                initView();
            }
            // dismiss() removes the container from its parent, so this check lets one instance be
            // shown again without adding the container twice.
            if (mContainer.getParent() == null) {

                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                rllp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                mAct.get().addContentView(mContainer, rllp);
                mContainer.setVisibility(View.VISIBLE);
                mVideoView.requestFocus();
            }

            mRetry.setVisibility(View.INVISIBLE);

            mLoadingBar.bringToFront();
            mLoadingBar.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setText("0%");
            if (mShowCloseButton == 0) {
                mCloseBg.setVisibility(View.INVISIBLE);
            } else {
                mCloseBg.setVisibility(View.VISIBLE);
            }
            mTimer.setVisibility(View.INVISIBLE);
            mOpenBg.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Starts a first viewing, as opposed to replay(), and logs the display start.
     */
    private void showVideo() {
        isReplay = 0;
        startPlay(mVideoLocalPath);
        LogUtil.getInstance(mAct.get()).sendVideoDisplayStart(VideoLogic.this);
    }

    /**
     * Points the VideoView at the local file and starts it. An empty path reports error 2001 and
     * dismisses. The real duration and controls are set up later in onPrepared once the player is
     * ready.
     */
    private void startPlay(final String videoPath) {
        try {
            if (mVideoView == null) {
                return;
            }

            if (TextUtils.isEmpty(videoPath)) {
                if (mClientAdListener != null)
                    mClientAdListener.onFailedToReceiveAd(new PBException(
                            2001, "下载视频失败"));
                dismiss();
                return;
            }

            // Resetting to 0 means onPrepared won't seek, and it clears the -1 or end-of-video
            // markers left by an earlier close or completion.
            mCurPostion = 0;
            Uri uri = Uri.parse(videoPath);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
            mVideoView.requestFocus();
            mRetry.setVisibility(View.INVISIBLE);
            mContainer.setVisibility(View.VISIBLE);

            // Before the player is prepared VideoView reports -1 here; onPrepared overwrites
            // mDuration with the real length.
            mDuration = mVideoView.getDuration();


            if (mClientAdListener != null) {
                mClientAdListener.onVideoStart();
            }

            resetButton();

            // Without an interstitial body the video itself is the whole ad, so this counts as a
            // successful display.
            if (!mLogUtil.isHasbody()) {
                mLogUtil.sendVideoWebViewDisplaySuccessLog(VideoLogic.this);
            }

            LogUtil.getInstance(mAct.get()).sendStartplaymonurl();
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * One tick of the countdown loop: keeps playback in step with the screen state, updates the
     * remaining seconds and reschedules itself. An exception ends the loop, because the catch
     * skips the reschedule.
     */
    public Runnable countDownThread = new Runnable() {
        @Override
        public void run() {
            try {
                // Playback pauses while the screen is off or locked and resumes on the next tick
                // once it is on and unlocked.
                if (isScreenOn()) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                } else {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                }
                mCurPostion = mMediaPlayer.getCurrentPosition();
                // Remaining whole seconds, rounded down; for a duration of 15500 ms and a position
                // of 3200 ms it shows 12.
                mTimer.setText(String.valueOf((mDuration - mCurPostion) / 1000));

                if (mCurPostion / 1000 > 0) {
                    // 0x000 is fully transparent, so after the first second the VideoView's black
                    // background no longer covers the picture.
                    mVideoView.setBackgroundColor(0x000);
                }

                countDown();
            } catch (Exception e) {
            }
        }
    };
    public Handler mVideoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progess = msg.what;
        }
    };
    /**
     * Restarts a download after a failure: resumes if part of the file exists, or writes a fresh
     * marker and starts from zero. It does nothing if no target file was ever chosen.
     */
    public View.OnClickListener Retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mVideoFile == null) {
                return;
            }
            showLoading();
            Uri uri = Uri.parse(mVideoUrl);
            if (mVideoFile.exists()) {
                downloadJar(mVideoUrl, mVideoFile, mVideoFile.length());
            } else {
                String nowtime = String.valueOf(System.currentTimeMillis());
                saveVideoInfo(uri.getLastPathSegment(), nowtime,
                        String.valueOf(mVideoValidTime));
                downloadJar(mVideoUrl, mVideoFile, 0);
            }

        }
    };
    /**
     * Resumes the VideoView on its current source and marks the playback as a replay; it does not
     * reset the source the way replay() does.
     */
    public View.OnClickListener Replay = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isReplay = 1;
            mVideoView.start();
            LogUtil.getInstance(mAct.get()).sendVideoDisplayStart(VideoLogic.this);
            LogUtil.getInstance(mAct.get()).sendStartplaymonurl();
        }
    };
    /**
     * Back and the close image both land here. While downloading (0) or finished (3) the user must
     * confirm. While paused (1) nothing happens. In any other state the ad closes at once, into
     * the interstitial body if there is one.
     */
    public View.OnClickListener Close = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Status 3 is also set by the download's finally block after a failure, so the
            // confirmation appears then too.
            if (mDownloadStatus == 0 || mDownloadStatus == 3) {
                dialog = new CustomDialog(mAct.get());
                dialog.setCancelable(false);
                dialog.setMessage(message);
                dialog.setNegativeButton(negativeText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Status 2 makes a running download thread throw and quit without
                                // reporting a failure; mJumpType 1 records a close rather than a
                                // completed view.
                                mDownloadStatus = 2;
                                mJumpType = 1;
                                LogUtil.getInstance(mAct.get())
                                        .sendCloseplaymonurl();
                                LogUtil.getInstance(mAct.get())
                                        .sendVideoDisplayClosed(
                                                VideoLogic.this);

                                PBLog.e("20190406", "dismiss"+LogUtil.getInstance(getContext()).isHasbody());
                                // With an interstitial body the video gives way to it; without one
                                // the player stops and the whole ad is dismissed.
                                if (LogUtil.getInstance(getContext()).isHasbody()) {
                                    closeVideoGotoInstitial(false);

                                } else {
                                    mVideoView.stopPlayback();
                                    dismiss();
                                }
                            }
                        });
                dialog.setPositiveButton(positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // Cancelling the dialog keeps a finished download at 3. A later
                                // close then asks for confirmation again.
                                if (mDownloadStatus != 3) {
                                    mDownloadStatus = 0;
                                }
                            }
                        });
                dialog.setContentViews();
                if (mAct.get() != null) {
                    dialog.show();
                }
            } else if (mDownloadStatus == 1) {

            } else {
                // Reached for -1 (no download started) and 2 (download already aborted).
                mJumpType = 1;
                PBLog.e("20190406", "dismiss"+LogUtil.getInstance(getContext()).isHasbody());
                if (LogUtil.getInstance(getContext()).isHasbody()) {
                    closeVideoGotoInstitial(false);
                } else {
                    mVideoView.stopPlayback();
                    dismiss();
                }
            }

        }
    };
    /**
     * Handles the details button: logs the click and its monitor URLs, tries the deep link, then
     * opens the landing page in one of three ways, and finally dismisses the ad and tells the
     * client.
     */
    public View.OnClickListener openUrl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mJumpType = 1;
            LogUtil.getInstance(mAct.get()).sendVideoClicked(VideoLogic.this);
            mLogUtil.sendVideoClickMonReport(mClkMonUrl);
            String adinfo = VideoLogic.this.mAdInfo == null ? "" : VideoLogic.this.mAdInfo;
            final Uri uri = Uri.parse(mOpenUrl);
            String lastPath = uri.getLastPathSegment();
            String method;
            // The deep link is tried only when it is set and is not the text "null"; any empty or
            // "null" value goes straight to the normal landing page.
            if (mdeeplink != null && !"".equals(mdeeplink) && !"null".equalsIgnoreCase(mdeeplink)) {
                PBLog.d("SplashLogic", "mdeeplink=" + mdeeplink);
                int code = Utils.wakeUpAPP(getContext(), mdeeplink);
                // Code 51 is reported as event 51 and the normal landing page still opens. Code
                // 400 is reported as event 400 and the ad closes without opening anything. Other
                // codes are not reported.
                if (code == 51) {
                    method = "&clicktype=1&cfm=1&pubsize=-999&evt=51&adtype=" + getAdType();
                    // dispatchMessage runs the handler synchronously on this thread instead of
                    // queueing the message.
                    mHandler.dispatchMessage(generateMessage(method, mAdInfo, 10016));
                    PBLog.d("SplashLogic", "evt=51");
                } else if (code == 400) {
                    method = "&clicktype=1&cfm=1&pubsize=-999&evt=400&adtype=" + getAdType();
                    mHandler.dispatchMessage(generateMessage(method, mAdInfo, 10016));
                    dismiss();
                    PBLog.d("SplashLogic", "evt=400=");
                    return;
                }
            }
            if (mOpenUrl.startsWith("coco://openInteract?redirect=")) {
                Utils.openH5Activity(getContext(), 999,
                        mOpenUrl, true);
            } else {
                // A last path segment ending in "apk" is handed to the superclass handler as a
                // download with what 10011 instead of being opened in a browser.
                if (TextUtils.isEmpty(lastPath) == false && lastPath.endsWith("apk")) {
                    String fragment = uri.getFragment();
                    String extraInfo = null;
                    if (null != fragment && fragment.indexOf("adinfo=") > -1) {
                        extraInfo = fragment.split("adinfo=")[1];
                        mOpenUrl = mOpenUrl
                                .replace("&adinfo=" + extraInfo, "");
                    }
                    String downloadInfo = adinfo;
                    if (!TextUtils.isEmpty(extraInfo)) {
                        downloadInfo += "&" + extraInfo;
                    }
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putString("url", mOpenUrl);
                    data.putString("adInfo", downloadInfo);
                    message.setData(data);
                    message.what = 10011;
                    mHandler.dispatchMessage(message);
                } else {
                    Utils.jump2Browser(getContext(), mOpenUrl);
                }
            }
            // The ad closes after any landing action except code 400, which already dismissed and
            // returned above.
            dismiss();

            if (mClientAdListener != null) {
                mClientAdListener.onClickAd();
            }
        }
    };

    /**
     * Toggles mute. The choice is kept in mDisableVolume even before a player exists, and
     * onPrepared applies it to each new player.
     */
    public View.OnClickListener Sound = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon shown is mVolumeOn while muted and mVolumeOff while sound plays.
            mDisableVolume = !mDisableVolume;

            if (mDisableVolume) {
                mSoundSwitch.setImageBitmap(mVolumeOn);
                if (mMediaPlayer == null) {
                    return;
                }
                mMediaPlayer.setVolume(0f, 0f);
            } else {
                mSoundSwitch.setImageBitmap(mVolumeOff);
                if (mMediaPlayer == null) {
                    return;
                }
                mMediaPlayer.setVolume(1f, 1f);
            }

        }
    };

    /**
     * Listener for completion, error, and prepared player events
     */
    public class VideoListener implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener {

        /**
         * End of playback: sends the end-of-play monitor, records a full view, leaves the ad for
         * the interstitial body if there is one, then stops the player, adds the replay image and
         * tells the client whether this was a replay.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {

                LogUtil.getInstance(mAct.get()).sendEnplaymonurl();
                mJumpType = 0;
                // Setting the position to the duration makes a later onPrepared skip restarting
                // the UI, because it returns when duration equals position.
                mCurPostion = mp.getDuration();
                if (LogUtil.getInstance(getContext()).isHasbody()) {
                    closeVideoGotoInstitial(true);
                }

                mVideoView.stopPlayback();
                addVideoButton();

                if (mClientAdListener != null) {
                    mClientAdListener.onVideoComplete(isReplay == 1);
                }
            } catch (Exception e) {
                PBLog.e("view", e);
            }
        }

        /**
         * Reports error 800 to the client, shows retry and logs the failure. A complete cached
         * file is deleted so the next load downloads it again; a temp file is kept so Retry can
         * resume it.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            try {
                PBException err = new PBException(
                        800, "视频播放失败");
                if (mListener != null) {
                    mListener.onFailedToReceiveAd(err);
                }

                mRetry.bringToFront();
                mRetry.setVisibility(View.VISIBLE);
                LogUtil.getInstance(mAct.get()).sendVideoDisplayFailed(
                        VideoLogic.this);
                if (mVideoFile != null && mVideoFile.exists()
                        && !mVideoFile.getName().startsWith(TEMP)) {
                    mVideoFile.delete();
                }
            } catch (Exception e) {
                PBLog.e("view", e);
            }
            // Returning true tells MediaPlayer the error is handled, so VideoView shows no error
            // dialog of its own and doesn't call onCompletion.
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        /**
         * Runs for every prepare, including after replay: keeps the player, reapplies mute, reads
         * the real duration, then shows the timer and details bar and starts the countdown. It
         * stops early for an unknown duration or after a close or completion.
         */
        @Override
        public void onPrepared(MediaPlayer mMediaPlayer1) {
            try {
                mMediaPlayer = mMediaPlayer1;

                if (mDisableVolume) {
                    mSoundSwitch.setImageBitmap(mVolumeOn);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setVolume(0f, 0f);
                    }
                } else {
                    mSoundSwitch.setImageBitmap(mVolumeOff);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setVolume(1f, 1f);
                    }
                }

                mDuration = mMediaPlayer1.getDuration();

                // -1 means an unknown duration, 8 and 9 mean the close or completion markers in
                // mCurPostion; in each case the controls and countdown are not started.
                if (mDuration == -1) {
                    return;
                }

                if (mCurPostion == -1) {
                    return;
                }

                if (mDuration == mCurPostion) {
                    return;
                }

                mLoadingBar.setVisibility(View.INVISIBLE);
                mProgressParent.setVisibility(View.INVISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                // The timer starts at the whole length in seconds, for example 15 for 15500 ms;
                // countDownThread counts it down.
                mTimer.setText(String.valueOf(mDuration / 1000));
                mTimer.setVisibility(View.VISIBLE);
                mTimer.bringToFront();
                mOpenBg.setVisibility(View.VISIBLE);
                mOpenBg.bringToFront();

                countDown();
                // A positive saved position means playback stopped partway, so the new player
                // seeks there and resumes instead of starting over.
                if (mCurPostion > 0) {

                    mMediaPlayer1.seekTo(mCurPostion);
                    mMediaPlayer1.start();
                }
            } catch (Exception e) {
                PBLog.e("view", e);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        }
    }

    /**
     * Drops the views and the player reference and turns off refresh before the superclass tears
     * down; showLoading rebuilds the views if the object is used again.
     */
    @Override
    public void destroy() {
        try {
            if (mContainer != null) {
                mContainer.removeAllViews();
                mContainer = null;
            }

            if (mVideoView != null) {
                mVideoView = null;
            }
            mIsReady = false;

            super.setRefresh(false);
            super.destroy();
        } catch (Exception e) {
            PBLog.e("view", e);
        }

    }

    /**
     * release media plater and views
     */
    @Override
    public void dismiss() {
        try {

            // Clears the show and preload flags, then empties the VideoView source so playback
            // stops, and detaches the overlay so showLoading can attach it again.
            isshow = false;
            super.dismiss();
            isPreload = false;
            if (mVideoView != null) {
                mVideoView.setVideoURI(null);
            }

            if (mContainer != null && mContainer.getParent() != null) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }

    }


    /**
     * Streams url into file on a new thread, starting at range, and reports back through
     * runOnUiThread. Each buffer read checks mDownloadStatus, so other threads can pause (1),
     * abort (2) or stop (3) the loop. On success the "temp-" prefix is removed from the path and
     * loadedHandle gets the final file.
     */
    final void downloadJar2(final String url, final File file, final long range) {

        Thread dt1 = new Thread() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream in = null;
                RandomAccessFile rf = null;
                try {
                    // Marks the download as reading before the network work, which blocks repeat
                    // calls from downloadVideo and enables the close confirmation.
                    mDownloadStatus = 0;
                    //在线下载
                    Log.i(VIDEOTAG, "Video File Start Download");
                    LogUtil.getInstance(mAct.get()).sendVideoLoadStart(VideoLogic.this);
                    // An empty message to mHandle makes the progress container visible on the
                    // handler's thread, since this worker thread can't touch views.
                    Message msg = new Message();
                    //切换状态为"加载中"
                    mHandle.sendMessage(msg);
                    //创建http链接
                    urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    urlConnection.setRequestProperty("accept", "*/*");
                    // A resume asks for the bytes from range onward; the server's reply code then
                    // decides where writing starts.
                    if (range > 0) {
                        urlConnection.setRequestProperty("RANGE", "bytes=" + range + "-");
                    }
                    int code = urlConnection.getResponseCode();
                    Log.i(VIDEOTAG, "Http Code = " + code);
                    // 200 and 206 download; 416 is logged and then falls through to the default
                    // failure branch; any other code fails.
                    switch (code) {
                        case 200:
                        case 206://分段下载时响应代码
                            float download = 0;
                            //取得直传获取内容的长度
                            float totalsize = urlConnection.getContentLength();
                            //得到输入流
                            in = urlConnection.getInputStream();
                            byte[] buffer = new byte[10000];
                            int len = 0;
                            //逻辑控制
                            boolean doWhile = true;
                            //写文件
                            rf = new RandomAccessFile(file, "rw");
                            // A 200 reply means the server sent the whole file, so writing starts
                            // from 0; a 206 reply holds only the rest, so writing starts at range.
                            rf.seek(code == 200 ? 0 : range);
                            while (doWhile) {
                                //根据状态收下载处理
                                switch (mDownloadStatus) {
                                    case 0:
                                        len = in.read(buffer);
                                        //判断数据是否读取结束
                                        if (len != -1) {
                                            rf.write(buffer, 0, len);
                                            download += len;
                                            //进度条渲染
                                            final float progress = download / totalsize * 100;
                                            mAct.get().runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (mProgress.isShown()) {
                                                        mProgress.setText((int) progress + "%");
                                                    }

                                                }
                                            });
                                        } else {
                                            Log.i(VIDEOTAG, "video download completed");
                                            doWhile = false;
                                        }
                                        break;
                                    // Paused: the loop polls every 500 ms without reading until
                                    // the status changes.
                                    case 1:
                                        Thread.sleep(500);
                                        break;
                                    // Aborted by close: the throw reaches the catch, which skips
                                    // failure reporting when the status is 2, and the finally
                                    // block still closes the connection and file.
                                    case 2:
                                        throw new Exception();
                                    // Status 3 from outside ends the loop and goes on to the
                                    // success path with whatever has been written.
                                    case 3:
                                        doWhile = false;
                                        break;
                                }
                            }

                            mAct.get().runOnUiThread(new Runnable() {
                                public void run() {
                                    //记录下载事件
                                    LogUtil.getInstance(mAct.get()).sendVideoLoadSuccessed(VideoLogic.this);
                                    //更名移除前缀
                                    File dest = new File(file.getAbsolutePath().replace(TEMP, ""));
                                    // Takes the "temp-" prefix off so checkFileValid later sees a
                                    // complete file and downloadVideo plays it without
                                    // downloading.
                                    file.renameTo(dest);
                                    //下载完成处理
                                    loadedHandle(dest.getAbsolutePath(), true);

                                }
                            });

                            break;
                        case 416:
                            Log.i(VIDEOTAG, "range = " + range);

                        default://http下载失败
                            //下载失败埋点上传
                            LogUtil.getInstance(mAct.get()).sendVideoLoadFailed(VideoLogic.this);
                            mAct.get().runOnUiThread(new Runnable() {
                                public void run() {
                                    loadedHandle(null, false);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    Log.i(VIDEOTAG, "Video Exception : " + e.toString());
                    Log.i(VIDEOTAG, "Video Exception : " + mDownloadStatus);
                    // Only an abort by close (status 2) is silent; any other exception logs a load
                    // failure and shows retry.
                    if (mDownloadStatus != 2) {
                        e.printStackTrace();
                        LogUtil.getInstance(mAct.get()).sendVideoLoadFailed(VideoLogic.this);
                        mAct.get().runOnUiThread(new Runnable() {
                            public void run() {
                                loadedHandle(null, false);
                            }
                        });
                    }

                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if (rf != null) {
                        try {
                            rf.close();
                        } catch (IOException e) {
                            Log.i(VIDEOTAG, "Video IOException : " + e.toString());
                            e.printStackTrace();
                        }
                    }
                    // Every exit, whether success, failure or abort, leaves the status at 3.
                    mDownloadStatus = 3;
                }
            }
        };
        dt1.start();
    }

    /**
     * On Wi-Fi the download starts directly. On a mobile network the user has to confirm first,
     * and cancelling closes the ad. A new dialog is built unless one is already showing, and its
     * buttons keep the url, file and range from the call that built it.
     */
    public void downloadJar(final String url, final File file, final long range) {
        try {
            if (Utils.isWifiNetwork(getContext())) {
                downloadJar2(url, file, range);
            } else {

                // A dialog that is already on screen is reused as it is, so a second call while it
                // shows doesn't build another.
                if (mWifiAlertDialog == null || !mWifiAlertDialog.isShowing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mAct.get());
                    builder.setCancelable(false);
                    builder.setMessage("当前为非WIFI环境,请注意流量消耗");
                    builder.setTitle("注意哦...");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    downloadJar2(url, file, range);
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    dismiss();
                                }
                            });
                    mWifiAlertDialog = builder.create();
                }

                // The dialog is shown only while the activity is still held by the weak reference.
                if (mAct.get() != null
                        && !mWifiAlertDialog.isShowing()) {
                    mWifiAlertDialog.show();
                }

            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Bound to the thread that built this object; the download thread posts to it to show the
     * progress container on that thread.
     */
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message mesg) {
            mProgressParent.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Returns an absolute path under the app's private files directory and creates any missing
     * folders. mkdir can only make the last level, so for "chance/video/info" with "chance"
     * missing it fails and mkdirs then creates the whole chain.
     */
    public String findUsefulFileDir(String dirName) {
        File f;
        File dir = mAct.get().getFilesDir();

        f = new File(dir, dirName);

        if (!f.exists()) {
            f.mkdir();
        }

        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }

        return f.getAbsolutePath();
    }

    @Override
    public int getAdType() {
        // Ad type 40 identifies video ads in the click reports that openUrl builds with getAdType.
        return 40;
    }

    public AssetManager getAssets() {
        return getContext().getAssets();
    }

    public boolean getIsVertical() {
        return mIsVertical;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public int getReplay() {
        return isReplay;
    }

    /**
     * 1 when the current video came straight from a complete cached file, 0 otherwise.
     */
    public int getSF() {
        return mSF;
    }

    @Override
    public void loadAd() {
        loadAd(new AdRequest());
    }

    /**
     * Logs the load call and, if a preload is still within mPreloadPeriod seconds of mPreloadTime,
     * reports success at once without a new request.
     */
    @Override
    public synchronized void loadAd(AdRequest adreq) {
        try {
            mCallShowOrLoad = false;
            LogUtil.getInstance(mAct.get()).sendVideoCallLoad(VideoLogic.this);
            if (isPreload && System.currentTimeMillis() - mPreloadTime < mPreloadPeriod * 1000L) {
                mListener.onReceiveAd();
            } else {
                super.loadAd(adreq);
            }
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Reads the video settings from the ad JSON and starts fetching the video. It stops early when
     * the config has no items, after the superclass has handled it. Only JSONException is caught
     * here, so other exceptions reach the caller.
     */
    @Override
    public void loadAdWithWebview(AdConfig mAdc) {
        super.loadAdWithWebview(mAdc);
        if (mAdc.getItems().length < 1) {
            return;
        }

        try {

            // Drops the old player so Sound and the countdown don't act on a player from an
            // earlier ad.
            mMediaPlayer = null;
            JSONObject jo = new JSONObject(mAdc.getRawJson());
            mShowCloseButton = jo.optInt("displayvideocb");
            // "vcdur" is in seconds and the cache lifetime is in milliseconds, so 30 becomes
            // 30000.
            mVideoValidTime = jo.optInt("vcdur") * 1000;//转为毫秒

            // Only the first item is used for the landing URL, ad info, click monitors and video.
            jo = new JSONObject(mAdc.getItems()[0].getRawJson());
            mdeeplink = mAdc.getItems()[0].getDeeplink();
            mOpenUrl = jo.optString("url");
            mAdInfo = jo.optString("ad");
            if (jo.has("clkmonurl")) {
                mClkMonUrl = new ArrayList<String>();
                Utils.parseDataFormJSONArray(jo, "clkmonurl", mClkMonUrl);
            }
            if (jo.has("videoinfo")) {
                // A preload downloads quietly with no loading screen; show() calls showLoading
                // later.
                if (!isPreload) {
                    showLoading();
                }
                JSONObject videoinfo = jo.getJSONObject("videoinfo");
                LogUtil.getInstance(getContext()).setMonurl(videoinfo);
                // Portrait ads use "vvideourl" and landscape ads "hvideourl", so setIsVertical has
                // to be called before the load.
                mVideoUrl = mIsVertical ? videoinfo.optString("vvideourl") : videoinfo.optString("hvideourl");
                downloadVideo(mVideoUrl);
                iconurl = jo.optString("icon");
                // An icon URL that is empty or the text "null" counts as no icon, and the details
                // bar keeps its narrow 185 dp layout.
                if (iconurl != null && !"".equals(iconurl) && !"null".equalsIgnoreCase(iconurl)) {
                    //icon是放入视图树中的。也就是在UI线程内
                    Thread downloadThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitImg = Utils.getURLimage(iconurl);
                            final Bitmap iconImg;
                            if (bitImg != null) {
                                // The icon gets 5 dp rounded corners; a failed fetch leaves the
                                // icon hidden and the bar unchanged.
                                iconImg = Utils.toRoundCornerImage(bitImg, getSize(5));
                            } else {
                                iconImg = null;
                            }
                            if (iconImg != null) {
                                iconView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        iconView.setImageBitmap(iconImg);
                                        iconView.setVisibility(View.VISIBLE);

                                        // Widens the bar from 185 dp to 238 dp so the 42 dp icon
                                        // fits to the left of the button.
                                        RelativeLayout.LayoutParams rllpopenbg = new RelativeLayout.LayoutParams(
                                                getSize(238),
                                                LayoutParams.WRAP_CONTENT);

                                        rllpopenbg
                                                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        rllpopenbg
                                                .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        rllpopenbg.setMargins(0, 0, 0, getSize(mOpenBgmargin));

                                        mOpenBg.setLayoutParams(rllpopenbg);

                                    }
                                });
                            }

                        }
                    });
                    downloadThread.start();
                } else {
                    // Posted to the view's thread because this method may not run on the UI
                    // thread.
                    iconView.post(new Runnable() {

                        @Override
                        public void run() {
                            iconView.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams rllpopenbg = new RelativeLayout.LayoutParams(
                                    getSize(185),
                                    LayoutParams.WRAP_CONTENT);
                            rllpopenbg
                                    .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rllpopenbg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            rllpopenbg.setMargins(0, 0, 0, getSize(mOpenBgmargin));
                            mOpenBg.setLayoutParams(rllpopenbg);
                        }
                    });
                }

            }
            // The body check is stored in LogUtil, where close, completion and startPlay read it
            // to choose between the interstitial body and a plain dismiss.
            boolean hasBody = checkBody(mAdc);
            LogUtil.getInstance(getContext()).setHasbody(hasBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following listener methods receive the superclass events and pass them on to
     * the client's listener when one is set.
     */
    @Override
    public void onClickAd() {
        if (mClientAdListener != null) {
            mClientAdListener.onClickAd();
        }
    }

    @Override
    public void onDismissScreen() {
        if (mClientAdListener != null) {
            mClientAdListener.onDismissScreen();
        }
    }

    @Override
    public void onFailedToReceiveAd(PBException exception) {
        if (mClientAdListener != null) {
            mClientAdListener.onFailedToReceiveAd(exception);
        }
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
    }

    @Override
    public void onPresentScreen() {
        if (mClientAdListener != null) {
            mClientAdListener.onPresentScreen();
        }
    }

    @Override
    public void onReceiveAd() {
        if (mClientAdListener != null) {
            mClientAdListener.onReceiveAd();
        }
    }

    @Override
    public void onRequestReturnError(PBException exception) {
    }

    /**
     * The request's success goes to mListener, which this class set to itself, so it reaches
     * onReceiveAd above.
     */
    @Override
    public void onRequestReturnSuccess() {
        if (mListener != null)
            mListener.onReceiveAd();
    }

    /**
     * replay video
     */
    public void replay() {
        // Plays the local file again from the start and marks it a replay, so completion reports
        // true to the client. With no file it reports error 2001 and does nothing else.
        try {

            if (TextUtils.isEmpty(mVideoLocalPath)) {
                if (mClientAdListener != null)
                    mClientAdListener.onFailedToReceiveAd(new PBException(
                            2001, "下载视频失败"));
                return;
            }

            isReplay = 1;
            startPlay(mVideoLocalPath);
            LogUtil.getInstance(mAct.get()).sendVideoDisplayStart(VideoLogic.this);

        } catch (Exception e) {
            PBLog.e("view", e);
        }

    }

    /**
     * This object always stays the superclass listener, and the caller's listener is kept as the
     * client target for forwarded events.
     */
    public void setAdListener(ChanceVideoAdListener listener) {
        super.setAdListener(this);
        mClientAdListener = listener;
    }

    public void setIsVertical(boolean isVertical) {
        mIsVertical = isVertical;
    }

    public void setPreload(boolean flag) {
        isPreload = flag;
        PBLog.e("isPreload", "isPreload" + isPreload);
    }

    /**
     * Shows the ad. A preload still within its period reuses the prepared video through
     * downloadVideo, which finds the cached file; otherwise a new request is made. Either way the
     * preload flag is cleared afterwards.
     */
    public void show() {
        try {
            mCallShowOrLoad = true;
            mJumpType = 0;
            LogUtil.getInstance(mAct.get()).sendVideoCallShow(VideoLogic.this);
            if (isPreload && System.currentTimeMillis() - mPreloadTime < mPreloadPeriod * 1000L) {
                showLoading();
                downloadVideo(mVideoUrl);
            } else {
                super.loadAd(new AdRequest());
            }
            isPreload = false;
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * Leaves the video for the interstitial body: aborts any download, stops playback and the
     * countdown, hides the player and logs a full view if the video completed. Then it re-shows
     * mView for a replay, opens the float view when there is a body, or dismisses.
     */
    public void closeVideoGotoInstitial(final boolean isComplete) {

        // Status 2 makes a running download thread quit silently on its next pass.
        mDownloadStatus = 2;
        if (mVideoView != null) {

            if(LogUtil.getInstance(getContext()).isHasbody()) {

            mVideoView.stopPlayback();
            if (dialog != null)
                dialog.dismiss();
        }
    }

        // The -1 marker makes a later onPrepared return early, so the video UI doesn't come back
        // over the interstitial.
        mCurPostion = -1;
        mTimer.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(countDownThread);
        if (isComplete) {
            LogUtil.getInstance(mAct.get()).sendVideoDisplaySuccessed(VideoLogic.this);
        }
        mContainer.setVisibility(View.GONE);

        try{
            // After a replay the interstitial view already exists and is shown again; the first
            // time it is built through showFloatView or the ad is dismissed.
            if (getReplay() == 1) {
                mView.setVisibility(View.VISIBLE);
                mView.reShow();
                LogUtil.getInstance(mAct.get()).sendVideoWebViewDisplaySuccessLog(VideoLogic.this);
            } else {

                PBLog.e("20190406", "20190406_closeVideoGotoInstitial" + LogUtil.getInstance(getContext()).isHasbody());
                if (LogUtil.getInstance(mAct.get()).isHasbody()) {
                    showFloatView((Activity) getContext());
                } else {
                    dismiss();
                }

            }
        }catch (PBException e){
            e.printStackTrace();
        }


    }


}
