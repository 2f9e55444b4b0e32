/*
 * Runs a PDF reading screen: it reads the book's details from the launching Intent, then either
 * fetches the book detail or checks the shelf record. It loads a local or downloaded PDF and gives
 * the view a PdfRenderer for it. While pages show, a static Handler ticks every 3 seconds and
 * credits reading time per page, capped at 15 seconds per page. Each 30 credited seconds either
 * awards points locally (not logged in) or uploads a duration (logged in). Timer state lives in
 * the companion, so all instances share it, and openReadFromIntent must create the handler before
 * ticks can be scheduled. Rx subscriptions go into one CompositeDisposable that destroy clears.
 */
package app.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.pdf.PdfRenderer
import android.os.BatteryManager
import android.os.Handler
import android.os.Message
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import app.analytics.Analytics
import app.mvp.base.BasePresenter
import app.mvp2.ReadActivityView
import app.remote.api.BookRepository
import app.remote.api.BookRepository2
import app.remote.api.BookService
import app.remote.api.BookShelfRemoteRepository
import app.remote.api.UserService
import app.res.R
import app.util.AppLogger
import app.util.AppUtils
import app.util.FileUtils
import app.view.PdfReaderView
import com.pelritec.readbook.bean.AdPositionBean
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.ReadHistoryBean
import com.pelritec.readbook.bean.ReadPdfBean
import com.pelritec.readbook.bean.UnLoginReadBean
import com.pelritec.readbook.receiver.ReadReceiver
import com.pelritec.readbook.view.activity.LastPagerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Several ReadActivityView overrides do work other than their names suggest; each method below
 * says what it actually does.
 */
class BookReadPdfPresenter : BasePresenter<PdfReaderView>(), ReadActivityView {

    private var bookId = 0
    private var coverImg = ""
    private var bookName = ""
    private var bookAuthor = ""
    private var bookDes = ""
    private var readFrom = ""
    private var isLoggedIn = false
    private var chapterName = ""

    private var bookShelfBean: BookShelfBean? = null
    private var historyBean: ReadHistoryBean? = null

    /**
     * duration and points grow only in the not-logged-in branch of uploadReadTime, by 30 and by a
     * random amount each window, and sendUnloginRecord reports their totals.
     */
    private var duration = 0
    private var points = 0
    private var sessionDuration = 0
    /**
     * currentPosition is written by setReadStyle; lastPosition lets accumulateReadTime see that
     * the page changed since the previous tick.
     */
    private var currentPosition = 0
    private var lastPosition = 0

    private var adPosition: AdPositionBean? = null
    private var batteryReceiver: BatteryReceiver? = null

    private val disposables = CompositeDisposable()

    companion object {
        // Both counters are in milliseconds and shared by every presenter instance.
        // sessionReadTime is the time credited on the current page, and pendingReadTime is the
        // time credited toward the next upload.
        private var sessionReadTime: Long = 0L
        private var pendingReadTime: Long = 0L

        // These type codes are compared in jumpToChapter; only the ones with public getters can be
        // read from outside.
        var TYPE_BACK = 1
            private set
        private var TYPE_SHARE = 2
        private var TYPE_EXTRA = 3
        var TYPE_PREV = 4
            private set
        var TYPE_NEXT = 5
            private set
        var TYPE_CHAPTER_BAR = 6
            private set
        private var MSG_TIMER = 10

        // In ticks, the upload threshold is 30000 / 3000 = 10 credited ticks, and the per-page
        // limit is 15000 / 3000 = 5 ticks.
        private var TICK_INTERVAL = 3000L
        private var UPLOAD_THRESHOLD = 30000L
        private var COIN_TIME_LIMIT = 15000L

        // These getters return the type codes that jumpToChapter matches against.
        fun getProgressJumpType(): Int = TYPE_CHAPTER_BAR
        fun getPrevJumpType(): Int = TYPE_PREV
        fun getNextJumpType(): Int = TYPE_NEXT
        fun getDefaultChapter(): Int = TYPE_BACK

        // Accessors of the presenter's fields and methods for its consumers.
        @JvmStatic
        fun getView(presenter: BookReadPdfPresenter): PdfReaderView = presenter.mView

        // Lets callers outside the class trigger the private analytics report.
        @JvmStatic
        fun reportCoin(presenter: BookReadPdfPresenter, type: Int, points: Int) {
            presenter.reportCoinEvent(type, points)
        }

        @JvmStatic
        fun setBookShelfBean(presenter: BookReadPdfPresenter, bean: BookShelfBean) {
            presenter.bookShelfBean = bean
        }

        @JvmStatic
        fun loadUsers(presenter: BookReadPdfPresenter) {
            presenter.loadUserList()
        }

        @JvmStatic
        fun renderFirstPage(presenter: BookReadPdfPresenter, pdfFile: File) {
            presenter.loadPdfRenderer(pdfFile)
        }

        @JvmStatic
        fun setLoggedIn(presenter: BookReadPdfPresenter, loggedIn: Boolean) {
            presenter.isLoggedIn = loggedIn
        }

        // It is created in openReadFromIntent and replaced there on each call. While it is null,
        // restartTimer, stopTimer and the tick's reschedule do nothing.
        private var timerHandler: PresenterHandler? = null

        // The no-argument Handler runs on the looper of the thread that creates it. If the
        // presenter has been collected, the !! throws, the exception is logged, and the loop ends
        // because nothing reschedules it.
        class PresenterHandler(presenter: BookReadPdfPresenter) : Handler() {
            private val presenterRef = WeakReference(presenter)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    if (msg.what != MSG_TIMER) return
                    presenterRef.get()!!.accumulateReadTime()
                } catch (ex: Exception) {
                    AppLogger.logException(ex)
                }
            }
        }
    }

    /**
     * It holds the presenter weakly so a registered receiver does not keep it alive.
     */
    private class BatteryReceiver(presenter: BookReadPdfPresenter) : BroadcastReceiver() {
        private val presenterRef = WeakReference(presenter)

        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action != Intent.ACTION_BATTERY_CHANGED) return
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // The level is scaled to a percentage, e.g. level 3 with scale 4 gives 300 / 4 =
                // 75.
                val percentage = (level * 100) / scale
                presenterRef.get()!!.mView.showProgress(percentage)
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }
        }
    }

    /**
     * Only unregisters the battery receiver. The field is kept, so a later showReadPanel registers
     * the same instance again. Unregistering an unregistered receiver throws, and that exception
     * is logged.
     */
    override fun clearHistory() {
        try {
            if (batteryReceiver != null) {
                mView.mContext.unregisterReceiver(batteryReceiver)
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Saves the shelf record for the given page to the server, then broadcasts it to ReadReceiver.
     * The second buildShelfBean call stamps the same cached instance again, so the update and the
     * broadcast share one object.
     */
    override fun removeHistoryAt(position: Int) {
        try {
            val shelfRepo = BookShelfRemoteRepository(mView.mContext)
            val bookShelfBean = buildShelfBean(position)

            val updateCall = shelfRepo.updateBook(bookShelfBean)
            // The update result goes to RefreshCountConsumer on the main thread, and the
            // subscription is tracked so destroy can cancel it.
            val updateCallback = RefreshCountConsumer<Any>(this@BookReadPdfPresenter)
            val subscription = updateCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateCallback)
            disposables.add(subscription)

            val broadcastIntent = Intent(ReadReceiver.historyAction)
            broadcastIntent.putExtra("key_book", buildShelfBean(position))
            mView.mContext.sendBroadcast(broadcastIntent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    override fun getLastRead(): ReadHistoryBean? {
        return historyBean
    }

    override fun getLastReadTitle(): String {
        return readFrom
    }

    /**
     * The bean is created once and reused, including one injected through setBookShelfBean, and
     * every call overwrites its fields. Pages are stored 1-based, so position 0 becomes page 1.
     */
    private fun buildShelfBean(position: Int): BookShelfBean {
        if (bookShelfBean == null) {
            bookShelfBean = BookShelfBean()
        }
        try {
            bookShelfBean!!.setFinalDate(System.currentTimeMillis())
            bookShelfBean!!.setTag("loc_pdf_book")
            bookShelfBean!!.setNoteUrl("$bookId")
            bookShelfBean!!.setBookTitle(bookName)
            bookShelfBean!!.setBookAuthor(bookAuthor)
            bookShelfBean!!.setCoverImg(coverImg)
            bookShelfBean!!.setBookId(bookId)
            bookShelfBean!!.setDurChapterName(chapterName)
            bookShelfBean!!.setBookType("2")
            bookShelfBean!!.setDurChapterPage(position + 1)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
        return bookShelfBean!!
    }

    /**
     * Unlike the shelf bean, this builds a fresh object each call, and that object becomes what
     * getLastRead returns.
     */
    private fun buildHistoryBean(position: Int): ReadHistoryBean {
        historyBean = ReadHistoryBean()
        try {
            historyBean!!.setFinalDate(System.currentTimeMillis())
            historyBean!!.setTag("loc_pdf_book")
            historyBean!!.setNoteUrl("$bookId")
            historyBean!!.setBookName(bookName)
            historyBean!!.setAuthor(bookAuthor)
            historyBean!!.setCoverImg(coverImg)
            historyBean!!.setChapterName(chapterName)
            historyBean!!.setBookType(2)
            historyBean!!.setDurChapterPage(position + 1)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
        return historyBean!!
    }

    /**
     * Runs once per tick. A page change resets the per-page time to 0. Time is credited only while
     * that time is under 15000, the ad config's points flag is not "off", and the network check
     * passes. Example on one page: ticks 1 to 5 raise it 0→15000, and later ticks credit nothing.
     * pendingReadTime therefore reaches 30000 only after 10 credited ticks across at least two
     * pages.
     */
    private fun accumulateReadTime() {
        try {
            if (lastPosition != currentPosition) {
                sessionReadTime = 0L
            }
            lastPosition = currentPosition

            if (sessionReadTime < COIN_TIME_LIMIT) {
                var isAdActive = true
                // A missing ad position or config counts as active, so time is credited.
                if (adPosition != null && adPosition!!.config != null) {
                    if (adPosition!!.config.points.contentEquals("off")) {
                        isAdActive = false
                    }
                }

                if (isAdActive && isNetworkAvailable(mView.mContext)) {
                    sessionReadTime += TICK_INTERVAL
                    pendingReadTime += TICK_INTERVAL
                }
            }

            if (pendingReadTime >= UPLOAD_THRESHOLD) {
                uploadReadTime()
                AppLogger.logDebug("send pdf read Time")
                pendingReadTime = 0L
            }

            // It reschedules itself here, so the loop continues until stopTimer removes the
            // message or an earlier exception skips this line.
            timerHandler?.sendEmptyMessageDelayed(MSG_TIMER, TICK_INTERVAL)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    private fun loadAdPosition() {
        try {
            // The object cached under this file name is cast to AdPositionBean. A failed cast is
            // logged and leaves adPosition unchanged.
            val pos = FileUtils.loadObject(mView.mContext, "ad_pos_l.txt")
            if (pos != null) {
                adPosition = pos as AdPositionBean
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Requests the multi-user list on the io scheduler and hands the result to LoginConsumer on
     * the main thread.
     */
    private fun loadUserList() {
        try {
            val userService = UserService(mView.mContext)
            val loginCall = userService.getMultiUsers()
            val callback = LoginConsumer<Any>(this)
            val subscription = loginCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
            disposables.add(subscription)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Runs only for readers who are not logged in. It broadcasts the accumulated duration and
     * points with an empty chapter id, and adds a formatted date of the current time.
     */
    private fun sendUnloginRecord() {
        try {
            if (isLoggedIn) return
            val unloginData = UnLoginReadBean()
            unloginData.setBookId("$bookId")
            unloginData.setChapterId("")
            unloginData.setDuration(duration.toLong())
            unloginData.setEndtime(System.currentTimeMillis())
            unloginData.setPoints(points)
            unloginData.setDate(AppUtils.formatDate(System.currentTimeMillis()))

            val intent = Intent(ReadReceiver.historyAction)
            intent.putExtra("key_unlogin_data", unloginData)
            mView.mContext.sendBroadcast(intent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Not logged in, each 30-second window adds AppUtils.randomRange(1, 5) points and 30 to
     * duration, then reports the running total as type 1. Logged in, it posts a fixed duration of
     * 30 for the book, and returns early when bookId is still the Intent default 0.
     */
    private fun uploadReadTime() {
        try {
            if (!isLoggedIn) {
                points += AppUtils.randomRange(1, 5)
                duration += 30
                AppLogger.logDebug("pdf currentHaiDou $points")
                reportCoinEvent(1, points)
            } else {
                sessionDuration = 30
                if (bookId == 0 || sessionDuration == 0) return

                val params = HashMap<String, String>()
                params["book_id"] = "$bookId"
                params["duration"] = "$sessionDuration"

                val repo = BookRepository(mView.mContext)
                val readCall = repo.uploadReadTime(params)
                val callback = ReadTimeConsumer<Any>(this)
                val subscription = readCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
                disposables.add(subscription)
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Removing pending ticks before scheduling keeps one tick loop running instead of two.
     */
    private fun restartTimer() {
        try {
            timerHandler?.removeMessages(MSG_TIMER)
            timerHandler?.sendEmptyMessageDelayed(MSG_TIMER, TICK_INTERVAL)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * clear() cancels in-flight calls but leaves the container usable for later subscriptions.
     */
    override fun destroy() {
        disposables.clear()
    }

    /**
     * PdfDownloadConsumer receives the target file and bean, so the result can be tied to where
     * the PDF should be written.
     */
    private fun downloadPdf(pdfFile: File, readPdfBean: ReadPdfBean) {
        try {
            val repo = BookRepository2(mView.mContext)
            val downloadCall = repo.downloadPdf(readPdfBean)
            val callback = PdfDownloadConsumer<Any>(this, readPdfBean, pdfFile)
            val subscription = downloadCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
            disposables.add(subscription)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Intent extras must be read first, because bookId drives both requests. The ad config is
     * loaded before any tick reads it. A notification source or an empty url fetches the book
     * detail; otherwise the shelf record is loaded and ShelfCheckConsumer gets the url.
     */
    override fun openReadFromIntent(url: String, intent: Intent) {
        try {
            readIntentExtras(intent)
            loadAdPosition()
            timerHandler = PresenterHandler(this)

            if (readFrom.contentEquals("notifi") || TextUtils.isEmpty(url)) {
                val bookService = BookService(mView.mContext)
                val detailCall = bookService.getBookDetail(bookId)
                val detailCallback = BookDetailCallback(this)
                val subscription = detailCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(detailCallback)
                disposables.add(subscription)
            } else {
                val shelfRepo = BookShelfRemoteRepository(mView.mContext)
                val shelfCall = shelfRepo.loadBook(bookId)
                val shelfCallback = ShelfCheckConsumer<Any>(this@BookReadPdfPresenter, url)
                val subscription = shelfCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shelfCallback)
                disposables.add(subscription)
            }
        } catch (ex: Exception) {
            // Exceptions are ignored here
        }
    }

    /**
     * Opens the file read-only, wraps it in a PdfRenderer for the view, and only then starts the
     * tick loop, so reading time counts from the first shown page. A missing file throws from open
     * and is logged, and no timer starts.
     */
    private fun loadPdfRenderer(pdfFile: File) {
        try {
            val fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            if (fileDescriptor != null) {
                val pdfRenderer = PdfRenderer(fileDescriptor)
                mView.showPdfPage(pdfRenderer)
                restartTimer()
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Maps a type code to its analytics event. TYPE_EXTRA and any unmatched value track nothing.
     */
    override fun jumpToChapter(chapterIndex: Int) {
        try {
            val attrs = HashMap<String, String>()
            attrs["bookid"] = ""
            when {
                chapterIndex == TYPE_BACK -> {
                    Analytics.get(mView.mContext).trackEvent("PDF_reader_back_click", attrs)
                }
                chapterIndex == TYPE_SHARE -> {
                    Analytics.get(mView.mContext).trackEvent("PDF_reader_share_click", attrs)
                }
                chapterIndex == TYPE_PREV -> {
                    Analytics.get(mView.mContext).trackEvent("PDF_reader_prev_click", attrs)
                }
                chapterIndex == TYPE_NEXT -> {
                    Analytics.get(mView.mContext).trackEvent("PDF_reader_next_click", attrs)
                }
                chapterIndex == TYPE_CHAPTER_BAR -> {
                    Analytics.get(mView.mContext).trackEvent("PDF_reader_chapter_bar", attrs)
                }
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * bookId falls back to 0, while the string fields keep their previous values when an extra is
     * absent. An extra that is present but null makes !! throw, and every extra after it is
     * skipped.
     */
    private fun readIntentExtras(intent: Intent) {
        try {
            bookId = intent.getIntExtra("tag_book_id", 0)
            if (intent.hasExtra("tag_book_img")) {
                coverImg = intent.getStringExtra("tag_book_img")!!
            }
            if (intent.hasExtra("tag_book_name")) {
                bookName = intent.getStringExtra("tag_book_name")!!
            }
            if (intent.hasExtra("tag_book_author")) {
                bookAuthor = intent.getStringExtra("tag_book_author")!!
            }
            if (intent.hasExtra("tag_book_des")) {
                bookDes = intent.getStringExtra("tag_book_des")!!
            }
            if (intent.hasExtra("tag_readbook_from")) {
                readFrom = intent.getStringExtra("tag_readbook_from")!!
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Pauses reading-time credit without resetting the shared counters.
     */
    private fun stopTimer() {
        try {
            timerHandler?.removeMessages(MSG_TIMER)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Type 2 labels the event with the line account string; any other type uses the local account
     * string. The points argument is the running total, not the increment.
     */
    private fun reportCoinEvent(type: Int, points: Int) {
        try {
            var accountType = mView.mContext.getString(R.string.local_account)
            if (type == 2) {
                accountType = mView.mContext.getString(R.string.line_account)
            }
            val attrs = HashMap<String, Any>()
            attrs["type"] = type
            attrs["name"] = accountType
            attrs["hicount"] = points
            Analytics.get(mView.mContext).trackEvent("reader_coin_30s", attrs)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Despite the name, this only records which background option was picked.
     */
    override fun setFontIndex(fontIndex: Int) {
        try {
            val attrs = HashMap<String, String>()
            attrs["position"] = fontIndex.toString()
            Analytics.get(mView.mContext).trackEvent("PDF_reader_backgroud_click", attrs)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Despite the name, this opens the last-page screen and passes the book's metadata along.
     */
    override fun hideReadPanel() {
        try {
            // Opens the last-page screen for the current book
            val intent = Intent(mView.mContext, LastPagerActivity::class.java)
            intent.putExtra("tag_book_id", bookId)
            intent.putExtra("tag_book_name", bookName)
            intent.putExtra("tag_book_des", bookDes)
            intent.putExtra("tag_book_img", coverImg)
            intent.putExtra("tag_book_status", true)
            mView.mContext.startActivity(intent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * The url is kept as chapterName for shelf and history records. Relative paths get a fixed
     * base prefix, while absolute http(s) urls pass through unchanged. The local PDF is looked up
     * by bookId, and PdfLoadCallback gets the bean and full url. Unlike most methods here,
     * exceptions are not caught.
     */
    fun loadPdf(url: String) {
        chapterName = url
        val pdfBean = Ref.ObjectRef<ReadPdfBean>()
        pdfBean.element = ReadPdfBean()
        val fullUrl = Ref.ObjectRef<String>()
        fullUrl.element = url

        if (!url.startsWith("http")) {
            fullUrl.element = "https://api.reader.example/$url"
        }

        pdfBean.element.setUrl(fullUrl.element)
        pdfBean.element.setId(bookId)

        val repo = BookRepository2(mView.mContext)
        val pdfCall = repo.getLocalPdf(pdfBean.element.getId())
        val pdfCallback = PdfLoadCallback<Any>(this, pdfBean.element, fullUrl.element)
        val subscription = pdfCall.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pdfCallback)
        disposables.add(subscription)
    }

    /**
     * The receiver is created once but registered on every call. ACTION_BATTERY_CHANGED is a
     * sticky broadcast, so the current level arrives right after registration.
     */
    override fun showReadPanel() {
        try {
            if (batteryReceiver == null) {
                batteryReceiver = BatteryReceiver(this)
            }
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            mView.mContext.registerReceiver(batteryReceiver, filter)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Broadcasts a fresh history record for the page, stops the tick loop, then sends the
     * not-logged-in totals if they apply.
     */
    override fun setReadPosition(position: Int) {
        try {
            val intent = Intent(ReadReceiver.historyAction)
            intent.putExtra("key_history_book", buildHistoryBean(position))
            mView.mContext.sendBroadcast(intent)
            stopTimer()
            sendUnloginRecord()
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun renderFirstPage(pdfFile: File) {
        loadPdfRenderer(pdfFile)
    }

    /**
     * Public entry so download callers can reach the private downloadPdf.
     */
    fun downloadPdfFor(pdfFile: File, readPdfBean: ReadPdfBean) {
        downloadPdf(pdfFile, readPdfBean)
    }

    fun setBookAuthor(author: String) {
        bookAuthor = author
    }

    fun setBookName(name: String) {
        bookName = name
    }

    fun setCoverImg(img: String) {
        coverImg = img
    }

    fun setBookDes(des: String) {
        bookDes = des
    }

    // Names the reader screen's listeners use.
    fun addToBookShelf(position: Int) {
        // Delegates to removeHistoryAt, which updates and broadcasts the shelf record for this
        // page.
        removeHistoryAt(position)
    }

    /**
     * Opens the last-page screen through hideReadPanel.
     */
    fun onReachLastPage() {
        hideReadPanel()
    }

    /**
     * Only records the analytics event through setFontIndex.
     */
    fun saveBgColor(index: Int) {
        setFontIndex(index)
    }

    /**
     * The value is treated as the current page index. A change is seen by the next tick, which
     * resets the per-page time.
     */
    override fun setReadStyle(style: Int) {
        currentPosition = style
    }
}
