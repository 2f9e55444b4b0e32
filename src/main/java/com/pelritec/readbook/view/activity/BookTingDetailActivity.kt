/*
 * Runs an audiobook detail screen. It takes the album id from the launch extras or a VIEW
 * deeplink, loads or reuses that album's TrackList, and drives the shared XmPlayerManager, while
 * showing shelf, download, sleep-timer and play state in the layout. Data comes in through the
 * AudioView callbacks and goes out through the presenter and the TrackCache singleton, which holds
 * the current album id, name, track lists and timer end time. A static Handler polls the timer
 * countdown every second and the download state every five seconds. Listener classes reach private
 * state through the companion's static accessors, so initView must create playerController and
 * handler before anything that dereferences them.
 */
package com.pelritec.readbook.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.analytics.Analytics

import app.res.R
import app.ads.TrackCache
import app.mvp2.ProgressView
import app.presenter.TimingPresenter
import app.widget.ToastHook
import app.view.AudioView
import app.ui.listener.BookTingCallback
import app.ui.listener.BookTingChapterListListener
import app.ui.listener.BookTingConnectListener
import app.ui.listener.BookTingDetailAddShelfClickListener
import app.ui.listener.BookTingDetailDownloadClickListener
import app.ui.listener.BookTingDetailPlayListener
import app.ui.listener.BookTingDetailPlayerPopupListener
import app.ui.listener.BookTingDetailSharePopupListener
import app.ui.listener.BookTingDetailShowListener
import app.ui.listener.BookTingNextListener
import app.ui.listener.BookTingPlayListener
import app.ui.listener.BookTingPrevListener
import app.ui.listener.BookTingSeekBarListener
import app.ui.listener.TingPlayButtonListener
import app.ui.listener.TingPlayerStatusListener
import app.reader.exit.DeleteDialog
import app.reader.exit.TingTimerPopup
import app.util.AppLogger
import app.util.AppUtils

import com.pelritec.basemvp.impl.BaseActivity
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.widget.MHanSeriFontTextView
import com.pelritec.readbook.widget.MHorProgressBar
import com.ximalaya.ting.android.opensdk.model.track.TrackList
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater

import java.lang.ref.WeakReference

/**
 * Implements AudioView, so the presenter reports results through the overridden show/hide methods.
 * Several of those overrides update shelf, download or error state rather than what their names
 * suggest, so read each body before wiring new callbacks.
 */
class BookTingDetailActivity : BaseActivity<ProgressView>(), AudioView {

    /**
     * The state here is static and shared by all instances. Each new ActivityHandler overwrites
     * activityRef, and initView overwrites handler, so only the most recently created screen
     * receives timer and download messages.
     */
    companion object {
        /**
         * Assigned only in ActivityHandler's init. The reference is weak so that a delayed message
         * still queued does not keep a finished activity in memory.
         */
        private var activityRef: WeakReference<BookTingDetailActivity>? = null
        /**
         * Message code for the once-per-second sleep-timer refresh, which showPlayStop handles.
         */
        private var timerUpdateWhat = 10
        /**
         * Message code for the five-second download poll, which checkDownloadStatus handles.
         */
        private var downloadCheckWhat = 20
        /**
         * Null until initView runs. Methods that post messages either skip when it is null or fail
         * inside their own try block.
         */
        private var handler: ActivityHandler? = null

        /**
         * Each static accessor below forwards to the same-named member of the given instance.
         * Listener classes use them to read or set private fields and to trigger screen steps
         * without holding their own state.
         */
        @JvmStatic fun isProgressShowing(a: BookTingDetailActivity): Boolean = a.progressShowing
        @JvmStatic fun getDownloadApi(a: BookTingDetailActivity): ProgressView = a.presenter
        @JvmStatic fun getPlayerManager(a: BookTingDetailActivity): XmPlayerManager = a.playerManager
        @JvmStatic fun getPlayerController(a: BookTingDetailActivity): TrackCache? = a.playerController
        @JvmStatic fun getTingIdField(a: BookTingDetailActivity): String = a.tingId
        @JvmStatic fun getAuthorName(a: BookTingDetailActivity): String = a.authorName
        @JvmStatic fun getTrackList(a: BookTingDetailActivity): TrackList? = a.trackList
        @JvmStatic fun getShelfBook(a: BookTingDetailActivity): BookShelfBean? = a.shelfBook
        @JvmStatic fun isAddedToShelf(a: BookTingDetailActivity): Boolean = a.addedToShelf
        @JvmStatic fun isDownloading(a: BookTingDetailActivity): Boolean = a.downloading
        @JvmStatic fun isTrackListLoaded(a: BookTingDetailActivity): Boolean = a.trackListLoaded
        @JvmStatic fun getChapterIndex(a: BookTingDetailActivity): Int = a.chapterIndex
        @JvmStatic fun setChapterIndex(a: BookTingDetailActivity, index: Int) { a.chapterIndex = index }
        @JvmStatic fun getCurrentTrackPlayer(a: BookTingDetailActivity): TingTimerPopup? = a.catalogPopup
        @JvmStatic fun setTrackPlayer(a: BookTingDetailActivity, popup: TingTimerPopup) { a.catalogPopup = popup }
        @JvmStatic fun getPrevListener(a: BookTingDetailActivity): BookTingDetailPlayListener = a.seekListener
        @JvmStatic fun setPopupShowing(a: BookTingDetailActivity, value: Boolean) { a.popupShowing = value }
        @JvmStatic fun setPlayNextPending(a: BookTingDetailActivity, value: Boolean) { a.playNextPending = value }
        @JvmStatic fun setPlayPrevPending(a: BookTingDetailActivity, value: Boolean) { a.playPrevPending = value }
        @JvmStatic fun setResumePlayPending(a: BookTingDetailActivity, value: Boolean) { a.resumePlayPending = value }
        @JvmStatic fun callExitPage(a: BookTingDetailActivity) = a.exitPage()
        @JvmStatic fun callGetCurrentChapterIndex(a: BookTingDetailActivity): Int = a.getCurrentChapterIndex()
        @JvmStatic fun callLoadTrackData(a: BookTingDetailActivity) = a.loadTrackData()
        @JvmStatic fun callPlayTrack(a: BookTingDetailActivity) = a.playTrack()
        @JvmStatic fun callShowCover(a: BookTingDetailActivity) = a.loadAuthorInfo()
        @JvmStatic fun callShowProgress(a: BookTingDetailActivity, grayStyle: Boolean) = a.showProgress(grayStyle)
        @JvmStatic fun callShowRmBookPopup(a: BookTingDetailActivity) = a.showRmBookPopup()
        @JvmStatic fun callStartPlayback(a: BookTingDetailActivity) = a.startPlayback()
        @JvmStatic fun callSyncPlayProgress(a: BookTingDetailActivity) = a.syncPlayProgress()
        @JvmStatic fun callUpdatePlayButton(a: BookTingDetailActivity) = a.updatePlayButton()

        /**
         * Uses the no-argument Handler constructor, so messages run on the looper of the thread
         * that builds it; initView builds it on the main thread.
         */
        class ActivityHandler(activity: BookTingDetailActivity) : Handler() {
            init {
                activityRef = WeakReference(activity)
            }

            // Sends each message code to the activity that is still referenced. If the reference
            // was cleared, the !! throws and the exception is only logged, so a stale message is
            // simply dropped.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    when (msg.what) {
                        timerUpdateWhat -> activityRef!!.get()!!.showPlayStop()
                        downloadCheckWhat -> activityRef!!.get()!!.checkDownloadStatus()
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
        }
    }

    /**
     * Null until showTrackList, loadTrackData's cached branch or a catalog result fills it. Many
     * methods dereference it with !!, so before loading they throw and only log the exception.
     */
    private var trackList: TrackList? = null

    /**
     * Starts from the "book_id" extra and is replaced by a deeplink "id". It is compared with
     * TrackCache.getTingId to decide whether the player is on this album. checkDownloadStatus
     * converts it with toInt, so a non-numeric id throws there.
     */
    private var tingId: String = ""
    private var playerController: TrackCache? = null
    private var authorName: String = ""
    /**
     * Timer option index taken from TrackCache.getPosition. syncPlayProgress multiplies it by 15
     * for the presenter step; for example, index 2 gives 30. resetTimer sets it back to 0.
     */
    private var chapterIndex = 0
    /**
     * -1 means no pending catalog pick. onActivityResult sets it and playTrack consumes it once.
     */
    private var clickCatalogIndex = -1
    /**
     * While true, exitPage dismisses catalogPopup instead of finishing the activity.
     */
    private var popupShowing: Boolean = false
    private var catalogPopup: TingTimerPopup? = null

    private var shelfBook: BookShelfBean? = null
    /**
     * Set true by showPlayError and showBook, and false by hideLoading; listeners read it through
     * isAddedToShelf.
     */
    private var addedToShelf: Boolean = false
    private var rmBookPopup: DeleteDialog? = null

    /**
     * Set by showPlayNext and by unfinished polls in checkDownloadStatus, and cleared only by
     * onDownloadFinish.
     */
    private var downloading = false

    /**
     * One-shot flags set by the next/previous listeners. playTrack shifts the index by one and
     * clears them.
     */
    private var playNextPending = false
    private var playPrevPending = false
    /**
     * Set by the close broadcast. The next playTrack re-adds the status listener once and then
     * clears the flag.
     */
    private var needAddListener = false
    private var progressShowing = false
    /**
     * True only after a VIEW deeplink with data. showTrackList then starts playback and loads the
     * cover without waiting for a tap.
     */
    private var fromDeeplink = false
    private var trackListLoaded = false
    /**
     * When set, playTrack calls syncPlayProgress right after starting the list and then clears the
     * flag.
     */
    private var resumePlayPending = false
    /**
     * Taken from the shelf record's saved page when that page is positive. The close broadcast
     * overwrites it with durChapterIndex.
     */
    private var playPosition = 0
    private var durChapterIndex = 0
    private var timerMillis: Long = 0
    private var closeReceiver: MyReceiver? = null
    private var progressListener = BookTingSeekBarListener(this)
    private var playerStatusListener = TingPlayerStatusListener(this)
    private var seekListener = BookTingDetailPlayListener(
        this
    )
    private var popupListener = BookTingCallback(this)
    /**
     * Fetched during construction. The context used here is the overridden getContext, which
     * returns this activity.
     */
    private var playerManager = XmPlayerManager.getInstance(context)

    override fun createPresenter(): ProgressView {
        return TimingPresenter()
    }

    /**
     * Sets the layout and a white, light-style status bar before initView looks up any views.
     */
    override fun initParams() {
        setContentView(R.layout.activity_book_ting_detail)
        statusBarColor = R.color.white
        lightStatusBar = true
    }

    /**
     * Order matters: the extra id is read first so that a deeplink in handleIntent can override
     * it. TrackCache and the handler are then created before loading. Any exception skips every
     * later step, including receiver registration, and is only logged.
     */
    override fun initView() {
        try {
            var id = ""
            // With no extra, the id stays empty unless the deeplink supplies one.
            if (intent.hasExtra("book_id")) {
                id = intent.getStringExtra("book_id")
            }
            tingId = id
            handleIntent(this@BookTingDetailActivity.intent)
            playerController = TrackCache.getInstance(context)
            handler = ActivityHandler(this)
            loadTrackData()
            loadAuthorInfo()
            updatePlayButton()
            Analytics.getInstance(context).onEvent("player_show")
            registerCloseReceiver()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * Returns the activity itself. The property initializers and the presenter-facing calls all
     * use this context.
     */
    override fun getContext(): Context {
        return this@BookTingDetailActivity
    }

    fun isProgressShowing(): Boolean = progressShowing
    fun getDownloadApi(): ProgressView = presenter
    fun getPlayerManager(): XmPlayerManager = playerManager
    fun getPlayerController(): TrackCache? = playerController
    fun getTingIdField(): String = tingId
    fun getTimerMillis(): Long = timerMillis
    fun setTimerMillis(millis: Long) { timerMillis = millis }
    fun getPlayPosition(): Int = playPosition
    fun setPlayPosition(position: Int) { playPosition = position }
    fun setDurChapterIndex(index: Int) { durChapterIndex = index }
    fun callResetPlayIcon() = resetPlayIcon()
    fun callStartPlayback() = startPlayback()
    fun callSaveProgress() = saveProgress()
    fun callShowProgress(grayStyle: Boolean) = showProgress(grayStyle)
    fun callSendPauseBroadcast() = sendPauseBroadcast()
    fun callUpdateChapterTitle() = updateChapterTitle()
    fun callUpdateDownloadButton() = updateDownloadButton()
    fun callUpdatePlayButton() = updatePlayButton()

    /**
     * Builds a new DeleteDialog on every call, routes its buttons to popupListener, and centers it
     * over the decor view. The previous dialog reference is replaced, not dismissed.
     */
    fun showRmBookPopup() {
        try {
            val string = getString(R.string.detail_rm_book_des)
            rmBookPopup = DeleteDialog(context)
            rmBookPopup!!.setDialogListener(popupListener)
            rmBookPopup!!.setDescText(string)
            if (!TextUtils.isEmpty("")) {
                rmBookPopup!!.setButtonTexts("", "")
            }
            rmBookPopup!!.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 播放
     */
    fun playTrack() {
        try {
            // The index is chosen in stages: the player's current index raised to at least 0, then
            // the shelf's saved chapter when nothing is playing, then the pending next/previous
            // shift clamped to the list bounds, then any catalog pick. Example: current index 4 in
            // a 5-track list with next pending gives 5, which is clamped back to 4.
            var index = playerManager.currentIndex
           if (index < 0) {
               index = 0
           }
            // When playback is paused or stopped and a shelf record exists, the saved chapter
            // replaces the player's index.
            if (!playerManager.isPlaying && shelfBook != null) {
              index = shelfBook!!.getDurChapter()
                AppLogger.logDebug("durchapter $index")
            }

            if (playNextPending) {
                index += 1
                playNextPending = false
                if (index > trackList!!.getTracks().size - 1) {
                    index = trackList!!.getTracks().size - 1
                }
            }
            if (playPrevPending) {
                index -= 1
                playPrevPending = false
                if (index < 0) {
                    index = 0
                }
            }
            // A catalog pick overrides the current-index, next and previous adjustments above.
            // A negative value means no pick, so picking the first entry (0) plays chapter one.
            if (clickCatalogIndex >= 0) {
                index = clickCatalogIndex
                clickCatalogIndex = -1
            }
            // Restarts the whole list at the chosen index. A null trackList throws here, so the
            // resume and listener steps below are skipped as well.
            playerManager.playList(trackList!!.getTracks(), index)
            // Timer options are re-applied only after the list has started.
            if (resumePlayPending) {
                syncPlayProgress()
                resumePlayPending = false
            }
            // Re-adds the status listener after a close broadcast asked for it.
            if (needAddListener) {
                playerManager.addPlayerStatusListener(playerStatusListener)
                needAddListener = false
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Records that the book is now on the shelf: it sets the flag, shows the success toast and
     * switches the shelf label to the added text.
     */
    override fun showPlayError() {
        try {
            AppLogger.logDebug("add shelf success")
            addedToShelf = true
            ToastHook.showCenteredToast(
                context,
                getString(R.string.add_shelf_success),
                Toast.LENGTH_SHORT
            )
            findViewById<TextView>(R.id.tv_add_shelf_name).text = getString(R.string.added_self)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Marks a download as started and schedules the first status poll in 5 s. After that,
     * checkDownloadStatus keeps rescheduling itself until the presenter reports completion.
     */
    override fun showPlayNext() {
        try {
            downloading = true
            findViewById<TextView>(R.id.tv_ting_detail_down_des).text = getString(R.string.downloading)
            ToastHook.showCenteredToast(
                context,
                getString(R.string.ting_book_10_start),
                Toast.LENGTH_SHORT
            )
            handler!!.sendEmptyMessageDelayed(downloadCheckWhat, 5000)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Clears the downloading flag and shows the finished label and toast. The handler's poll has
     * already been removed by checkDownloadStatus.
     */
    fun onDownloadFinish() {
        try {
            downloading = false
            findViewById<TextView>(R.id.tv_ting_detail_down_des).text = getString(R.string.download_finish)
            ToastHook.showCenteredToast(
                context,
                getString(R.string.ting_book_10_success),
                Toast.LENGTH_SHORT
            )
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Looks up the track at the current chapter index and asks presenter.isExpired with its data
     * id: true shows the finished label, false shows the plain download label. An out-of-range
     * index throws, and the label keeps its old text.
     */
    fun updateDownloadButton() {
        try {
            if (trackList == null) {
                return
            }
            val chapterId = getCurrentChapterIndex()
            val id = trackList!!.getTracks()[chapterId].getDataId()
            findViewById<TextView>(R.id.tv_ting_detail_down_des).text =
                if (presenter.isExpired(id)) {
                    getString(R.string.download_finish)
                } else {
                    getString(R.string.download)
                }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Unregisters the close receiver and clears the other cached track lists. It then either
     * dismisses the open catalog popup, keeping the screen, or finishes the activity. If
     * playerController is null, it throws before either branch and the screen stays open.
     */
    fun exitPage() {
        try {
            if (closeReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver!!)
                closeReceiver = null
            }
            playerController!!.removeOtherTrackLists()
            if (popupShowing) {
                catalogPopup!!.dismiss()
                popupShowing = false
            } else {
                finish()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Only request code 11 with result 12 and non-null data is handled. The list is reloaded from
     * TrackCache, and the picked position (default 0) is stored for playTrack. Playback goes
     * straight to playTrack when the player is playing, and otherwise through startPlayback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == 12 && data != null) {
            trackList = playerController!!.getTrackList(tingId)
            clickCatalogIndex = data.getIntExtra("position", 0)
            AppLogger.logDebug("mClickCatalogIndex $clickCatalogIndex")
            if (playerManager.isPlaying) {
                playTrack()
            } else {
                startPlayback()
            }
        }
    }

    /**
     * Detaches the status listener before the base teardown; a failure is logged so
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            playerManager.removePlayerStatusListener(playerStatusListener)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        super.onDestroy()
    }

    /**
     * Key code 4 goes to exitPage and is consumed, so the base class never handles it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == 4) {
            exitPage()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * A positive end time in TrackCache means a sleep timer is set. showPlayStop then redraws the
     * countdown and restarts the one-second tick.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (playerController!!.getLastUpdateTime() > 0) {
                showPlayStop()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    /**
     * Polls the presenter: isProgressVisible returning true counts as finished, which stops
     * polling, shows the finished state and removes this album id from TrackCache. Otherwise it
     * removes any queued poll before posting a new one, so at most one is pending.
     */
    fun checkDownloadStatus() {
        try {
            if (handler == null) {
                return
            }
            val isFinish = presenter.isProgressVisible()
            AppLogger.logDebug("isFinish $isFinish")
            if (isFinish) {
                handler!!.removeMessages(downloadCheckWhat)
                onDownloadFinish()
                playerController!!.removeTrackIds(tingId.toInt())
            } else {
                downloading = true
                findViewById<TextView>(R.id.tv_ting_detail_down_des).text = getString(R.string.downloading)
                handler!!.removeMessages(downloadCheckWhat)
                handler!!.sendEmptyMessageDelayed(downloadCheckWhat, 5000)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Remaining time is the stored end time minus now. For example, an end time 90 000 ms ahead
     * shows the formatted duration and ticks again in 1 s. A zero or past end time shows the
     * default timer label and clears the timer through resetTimer.
     */
    override fun showPlayStop() {
        try {
            val endTime = playerController!!.getLastUpdateTime()
            val time = endTime - System.currentTimeMillis()
            if (endTime > 0 && time > 0) {
                findViewById<TextView>(R.id.tv_ting_detail_timer_name)
                    .text = AppUtils.formatDuration(time)
                if (handler != null) {
                    handler!!.removeMessages(timerUpdateWhat)
                    handler!!.sendEmptyMessageDelayed(timerUpdateWhat, 1000)
                }
            } else {
                findViewById<TextView>(R.id.tv_ting_detail_timer_name).text =
                    getString(R.string.timer)
                resetTimer()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The pause icon appears only when the player is playing and TrackCache's album id equals this
     * screen's id. Playback of another album shows the play icon.
     */
    fun updatePlayButton() {
        try {
            if (!playerManager.isPlaying) {
                findViewById<ImageView>(R.id.iv_ting_detail_play).setImageResource(R.drawable.icon_ting_book_play)
                return
            }
            val iconRes = if (tingId.contentEquals(playerController!!.getTingId())) {
                R.drawable.icon_ting_book_pause
            } else {
                R.drawable.icon_ting_book_play
            }
            findViewById<ImageView>(R.id.iv_ting_detail_play).setImageResource(iconRes)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Stores the shelf record, then refreshes the chapter title and download label from it. The
     * saved page becomes playPosition only when it is positive, so a 0 keeps the earlier value.
     */
    override fun showBook(bookShelfBean: BookShelfBean) {
        try {
            addedToShelf = true
            shelfBook = bookShelfBean
            updateChapterTitle()
            findViewById<TextView>(R.id.tv_add_shelf_name).text = getString(R.string.added_self)
            updateDownloadButton()
            if (bookShelfBean.getDurChapterPage() > 0) {
                playPosition = bookShelfBean.getDurChapterPage()
            }
            AppLogger.logDebug("mPlayPosition $playPosition")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Only swaps the icon; it does not touch the player.
     */
    fun resetPlayIcon() {
        try {
            findViewById<ImageView>(R.id.iv_ting_detail_play).setImageResource(R.drawable.icon_ting_book_play)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Clears the shelf state, so playTrack, getCurrentChapterIndex and updatePrevNextButtons stop
     * using a saved chapter.
     */
    override fun hideLoading() {
        try {
            findViewById<TextView>(R.id.tv_add_shelf_name).text = getString(R.string.add_bookself)
            addedToShelf = false
            shelfBook = null
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Shows the title of the track at getCurrentChapterIndex. It does nothing before a list
     * exists, and an out-of-range index is only logged.
     */
    fun updateChapterTitle() {
        try {
            if (trackList == null) {
                return
            }
            val chapterId = getCurrentChapterIndex()
            val trackTitle = trackList!!.getTracks()[chapterId].getTrackTitle()
            findViewById<TextView>(R.id.tv_ting_detail_chapter_name).text = trackTitle
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Reuses TrackCache's list only when the player is playing this same album. Otherwise it
     * covers the screen with the white loading panel and hands the id to the presenter.
     * chapterIndex is read from TrackCache in every branch.
     */
    fun loadTrackData() {
        try {
            if (playerManager.isPlaying) {
                if (tingId.contentEquals(playerController!!.getTingId())) {
                    trackList = playerController!!.getTrackList(tingId)
                    showTrackList(trackList!!)
                } else {
                    showProgress(true)
                    presenter.setProgressLabel(tingId)
                }
            } else {
                showProgress(true)
                presenter.setProgressLabel(tingId)
            }
            chapterIndex = playerController!!.getPosition()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The order is required: progress and error panels are hidden first, then the list is stored
     * before the title, cache and download label use it. Listeners are bound only now, so the
     * controls do nothing until a list arrives.
     */
    override fun showTrackList(trackList: TrackList) {
        try {
            trackListLoaded = true
            hideProgress()
            hideNetworkError()
            this.trackList = trackList
            // The album title is written only when it is non-empty, so the layout's text otherwise
            // stays.
            if (!TextUtils.isEmpty(trackList.getAlbumTitle())) {
                (findViewById<MHanSeriFontTextView>(R.id.tv_ting_detail_name))
                    .text = this@BookTingDetailActivity.trackList?.getAlbumTitle()
            }
            updateChapterTitle()
            playerController!!.putTrackList(tingId, this@BookTingDetailActivity.trackList!!)
            updateDownloadButton()
            bindListeners()
            updatePrevNextButtons()
            // Resumes download polling when the presenter reports loading as finished.
            if (presenter.isLoadingFinished()) {
                checkDownloadStatus()
            }
            // A deeplink launch plays immediately and takes its cover from the list, because no
            // cover extra is read for it.
            if (fromDeeplink) {
                startPlayback()
                loadCover(this@BookTingDetailActivity.trackList!!.getCoverUrlLarge())
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }


    /**
     * Attaches each control to its listener class and adds the status listener. It runs on every
     * showTrackList call, so every control gets a fresh listener instance each time.
     */
    fun bindListeners() {
        findViewById<ImageView>(R.id.iv_ting_detail_play).setOnClickListener(TingPlayButtonListener(this))
        findViewById<ImageView>(R.id.iv_ting_detail_play_right).setOnClickListener(BookTingNextListener(this))
        findViewById<ImageView>(R.id.iv_ting_detail_play_left).setOnClickListener(BookTingPrevListener(this))
        playerManager.addPlayerStatusListener(playerStatusListener)
        findViewById<MHorProgressBar>(R.id.mpb_ting_detail).setProgressListener(progressListener)
        findViewById<LinearLayout>(R.id.ll_ting_detail_catalog).setOnClickListener(BookTingChapterListListener(this))
        findViewById<LinearLayout>(R.id.ll_ting_detail_download).setOnClickListener(BookTingDetailDownloadClickListener(this))
        findViewById<LinearLayout>(R.id.ll_ting_detail_timer).setOnClickListener(BookTingDetailSharePopupListener(this))
        findViewById<LinearLayout>(R.id.ll_ting_detail_addshelf).setOnClickListener(BookTingDetailAddShelfClickListener(this))
        findViewById<ImageView>(R.id.iv_ting_detail_back).setOnClickListener(BookTingDetailShowListener(this))
        findViewById<ImageView>(R.id.iv_ting_detail_share).setOnClickListener(BookTingDetailPlayerPopupListener(this))
    }

    /**
     * Only a VIEW action with a data URI changes state. A missing "id" parameter throws on !!,
     * leaving tingId from the extra and fromDeeplink false. author_name is read only when
     * getBooleanQueryParameter finds the parameter and does not treat its value as false.
     */
    fun handleIntent(intent: Intent) {
        try {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if (action!!.contentEquals("android.intent.action.VIEW")) {
                val uri = intent.data
                if (uri != null) {
                    val id = uri.getQueryParameter("id")!!
                    tingId = id
                    if (uri.getBooleanQueryParameter("author_name", false)) {
                        val name = uri.getQueryParameter("author_name")
                        authorName = name!!
                    }

                    AppLogger.logDebug("deeplink tingId $tingId $authorName")
                    fromDeeplink = true
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Builds a notification that opens this activity, initializes the player with an id taken from
     * the current time truncated to Int, and registers BookTingConnectListener. No track is
     * started here.
     */
    fun initPlayerService(player: XmPlayerManager) {
        try {
            val notification = XmNotificationCreater.getInstanse(context).initNotification(
                context.applicationContext,
                BookTingDetailActivity::class.java
            )
            player.init(System.currentTimeMillis().toInt(), notification)
            player.addOnConnectedListerner(BookTingConnectListener(this))
        } catch (e: Exception) {

            AppLogger.logException(e)
        }
    }

    /**
     * Each arrow is enabled when either the player reports a neighbouring sound or the shelf
     * chapter allows the step. Example: saved chapter 0 in a 3-track list gives no previous but a
     * next from the shelf side.
     */
    fun updatePrevNextButtons() {
        try {
            var hasPrev = false
            var hasNext = false
            if (shelfBook != null) {
                val durChapter = shelfBook!!.getDurChapter()
                if (durChapter > 0) {
                    hasPrev = true
                }
                if (trackList != null && durChapter < trackList!!.getTracks().size - 1) {
                    hasNext = true
                }
            }
            val leftIcon = if (!playerManager.hasPreSound() && !hasPrev) {
                R.drawable.icon_ting_book_play_left_none
            } else {
                R.drawable.icon_ting_book_play_left
            }
            findViewById<ImageView>(R.id.iv_ting_detail_play_left).setImageResource(leftIcon)
            val rightIcon = if (!playerManager.hasNextSound() && !hasNext) {
                R.drawable.icon_ting_book_play_right_none
            } else {
                R.drawable.icon_ting_book_play_right
            }
            findViewById<ImageView>(R.id.iv_ting_detail_play_right).setImageResource(rightIcon)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Resets the icon locally, then sends the pause action as an app-local broadcast through
     * LocalBroadcastManager.
     */
    fun sendPauseBroadcast() {
        try {
            findViewById<ImageView>(R.id.iv_ting_detail_play).setImageResource(R.drawable.icon_ting_book_play)
            val i = Intent("com.pelritec.ting.xmly.pause")
            LocalBroadcastManager.getInstance(context).sendBroadcast(i)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Does nothing without a shelf record. It sends the author name and the player's position to
     * the presenter, then copies the index and position into the in-memory shelf bean.
     */
    fun saveProgress() {
        try {
            if (shelfBook == null) {
                return
            }
            presenter.updateProgressText(authorName, playerManager.playCurrPositon, true)
            shelfBook!!.setDurChapter(playerManager.currentIndex)
            shelfBook!!.setDurChapterPage(playerManager.playCurrPositon)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Shows the translucent loading panel and the pause icon first. It then plays at once when
     * TrackCache is enabled, or initializes the player service otherwise. Afterwards it records
     * this album's list, name and id in TrackCache; a null trackList throws and skips those
     * writes.
     */
    fun startPlayback() {
        try {
            showProgress(false)
            findViewById<ImageView>(R.id.iv_ting_detail_play).setImageResource(R.drawable.icon_ting_book_pause)
            if (playerController!!.isEnabled()) {
                playTrack()
            } else {
                initPlayerService(playerManager)
            }
            playerController!!.putTrackList(tingId, trackList!!)
            playerController!!.setName(authorName)
            playerController!!.setTingId(tingId)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * The null check keeps this instance to at most one registered close receiver.
     */
    fun registerCloseReceiver() {
        try {
            if (closeReceiver != null) {
                return
            }
            closeReceiver = MyReceiver(this)
            val intentFilter = IntentFilter("com.pelritec.ting.xmly.close")
            val broadcastManager = LocalBroadcastManager.getInstance(context)
            broadcastManager.registerReceiver(closeReceiver!!, intentFilter)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    /**
     * Stops the countdown ticks and clears the end time and position in TrackCache. chapterIndex
     * is also set to 0, so onResume no longer restarts the countdown.
     */
    fun resetTimer() {
        try {
            if (handler != null) {
                handler!!.removeMessages(timerUpdateWhat)
            }
            playerController!!.setLastUpdateTime(0)
            playerController!!.setPosition(0)
            chapterIndex = 0
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Passes the timer option index to the presenter twice: scaled by 15 as the step, and as-is as
     * the chosen option.
     */
    fun syncPlayProgress() {
        try {
            presenter.setProgressStep(chapterIndex * 15)
            presenter.trackTimingOption(chapterIndex)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Uses the player's index only when TrackCache's album matches this screen; values of 0 or
     * below give 0. When nothing is playing and a shelf record exists, the saved chapter wins
     * instead. If an exception occurs, it logs and returns 0.
     */
    fun getCurrentChapterIndex(): Int {
        var index = 0
        try {
            val current: Int
            if (tingId.contentEquals(playerController!!.getTingId())) {
                current = playerManager.currentIndex
            } else {
                current = 0
            }
            if (current > 0) {
                index = current
            }
            if (!playerManager.isPlaying && shelfBook != null) {
                return shelfBook!!.getDurChapter()
            }
            return index
        } catch (e: Exception) {

            AppLogger.logException(e)
        }
        return index
    }

    /**
     * Loads the image with a 5f corner radius and the default book icon as placeholder. Empty URLs
     * leave the current image unchanged.
     */
    fun loadCover(url: String) {
        try {
            if (!TextUtils.isEmpty(url)) {
                AppUtils.loadRoundImage(context, 5f, url, R.drawable.default_book_icon, findViewById<ImageView>(R.id.iv_ting_detail_icon))
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * When the player is playing this album, the cover comes from the list and the name from
     * TrackCache. Otherwise both come from the "cover_img" and "author_name" extras. With neither,
     * it loads no cover and shows the current authorName.
     */
    fun loadAuthorInfo() {
        try {
            var url = ""
            if (playerManager.isPlaying && tingId.contentEquals(playerController!!.getTingId())) {
                url = trackList!!.getCoverUrlLarge()
                authorName = playerController!!.getName()
            } else if (intent.hasExtra("cover_img")) {
                url = intent.getStringExtra("cover_img")
                authorName = intent.getStringExtra("author_name")
            }
            loadCover(url)
            (findViewById<TextView>(R.id.tv_ting_detail_author)).text = authorName
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * grayStyle true paints the panel white and false paints it translucent. The loading text is
     * set even when the panel view is missing.
     */
    fun showProgress(grayStyle: Boolean) {
        try {
            if (findViewById<LinearLayout>(R.id.ll_progress) != null) {
                findViewById<LinearLayout>(R.id.ll_progress).visibility = View.VISIBLE
                progressShowing = true
                findViewById<LinearLayout>(R.id.ll_progress).setBackgroundColor(
                    if (grayStyle) resources.getColor(R.color.white) else resources.getColor(R.color.translucent)
                )
            }
            (findViewById<TextView>(R.id.tv_progress_des)).text = this.context.getString(R.string.loading)
        } catch (e: Exception) {
          AppLogger.logException(e)
        }
    }

    /**
     * Clears progressShowing only when the panel exists, matching showProgress.
     */
    fun hideProgress() {
        try {
            if (findViewById<LinearLayout>(R.id.ll_progress) != null) {
                findViewById<LinearLayout>(R.id.ll_progress).visibility = View.GONE
                progressShowing = false
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun hideNetworkError() {
        try {
            findViewById<LinearLayout>(R.id.ll_network_error_container).visibility = View.GONE
        } catch (e: Exception) {
           AppLogger.logException(e)
        }
    }

    /**
     * Replaces the loading panel with the network-error panel, and binds its refresh text to
     * BookTingPlayListener as the retry path.
     */
    override fun finishView() {
        try {
            hideProgress()
            findViewById<TextView>(R.id.tv_network_error_refresh).setOnClickListener(BookTingPlayListener(this))
            findViewById<LinearLayout>(R.id.ll_network_error_container).visibility = View.VISIBLE
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Holds the activity weakly, so a registered receiver does not keep it alive after it
     * finishes.
     */
    class MyReceiver(mainActivity: BookTingDetailActivity) :
        BroadcastReceiver() {

        private var activityRef: WeakReference<BookTingDetailActivity>? = null

        init {
            activityRef = WeakReference(mainActivity)
        }

        override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.action
                if (action != null) {
                    if (action.hashCode() == 1590482159) {
                        // Acts only on the close action while the activity is still referenced. It
                        // resets the icon, sends the pause broadcast, flags the status listener to
                        // be re-added on the next play, and copies durChapterIndex into
                        // playPosition.
                        if (action == "com.pelritec.ting.xmly.close" && activityRef!!.get() != null) {
                            activityRef!!.get()!!.resetPlayIcon()
                            activityRef!!.get()!!.sendPauseBroadcast()
                            activityRef!!.get()!!.needAddListener = true
                            activityRef!!.get()!!.playPosition = activityRef!!.get()!!.durChapterIndex
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }
}
