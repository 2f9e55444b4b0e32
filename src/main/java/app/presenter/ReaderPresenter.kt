/*
 * Runs a book reader screen. It works out which book and chapter to open from the launching Intent
 * and loads chapter lists and chapter text from local storage or the server through RxJava
 * streams. It splits each chapter into pages of lines and passes them to a BookContentView. It
 * also runs a read-time timer, read tasks, red-packet states, banner, feed and video ads,
 * analytics events, and shelf and history broadcasts. Most requests are observed on the main
 * thread, added to mDisposable and handed to a consumer object built with this presenter. Chapter
 * text goes through loadChapterContent, then loadContent or loadServerContent,
 * onServerContentLoaded, splitLines, paginateChapter and finally showChapterPage, with
 * mPreparingIndexes and mPrepareNextIndexes keeping out repeat requests and keeping prefetched
 * chapters off screen. initAds has to run before initData, because only initAds sets the activity
 * reference and the repository that the loaders dereference.
 */
package app.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import ads.hd.banner.BannerAd
import app.main.ad.feed.FeedAd
import app.mvp.base.BasePresenter
import app.ads.AdFreeManager.Companion as AdFreeManagers
import app.ads.AnalyticsManager
import app.ads.AnalyticsManager.Companion as AnalyticsManagers
import app.ads.AdController.Companion as AdControllers
import app.ads.TextSettings
import app.ads.StatReporter
import app.ads.RedPacketManager
import app.ads.ReaderVideoAd
import app.remote.api.BookService
import app.remote.api.BookRepository
import app.remote.api.BookShelfRemoteRepository
import app.remote.api.UserRepository
import app.main.book.presenter.IReaderPresenter
import app.view.ReaderView
import app.reader.exit.SharePopup
import app.res.StringRes
import app.util.AppUtils
import app.util.FileUtils
import app.util.AppLogger
import app.util.DeviceInfo
import app.util.SharedPrefs
import app.analytics.Analytics
import com.pelritec.readbook.bean.AdPositionBean
import com.pelritec.readbook.bean.BookContentBean
import com.pelritec.readbook.bean.BookContentServerBean
import com.pelritec.readbook.bean.BookDeatilInfo
import com.pelritec.readbook.bean.BookInfoBean
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.ChapterListBean
import com.pelritec.readbook.bean.ReadHistoryBean
import com.pelritec.readbook.bean.ReadTaskBean
import com.pelritec.readbook.bean.UnLoginReadBean
import com.pelritec.readbook.bean.chapterPointsGetBean
import com.pelritec.readbook.bean.chapterPointsPostBean
import com.pelritec.readbook.receiver.ReadReceiver
import com.pelritec.readbook.view.activity.LastPagerActivity
import com.pelritec.readbook.widget.contentview.BookContentView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import java.io.Serializable
import java.lang.ref.WeakReference

class ReaderPresenter : BasePresenter<ReaderView>(), IReaderPresenter {
    /**
     * Last chapter-points reply. isLastStage reads its last_stage flag and returns false while
     * this is null.
     */
    var mChapterPointsPostBean: chapterPointsPostBean? = null
    /**
     * Index into the chapter list of the chapter being read. It is set by showChapterPage,
     * onChapterSelected, the history branches of initData and the companion setter. The timer uses
     * it to pick the chapter id it reports.
     */
    var mChapterIndex = 0
    /**
     * Seconds of reading counted so far. reportReadTime adds 30 per report, and the companion's
     * setReadDuration can replace the value.
     */
    var mTotalReadTime = 0L
    var mChapterPointsGetBean: chapterPointsGetBean? = null
    /**
     * Page shown within mChapterIndex. It can also hold the -1 or -2 marker given to
     * loadChapterContent until a concrete page is shown.
     */
    var mPageIndex = 0
    /**
     * View last passed to loadChapterContent. While it is null, a server chapter that arrives for
     * the current index starts the reading session instead of being drawn.
     */
    var mBookContentView: BookContentView? = null
    /**
     * Tag of the last loadChapterContent request. It is reused when a server chapter that was not
     * a prefetch is drawn into mBookContentView.
     */
    var mContentTag = 0L
    /**
     * One-shot flag read by closeAllAds. When it is set, the page cache is dropped so chapters are
     * split again without ad pages, and then the flag is reset.
     */
    var mNeedClearCache = false
    /**
     * Guards startRead, so the first-chapter callback and the timer reset happen once per
     * presenter.
     */
    var mStarted = false
    /**
     * Set once the chapters on each side of a jumped-to chapter have been queued.
     * onChapterSelected clears it.
     */
    var mPreparedAroundClick = false
    /**
     * Seconds sent with each logged-in upload in reportReadTime. It is set to 30 just before use.
     */
    var mReportDuration = 0
    /**
     * Chapter id asked for by the Intent, or taken from a history record that has a read time.
     * Consumers read it through newChapterId.
     */
    var mNewChapterId = 0
    /**
     * True once the book is known to be on the shelf. It overrides the server's shelf value in
     * onServerContentLoaded and is one of the conditions in isInShelf.
     */
    var mInShelf = false
    var mBannerAd: BannerAd? = null
    /**
     * Set through the companion's setBannerReady. showBannerAd does nothing until it is true, and
     * closeAllAds resets it.
     */
    var mBannerLoaded = false
    var mFeedAd: FeedAd? = null
    /**
     * Seconds read while logged out. It grows by 30 per report and is sent by saveUnLoginData.
     */
    var mUnLoginDuration = 0
    /**
     * Coins counted locally while logged out. It grows by a random amount with each 30-second
     * report.
     */
    var mCurrentHaiDou = 0
    /**
     * True when reading starts on a chapter's first page. It changes the line counts chosen by
     * computeNativeLineCount and paginateChapter.
     */
    var mIsFirstPage = false
    /**
     * Login state, set from outside through the companion's setLoggedIn. It decides between
     * counting coins locally and uploading read time.
     */
    var mIsLogin = false
    var mReadTaskBean: ReadTaskBean? = null
    /**
     * The read-time task being counted toward. checkReadTask compares elapsed seconds with its
     * award_time.
     */
    var needFinishReadData: ReadTaskBean.DataBean? = null
    var mReaderAdBean: AdPositionBean.PositionsBean.ReaderBean? = null
    /**
     * Ad configuration loaded from the cache file by initAdPosition. Its config switches also
     * control read-time counting and the chapter red packet.
     */
    var mAdPositionBean: AdPositionBean? = null
    var mRedPacketManager: RedPacketManager? = null
    /**
     * One video ad object per group of video types. prepareVideoAd creates each one lazily, only
     * while it is still null.
     */
    var mBottomVideoAd: ReaderVideoAd? = null
    var mPointsVideoAd: ReaderVideoAd? = null
    var mAdVideoAd: ReaderVideoAd? = null
    /**
     * Time in milliseconds when ads were last opened, set through the companion. checkOpenAd waits
     * mOpenAdInterval seconds past it.
     */
    var mOpenAdTime = 0L
    var mOpenAdInterval = 0
    /**
     * The activity is held weakly so the presenter does not keep the screen alive. Most methods
     * dereference it with !!, so a cleared reference throws inside their try blocks and the call
     * is skipped after logging.
     */
    var mWeakReference: WeakReference<Activity>? = null
    /**
     * Intent flags from the detail screen. mDetailAddShelf == 1 counts as on the shelf, and
     * mDetailRecommend == 1 tags the history record as "recommend".
     */
    var mDetailAddShelf = 0
    var mDetailRecommend = 0
    var mAdReporter: AnalyticsManager? = null
    /**
     * Created in initAds. Every loader that uses it depends on initAds having run first.
     */
    var mReadRepository: BookRepository? = null

    // pages of the history position that are not counted for ad placement
    var mSkipPageCount = 0
    var mBookDetailInfo: BookDeatilInfo? = null
    var mReadHistoryBean: ReadHistoryBean? = null
    var mUserLeft = false
    var mBookId = 0
    /**
     * Page line count used for the last split. If mPageLineCount differs from it,
     * loadChapterContent splits cached chapters again.
     */
    var mLastPageLineCount = 0
    /**
     * Position seen at the previous timer tick, so onReadTimerTick can tell a page turn from time
     * spent on the same page.
     */
    var mLastPageIndex = 0
    var mLastChapterIndex = 0
    /**
     * Lines on a normal page, set by the view through setPageLineCount. mNativePageLineCount is
     * the shorter count used for pages that carry a feed ad.
     */
    var mPageLineCount = 5
    var mNativePageLineCount = 5
    var mCoverImg = ""
    var mBookTitle = ""
    var mBookAuthor = ""
    var mBookDes = ""
    /**
     * Chapter picked through onChapterSelected, or -1 when no jump is pending.
     */
    var mClickChapterIndex = -1
    /**
     * Chapters a content request has been issued for. loadChapterContent and prepareNext return
     * early for an index in this list, and loadServerContent removes an index past the end.
     */
    var mPreparingIndexes: MutableList<Int> = ArrayList()
    /**
     * Chapters requested as prefetches. When one of them arrives, onServerContentLoaded removes it
     * from this list instead of drawing it.
     */
    var mPrepareNextIndexes: MutableList<Int> = ArrayList()
    /**
     * Types of read-time tasks finished today. loadFinishedTasks restores them and checkReadTask
     * adds to them.
     */
    var mFinishedTaskTypes: MutableList<String> = ArrayList()
    /**
     * Ad switches set from the cached configuration and forced off or on by closeAllAds and
     * openAllAds.
     */
    var mShowBannerAd = true
    var mShowMiddleAd = true
    var mShowEndAd = true
    /**
     * Red-packet display state. onChapterPointsPosted sets 1, -1 or 3, and delayed handler
     * messages later set 2 or 4.
     */
    var mRedPacketState = 1
    /**
     * False for a shelf book whose tag is not "recommend". In that case initData refreshes the red
     * packet instead of showing the book info.
     */
    var mShowBookInfo = true
    /**
     * Chapter list given by the consumers or taken from a history record. It supplies analytics
     * ids, shelf saves and the chapter of the logged-out record.
     */
    var mChapterList: List<ChapterListBean> = ArrayList()
    var mDisposable = CompositeDisposable()

    // chapter index -> pages, each page a JSONArray of lines
    var mChapterPages: MutableMap<Int, List<JSONArray>> = HashMap()
    /**
     * For each chapter, the line count given to its ad pages when it was split. showChapterPage
     * treats a page with exactly that many lines as an ad page.
     */
    var mAdPageLineCounts: MutableMap<Int, Int> = HashMap()
    /**
     * Listener objects built once with this presenter and given to the banner, the red-packet
     * manager and the video ads.
     */
    var mBannerListener = BannerAdListener(this)
    var mRedPacketType = 3
    var mRedPacketListener = ChapterRedPacketListener(this)
    var mVideoListener = AdCallback2(this)

    /**
     * Type 1 asks the chapter-bottom ad, and types 3 and 4 ask the ad-video slot. Every other
     * type, 2 included, asks the points ad. An ad object not yet created reports false.
     */
    override fun isVideoAdLoaded(type: Int): Boolean {
        if (type == videoTypeChapterBottom) {
            if (mBottomVideoAd != null) {
                return mBottomVideoAd!!.isAdReady()
            }
        } else if (type != videoTypeAd && type != videoTypeAdExtra) {
            if (mPointsVideoAd != null) {
                return mPointsVideoAd!!.isAdReady()
            }
        } else {
            if (mAdVideoAd != null) {
                return mAdVideoAd!!.isAdReady()
            }
        }
        return false
    }

    /**
     * The saved brightness defaults to the current screen brightness and uses a 0 to 255 scale. It
     * is divided by 255 for the window, so 128 gives about 0.502.
     */
    override fun applyBrightness() {
        try {
            val brightness = DeviceInfo.getScreenBrightness(mWeakReference!!.get()!!)
            val light = SharedPrefs.getInt(mWeakReference!!.get()!!, "share_read_book_light", brightness)
            val attributes = (mWeakReference!!.get() as Activity).window.attributes
            attributes.screenBrightness = light * 1.0f / 255.0f
            (mWeakReference!!.get() as Activity).window.attributes = attributes
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun getRedPacketState(): Int {
        return mRedPacketState
    }

    override fun trackChapterBar(chapterId: Int) {
        try {
            val map = HashMap<String, Any>()
            map["bookid"] = mBookId
            map["chapterid"] = chapterId
            Analytics.getInstance(mView.mContext).logEvent("reader_chapter_bar", map)
        } catch (e: Exception) {
        }
    }

    override fun setRedPacketType(type: Int) {
        mRedPacketType = type
    }

    override fun getTotalReadTime(): Long {
        return mTotalReadTime
    }

    /**
     * While mDetailRecommend is 1, the "recommend" tag is written onto the record each time it is
     * read.
     */
    override fun getReadHistory(): ReadHistoryBean? {
        if (mReadHistoryBean != null && mDetailRecommend == 1) {
            mReadHistoryBean!!.setTag("recommend")
        }
        return mReadHistoryBean
    }

    /**
     * Logged-out readers get no red packet. For logged-in readers, the chapter listener is
     * attached first, then a chapter -1 request is posted with zero duration and no points.
     */
    override fun refreshRedPacket() {
        try {
            if (!mIsLogin) return
            mRedPacketManager!!.setReadChapterListener(mRedPacketListener)
            postChapterPoints(-1, 0L, false)
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the view the current chapter index, the chapter count and the page within the
     * chapter. A missing history record is logged.
     */
    override fun showReadProgress() {
        try {
            val durChapter = mReadHistoryBean!!.durChapter
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            mView.updateReadProgress(durChapter, chapterList.size, mReadHistoryBean!!.durChapterPage)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun trackShareClick() {
        Analytics.getInstance(mView.mContext).logClick("reader_share_click")
    }

    fun addPreparingIndex(index: Int) {
        try {
            if (!mPreparingIndexes.contains(index)) {
                mPreparingIndexes.add(index)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Example: award_time 300 with seconds 310 shows the reward as 5 minutes. Integer division
     * makes an award_time of 90 show as 1 minute.
     */
    fun checkReadTask(seconds: Int) {
        try {
            if (needFinishReadData == null) return
            if (seconds >= needFinishReadData!!.award_time) {
                val minutes = needFinishReadData!!.award_time / 60
                mView.showReadTaskReward(needFinishReadData!!.points, minutes)
                mFinishedTaskTypes.add(needFinishReadData!!.type)
                // An empty stored value starts a new record with today's day. Otherwise the
                // finished type is appended to the existing record.
                val saved = SharedPrefs.getString(mView.mContext, "share_read_time_task", "")
                // stored as "day|type|type..."
                val value = if (TextUtils.isEmpty(saved)) {
                    AppUtils.formatDate(System.currentTimeMillis()) + '|' + needFinishReadData!!.type
                } else {
                    saved + '|' + needFinishReadData!!.type
                }
                SharedPrefs.putString(mView.mContext, "share_read_time_task", value)
                // Picks the next unfinished task to count toward.
                findNextReadTask()
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Prefetch entry point that takes the chapter list from the history record. prepareNext
     * ignores indices past the end.
     */
    fun prepareNextChapter(index: Int) {
        try {
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            prepareNext(index, chapterList)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Derives the line count of an ad page from the normal line count, unless
     * BookContentView.nativeLineCount already fixes it. With mPageLineCount 20: lineMult 1 gives
     * 13, lineMult 2 gives 12 (13 − 1, already even), and lineMult 3 gives 12 on a first page and
     * 11 otherwise. With 18 and lineMult 2, 12 − 1 = 11 is odd and becomes 10. Any other lineMult
     * keeps the previous value.
     */
    fun computeNativeLineCount(lineMult: Int) {
        try {
            if (BookContentView.nativeLineCount == -1) {
                if (lineMult == 1) {
                    mNativePageLineCount = mPageLineCount * 2 / 3
                } else if (lineMult == 2) {
                    mNativePageLineCount = mPageLineCount * 2 / 3 - 1
                    if (mNativePageLineCount % 2 != 0) {
                        mNativePageLineCount--
                    }
                } else if (lineMult == 3) {
                    mNativePageLineCount = mPageLineCount * 2 / 3 - 1
                    if (!mIsFirstPage) {
                        mNativePageLineCount--
                    }
                }
                AppLogger.debug("nativePageLineCount if $mNativePageLineCount")
            } else {
                mNativePageLineCount = BookContentView.nativeLineCount
                AppLogger.debug("nativePageLineCount else $mNativePageLineCount")
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Requests one chapter's text from the server.
     */
    fun loadServerContent(index: Int) {
        try {
            AppLogger.debug("prepare chapterindex $index")
            // An index at or past the chapter count is removed from mPreparingIndexes and not
            // requested.
            if (index >= mReadHistoryBean!!.bookInfoBean.chapterlist.size) {
                AppLogger.debug("$index big chapter index")
                mPreparingIndexes.remove(index)
                return
            }
            // The request goes to the next chapter whose type counts as content, so entries of
            // other types are passed over.
            val chapterIndex = findContentChapter(index, mReadHistoryBean!!.bookInfoBean.chapterlist)
            AppLogger.debug("load prepare chapterindex $chapterIndex")
            val chapterId = mReadHistoryBean!!.bookInfoBean.chapterlist[chapterIndex].durChapterIndex
            // Returns before issuing a request if the activity is gone.
            if (mWeakReference!!.get() == null) return
            val disposable = mReadRepository!!.fetchChapterContents(chapterIndex, mBookId, chapterId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChapterContentConsumer(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Builds a shelf record from the history record and the book fields. If any step fails, for
     * example because durChapter is outside the chapter list, the bean comes back with only the
     * setters reached so far applied.
     */
    fun createShelfBean(): BookShelfBean {
        val bean = BookShelfBean()
        try {
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            bean.setBookInfoBean(mReadHistoryBean!!.bookInfoBean)
            bean.setDurChapterPage(mReadHistoryBean!!.durChapterPage)
            bean.setDurChapter(mReadHistoryBean!!.durChapter)
            bean.setDurChapterName(chapterList[mReadHistoryBean!!.durChapter].durChapterName)
            bean.setFinalDate(mReadHistoryBean!!.finalDate)
            bean.setNoteUrl(mReadHistoryBean!!.noteUrl)
            bean.setTag("loc_ser_book")
            // This replaces the note url copied from the history record with the book id.
            bean.setNoteUrl(mBookId.toString())
            bean.setBookTitle(mBookTitle)
            bean.setBookAuthor(mBookAuthor)
            bean.setCoverImg(mCoverImg)
            bean.setBookId(mBookId)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
        return bean
    }

    /**
     * Reads the volume list from local storage. loadChapterList calls it before any remote
     * request.
     */
    fun loadLocalChapterList(bookId: Int) {
        try {
            val context: Context = mWeakReference!!.get()!!
            val disposable = BookRepository(context).fetchVolumeList(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChapterListConsumer<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Destroys the banner but keeps the reference. closeAllAds is the path that also drops it.
     */
    override fun destroyBannerAd() {
        try {
            if (mBannerAd == null) return
            mBannerAd!!.destroy()
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Broadcast to ReadReceiver carrying the book id under "key_rm_book".
     */
    fun sendRemoveBook(bookId: Int) {
        try {
            val intent = Intent(ReadReceiver.historyAction)
            intent.putExtra("key_rm_book", bookId)
            mWeakReference!!.get()!!.sendBroadcast(intent)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * A hicount of 0 is logged as type 2 with the fail string. Any other hicount is logged as type
     * 1 with the success string.
     */
    fun trackQuitVideoPopup(hicount: Int) {
        var type = 1
        try {
            var name = mView.mContext.getString(StringRes.success)
            if (hicount == 0) {
                type = 2
                name = mView.mContext.getString(StringRes.fail)
            }
            val map = HashMap<String, Any>()
            map["type"] = type
            map["name"] = name
            map["hicount"] = hicount
            Analytics.getInstance(mView.mContext).logEvent("reader_quit_video_popup_click", map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * The chapter id sent is the current chapter's url field. An mChapterIndex outside the list
     * throws and is logged.
     */
    override fun trackQuitPopupClick() {
        try {
            if (mChapterList != null) {
                val chapterId = mChapterList[mChapterIndex].durChapterUrl
                val map = HashMap<String, Any>()
                map["bookid"] = mBookId
                map["chapterid"] = chapterId
                Analytics.getInstance(mView.mContext).logEvent("reader_quit_popup_click", map)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Called after each 30 seconds of counted reading, and always adds 30 to mTotalReadTime. When
     * logged out, it adds AppUtils.randomRange(1, 5) coins and 30 seconds locally and only logs an
     * analytics event. When logged in, it uploads the book, the chapter and a 30-second duration,
     * and hands the reply to ReadTimeConsumer2.
     */
    fun reportReadTime(chapterId: Int) {
        try {
            mTotalReadTime += 30
            if (!mIsLogin) {
                mCurrentHaiDou += AppUtils.randomRange(1, 5)
                mUnLoginDuration += 30
                AppLogger.debug("currentHaiDou $mCurrentHaiDou")
                trackReadCoin(1, mCurrentHaiDou)
                return
            }
            mReportDuration = 30
            // mReportDuration was just set to 30, so this check only stops a book id of 0.
            if (mBookId == 0 || mReportDuration == 0) return
            val map = HashMap<String, String>()
            map["book_id"] = mBookId.toString()
            map["chapter"] = chapterId.toString()
            map["duration"] = mReportDuration.toString()
            val disposable = mReadRepository!!.uploadReadTime(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReadTimeConsumer2<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun getBookTitle(): String {
        return mBookTitle
    }

    /**
     * Marks the book as shelved, updates the view and saves the chapter list to the remote shelf.
     */
    override fun addToShelf() {
        saveToShelf()
    }

    fun saveToShelf() {
        try {
            mInShelf = true
            mView.setInShelf(true)
            saveBookChapters(mBookId, mChapterList)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun trackBackClick() {
        try {
            val map = HashMap<String, Any>()
            map["bookid"] = mBookId
            Analytics.getInstance(mView.mContext).logEvent("reader_back_click", map)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs once per timerInterval (1000 ms) through ReadHandler. Example: 20 seconds on one page
     * add only 15 seconds, because pageReadMillis stops at maxPageReadMillis (15000); turning the
     * page starts a new allowance. Once counted time reaches reportInterval (30000), the chapter
     * id is reported and readMillis restarts.
     */
    fun onReadTimerTick() {
        try {
            // A change of chapter or page since the last tick restarts the per-page allowance.
            if (mLastChapterIndex != mChapterIndex || mLastPageIndex != mPageIndex) {
                pageReadMillis = 0L
            }
            mLastPageIndex = mPageIndex
            mLastChapterIndex = mChapterIndex
            // time on one page only counts up to a limit
            if (pageReadMillis < maxPageReadMillis) {
                var countTime = true
                // A "points" switch of "off" in the ad config stops all counting.
                if (mAdPositionBean != null && mAdPositionBean!!.config != null) {
                    val points = mAdPositionBean!!.config.points
                    if (points.contentEquals("off")) {
                        countTime = false
                    }
                }
                if (countTime) {
                    // Time counts only while the network is available. The view gets the seconds
                    // counted within the current 30-second window.
                    if (isNetworkAvailable(mWeakReference!!.get())) {
                        pageReadMillis += timerInterval
                        readMillis += timerInterval
                        val seconds = (readMillis / 1000).toInt()
                        mView.updateReadTime(seconds)
                    }
                }
            }
            if (readMillis >= reportInterval) {
                reportReadTime(mReadHistoryBean!!.bookInfoBean.chapterlist[mChapterIndex].durChapterIndex)
                AppLogger.debug("send read Time")
                readMillis = 0L
            }
            // Rescheduling here keeps the timer going. After onExit clears handler, the tick
            // already queued runs once more and then the loop ends.
            if (handler == null) return
            handler!!.sendEmptyMessageDelayed(msgReadTime, timerInterval)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Removing first leaves a single tick queued, so repeated calls do not make the timer run
     * faster.
     */
    override fun restartReadTimer() {
        try {
            if (handler == null) return
            handler!!.removeMessages(msgReadTime)
            handler!!.sendEmptyMessageDelayed(msgReadTime, timerInterval)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * For an ad-free user, every ad is turned off right after the positions are read.
     */
    fun checkAdSwitch() {
        try {
            if (AdFreeManagers.getInstance(mView.mContext).isAdFree()) {
                closeAllAds()
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Reads the ad layout cached in "ad_pos_l.txt". Without a cache, the ad switches keep their
     * true defaults. In the bottom slot, the first "banner" entry decides the banner. In the
     * middle slot, the first "feeds" entry that is "on" sets the ad interval, and each "feeds"
     * entry before it that is not on marks in-text ads closed. The end slot works the same way,
     * and an "on" entry there ends the method.
     */
    fun initAdPosition() {
        try {
            val cache = FileUtils.loadObject(mWeakReference!!.get()!!, "ad_pos_l.txt")
            if (cache != null) {
                mAdPositionBean = cache as AdPositionBean
                if (mAdPositionBean != null) {
                    mReaderAdBean = mAdPositionBean!!.positions.reader
                }
                if (mReaderAdBean != null) {
                    val bottom = mReaderAdBean!!.bottom
                    if (bottom != null && bottom.size > 0) {
                        for (i in 0 until bottom.size) {
                            val banner = bottom[i]
                            if (banner.type.contentEquals("banner")) {
                                mShowBannerAd = banner.reader_bottom_status.contentEquals("on")
                                break
                            }
                        }
                    }
                    val middle = mReaderAdBean!!.middle
                    if (middle != null && middle.size > 0) {
                        for (i in 0 until middle.size) {
                            val nativeData = middle[i]
                            if (nativeData.type.contentEquals("feeds")) {
                                if (nativeData.reader_bottom_status.contentEquals("on")) {
                                    // The interval is static on BookContentView, so it applies to
                                    // every chapter split afterwards. paginateChapter puts an ad
                                    // page where the page number is a multiple of it.
                                    BookContentView.adInterval = nativeData.ad_interval
                                    mShowMiddleAd = true
                                    break
                                }
                                BookContentView.adClosed = true
                                AdControllers.setLoadingInside(true)
                            }
                        }
                    }
                    val end = mReaderAdBean!!.end
                    if (end != null && end.size > 0) {
                        for (i in 0 until end.size) {
                            val endData = end[i]
                            if (endData.type.contentEquals("feeds")) {
                                if (endData.reader_bottom_status.contentEquals("on")) {
                                    mShowEndAd = true
                                    return
                                }
                                BookContentView.adClosed = true
                                AdControllers.setLoadingEnd(true)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Example: with an interval of 60 and ads opened 30 seconds ago, nothing happens. Once the
     * interval has passed, ads are opened again unless the user is ad-free.
     */
    fun checkOpenAd() {
        try {
            // mOpenAdInterval is in seconds and mOpenAdTime is in milliseconds, so the interval is
            // multiplied by 1000.
            if (!(System.currentTimeMillis() - mOpenAdTime > mOpenAdInterval * 1000)) {
                AppLogger.debug("check open ad not ok")
                return
            }
            if (!AdFreeManagers.getInstance(mView.mContext).isAdFree()) {
                openAllAds()
                AppLogger.debug("open all close read ad")
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Throws if no ad configuration has been loaded.
     */
    override fun getAdPosition(): AdPositionBean {
        return mAdPositionBean!!
    }

    /**
     * Sends deleteBook for this book id to BookShelfRemoteRepository and hands the result to
     * ServerStatusConsumer3.
     */
    fun checkShelfStatus() {
        try {
            if (mWeakReference!!.get() == null) return
            val context: Context = mWeakReference!!.get()!!
            val disposable = BookShelfRemoteRepository(context).deleteBook(mBookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ServerStatusConsumer3<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Turns every ad off: the flags here and the static switches on BookContentView that
     * paginateChapter reads.
     */
    fun closeAllAds() {
        try {
            // Pages split with ad pages would otherwise stay cached. loadChapterContent reuses
            // pages only for chapters still in mChapterPages, so clearing the cache makes those
            // chapters split again.
            if (mNeedClearCache) {
                mNeedClearCache = false
                mChapterPages.clear()
                mAdPageLineCounts.clear()
            }
            mShowBannerAd = false
            mShowMiddleAd = false
            mShowEndAd = false
            BookContentView.adClosed = true
            BookContentView.allAdClosed = true
            if (mBannerAd == null) {
                mView.onAdsClosed()
                return
            }
            mBannerAd!!.destroy()
            // Dropped, so that openAllAds loads a new banner.
            mBannerAd = null
            mBannerLoaded = false
            mView.onAdsClosed()
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Restores today's finished task types from a value made of the day followed by the types. If
     * the stored day is not today, the record is cleared so tasks can count again. An empty value
     * splits into one empty element, which never equals today, so it is written back empty.
     */
    fun loadFinishedTasks() {
        try {
            val saved = SharedPrefs.getString(mView.mContext, "share_read_time_task", "")
            if (saved != null) {
                val list = saved.split("|")
                if (!list.isNullOrEmpty()) {
                    val today = AppUtils.formatDate(System.currentTimeMillis())
                    if (list[0].contentEquals(today)) {
                        for (i in 1 until list.size) {
                            mFinishedTaskTypes.add(list[i])
                        }
                    } else {
                        SharedPrefs.putString(mView.mContext, "share_read_time_task", "")
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Picks the first task with task_id 20 or 11 whose type is not yet finished. If no task
     * matches, needFinishReadData keeps its previous value.
     */
    fun findNextReadTask() {
        try {
            if (mReadTaskBean == null) return
            val data = mReadTaskBean!!.data
            for (i in 0 until data.size) {
                val task = data[i]!!
                if ((task.task_id == 20 || task.task_id == 11) && !mFinishedTaskTypes.contains(task.type)) {
                    needFinishReadData = task
                    return
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    // skips forward to the next chapter whose type is "content" or empty
    fun findContentChapter(index: Int, list: List<ChapterListBean>): Int {
        // Example with ten chapters: starting from 3, where entry 3 has another type and entry 4
        // is "content", it steps to 4 and returns 4. The search stops at the last index without
        // testing that entry. An index that throws, such as one equal to the list size, is logged
        // and returned unchanged.
        var chapterIndex = index
        var found = false
        while (!found) {
            try {
                val type = list[chapterIndex].type
                found = type.contentEquals("content") || type.length == 0
                if (!found) {
                    chapterIndex++
                }
                if (chapterIndex > 0 && chapterIndex < list.size - 1) {
                    continue
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
            break
        }
        return chapterIndex
    }

    /**
     * Returns a fixed placeholder name when there is no history record or book info, or when the
     * index is out of range.
     */
    override fun getChapterName(chapterIndex: Int): String {
        try {
            if (mReadHistoryBean == null) return "无章节"
            if (mReadHistoryBean!!.bookInfoBean != null) {
                return mReadHistoryBean!!.bookInfoBean.chapterlist[chapterIndex].durChapterName
            }
            return "无章节"
        } catch (e: Exception) {
            AppLogger.error(e)
            return "无章节"
        }
    }

    /**
     * After dispose, RxJava's CompositeDisposable disposes at once anything added to it later, so
     * results from requests made afterwards never reach their consumers.
     */
    override fun detachView() {
        mDisposable.dispose()
    }

    /**
     * Writes the position into the history record that onExit broadcasts.
     */
    override fun saveProgress(chapterIndex: Int, chapterPage: Int) {
        try {
            mReadHistoryBean!!.setDurChapter(chapterIndex)
            mReadHistoryBean!!.setDurChapterPage(chapterPage)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Queues a message on the shared ReadHandler after delay milliseconds. With no handler the
     * message is dropped.
     */
    fun sendDelayedMessage(arg1: Int, arg2: Int, what: Int, delay: Long) {
        try {
            val message = Message()
            message.arg1 = arg1
            message.arg2 = arg2
            message.what = what
            if (handler == null) return
            handler!!.sendMessageDelayed(message, delay)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Skipped once the red-packet manager reports today as satisfied. Otherwise it posts the book,
     * chapter and duration, adds points "1" only when withPoints is set, and passes the reply to
     * ChapterPointsConsumer2.
     */
    override fun postChapterPoints(chapter: Int, duration: Long, withPoints: Boolean) {
        try {
            if (mRedPacketManager!!.isTodaySatisfied()) {
                AppLogger.debug("get All Read Red Packet Or Give Up")
                return
            }
            val map = HashMap<String, String>()
            map["book_id"] = mBookId.toString()
            map["chapter"] = chapter.toString()
            map["duration"] = duration.toString()
            if (withPoints) {
                map["points"] = "1"
            }
            val disposable = mReadRepository!!.uploadPoints(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChapterPointsConsumer2<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    // -1 shows the first page, -2 the last one
    fun showChapterPage(pageIndex: Int, view: BookContentView?, chapterIndex: Int, tag: Long) {
        // Pages come from mChapterPages, so the chapter must already be split. Only an explicit
        // page index moves the reading position: it is clamped to the last page, the view is told
        // the chapter changed and the history record is updated. The -1 and -2 markers only choose
        // which page to draw.
        var page = pageIndex
        try {
            val lastPage = mChapterPages[chapterIndex]!!.size - 1
            if (page == -1) {
                page = 0
            } else if (page == -2) {
                page = lastPage
            } else {
                if (page >= lastPage) {
                    page = lastPage
                }
                mView.onChapterChanged(chapterIndex)
                mChapterIndex = chapterIndex
                mPageIndex = page
                mReadHistoryBean!!.setDurChapter(mChapterIndex)
            }
            val array = mChapterPages[chapterIndex]!![page]
            // The page is drawn only while the view still carries this request's tag, so a result
            // meant for a view that has since taken another request is dropped.
            if (view != null && tag == view.getqTag()) {
                // The last page is never an ad page. Example: with an ad line count of 12 for this
                // chapter, any other 12-line page in the chapter is drawn as an ad page.
                val isAdPage = if (page != lastPage && mAdPageLineCounts.containsKey(chapterIndex)) {
                    array.length() == mAdPageLineCounts[chapterIndex]
                } else {
                    false
                }
                val chapterName = mReadHistoryBean!!.bookInfoBean.chapterlist[chapterIndex].durChapterName
                view.setPageContent(tag, chapterName, array, chapterIndex,
                        mReadHistoryBean!!.bookInfoBean.chapterlist.size, page, lastPage + 1, isAdPage)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Uses the author as the share text when there is no description.
     */
    override fun showSharePopup(activity: Activity, viewGroup: ViewGroup) {
        try {
            val popupWindow = SharePopup(mView.mContext)
            popupWindow.setActivity(activity)
            popupWindow.setSource("reader")
            val bookDes = if (TextUtils.isEmpty(mBookDes)) mBookAuthor else mBookDes
            popupWindow.setShareInfo(mBookTitle, bookDes, mBookId, mCoverImg)
            popupWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun bindFeedAd(view: View) {
        try {
            if (mFeedAd == null) return
            mFeedAd!!.bindView(view)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Does nothing until setBannerReady has marked the banner loaded.
     */
    override fun showBannerAd(viewGroup: ViewGroup) {
        try {
            if (!mBannerLoaded) return
            mBannerAd!!.show(viewGroup)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * A ready ad is shown at once; otherwise playVideo is called on it. A null argument throws and
     * is logged.
     */
    fun showOrLoadVideo(videoAd: ReaderVideoAd?) {
        try {
            val ad = videoAd!!
            if (ad.isAdReady()) {
                ad.showLoadedAd()
                return
            }
            ad.playVideo()
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Splits a chapter's lines into pages. A normal page takes mPageLineCount lines, and the first
     * counted page takes one fewer. A page whose number (BookContentView.pageOffset plus the pages
     * counted so far) is a non-zero multiple of adInterval takes mNativePageLineCount lines while
     * ads are on. Otherwise, a page gets one extra line on a first-page start with a non-default
     * text kind, or when lineMult is 1. Example: 20 lines, lineMult 2, interval 3, offset 0, 12 ad
     * lines and not a first-page start gives pages of 19, 20, 20, 12, 20 lines.
     */
    fun paginateChapter(bean: BookContentBean, view: BookContentView, chapterIndex: Int) {
        try {
            val pages = ArrayList<JSONArray>()
            val lineMult = SharedPrefs.getInt(mView.mContext, "share_read_book_line_mult", 2)
            view.resetPageState()
            computeNativeLineCount(lineMult)
            AppLogger.debug("check chapter $chapterIndex  ,line count" + bean.lineContent.size)
            // Recorded before the split, so showChapterPage can later recognise ad pages by their
            // length.
            mAdPageLineCounts[chapterIndex] = mNativePageLineCount
            var pageCount = 0
            var start = 0
            while (start < bean.lineContent.size) {
                var end = mPageLineCount + start
                val pageNumber = BookContentView.pageOffset + pageCount
                // An adInterval of 0 makes every page after page 0 an ad page.
                val showAd = !BookContentView.adClosed && !view.isAdDisabled()
                // ad pages hold fewer lines
                if (pageNumber != 0 && (BookContentView.adInterval == 0 || pageNumber % BookContentView.adInterval == 0) && showAd) {
                    end = mNativePageLineCount + start
                } else if (pageCount == 0) {
                    end--
                } else if (mIsFirstPage) {
                    val manager = TextSettings.getInstance(mView.mContext)
                    if (!manager.isDefaultTextKind()) {
                        end++
                    }
                } else if (lineMult == 1) {
                    end++
                }
                if (end > bean.lineContent.size) {
                    end = bean.lineContent.size
                }
                val iterator = bean.lineContent.subList(start, end).iterator()
                val array = JSONArray()
                while (iterator.hasNext()) {
                    array.put(iterator.next())
                }
                pages.add(array)
                // While pages are being skipped, pageCount does not advance. Example: with
                // mSkipPageCount 2, the first three pages all get the shorter first-page size. The
                // field belongs to the presenter, so whichever chapter is split first uses it up.
                if (mSkipPageCount > 0) {
                    mSkipPageCount--
                } else {
                    pageCount++
                }
                start = end
            }
            // An empty page is appended when the view has an end page, so the last page index
            // includes it.
            if (view.hasEndPage()) {
                pages.add(JSONArray())
            }
            AppLogger.debug("check chapter page count $pageCount  " + view.hasEndPage())
            mChapterPages[chapterIndex] = pages
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Copies a server chapter into the history record. It updates the book id, title and shelf
     * value, marks the chapter cached and stores its text. The text is broadcast for shelf books.
     * Then the method decides whether to start reading, draw the chapter or only keep it.
     */
    fun onServerContentLoaded(value: BookContentServerBean, chapterIndex: Int) {
        try {
            AppLogger.debug("cache chapterIndex $chapterIndex chapterId " + value.data.chapter.chapter)
            val bookInfoBean = mReadHistoryBean!!.bookInfoBean
            bookInfoBean.setBookId(value.data.book_id)
            mReadHistoryBean!!.bookInfoBean.setNoteUrl(value.data.book_id.toString())
            mReadHistoryBean!!.bookInfoBean.setName(value.data.book_title)
            mReadHistoryBean!!.setBookName(value.data.book_title)
            mReadHistoryBean!!.setDurChapter(mChapterIndex)
            mReadHistoryBean!!.setChapterName(mReadHistoryBean!!.bookInfoBean.chapterlist[mChapterIndex].durChapterName)
            if (mInShelf) {
                mReadHistoryBean!!.bookInfoBean.setShelf("yes")
            } else {
                mReadHistoryBean!!.bookInfoBean.setShelf(value.data.shelf)
            }
            mReadHistoryBean!!.setNoteUrl(mReadHistoryBean!!.bookInfoBean.bookId.toString())
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            val chapterListBean = chapterList[chapterIndex]
            chapterListBean.setDurChapterIndex(value.data.chapter.chapter)
            chapterListBean.setDurChapterUrl(value.data.chapter.chapter.toString())
            chapterListBean.setHasCache(true)
            chapterListBean.setNoteUrl(value.data.book_id.toString())
            if (mChapterList.size > 0) {
                mChapterList[chapterIndex].setHasCache(true)
            }
            chapterListBean.bookContentBean.setDurCapterContent(value.data.chapter.content)
            chapterListBean.bookContentBean.setDurChapterIndex(value.data.chapter.chapter)
            chapterListBean.bookContentBean.setDurChapterUrl(chapterList[chapterIndex].durChapterUrl)
            if (isInShelf()) {
                val intent = Intent(ReadReceiver.historyAction)
                intent.putExtra("key_book_content", chapterListBean.bookContentBean as Serializable)
                mWeakReference!!.get()!!.sendBroadcast(intent)
            }
            // When the current chapter arrives before any view is bound, the reading session
            // starts.
            if (chapterIndex == mChapterIndex && mBookContentView == null) {
                AppLogger.debug("start ")
                startRead()
            }
            // With a view bound, a prefetched chapter is only kept, while any other chapter is
            // drawn from its first page and the next chapter is queued.
            if (mBookContentView != null) {
                // Removing the jump target first means that, if it is the chapter that just
                // arrived, it is drawn rather than treated as a prefetch.
                if (mPrepareNextIndexes.contains(mClickChapterIndex)) {
                    mPrepareNextIndexes.remove(mClickChapterIndex)
                }
                if (mPrepareNextIndexes.contains(chapterIndex)) {
                    AppLogger.debug("prepare next chapter data success")
                    mPrepareNextIndexes.remove(chapterIndex)
                } else {
                    AppLogger.debug("mChapterIndex $chapterIndex")
                    loadChapterContent(mBookContentView!!, mContentTag, chapterIndex, 0)
                    prepareNext(chapterIndex + 1, chapterList)
                }
                mClickChapterIndex = -1
            }
            // after jumping to a chapter, preload two chapters on each side once
            if (!mPreparedAroundClick && mClickChapterIndex != -1) {
                mPreparedAroundClick = true
                val next1 = mClickChapterIndex + 1
                val next2 = mClickChapterIndex + 2
                prepareNext(next1, chapterList)
                prepareNext(next2, chapterList)
                val pre1 = mClickChapterIndex - 1
                val pre2 = mClickChapterIndex - 2
                preparePrevious(pre1, chapterList)
                preparePrevious(pre2, chapterList)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * A history position on page 0 counts as a first-page start.
     */
    fun checkFirstPage(bean: ReadHistoryBean?) {
        if (bean != null) {
            try {
                mIsFirstPage = bean.durChapterPage == 0
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * Maps the reply to a state: chapters 0 with points -1 gives -1 and saves today's status as
     * true. Chapters above 0 with points 0 gives 1. Chapters 0 with points above 0 gives 3 and
     * preloads the points video. Every other pair stays at 1.
     */
    fun onChapterPointsPosted(bean: chapterPointsPostBean) {
        try {
            val chapters = bean.data.chapters
            val points = bean.data.points
            val pageClosed = mRedPacketManager!!.isEnabled()
            mRedPacketState = 1
            if (chapters == 0 && points == -1) {
                mRedPacketState = -1
                mRedPacketManager!!.saveTodayStatus(true)
            } else if (chapters > 0 && points == 0) {
                mRedPacketState = 1
                mRedPacketManager!!.saveTodayStatus(false)
            } else if (chapters == 0 && points > 0) {
                mRedPacketState = 3
                mRedPacketManager!!.saveTodayStatus(false)
                prepareVideoAd(videoTypeChapterPoints, false)
            }
            // If the manager was enabled on entry and the state is the plain 1, nothing is shown.
            if (pageClosed && mRedPacketState == 1) {
                AppLogger.debug("close read red packet chapter page")
                return
            }
            if (mAdPositionBean != null && mAdPositionBean!!.config != null) {
                if (mAdPositionBean!!.config.chapterPoints.contentEquals("off")) {
                    AppLogger.debug("read red packet chapter page off")
                    return
                }
            }
            // The enabled flag is used once: it is cleared when the state is shown.
            if (pageClosed) {
                mRedPacketManager!!.setEnabled(false)
            }
            mView.showRedPacketState(mRedPacketState, chapters)
            if (mRedPacketState != 1 && mRedPacketState != 3) return
            // State 1 schedules state 2 after 3 s and a show of 5 after 6 s. State 3 schedules 4
            // and then 6. State -1 schedules nothing.
            var secondState = 5
            val firstState: Int
            if (mRedPacketState == 3) {
                secondState = 6
                firstState = 4
            } else {
                firstState = 2
            }
            sendDelayedMessage(firstState, chapters, msgRedPacketState, 3000L)
            sendDelayedMessage(secondState, chapters, msgRedPacketShow, 6000L)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Binds a view to a chapter. If the chapter already has text, cached pages are reused when the
     * text size, the line count and the cache still match; otherwise the text is split again.
     * Without text, a load is requested once for the next chapter whose type counts as content.
     */
    override fun loadChapterContent(bookContentView: BookContentView, tag: Long, chapterIndex: Int, pageIndex: Int) {
        try {
            val page = Ref.IntRef()
            page.element = pageIndex
            mBookContentView = bookContentView
            mContentTag = tag
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            if (mReadHistoryBean != null && chapterList.size > 0) {
                val bookContentBean = mReadHistoryBean!!.bookInfoBean.chapterlist[chapterIndex].bookContentBean
                val durCapterContent = bookContentBean.durCapterContent
                if (durCapterContent != null) {
                    // already paginated with the current text size and line count
                    if (bookContentBean.lineSize == mView.getContentPaint().textSize
                            && bookContentBean.lineContent.size > 0 && mPageLineCount == mLastPageLineCount
                            && mChapterPages.containsKey(chapterIndex)) {
                        showChapterPage(page.element, bookContentView, chapterIndex, tag)
                        return
                    }
                    // Remembers the line count and stores the current text size on the chapter.
                    // The lines are split on a computation thread and delivered on the main thread
                    // to SplitPagesConsumer, with the page passed in a Ref.IntRef.
                    mLastPageLineCount = mPageLineCount
                    // Opening at the first page (-1) also queues the following chapter.
                    if (page.element == -1) {
                        prepareNextChapter(chapterIndex + 1)
                    } else if (page.element == -2) {
                        preparePrevious(chapterIndex, mReadHistoryBean!!.bookInfoBean.chapterlist)
                    }
                    mPageIndex = page.element
                    bookContentBean.setLineSize(mView.getContentPaint().textSize)
                    splitLines(durCapterContent)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe(SplitPagesConsumer(this, bookContentBean, bookContentView, chapterIndex, tag, page))
                    return
                }
                // Resolves the next chapter whose type counts as content, and returns if a request
                // for it has already been issued.
                val contentIndex = findContentChapter(chapterIndex, chapterList)
                if (mPreparingIndexes.contains(contentIndex)) {
                    AppLogger.debug("preparing current index $contentIndex, return")
                    return
                }
                if (!mPreparingIndexes.contains(contentIndex)) {
                    mPreparingIndexes.add(contentIndex)
                }
                // A chapter other than the current one is recorded as a prefetch.
                if (mChapterIndex != contentIndex) {
                    mPrepareNextIndexes.add(contentIndex)
                }
                val durChapterUrl = chapterList[contentIndex].durChapterUrl
                loadContent(contentIndex, durChapterUrl, page.element)
                return
            }
            // With an empty chapter list, the load-failure state is shown, but only on a view
            // still carrying this request's tag.
            if (tag == bookContentView.getqTag()) {
                bookContentView.showLoadFailed()
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * A failed video is logged as type 2 with the fail string. The count and hicount entries are
     * added only once a points reply exists.
     */
    fun trackRedPacketVideo(success: Boolean, hicount: Int) {
        var type = 1
        try {
            var name = mView.mContext.getString(StringRes.success)
            if (!success) {
                name = mView.mContext.getString(StringRes.fail)
                type = 2
            }
            val map = HashMap<String, Any>()
            map["type"] = type.toString()
            map["name"] = name
            if (mChapterPointsGetBean != null) {
                // The count entry is always 3.
                map["count"] = 3
                map["hicount"] = hicount
            }
            Analytics.getInstance(mView.mContext).logEvent("redpackage_popup_video_click", map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Skipped when the activity is gone or there is no network. The reply goes to
     * ReadTaskConsumer.
     */
    fun loadReadTask() {
        try {
            if (mWeakReference!!.get() == null) return
            if (!isNetworkAvailable(mWeakReference!!.get())) return
            val disposable = mReadRepository!!.fetchReadTask()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReadTaskConsumer<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * An empty chapter url means no local copy exists. In that case the server content is fetched
     * for chapterIndex.
     */
    fun loadContent(chapterIndex: Int, chapterUrl: String, pageIndex: Int) {
        try {
            AppLogger.debug("local loadLocalContent $chapterIndex  $chapterUrl")
            if (TextUtils.isEmpty(chapterUrl)) {
                loadServerContent(chapterIndex)
                return
            }
            if (mWeakReference!!.get() == null) return
            val disposable = mReadRepository!!.loadChapterContent(mWeakReference!!.get()!!, chapterUrl, chapterIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LocalContentConsumer(this, pageIndex))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Returns for an index already requested or already prefetching, and ignores indices past the
     * end. An uncached chapter is marked as a prefetch and loaded from its first page. A cached
     * one is unmarked.
     */
    fun prepareNext(index: Int, chapterList: List<ChapterListBean>) {
        try {
            if (mPreparingIndexes.contains(index)) {
                AppLogger.debug("preparing current index $index, return")
                return
            }
            if (mPrepareNextIndexes.contains(index)) {
                AppLogger.debug("prepare next index $index, return")
                return
            }
            if (index < chapterList.size) {
                if (!chapterList[index].hasCache) {
                    mPrepareNextIndexes.add(index)
                    loadContent(index, chapterList[index].durChapterUrl, 0)
                } else {
                    mPrepareNextIndexes.remove(index)
                    AppLogger.debug("exist next chapter $index,not catch")
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun showRedPacketDialog(count: Int, flag: Boolean) {
        try {
            mRedPacketManager!!.tryGrantRedPacket(mWeakReference!!.get()!!, count, flag)
        } catch (e: Exception) {
        }
    }

    fun loadMultiUser() {
        try {
            val disposable = mReadRepository!!.fetchMultiUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MultiUserConsumer<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Unlike prepareNext, it does not check whether a request for the index has already been
     * issued. Negative indices are ignored.
     */
    fun preparePrevious(index: Int, chapterList: List<ChapterListBean>) {
        if (index >= 0) {
            try {
                if (!chapterList[index].hasCache) {
                    mPrepareNextIndexes.add(index)
                    loadContent(index, chapterList[index].durChapterUrl, 0)
                } else {
                    mPrepareNextIndexes.remove(index)
                    AppLogger.debug("exist pre chapter $index,not catch")
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    override fun trackPageTurnClick(chapterId: Int, isPrev: Boolean) {
        try {
            val event = if (!isPrev) "reader_next_click" else "reader_prev_click"
            val map = HashMap<String, Any>()
            map["bookid"] = mBookId
            map["chapterid"] = chapterId
            Analytics.getInstance(mView.mContext).logEvent(event, map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Stores the activity, the analytics manager and the repository, reads the ad positions and
     * applies the ad-free switch. The banner is then loaded only when it is switched on, the
     * network is available and no banner object exists yet.
     */
    override fun initAds(activity: Activity) {
        try {
            mWeakReference = WeakReference(activity)
            mAdReporter = AnalyticsManagers.getInstance(mView.mContext)
            val context: Context = mWeakReference!!.get()!!
            mReadRepository = BookRepository(context)
            initAdPosition()
            checkAdSwitch()
            if (mShowBannerAd) {
                // Because closeAllAds sets mBannerAd to null, a later openAllAds can load a new
                // banner here.
                if (isNetworkAvailable(mWeakReference!!.get()!!) && mBannerAd == null) {
                    mBannerAd = BannerAd()
                    mBannerAd!!.setHdAdListener(mBannerListener)
                    mBannerAd!!.load(activity, "BANNER_AD_POSITION_ID")
                    mAdReporter!!.trackEvent("ad_request__reader_banner")
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Reads the Intent extras, and a VIEW Intent's id query parameter replaces the extra book id.
     * It creates the timer handler, builds a record from a positive book id, and then lets the
     * "key_book" or "key_history_book" extra replace that record. After that it issues the shelf,
     * task, user, detail and ad requests. A book id of 0 opens straight from the stored chapters.
     */
    override fun initData(intent: Intent) {
        try {
            mBookId = intent.getIntExtra("tag_book_id", 0)
            mNewChapterId = intent.getIntExtra("tag_book_chapter_id", 0)
            mDetailAddShelf = intent.getIntExtra("detail_add_shelf", 0)
            mDetailRecommend = intent.getIntExtra("detail_recommend", 0)
            AppLogger.debug("newChapterId $mNewChapterId ，bookId $mBookId ，isDetailAddShelf $mDetailAddShelf")
            parseDeepLink(intent)
            // The handler lives in the companion, so a new presenter replaces any handler a
            // previous one created.
            handler = Companion.ReadHandler(this)
            // With a positive book id, this builds a new history record and starts loading. The
            // extras checked below can replace that record.
            initFromBookId(intent)
            if (intent.hasExtra("key_book")) {
                mInShelf = true
                val bookShelfBean = intent.getParcelableExtra<BookShelfBean>("key_book")
                mReadHistoryBean = ReadHistoryBean(bookShelfBean)
                mReadHistoryBean!!.setTag(bookShelfBean!!.tag)
                // A "recommend" book takes its id from the shelf bean. Any other book prefers the
                // id in its book info and falls back to the shelf bean's id when that is 0.
                if (bookShelfBean.tag.contentEquals("recommend")) {
                    mBookId = bookShelfBean.bookId
                } else {
                    mShowBookInfo = false
                    mBookId = mReadHistoryBean!!.bookInfoBean.bookId
                    if (mBookId == 0) {
                        mBookId = bookShelfBean.bookId
                    }
                }
                mBookAuthor = bookShelfBean.bookAuthor
                mBookTitle = bookShelfBean.bookTitle
                mCoverImg = bookShelfBean.coverImg
                // An empty note url is filled with the shelf bean's book id.
                if (mReadHistoryBean!!.noteUrl.isEmpty()) {
                    mReadHistoryBean!!.setNoteUrl(bookShelfBean.bookId.toString())
                }
                // A stored chapter list means this is not a first load. An empty list counts as a
                // first load, which needs the network, unless the tag is "loc_ser_book".
                if (mReadHistoryBean!!.bookInfoBean.chapterlist != null
                        && mReadHistoryBean!!.bookInfoBean.chapterlist.size != 0) {
                    loadChapterList(mBookId, false)
                } else if (!bookShelfBean.tag.contentEquals("loc_ser_book")) {
                    mIsFirstPage = true
                    loadChapterList(mBookId, true)
                } else {
                    loadChapterList(mBookId, false)
                }
            } else if (intent.hasExtra("key_history_book")) {
                mReadHistoryBean = intent.getParcelableExtra("key_history_book")
                // A record with a positive book id reopens at its saved chapter. Otherwise the
                // book id is parsed from the note url, and a non-numeric url throws and is logged.
                if (mReadHistoryBean!!.bookInfoBean != null && mReadHistoryBean!!.bookInfoBean.bookId > 0) {
                    mBookId = mReadHistoryBean!!.bookInfoBean.bookId
                    mCoverImg = mReadHistoryBean!!.coverImg
                    mBookAuthor = mReadHistoryBean!!.author
                    mChapterIndex = mReadHistoryBean!!.durChapter
                    mChapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
                    loadChapterList(mBookId, false)
                } else {
                    mIsFirstPage = true
                    mBookId = mReadHistoryBean!!.noteUrl.toInt()
                    val bookInfoBean = BookInfoBean()
                    mReadHistoryBean!!.setBookInfoBean(bookInfoBean)
                    // A record with a read time holds a chapter id in durChapter; one without a
                    // read time holds a chapter index.
                    if (!TextUtils.isEmpty(mReadHistoryBean!!.readTime)) {
                        mNewChapterId = mReadHistoryBean!!.durChapter
                    } else {
                        mChapterIndex = mReadHistoryBean!!.durChapter
                    }
                    mCoverImg = mReadHistoryBean!!.coverImg
                    mBookAuthor = mReadHistoryBean!!.author
                    loadChapterList(mBookId, true)
                }
            }
            // The saved page becomes the number of pages paginateChapter leaves out of its ad
            // count.
            mSkipPageCount = mReadHistoryBean!!.durChapterPage
            checkShelfStatus()
            loadFinishedTasks()
            loadReadTask()
            loadMultiUser()
            loadBookDetail()
            // Assigned here, before refreshRedPacket below dereferences it.
            mRedPacketManager = RedPacketManager.companion.getInstance()
            AdControllers.getInstance(mView.mContext).requestAd()
            if (mShowBookInfo) {
                mView.showBookInfo(mCoverImg, mBookTitle, mBookAuthor)
            } else {
                refreshRedPacket()
            }
            // A book id of 0 opens from its stored chapter list without a remote request.
            if (mBookId == 0) {
                checkFirstPage(mReadHistoryBean!!)
                // A local book has no server id: its chapters came with it and open from the store.
                ChapterListConsumer<Any>(this).accept(mReadHistoryBean!!.bookInfoBean.chapterlist)
            }
            AppLogger.debug("isFirstPage $mIsFirstPage")
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun isLoginUser(): Boolean {
        return mIsLogin
    }

    /**
     * True when any of these holds: the book was marked shelved here, the book info's shelf value
     * is "yes", the record is tagged "recommend", or the detail screen passed the add-to-shelf
     * flag. An exception gives false.
     */
    fun isInShelf(): Boolean {
        try {
            var shelf = ""
            if (mReadHistoryBean != null && mReadHistoryBean!!.bookInfoBean != null
                    && mReadHistoryBean!!.bookInfoBean.shelf != null) {
                shelf = mReadHistoryBean!!.bookInfoBean.shelf
            }
            val isRecommend = if (mReadHistoryBean != null) {
                mReadHistoryBean!!.tag.contentEquals("recommend")
            } else {
                false
            }
            val shelfYes = shelf.contentEquals("yes")
            return mInShelf || shelfYes || isRecommend || mDetailAddShelf == 1
        } catch (e: Exception) {
            AppLogger.error(e)
            return false
        }
    }

    /**
     * The reply goes to EmptyIntegerConsumer, and errors while building the request are silently
     * ignored.
     */
    fun saveBookChapters(bookId: Int, chapterList: List<ChapterListBean>) {
        try {
            val disposable = BookShelfRemoteRepository(mView.mContext).saveChapters(bookId, chapterList.toMutableList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EmptyIntegerConsumer.INSTANCE)
            mDisposable.add(disposable)
        } catch (e: Exception) {
        }
    }

    /**
     * Creates the ad object for the requested type's group if needed and, when play is set, shows
     * it or starts loading it.
     */
    override fun prepareVideoAd(type: Int, play: Boolean) {
        try {
            // videoType is companion state, so the last requested type is seen by every instance
            // and by getCurrentAdType.
            videoType = type
            if (videoType == videoTypeChapterBottom) {
                if (mBottomVideoAd == null) {
                    val activity: Activity = mWeakReference!!.get()!!
                    mBottomVideoAd = ReaderVideoAd(activity)
                    mBottomVideoAd!!.setShelfListener(mVideoListener)
                    mBottomVideoAd!!.loadVideoOfType("chBotVideo", "VIDEO_AD_POSITION_ID")
                    mBottomVideoAd!!.setAdType(ReaderVideoAd.getReadTaskType())
                }
                if (!play) return
                showOrLoadVideo(mBottomVideoAd!!)
                return
            }
            if (videoType != videoTypeAd && videoType != videoTypeAdExtra) {
                if (mPointsVideoAd == null) {
                    val activity: Activity = mWeakReference!!.get()!!
                    mPointsVideoAd = ReaderVideoAd(activity)
                    mPointsVideoAd!!.setShelfListener(mVideoListener)
                    mPointsVideoAd!!.loadVideoOfType("chapterPointsVideo", "VIDEO_AD_POSITION_ID")
                    mPointsVideoAd!!.setAdType(ReaderVideoAd.getRedPackageType())
                }
                if (!play) return
                showOrLoadVideo(mPointsVideoAd!!)
                return
            }
            if (mAdVideoAd == null) {
                val activity: Activity = mWeakReference!!.get()!!
                mAdVideoAd = ReaderVideoAd(activity)
                mAdVideoAd!!.setShelfListener(mVideoListener)
                mAdVideoAd!!.loadVideoOfType("adVideo", "VIDEO_AD_POSITION_ID")
                // The reward type is fixed when the ad object is first created, using the type of
                // that call.
                val rewardType = if (videoType == videoTypeAdExtra) {
                    ReaderVideoAd.getReaderQuitType()
                } else {
                    ReaderVideoAd.getReaderFreeAdType()
                }
                mAdVideoAd!!.setAdType(rewardType)
            }
            if (!play) return
            showOrLoadVideo(mAdVideoAd!!)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Only android.intent.action.VIEW is read. A missing or non-numeric id throws and is logged,
     * and mBookId keeps its earlier value.
     */
    fun parseDeepLink(intent: Intent) {
        try {
            val action = intent.action
            if (TextUtils.isEmpty(action)) return
            if (action!!.contentEquals("android.intent.action.VIEW")) {
                val data = intent.data
                if (data != null) {
                    val id = data.getQueryParameter("id")!!
                    mBookId = id.toInt()
                    AppLogger.debug("deeplink bookid $mBookId")
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun stopReadTimer() {
        try {
            if (handler == null) return
            handler!!.removeMessages(msgReadTime)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Has no try block, so an exception while building the request reaches the caller.
     */
    fun loadBookDetail() {
        val disposable = BookService(mView.mContext).getBookDetail(mBookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookDetailConsumer(this))
        mDisposable.add(disposable)
    }

    /**
     * Errors while building the request are silently ignored. The reply goes to UserConsumer.
     */
    fun loadUserInfo() {
        try {
            val disposable = UserRepository(mView.mContext).getLoginUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UserConsumer<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
        }
    }

    override fun trackChapterClick(chapterId: Int) {
        try {
            val map = HashMap<String, Any>()
            map["bookid"] = mBookId
            map["chapterid"] = chapterId
            Analytics.getInstance(mView.mContext).logEvent("reader_chapter_click", map)
        } catch (e: Exception) {
        }
    }

    /**
     * Looks up the chapter id by index in mChapterList and sends the type, book and chapter to
     * StatReporter. An empty list sends nothing.
     */
    override fun recordReading(type: Int, chapterIndex: Int) {
        try {
            if (mChapterList.size <= 0) return
            val chapterId = mChapterList[chapterIndex].durChapterIndex
            StatReporter.companion.getInstance(mWeakReference!!.get()!!).reportChapterEvent(type, mBookId, chapterId)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * A positive book id gets a new history record keyed by that id and starts a first load. The
     * cover, title, author and description then come from extras, and a missing extra stops the
     * rest silently.
     */
    fun initFromBookId(intent: Intent) {
        try {
            if (mBookId > 0) {
                mIsFirstPage = true
                mReadHistoryBean = ReadHistoryBean()
                mReadHistoryBean!!.setCoverImg(mCoverImg)
                val bookInfoBean = BookInfoBean()
                mReadHistoryBean!!.setBookInfoBean(bookInfoBean)
                mReadHistoryBean!!.setNoteUrl(mBookId.toString())
                loadChapterList(mBookId, true)
                try {
                    mCoverImg = intent.getStringExtra("tag_book_img")!!
                    mBookTitle = intent.getStringExtra("tag_book_name")!!
                    mBookAuthor = intent.getStringExtra("tag_book_author")!!
                    mBookDes = intent.getStringExtra("tag_book_des")!!
                } catch (e: Exception) {
                }
            }
            // Tells the view the book is not yet on the shelf when the detail screen asked to add
            // it.
            if (mDetailAddShelf == 1) {
                mView.setInShelf(false)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun trackEvent(eventType: String) {
        Analytics.getInstance(mView.mContext).logClick(eventType)
    }

    /**
     * Loads the current chapter and queues one content chapter before it and two after it, each
     * marked as requested.
     */
    fun loadCurrentChapters() {
        try {
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            mChapterIndex = findContentChapter(mChapterIndex, chapterList)
            loadContent(mChapterIndex, chapterList[mChapterIndex].durChapterUrl, mPageIndex)
            addPreparingIndex(mChapterIndex)
            val previous = mChapterIndex - 1
            if (previous >= 0) {
                val pre1 = findContentChapter(previous, chapterList)
                if (pre1 >= 0 && pre1 < chapterList.size) {
                    loadContent(pre1, mReadHistoryBean!!.bookInfoBean.chapterlist[pre1].durChapterUrl, mPageIndex)
                    addPreparingIndex(pre1)
                    // Neighbours are recorded as prefetches, so when they arrive they are kept but
                    // not drawn.
                    mPrepareNextIndexes.add(pre1)
                }
            }
            var next1 = findContentChapter(mChapterIndex + 1, chapterList)
            if (next1 < chapterList.size) {
                loadContent(next1, mReadHistoryBean!!.bookInfoBean.chapterlist[next1].durChapterUrl, mPageIndex)
                addPreparingIndex(next1)
                mPrepareNextIndexes.add(next1)
            }
            // Searching again from one past the first following chapter finds a second, different
            // one.
            next1++
            val next2 = findContentChapter(next1, chapterList)
            if (next2 < chapterList.size) {
                loadContent(next2, mReadHistoryBean!!.bookInfoBean.chapterlist[next2].durChapterUrl, mPageIndex)
                addPreparingIndex(next2)
                mPrepareNextIndexes.add(next2)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Turns every switch back on and runs initAds again, which reads the positions again and
     * closes everything once more if the user is ad-free.
     */
    fun openAllAds() {
        try {
            mShowBannerAd = true
            mShowMiddleAd = true
            mShowEndAd = true
            BookContentView.adClosed = false
            BookContentView.allAdClosed = false
            initAds(mWeakReference!!.get()!!)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun setPageLineCount(count: Int) {
        mPageLineCount = count
        AppLogger.debug("setPageLineCount $count")
    }

    /**
     * Broadcasts the history record with the current chapter name, cover and author. It is skipped
     * when there is no chapter list or the note url is empty.
     */
    fun saveReadHistory() {
        try {
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            if (chapterList != null && chapterList.size != 0) {
                if (mReadHistoryBean!!.noteUrl.isEmpty()) return
                mReadHistoryBean!!.setChapterName(chapterList[mChapterIndex].durChapterName)
                mReadHistoryBean!!.setCoverImg(mCoverImg)
                mReadHistoryBean!!.setAuthor(mBookAuthor)
                val intent = Intent(ReadReceiver.historyAction)
                intent.putExtra("key_history_book", mReadHistoryBean)
                mWeakReference!!.get()!!.sendBroadcast(intent)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Reads the local volume list first. On a first load without network, the view shows a network
     * error and no remote request is made. Otherwise the remote chapter list goes to
     * BookChaptersConsumer with the first-load flag.
     */
    fun loadChapterList(bookId: Int, firstLoad: Boolean) {
        try {
            if (mWeakReference!!.get() == null) return
            loadLocalChapterList(bookId)
            if (firstLoad) {
                if (!isNetworkAvailable(mWeakReference!!.get())) {
                    mView.showNetError()
                    return
                }
            }
            val disposable = mReadRepository!!.fetchChapterList(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BookChaptersConsumer(this, firstLoad, bookId))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Type redPacketBig or redPacketMid chooses the big or mid event name; any other type keeps
     * the small one.
     */
    fun trackRedPacketReceive() {
        try {
            var event = "redpackage_small_receive_click"
            val type = mRedPacketType
            if (type == redPacketBig) {
                event = "redpackage_big_receive_click"
            } else if (type == redPacketMid) {
                event = "redpackage_mid_receive_click"
            }
            val map = HashMap<String, Any>()
            if (mChapterPointsGetBean != null) {
                map["count"] = 3
                map["hicount"] = mChapterPointsGetBean!!.data.points
            }
            Analytics.getInstance(mView.mContext).logEvent(event, map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Type 2 is reported with the line_account string; any other type uses local_account.
     */
    fun trackReadCoin(type: Int, hicount: Int) {
        try {
            var name = mView.mContext.getString(StringRes.local_account)
            if (type == 2) {
                name = mView.mContext.getString(StringRes.line_account)
            }
            val map = HashMap<String, Any>()
            map["type"] = type
            map["name"] = name
            map["hicount"] = hicount
            Analytics.getInstance(mView.mContext).logEvent("reader_coin_30s", map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Broadcasts the shelf record built by createShelfBean under "key_book".
     */
    fun sendShelfBook() {
        try {
            val bean = createShelfBean()
            val intent = Intent(ReadReceiver.historyAction)
            intent.putExtra("key_book", bean)
            mWeakReference!!.get()!!.sendBroadcast(intent)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Without network, shows an error with an empty message. Otherwise it posts the shelf record
     * to the server shelf, and AddBookshelfConsumer handles the reply.
     */
    override fun syncShelfToServer() {
        try {
            if (!isNetworkAvailable(mView.mContext)) {
                mView.showErrorMessage("")
                return
            }
            val bean = createShelfBean()
            val disposable = BookShelfRemoteRepository(mView.mContext).addToServerShelf(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AddBookshelfConsumer<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun getBookId(): Int {
        return mBookId
    }

    /**
     * Only for logged-out readers: broadcasts the book, the current chapter's url, the logged-out
     * seconds and coins, the end time and the day.
     */
    fun saveUnLoginData() {
        try {
            if (mIsLogin) return
            val chapterList = mReadHistoryBean!!.bookInfoBean.chapterlist
            if (chapterList != null && chapterList.size != 0) {
                val bean = UnLoginReadBean()
                bean.setBookId(mBookId.toString())
                bean.setChapterId(chapterList[mChapterIndex].durChapterUrl)
                bean.setDuration(mUnLoginDuration.toLong())
                bean.setEndtime(System.currentTimeMillis())
                bean.setPoints(mCurrentHaiDou)
                bean.setDate(AppUtils.formatDate(System.currentTimeMillis()))
                val intent = Intent(ReadReceiver.historyAction)
                intent.putExtra("key_unlogin_data", bean)
                mWeakReference!!.get()!!.sendBroadcast(intent)
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Resets the logged-out counters, restarts the timer and preloads the ad video without playing
     * it.
     */
    fun resetReadData() {
        try {
            mCurrentHaiDou = 0
            mUnLoginDuration = 0
            restartReadTimer()
            prepareVideoAd(videoTypeAd, false)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Runs once. It tells the view the first chapter is loaded, resets the counters and timer, and
     * records a type 1 reading event.
     */
    fun startRead() {
        try {
            if (mStarted) return
            mStarted = true
            if (mReadHistoryBean != null) {
                mView.onFirstChapterLoaded()
            }
            resetReadData()
            recordReading(1, mChapterIndex)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Errors while building the request are silently ignored. ChapterPointsConsumer handles the
     * reply.
     */
    override fun fetchChapterPoints() {
        try {
            val disposable = mReadRepository!!.fetchChapterPoints()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChapterPointsConsumer<Any>(this))
            mDisposable.add(disposable)
        } catch (e: Exception) {
        }
    }

    /**
     * The threads are chosen by the caller, loadChapterContent.
     */
    fun splitLines(content: String): Observable<List<String>> {
        return Observable.create(ChapterTextSource(this, content))
    }

    override fun onUserLeave() {
        mUserLeft = true
    }

    override fun isLastStage(): Boolean {
        if (mChapterPointsPostBean != null) {
            return mChapterPointsPostBean!!.data.last_stage == 1
        }
        return false
    }

    override fun trackCatalogClick() {
        Analytics.getInstance(mView.mContext).logClick("reader_cata_click")
    }

    /**
     * Clearing mPreparedAroundClick lets onServerContentLoaded queue the neighbours of the new
     * target.
     */
    override fun onChapterSelected(chapterIndex: Int) {
        try {
            mPreparedAroundClick = false
            mClickChapterIndex = chapterIndex
            mChapterIndex = chapterIndex
            AppLogger.debug("mClickChapterIndex $mClickChapterIndex")
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Type 2 is reported with the book_baitian string; any other type uses book_yewan.
     */
    override fun trackNightModeClick(type: Int) {
        try {
            var name = mView.mContext.getString(StringRes.book_yewan)
            if (type == 2) {
                name = mView.mContext.getString(StringRes.book_baitian)
            }
            val map = HashMap<String, Any>()
            map["type"] = type.toString()
            map["name"] = name
            Analytics.getInstance(mView.mContext).logEvent("reader_night_click", map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Clearing the handler stops the timer after its queued tick. Then the record's final date is
     * set, the shelf record is broadcast for shelf books, the logged-out data and history are
     * saved, and the page cache is dropped.
     */
    override fun onExit() {
        try {
            if (handler != null) {
                handler = null
                readMillis = 0L
            }
            if (mReadHistoryBean == null) return
            mReadHistoryBean!!.setFinalDate(System.currentTimeMillis())
            if (isInShelf()) {
                sendShelfBook()
            }
            saveUnLoginData()
            saveReadHistory()
            mChapterPages.clear()
            mAdPageLineCounts.clear()
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Type 2 is reported with the yincang string; any other type uses huchu.
     */
    override fun trackMenuClick(type: Int) {
        try {
            var name = mView.mContext.getString(StringRes.huchu)
            if (type == 2) {
                name = mView.mContext.getString(StringRes.yincang)
            }
            val map = HashMap<String, Any>()
            map["type"] = type.toString()
            map["name"] = name
            Analytics.getInstance(mView.mContext).logEvent("reader_menu", map)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Opens LastPagerActivity with the book fields. The status extra is true when the detail's
     * serial_status differs from the fixed string compared here, and false when no detail has
     * loaded.
     */
    override fun openLastPage() {
        try {
            val bookDes = if (TextUtils.isEmpty(mBookDes)) mBookAuthor else mBookDes
            val intent = Intent(mView.mContext, LastPagerActivity::class.java)
            intent.putExtra("tag_book_id", mBookId)
            intent.putExtra("tag_book_name", mBookTitle)
            intent.putExtra("tag_book_des", bookDes)
            intent.putExtra("tag_book_img", mCoverImg)
            var finished = false
            if (mBookDetailInfo != null) {
                finished = !mBookDetailInfo!!.data.serial_status.contentEquals("连载")
            }
            intent.putExtra("tag_book_status", finished)
            mView.mContext.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun getChapterIndex(): Int {
        return mChapterIndex
    }

    override fun removeMessage(what: Int) {
        try {
            if (handler == null) return
            handler!!.removeMessages(what)
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the red-packet manager enabled; onChapterPointsPosted reads this flag and clears it.
     */
    override fun onWatchVideoClick() {
        try {
            mRedPacketManager!!.setEnabled(true)
        } catch (e: Exception) {
        }
    }

    /**
     * States 3 and 4 are the extra-points pair: 3 comes from the reply and 4 from the delayed
     * message after it.
     */
    override fun hasExtraPoints(): Boolean {
        val state = mRedPacketState
        return state == 3 || state == 4
    }

    // The time the read task asks for, from the last read-time reply, in seconds.
    var mTaskDuration = 0

    override fun destroy() {
        detachView()
    }

    fun getView(): ReaderView {
        return mView
    }

    // Names the consumers and the reader screen's listeners use for the members above.
    val contentView: BookContentView?
        get() = mBookContentView
    val contentTag: Long
        get() = mContentTag
    val preparingChapters: MutableList<Int>
        get() = mPreparingIndexes
    val prepareChapters: MutableList<Int>
        get() = mPrepareNextIndexes
    val newChapterId: Int
        get() = mNewChapterId
    val chapterList: List<ChapterListBean>
        get() = mChapterList

    fun setChapterIndex(index: Int) {
        mChapterIndex = index
    }

    fun setChapterList(list: List<ChapterListBean>) {
        mChapterList = list
    }

    fun setBookDetailInfo(info: BookDeatilInfo) {
        mBookDetailInfo = info
    }

    /**
     * Throws if the view is null.
     */
    fun bindContentView(view: BookContentView?, tag: Long, chapterIndex: Int, pageIndex: Int) {
        loadChapterContent(view!!, tag, chapterIndex, pageIndex)
    }

    /**
     * Always requests the chapter from the server through loadServerContent.
     */
    fun loadChapterContent(chapterIndex: Int) {
        loadServerContent(chapterIndex)
    }

    fun splitPages(bean: BookContentBean, view: BookContentView?, chapterIndex: Int) {
        paginateChapter(bean, view!!, chapterIndex)
    }

    fun callStartReading() {
        startRead()
    }

    fun callPrefetchNeighbors() {
        loadCurrentChapters()
    }

    fun callCanSyncShelf(): Boolean {
        return isInShelf()
    }

    fun callUpdateChapterStatus(bookId: Int, chapterList: List<ChapterListBean>) {
        saveBookChapters(bookId, chapterList)
    }

    fun callSendRemoveBook(bookId: Int) {
        sendRemoveBook(bookId)
    }

    fun recordReadTime(chapter: Int, duration: Long, withPoints: Boolean) {
        postChapterPoints(chapter, duration, withPoints)
    }

    fun performAction(type: Int, play: Boolean) {
        prepareVideoAd(type, play)
    }

    fun refreshState(type: Int, play: Boolean) {
        prepareVideoAd(type, play)
    }

    fun clearOverlay() {
        restartReadTimer()
    }

    fun startReadTimer() {
        restartReadTimer()
    }

    fun saveChapterProgress(chapterIndex: Int, chapterPage: Int) {
        saveProgress(chapterIndex, chapterPage)
    }

    fun setPageRange(chapterIndex: Int, chapterPage: Int) {
        saveProgress(chapterIndex, chapterPage)
    }

    fun setPageSize(type: Int, chapterIndex: Int) {
        recordReading(type, chapterIndex)
    }

    /**
     * pageIndex is not used; this opens the last-page screen.
     */
    fun goToPage(pageIndex: Int) {
        openLastPage()
    }

    fun getPageText(chapterIndex: Int): String {
        return getChapterName(chapterIndex)
    }

    fun getCurrentChapterIndex(): Int {
        return getChapterIndex()
    }

    fun getBookHistoryBean(): ReadHistoryBean? {
        return getReadHistory()
    }

    fun getReadRecord(): ReadHistoryBean? {
        return getReadHistory()
    }

    /**
     * This overload logs a page-turn event; the one below posts chapter points.
     */
    fun loadChapter(chapterId: Int, isPrev: Boolean) {
        trackPageTurnClick(chapterId, isPrev)
    }

    fun loadChapter(chapterId: Int, duration: Long, withPoints: Boolean) {
        postChapterPoints(chapterId, duration, withPoints)
    }

    /**
     * Returns the red-packet state.
     */
    fun getCurrentPage(): Int {
        return getRedPacketState()
    }

    fun setCurrentPage(chapterId: Int) {
        trackChapterBar(chapterId)
    }

    fun isPageLoaded(): Boolean {
        return isLastStage()
    }

    fun showPageTitle(eventType: String) {
        trackEvent(eventType)
    }

    fun onMenuHidden() {
        trackCatalogClick()
    }

    fun showBottomBar() {
        trackQuitPopupClick()
    }

    /**
     * Reloads the chapter list as a first load, so it needs the network.
     */
    fun reload() {
        loadChapterList(mBookId, true)
    }

    fun showInContainer(activity: Activity, viewGroup: ViewGroup) {
        showSharePopup(activity, viewGroup)
    }

    fun refreshContainer() {
        trackShareClick()
    }

    fun addOverlay(view: View) {
        bindFeedAd(view)
    }

    fun handleReaderIntent(intent: Intent) {
        initData(intent)
    }

    fun canScrollPage(): Boolean {
        return hasExtraPoints()
    }

    fun refreshPage() {
        fetchChapterPoints()
    }

    fun loadCover() {
        refreshRedPacket()
    }

    fun canContinue(): Boolean {
        return isLoginUser()
    }

    fun continueTask() {
        syncShelfToServer()
    }

    fun startTask() {
        addToShelf()
    }

    /**
     * State shared by every presenter instance: the timer handler and counters, message ids and
     * video type codes.
     */
    companion object {
        // reading time on the current page, capped at maxPageReadMillis
        private var pageReadMillis = 0L
        /**
         * Counted reading time since the last report; reaching reportInterval triggers
         * reportReadTime.
         */
        private var readMillis = 0L
        /**
         * Set by initData and cleared by onExit. Every timer and red-packet message goes through
         * it.
         */
        private var handler: ReadHandler? = null
        /**
         * Message ids handled by ReadHandler.
         */
        private var msgReadTime = 10
        var msgRedPacketState = 20
        var msgRedPacketShow = 30
        private var timerInterval = 1000L
        private var reportInterval = 30000L
        private var maxPageReadMillis = 15000L
        /**
         * Video type codes routed by isVideoAdLoaded and prepareVideoAd.
         */
        var videoTypeChapterBottom = 1
        var videoTypeChapterPoints = 2
        var videoTypeAd = 3
        var videoTypeAdExtra = 4
        var videoType = 1
        var redPacketBig = 1
        var redPacketMid = 2
        var redPacketSmall = 3
        var shareFriend = 1
        var shareTimeline = 2
        var shareQq = 3

        // The companion as a static field, for the Java callers.
        @JvmField
        val companion = this

        /**
         * These getters return the four video type codes, or videoType, under other names.
         */
        fun getCurrentAdType(): Int = videoType
        fun getRewardVideoType(): Int = videoTypeChapterBottom
        fun getRedPacketType(): Int = videoTypeChapterPoints
        fun getAdFreeType(): Int = videoTypeAd
        fun getQuitVideoType(): Int = videoTypeAdExtra
        fun getContentAction(): Int = videoTypeChapterBottom
        fun getDownloadAction(): Int = videoTypeChapterPoints
        fun getAutoBuyAction(): Int = videoTypeAd
        fun getCurrentType(): Int = videoTypeAdExtra

        // Accessors of the presenter's fields and methods for the consumers and listeners.
        @JvmStatic
        fun getView(presenter: ReaderPresenter): ReaderView = presenter.mView

        @JvmStatic
        fun getReadHistory(presenter: ReaderPresenter): ReadHistoryBean? = presenter.mReadHistoryBean

        @JvmStatic
        fun getMReadHistoryBean(presenter: ReaderPresenter): ReadHistoryBean? = presenter.mReadHistoryBean

        @JvmStatic
        fun setReadDuration(presenter: ReaderPresenter, duration: Long) {
            presenter.mTotalReadTime = duration
        }

        @JvmStatic
        fun setLoggedIn(presenter: ReaderPresenter, login: Boolean) {
            presenter.mIsLogin = login
        }

        @JvmStatic
        fun setFromShelf(presenter: ReaderPresenter, inShelf: Boolean) {
            presenter.mInShelf = inShelf
        }

        @JvmStatic
        fun isFromShelf(presenter: ReaderPresenter): Boolean = presenter.mInShelf

        @JvmStatic
        fun callSendBookShelf(presenter: ReaderPresenter) {
            presenter.sendShelfBook()
        }

        @JvmStatic
        fun callShowReader(presenter: ReaderPresenter) {
            presenter.saveToShelf()
        }

        @JvmStatic
        fun applyReadTimeData(presenter: ReaderPresenter, type: Int, hicount: Int) {
            presenter.trackReadCoin(type, hicount)
        }

        @JvmStatic
        fun setTaskDuration(presenter: ReaderPresenter, duration: Int) {
            presenter.mTaskDuration = duration
        }

        @JvmStatic
        fun onReadTimeUpdated(presenter: ReaderPresenter) {
            // Runs the task check against mTaskDuration as last set by setTaskDuration.
            presenter.checkReadTask(presenter.mTaskDuration)
        }

        @JvmStatic
        fun setReadTask(presenter: ReaderPresenter, bean: ReadTaskBean) {
            presenter.mReadTaskBean = bean
        }

        @JvmStatic
        fun callFindReadTask(presenter: ReaderPresenter) {
            presenter.findNextReadTask()
        }

        @JvmStatic
        fun setOpenAdTime(presenter: ReaderPresenter, time: Long) {
            presenter.mOpenAdTime = time
        }

        @JvmStatic
        fun setOpenAdIntervalSec(presenter: ReaderPresenter, seconds: Int) {
            presenter.mOpenAdInterval = seconds
        }

        @JvmStatic
        fun getOpenAdIntervalSec(presenter: ReaderPresenter): Int = presenter.mOpenAdInterval

        @JvmStatic
        fun setChapterPointsGet(presenter: ReaderPresenter, bean: chapterPointsGetBean) {
            presenter.mChapterPointsGetBean = bean
        }

        @JvmStatic
        fun callReportRedPacketReceive(presenter: ReaderPresenter) {
            presenter.trackRedPacketReceive()
        }

        @JvmStatic
        fun setChapterPointsPost(presenter: ReaderPresenter, bean: chapterPointsPostBean) {
            presenter.mChapterPointsPostBean = bean
        }

        @JvmStatic
        fun callHandleChapterPoints(presenter: ReaderPresenter, bean: chapterPointsPostBean) {
            presenter.onChapterPointsPosted(bean)
        }

        @JvmStatic
        fun setBannerReady(presenter: ReaderPresenter, ready: Boolean) {
            presenter.mBannerLoaded = ready
        }

        @JvmStatic
        fun getAdManager(presenter: ReaderPresenter): AnalyticsManager? = presenter.mAdReporter

        @JvmStatic
        fun callReportRedPacketVideo(presenter: ReaderPresenter, success: Boolean, hicount: Int) {
            presenter.trackRedPacketVideo(success, hicount)
        }

        @JvmStatic
        fun callReportQuitVideo(presenter: ReaderPresenter, hicount: Int) {
            presenter.trackQuitVideoPopup(hicount)
        }

        @JvmStatic
        fun setNeedClearCache(presenter: ReaderPresenter, needClear: Boolean) {
            presenter.mNeedClearCache = needClear
        }

        @JvmStatic
        fun callCloseAllAds(presenter: ReaderPresenter) {
            presenter.closeAllAds()
        }

        @JvmStatic
        fun handleChapterList(presenter: ReaderPresenter, list: List<ChapterListBean>) {
            presenter.mChapterList = list
        }

        @JvmStatic
        fun setCurrentChapterIndex(presenter: ReaderPresenter, index: Int) {
            presenter.mChapterIndex = index
        }

        @JvmStatic
        fun getRequestedChapterIndex(presenter: ReaderPresenter): Int = presenter.mNewChapterId

        @JvmStatic
        fun openCurrentChapter(presenter: ReaderPresenter) {
            presenter.loadCurrentChapters()
        }


        /**
         * The no-argument Handler constructor uses the looper of the thread that creates it, which
         * is the one running initData. The presenter is held weakly; once it is collected,
         * messages throw and are logged.
         */
        class ReadHandler(presenter: ReaderPresenter) : Handler() {
            var presenterRef: WeakReference<ReaderPresenter>? = WeakReference(presenter)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    val what = msg.what
                    if (what == msgReadTime) {
                        presenterRef!!.get()!!.onReadTimerTick()
                        return
                    }
                    // A state message stores arg1 as the new state before showing it; a show
                    // message shows arg1 without storing it.
                    if (what == msgRedPacketState) {
                        presenterRef!!.get()!!.mRedPacketState = msg.arg1
                        val chapters = msg.arg2
                        val view = presenterRef!!.get()!!.mView
                        view.showRedPacketState(presenterRef!!.get()!!.mRedPacketState, chapters)
                        return
                    }
                    if (what != msgRedPacketShow) return
                    val chapters = msg.arg2
                    presenterRef!!.get()!!.mView.showRedPacketState(msg.arg1, chapters)
                } catch (e: Exception) {
                    AppLogger.error(e)
                }
            }
        }
    }
}

/**
 * Top-level entry that passes a server chapter to onServerContentLoaded.
 */
fun callSaveServerChapter(presenter: ReaderPresenter, chapter: BookContentServerBean, chapterIndex: Int) {
    presenter.onServerContentLoaded(chapter, chapterIndex)
}

/**
 * Top-level entry that broadcasts a book removal through sendRemoveBook.
 */
fun callSendRemoveBook(presenter: ReaderPresenter, bookId: Int) {
    presenter.sendRemoveBook(bookId)
}
