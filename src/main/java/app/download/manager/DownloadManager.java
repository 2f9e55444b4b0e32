package app.download.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.download.manager.callback.AddTracksCallback;
import app.download.manager.callback.DownloadCallback;
import app.download.manager.callback.TrackCallback;
import app.download.manager.callback.TracksCallback;
import app.util.AppLogger;

/**
 * Downloads audio-book tracks into the app's files, one at a time. Tracks are asked for by id
 * from the audio SDK, checked against the free disk space, queued, then written by DownloadTask.
 */
public class DownloadManager {
    public static DownloadManager instance;

    public final Context context;
    public final String downloadDir;
    public final long maxSpace = Long.MAX_VALUE;
    public final Map<Long, Track> tracks = Collections.synchronizedMap(new LinkedHashMap<Long, Track>());
    public final Map<Long, DownloadTask> downloadTasks = new ConcurrentHashMap<>();
    public final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public final DownloadRecords downloadRecords = new DownloadRecords();
    public final Dispatcher dispatcher = new Dispatcher();
    public final List<TrackCallback> trackCallbacks = new CopyOnWriteArrayList<>();
    public final List<TracksCallback> tracksCallbacks = new CopyOnWriteArrayList<>();
    public DownloadCallback downloadCallback;
    public AddTracksCallback addTracksCallback;
    /** Runs the add, remove and stop tasks in order. */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Runs the DownloadTasks of taskQueue one by one. */
    public final ExecutorService downloader = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue);

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadDir = new File(this.context.getFilesDir(), "ting").getPath();
    }

    /**
     * Made once by the audio SDK initializer at start-up.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Asks the audio SDK for the tracks and queues them; callback hears begin at once, then
     * success, or fail with the reason.
     */
    public void downloadTracks(List<Long> trackIds, final AddTracksCallback<AddDownloadException> callback) {
        callback.begin();
        Map<String, String> params = new HashMap<>();
        params.put("ids", TextUtils.join(",", trackIds));
        DownloadCallback result = new DownloadCallback() {
            @Override
            public void onSuccess() {
                callback.success();
            }

            @Override
            public void onError(AddDownloadException e) {
                callback.fail(e);
            }
        };
        CommonRequest.getBatchTracks(params, new BatchTrackCallback(this, result, null, false, callback));
    }

    public Map<Long, DownloadState> getDownloadStates(List<Long> trackIds) {
        Map<Long, DownloadState> states = new LinkedHashMap<>();
        for (Long id : trackIds) {
            states.put(id, getDownloadState(id));
        }
        return states;
    }

    /**
     * A track never queued counts as finished when its file is there, else as stopped.
     */
    public DownloadState getDownloadState(long trackId) {
        DownloadState state = downloadRecords.get(trackId);
        if (state != null) {
            return state;
        }
        return getFile(trackId).exists() ? DownloadState.FINISHED : DownloadState.STOPPED;
    }

    public File getFile(long trackId) {
        return new File(downloadDir, trackId + ".audio");
    }

    /**
     * Bytes of the finished downloads.
     */
    public long getDownloadedSize() {
        long size = 0;
        File[] files = new File(downloadDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".audio")) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public DownloadRecords getStateStore() {
        return downloadRecords;
    }

    public void setAddTracksCallback(AddTracksCallback callback) {
        addTracksCallback = callback;
    }

    public static void handleBatchTrackList(DownloadManager manager, BatchTrackList batchTrackList, DownloadCallback callback,
                                            List<Track> tracks, boolean overwrite, AddTracksCallback finishCallback) {
        manager.worker.execute(new AddTracksTask(manager, batchTrackList.getTracks(), callback, overwrite, finishCallback));
    }

    /**
     * Queues each track not already waiting, downloading or done; with append a finished one is
     * fetched again.
     */
    public static void addTracks(DownloadManager manager, List<Track> tracks, boolean append) {
        for (Track track : tracks) {
            DownloadState state = manager.getDownloadState(track.getDataId());
            if (state == DownloadState.WAITING || state == DownloadState.STARTED
                    || (state == DownloadState.FINISHED && !append)) {
                continue;
            }
            manager.tracks.put(track.getDataId(), track);
            manager.downloadRecords.put(track.getDataId(), DownloadState.WAITING);
            track.setDownloadStatus(DownloadState.WAITING.value());
            DownloadTask task = new DownloadTask(manager, track);
            manager.downloadTasks.put(track.getDataId(), task);
            manager.downloader.execute(task);
        }
    }

    public static void reportError(DownloadManager manager, int code, String message, DownloadCallback callback) {
        AppLogger.logDebug("download error " + code + " " + message);
        manager.dispatcher.post(new ReportErrorTask(manager, callback, code, message));
    }

    public static void showToast(DownloadManager manager, String text) {
        manager.dispatcher.post(new ShowToastTask(manager, text));
    }

    public static DownloadCallback getDownloadCallback(DownloadManager manager) {
        return manager.downloadCallback;
    }

    public static Map<Long, Track> getTracks(DownloadManager manager) {
        return manager.tracks;
    }

    public static long getMaxSpace(DownloadManager manager) {
        return manager.maxSpace;
    }

    public static Map<Long, DownloadTask> getDownloadTasks(DownloadManager manager) {
        return manager.downloadTasks;
    }

    public static String getDownloadDir(DownloadManager manager) {
        return manager.downloadDir;
    }

    public static List<TrackCallback> getTrackCallbacks(DownloadManager manager) {
        return manager.trackCallbacks;
    }

    public static List<TracksCallback> getTracksCallbacks(DownloadManager manager) {
        return manager.tracksCallbacks;
    }

    public static DownloadRecords getDownloadRecords(DownloadManager manager) {
        return manager.downloadRecords;
    }

    public static Context getContext(DownloadManager manager) {
        return manager.context;
    }

    public static BlockingQueue<Runnable> getTaskQueue(DownloadManager manager) {
        return manager.taskQueue;
    }

    /**
     * Hands work to the main thread.
     */
    public static class Dispatcher {
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void post(Runnable task) {
            handler.post(task);
        }

        public void dispatch(Runnable task) {
            handler.post(task);
        }
    }
}
