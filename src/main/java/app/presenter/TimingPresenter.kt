/*
 * Presents an audio album player: it offers sleep-timer choices and arms the player's timed pause,
 * reports button presses to analytics, fetches and pages album tracks, keeps the album's shelf
 * entry in step with the remote repository, and queues batches of track downloads. The album id in
 * tingId links these steps; setProgressLabel or loadTrackPage sets it, isLoadingFinished can read
 * it from TrackCache, and many calls parse it as an Int, so a non-numeric id sends them into their
 * catch blocks. Remote calls run on the io scheduler and report back on the main thread, and
 * destroy disposes them. Most methods log and swallow their exceptions.
 */
package app.presenter

import android.text.TextUtils
import app.ads.TrackCache
import app.analytics.Analytics
import app.db.BookShelfStore
import app.mvp.base.BasePresenter
import app.mvp2.ProgressView
import app.remote.api.BookShelfRemoteRepository
import app.res.R
import app.util.AppLogger
import app.view.AudioView
import app.download.manager.DownloadManager
import app.download.manager.callback.AddTracksCallback
import com.pelritec.readbook.bean.BookShelfBean
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.model.track.TrackList
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TimingPresenter : BasePresenter<AudioView>(), ProgressView {
    /**
     * Album tracks held in memory; updateProgressText fills it lazily from TrackCache, and
     * buildBookShelf needs it.
     */
    private var trackList: TrackList? = null
    /**
     * One shelf entry, reused and overwritten by each buildBookShelf call rather than recreated.
     */
    private var bookShelf: BookShelfBean? = null
    /**
     * Album id as text; empty until set, in which case isLoadingFinished falls back to the id
     * stored in TrackCache.
     */
    private var tingId: String = ""
    /**
     * Page of the track listing last requested, starting at 1; see loadTrackPage.
     */
    private var pageIndex = 1
    /**
     * Holds the remote subscriptions so destroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    
    /**
     * Sleep-timer choices in display order: index 0 turns the timer off, indices 1 to 4 are the
     * 15, 30, 45 and 60 minute options.
     */
    override fun getProgressLabels(): MutableList<String> {
        val items = ArrayList<String>()
        items.add("不启用定时")
        items.add("15分钟后停止播放")
        items.add("30分钟后停止播放")
        items.add("45分钟后停止播放")
        items.add("60分钟后停止播放")
        return items
    }

    /**
     * Reports a timer choice: type is which plus one, and name comes from the when below, keeping
     * the default for any index outside 1 to 4; e.g. which 2 sends type "3" with name "30m".
     */
    override fun trackTimingOption(which: Int) {
        val type = which + 1
        try {
            var name = "不开启"
            when (which) {
                1 -> name = "15m"
                2 -> name = "30m"
                3 -> name = "60m"
                4 -> name = "90m"
            }
            val params = HashMap<String, String>()
            params.put("type", type.toString())
            params.put("name", name)
            Analytics.getTracker(view.context).track("player_timing_option_click", params)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * True once TrackCache holds at least one track id for the album, which hideProgress stores
     * when a download batch begins; a missing or non-numeric id ends in the catch and gives false.
     */
    override fun isLoadingFinished(): Boolean {
        try {
            val trackCache = TrackCache.getInstance(view.context)
            if (TextUtils.isEmpty(tingId)) {
                tingId = trackCache.getTingId()
            }
            val trackIds = trackCache.getTrackIds(tingId.toInt())
            if (trackIds != null && trackIds.size > 0) {
                return true
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return false
    }

    /**
     * Sends one analytics event per ACTION_ code; add, download and chapter carry the album id as
     * bookid, the other three send a bare event, and unknown codes send nothing.
     */
    override fun setProgressColor(action: Int) {
        try {
            val params = HashMap<String, String>()
            params.put("bookid", tingId)
            when (action) {
                ACTION_ADD -> Analytics.getTracker(view.context).track("player_add_click", params)
                ACTION_DOWNLOAD -> Analytics.getTracker(view.context).track("player_download_click", params)
                ACTION_CHAPTER -> Analytics.getTracker(view.context).track("player_chapter_click", params)
                ACTION_TIMING -> Analytics.getTracker(view.context).trackEvent("player_timing_click")
                ACTION_FORWARD -> Analytics.getTracker(view.context).trackEvent("player_forward_click")
                ACTION_BACKWARD -> Analytics.getTracker(view.context).trackEvent("player_backward_click")
            }
        } catch (e: Exception) {
            AppLogger.logException(e);
        }
    }

    /**
     * Arms the sleep timer with which read as minutes: which 15 gives now plus 900,000 ms. Zero or
     * a negative value passes 0, and the same time is written to TrackCache before the view is
     * told.
     */
    override fun setProgressStep(which: Int) {
        try {
            var timeStamp = 0L;
            if (which > 0) timeStamp = System.currentTimeMillis() + 60 * 1000 * which;

            XmPlayerManager.getInstance(view.context).pausePlayInMillis(timeStamp);

            TrackCache.getInstance(view.context).setLastUpdateTime(timeStamp);
            view.showPlayStop()
        } catch (e: Exception) {
            AppLogger.logException(e);
        }
    }

    /**
     * Stores the album id and loads its book from the remote repository, handing the result to
     * LocalShelfConsumer; any failure here, such as a non-numeric id, is dropped without logging.
     */
    override fun setProgressLabel(tingId: String) {
        try {
            this.tingId = tingId

            disposables.add(BookShelfRemoteRepository(view.context).loadBook(this.tingId.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LocalShelfConsumer<Any>(this, this.tingId)))
        } catch (e: Exception) {
        }
    }

    /**
     * Reports a play button press: indeterminate true is logged as type 1 with the play string,
     * false as type 2 with the pause string.
     */
    override fun setProgressIndeterminate(indeterminate: Boolean) {
        try {
            var action = 1
            var command = view.context.getString(R.string.play)
            if (!indeterminate) {
                action = 2
                command = view.context.getString(R.string.pause)
            }
            val params = HashMap<String, String>()
            params.put("type", action.toString())
            params.put("name", command)
            Analytics.getTracker(view.context).track("player_play_click", params)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Removes the shelf entry at index from the local store, then hides the loading indicator.
     */
    override fun showProgressAt(index: Int) {
        try {
            BookShelfStore.getInstance(view.context).removeBookShelf(index)
            view.hideLoading()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Pushes the current listening position to the remote shelf; authorName becomes the entry's
     * author field through buildBookShelf, and nothing is sent when no track list is found in
     * memory or in TrackCache. forceUpdate is only passed on to ShelfRefreshConsumer.
     */
    override fun updateProgressText(authorName: String, page: Int, forceUpdate: Boolean) {
        try {
            if(trackList == null) {
                trackList = TrackCache.getInstance(view.context).getTrackList(tingId)
            }
            if(trackList != null) {
                disposables.add(BookShelfRemoteRepository(view.context)
                        .updateBook(buildBookShelf(authorName, page))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ShelfRefreshConsumer<Any>(this@TimingPresenter, forceUpdate)))
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Requests one page of 200 tracks in ascending order: refresh advances the page, otherwise it
     * restarts at 1, so a first load followed by two refreshes asks for pages 1, 2 and 3.
     */
    fun loadTrackPage(tingId: String, refresh: Boolean) {
        try {
            this.tingId = tingId

            if (refresh) {
                pageIndex = pageIndex + 1
            } else {
                pageIndex = 1
            }
            val map = HashMap<String, String>()
            map["album_id"] = tingId
            map["sort"] = "asc"
            map["page"] = pageIndex.toString()
            map["count"] = 200.toString()
            CommonRequest.getTracks(map, app.presenter.TingTrackCallback(this, refresh))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * False while any cached track of the album is WAITING or STARTED in the download manager;
     * true when none is, when no ids are cached, or when a lookup throws.
     */
    override fun isProgressVisible(): Boolean {
        try {
            val trackIds = TrackCache.getInstance(view.context).getTrackIds(tingId.toInt())
            if (trackIds != null && trackIds.size > 0) {
                val downloadTracks = DownloadManager.getInstance().getDownloadStates(trackIds)
                if (downloadTracks != null && !downloadTracks!!.isEmpty()) {
                    for (entry in downloadTracks.entries) {
                        if (entry.value!!.value() == DownloadState.WAITING.value() ||
                                entry.value!!.value() == DownloadState.STARTED.value()) {
                            AppLogger.logDebug("downloading ${entry.value!!.value()}");
                            return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return true
    }

    /**
     * Track page callback: a null result is ignored, a first load or a missing list replaces
     * trackList, a refresh appends the new tracks to it, and errors are ignored.
     */
    private inner class TingTrackCallback constructor(private val refresh: Boolean) : IDataCallBack<TrackList> {

        override fun onError(code: Int, message: String?) {
        }

        override fun onSuccess(result: TrackList?) {
            try {
                if (result == null) {
                    return
                }
                if (!refresh || trackList == null) {
                    trackList = result
                } else {
                    trackList!!.tracks.addAll(result.tracks)
                }
                view.hideLoading()
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Fills the shared bookShelf from tingId, trackList and the player's current index, where a
     * negative index such as -1 is treated as track 0. If trackList is null or the index is out of
     * range, the exception is logged and the entry is returned with only the fields set before the
     * failure.
     */
    fun buildBookShelf(chapter: String, page: Int): BookShelfBean {
        if(null == bookShelf) {
            bookShelf = BookShelfBean()
        }
        try {
            val player = XmPlayerManager.getInstance(view.context)

            bookShelf!!.setFinalDate(System.currentTimeMillis())
            bookShelf!!.setTag("loc_ting_book")
            bookShelf!!.setNoteUrl(tingId)
            bookShelf!!.setBookTitle(trackList!!.albumTitle)
            bookShelf!!.setBookAuthor(chapter)
            bookShelf!!.setCoverImg(trackList!!.coverUrlLarge)
            bookShelf!!.setBookId(tingId.toInt())

            if (player != null) {
                var currentIndex = player.currentIndex
                if (currentIndex < 0) {
                    currentIndex = 0
                }
                val currentChapterName = (trackList!!.tracks.get(currentIndex) as Track).trackTitle
                bookShelf!!.setDurChapter(currentIndex)
                bookShelf!!.setDurChapterName(currentChapterName)
                bookShelf!!.setDurChapterPage(page)
            }
        } catch(e:Exception) {
            AppLogger.logException(e);
        }
        return bookShelf!!
    }

    /**
     * Disposes all remote subscriptions; a disposed CompositeDisposable stays disposed, so any
     * subscription added later is disposed at once.
     */
    override fun destroy() {
        disposables.dispose()
    }

    /**
     * True only when the track's download state is FINISHED; any failure counts as false.
     */
    override fun isExpired(trackId: Long): Boolean {
        try {
            return (DownloadManager.getInstance().getDownloadState(trackId).value() == DownloadState.FINISHED.value())
        } catch (e: Exception) {
            AppLogger.logException(e);
        }
        return false;
    }

    /**
     * Queues the next download batch: it scans the cached album tracks for the first one isExpired
     * reports as not finished and takes up to ten tracks from there toward the end. With 25 tracks
     * and the first unfinished at 15, 15 plus 10 exceeds 24 so len becomes 25 minus 15, giving
     * tracks 15 to 24; starting at 20 gives 5. When every track is finished, the list is empty but
     * is still handed to the download manager.
     */
    override fun hideProgress() {
        try {
            val trackList = TrackCache.getInstance(view.context).getTrackList(tingId)
            val trackIds = ArrayList<Long>()
            if (trackList != null && trackList.tracks != null && trackList.tracks.size > 0) {
                for (i in 0 until trackList.tracks.size) {
                    val tr = trackList.tracks[i] as Track
                    if (isExpired(tr.dataId)) {
                        continue
                    }
                    // queue up to 10 tracks starting at the first one not yet downloaded
                    var len = 10
                    if (i + len > trackList.tracks.size - 1)
                        len = trackList.tracks.size - i
                    for (j in 0 until len) {
                        val track = trackList.tracks[i + j] as Track
                        trackIds.add(track.dataId)
                    }
                    break
                }
            }

            DownloadManager.getInstance().downloadTracks(trackIds, object : AddTracksCallback<AddDownloadException> {
                override fun begin() {
                    AppLogger.logDebug("download list start")
                    view.showPlayNext();
                    // Track ids are stored only once the download batch is accepted, so
                    // isLoadingFinished reflects queued batches.
                    TrackCache.getInstance(view.context).putTrackIds(tingId.toInt(), trackIds);
                }

                override fun success() {
                }

                // Failures are only logged, and a null exception logs nothing.
                override fun fail(e: AddDownloadException?) {
                    if (e != null) {
                        AppLogger.logDebug("download list fail ${e?.message}")
                    }
                }
            })
        } catch (e: Exception) {
            AppLogger.logException(e);
        }
    }

    /**
     * Action codes matched by setProgressColor, exposed through getters, plus static accessors
     * that let code outside the class read the view and album id and read or replace the track
     * list and cached shelf entry.
     */
    companion object {
        private var ACTION_ADD = 1;
        private var ACTION_DOWNLOAD = 2;
        private var ACTION_CHAPTER = 3;
        private var ACTION_TIMING = 4;
        private var ACTION_FORWARD = 5;
        private var ACTION_BACKWARD = 6;
        fun getAddAction() = ACTION_ADD;
        fun getDownloadAction() = ACTION_DOWNLOAD;
        fun getChapterAction() = ACTION_CHAPTER;
        fun getTimingAction() = ACTION_TIMING;
        fun getForwardAction() = ACTION_FORWARD;
        fun getBackwardAction() = ACTION_BACKWARD;
        @JvmStatic fun getView(p: TimingPresenter): AudioView = p.view
        @JvmStatic fun getTrackList(p: TimingPresenter): TrackList? = p.trackList
        @JvmStatic fun setTrackList(p: TimingPresenter, list: TrackList?) { p.trackList = list }
        @JvmStatic fun getCacheShelfBook(p: TimingPresenter): BookShelfBean? = p.bookShelf
        @JvmStatic fun setCacheShelfBook(p: TimingPresenter, book: BookShelfBean?) { p.bookShelf = book }
        @JvmStatic fun getTingId(p: TimingPresenter): String = p.tingId
    }
}
