/*
 * Serves the reader's book shelf by wrapping each data-source request in an RxJava Observable and
 * by merging one server shelf page with what the device has stored. Each request method passes
 * this repository and its arguments to its own ObservableOnSubscribe object, so no work starts
 * until something subscribes. fillShelfList is the merge path. It copies the paging fields and, on
 * the first page, may read the local shelf. It then calls fillShelfBooks, fillTopBook,
 * fillRecommendList and fillGuessLoveList in that order on the same BookShelfListBean, and finally
 * empties the server list. The helpers share that bean and the BookShelfStore, ChapterListStore
 * and ReadHistoryStore singletons; each catches and logs its own exceptions, so a failure in one
 * helper does not stop the next.
 */
package app.remote.api

import android.content.Context
import android.text.TextUtils
import app.ads.AdFreeManager
import app.db.BookShelfStore
import app.db.ChapterListStore
import app.db.ReadHistoryStore
import app.remote.api.source.BookShelfDataSource
import app.util.AppUtils
import app.http.BaseRepository
import app.util.AppLogger
import com.pelritec.readbook.bean.BookContentBean
import com.pelritec.readbook.bean.BookSelfServerBean
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.BookShelfListBean
import com.pelritec.readbook.bean.ChapterListBean
import com.pelritec.readbook.bean.ServerStatus
import io.reactivex.Observable

/**
 * Every data-source method below returns a cold Observable: the loader object gets this repository
 * plus the call's arguments, and its subscribe logic runs once for each subscriber.
 */
class BookShelfRemoteRepository(context: Context) : BaseRepository(context), BookShelfDataSource {

    override fun loadBook(bookId: Int): Observable<BookShelfBean> {
        return Observable.create(BookShelfLocalLoader<Any>(this, bookId))
    }

    override fun loadBookShelfList(page: Int, per: Int): Observable<BookShelfListBean> {
        return Observable.create(BookShelfListLoader<Any>(this, page, per))
    }

    override fun saveChapters(bookId: Int, chapterList: MutableList<ChapterListBean>): Observable<Int> {
        return Observable.create(ChapterListSaver<Any>(this, chapterList, bookId))
    }

    override fun saveBookContent(bookContentBean: BookContentBean): Observable<Int> {
        return Observable.create(BookContentSaver<Any>(this, bookContentBean))
    }

    override fun addToServerShelf(bookShelfBean: BookShelfBean): Observable<ServerStatus> {
        return Observable.create(NoteStatusFetcher<Any>(this, bookShelfBean))
    }

    override fun updateBook(bookShelfBean: BookShelfBean): Observable<Int> {
        return Observable.create(BookShelfSaver<Any>(this, bookShelfBean))
    }

    override fun deleteBook(bookId: Int): Observable<ServerStatus> {
        return Observable.create(BookShelfExistsChecker<Any>(this, bookId))
    }

    override fun setBookCollect(bookId: Int): Observable<ServerStatus> {
        return Observable.create(BookShelfRemover<Any>(this, bookId))
    }

    override fun setBookTop(bookId: Int): Observable<ServerStatus> {
        return Observable.create(BookShelfSyncer<Any>(this, bookId))
    }

    override fun syncBookShelf(): Observable<ServerStatus> {
        // BookShelfSyncer2 receives only the repository, with no book id or bean.
        return Observable.create(BookShelfSyncer2(this))
    }

    // The names the reader calls these by.
    fun checkShelf(bookId: Int): Observable<ServerStatus> = deleteBook(bookId)
    /**
     * Builds the saver directly instead of delegating to saveChapters, because saveChapters takes
     * a MutableList while this method accepts a read-only List.
     */
    fun saveBook(bookId: Int, chapterList: List<ChapterListBean>): Observable<Int> = Observable.create(ChapterListSaver<Any>(this, chapterList, bookId))
    fun addToShelf(bookShelfBean: BookShelfBean): Observable<ServerStatus> = addToServerShelf(bookShelfBean)

    /**
     * Fills shelfListBean from one server page. A null bookSelfServerBean becomes a
     * NullPointerException that the catch below logs, so the bean stays as it was and the caller
     * sees no error. Any other exception partway through also ends here, and the fields already
     * set stay in place.
     */
    fun fillShelfList(
        shelfListBean: BookShelfListBean,
        page: Int,
        bookSelfServerBean: BookSelfServerBean?
    ) {
        try {
            if (bookSelfServerBean != null) {
                shelfListBean.code = bookSelfServerBean.code
                shelfListBean.msg = bookSelfServerBean.msg
                val dataList = bookSelfServerBean.data.data
                shelfListBean.total = bookSelfServerBean.data.total
                shelfListBean.current_page = bookSelfServerBean.data.current_page
                shelfListBean.last_page = bookSelfServerBean.data.last_page
                shelfListBean.per_page = bookSelfServerBean.data.per_page
                // read once; both branches below depend on the same value
                val adFreeKeySet = AdFreeManager(context).isAdFreeKeySet()
                // bookIds stays null unless the local shelf is read below, and fillRecommendList
                // then filters nothing.
                var bookIds: MutableList<Int>? = null
                var bookShelfList: List<BookShelfBean>?
                if (!adFreeKeySet && page == 1) {
                    bookShelfList = BookShelfStore.getInstance(context).loadBookShelves()
                    if (bookShelfList != null && !bookShelfList.isEmpty()) {
                        shelfListBean.shelfBeanList = bookShelfList
                        bookIds = ArrayList()
                        for (index in bookShelfList.indices) {
                            val bookShelfBean = bookShelfList[index]
                            val chapters =
                                ChapterListStore.getInstance(context).getChapters(bookShelfBean.bookId)
                            if (chapters != null && chapters.size > 0) {
                                // Both names come from the cached chapter list. durChapter is used
                                // as an index into it; when out of range the saved name is kept.
                                bookShelfBean.durChapterName =
                                    chapters!!.getOrNull(bookShelfBean.durChapter)?.durChapterName
                                        ?: bookShelfBean.durChapterName
                                // Example: with ten cached chapters and durChapter 3, the current
                                // name is the one at index 3; with durChapter 12 the saved name is
                                // kept. In both cases endChapterName is the name at index 9, the
                                // last entry.
                                bookShelfBean.endChapterName =
                                    chapters[chapters.size - 1].durChapterName
                                // The fetched chapter list is emptied once its two names have been
                                // read.
                                chapters!!.clear()
                            }
                            // Every local book id is collected, whether or not the book has cached
                            // chapters.
                            bookIds.add(bookShelfList!![index].bookId)
                        }
                    }
                }

                // Order matters here. fillShelfBooks replaces shelfBeanList whenever the server
                // page has books, so the local list set above survives only when the page is empty
                // or building the list fails. fillRecommendList relies on bookIds from the local
                // read above.
                fillShelfBooks(shelfListBean, bookSelfServerBean, dataList)
                fillTopBook(shelfListBean, bookSelfServerBean)
                fillRecommendList(shelfListBean, bookSelfServerBean, bookIds)
                fillGuessLoveList(shelfListBean, bookSelfServerBean)

                // With the ad-free key, the first page instead appends, after the server books,
                // only the local books tagged loc_ting_book; local books with other tags are not
                // added here.
                if (adFreeKeySet && page == 1) {
                    bookShelfList = BookShelfStore.getInstance(context).loadBookShelves()
                    if (bookShelfList != null && !bookShelfList.isEmpty()) {
                        val bookShelfArrayList = ArrayList<BookShelfBean>()
                        for (index in bookShelfList.indices) {
                            val tag = bookShelfList[index].tag
                            if (tag.contentEquals("loc_ting_book")) {
                                bookShelfArrayList.add(bookShelfList[index])
                            }
                        }
                        // If no list has been set yet, for example because the server page was
                        // empty, the filtered local books become the whole shelf.
                        if (shelfListBean.shelfBeanList != null) {
                            shelfListBean.shelfBeanList.addAll(bookShelfArrayList)
                        } else {
                            shelfListBean.shelfBeanList = bookShelfArrayList
                        }
                    }
                }

                // Both lines empty the server's book list after its entries have been copied into
                // BookShelfBeans; dataList was taken from bookSelfServerBean.data.data at the
                // start.
                bookSelfServerBean.data.data.clear()
                dataList.clear()
            } else {
                throw NullPointerException()
            }
        } catch (throwable: Exception) {
            AppLogger.logException(throwable)
        }

    }

    /**
     * Turns each server entry into a BookShelfBean and puts the result in
     * shelfListBean.shelfBeanList. The list is assigned only after the loop, so an exception on
     * any entry drops the whole page and keeps the previous list. An empty dataList also leaves
     * the previous list untouched.
     */
    fun fillShelfBooks(
        shelfListBean: BookShelfListBean,
        bookSelfServerBean: BookSelfServerBean?,
        dataList: List<BookSelfServerBean.DataBeanX.DataBean>
    ) {
        try {
            if (bookSelfServerBean != null) {
                if (bookSelfServerBean.data != null && !dataList.isEmpty()) {

                    val shelfList = ArrayList<BookShelfBean>()
                    for (index in dataList.indices) {
                        val remoteShelf = BookShelfBean()
                        remoteShelf.bookId = dataList[index].book_id
                        remoteShelf.bookTitle = dataList[index].book_title
                        remoteShelf.bookType = dataList[index].book_type.toString()
                        remoteShelf.coverImg = dataList[index].cover_img
                        remoteShelf.serialStatus = dataList[index].serial_status
                        remoteShelf.abstract = dataList[index].bk_abstract
                        if (dataList[index].author != null) {
                            remoteShelf.bookAuthor = dataList[index].author.author_name
                        }

                        // For book_type 2, book_content is used as the current chapter name; a
                        // stored local record below replaces it.
                        if (dataList[index].book_type == 2) {
                            remoteShelf.durChapterName = dataList[index].book_content
                        }

                        if (dataList[index].chapter != null) {
                            remoteShelf.lastChapterID =
                                    dataList[index].chapter.last_chapter_id
                            remoteShelf.lastChapterTitle =
                                    dataList[index].chapter.last_chapter_title
                            remoteShelf.newChapterID = dataList[index].chapter.new_chapter_id
                            remoteShelf.newChapterTitle =
                                    dataList[index].chapter.new_chapter_title
                        }


                        // A book already stored on the device keeps its local reading state:
                        // bookInfoBean, chapter position, page, date and chapter names come from
                        // the stored record, while title, cover, author and chapter ids stay as
                        // the server sent them.
                        val localBookShelf =
                            BookShelfStore.getInstance(context).findBookShelf(remoteShelf.bookId)
                        if (localBookShelf != null) {
                            // A stored book whose tag is empty is labelled loc_ser_book.
                            remoteShelf.tag = if (!TextUtils.isEmpty(localBookShelf.tag)) {
                                localBookShelf.tag
                            } else {
                                "loc_ser_book"
                            }

                            remoteShelf.bookInfoBean = (localBookShelf.bookInfoBean)
                            remoteShelf.durChapter = (localBookShelf.durChapter)
                            remoteShelf.durChapterPage = (localBookShelf.durChapterPage)
                            remoteShelf.finalDate = localBookShelf.finalDate
                            remoteShelf.durChapterName = localBookShelf.durChapterName
                            val chapters =
                                ChapterListStore.getInstance(context).getChapters(remoteShelf.bookId)
                            // This is the same lookup as in fillShelfList, indexed by the stored
                            // durChapter; an out-of-range index keeps the stored name.
                            if (chapters != null && chapters.size > 0) {
                                remoteShelf.durChapterName =
                                    chapters!!.getOrNull(localBookShelf.durChapter)?.durChapterName
                                        ?: localBookShelf.durChapterName
                                remoteShelf.endChapterName =
                                    chapters[chapters.size - 1].durChapterName
                                chapters!!.clear()
                            }
                        } else {
                            // A book the device does not have takes the server's tag, or
                            // loc_ser_zz when that tag is empty. Its finalDate is parsed from
                            // last_chapter_time, or set to 0 when the server sends none.
                            remoteShelf.tag = dataList[index].tag
                            if (TextUtils.isEmpty(remoteShelf.tag)) {
                                remoteShelf.tag = "loc_ser_zz"
                            }
                            if (dataList[index].last_chapter_time != null) {
                                val dateTime =
                                    dataList[index].last_chapter_time
                                remoteShelf.finalDate =
                                        AppUtils.parseDateTime(dateTime)
                            } else {
                                remoteShelf.finalDate = 0L
                            }

                            // Only book_type 2 entries that are not stored locally are written to
                            // BookShelfStore here, with noteUrl set to the book id as text (512
                            // gives "512"). Other types are listed but not saved.
                            if (dataList[index].book_type == 2) {
                                remoteShelf.noteUrl = dataList[index].book_id.toString()
                                BookShelfStore.getInstance(context).saveBookShelf(remoteShelf)
                            }

                        }

                        // Each entry carries the response code of the page it came from.
                        remoteShelf.code = bookSelfServerBean.code
                        shelfList.add(remoteShelf)
                    }

                    shelfListBean.shelfBeanList = shelfList
                }
            } else {
                throw NullPointerException()
            }
        } catch (throwable: Exception) {
            AppLogger.logException(throwable)
        }
    }

    /**
     * Sets topBookShelfBean only when the response has a top book with a non-null rec_msg;
     * otherwise the field keeps whatever it held. The bean is tagged top and is not looked up in
     * local storage, so it carries no reading position.
     */
    fun fillTopBook(
        shelfListBean: BookShelfListBean,
        bookSelfServerBean: BookSelfServerBean?
    ) {
        try {
            if (bookSelfServerBean != null) {
                if (bookSelfServerBean.top != null && bookSelfServerBean.top.rec_msg != null) {
                    val remoteShelf = BookShelfBean()
                    remoteShelf.bookId = bookSelfServerBean.top.book_id
                    remoteShelf.bookTitle = bookSelfServerBean.top.book_title
                    remoteShelf.bookType = bookSelfServerBean.top.book_type.toString()
                    remoteShelf.coverImg = bookSelfServerBean.top.cover_img
                    remoteShelf.serialStatus = bookSelfServerBean.top.serial_status
                    remoteShelf.abstract = bookSelfServerBean.top.bk_abstract
                    if (bookSelfServerBean.top.author != null) {
                        remoteShelf.bookAuthor = (bookSelfServerBean.top.author.author_name)
                    }
                    remoteShelf.tag = "top"
                    remoteShelf.code = (bookSelfServerBean.code)
                    remoteShelf.rec_msg = bookSelfServerBean.top.rec_msg
                    shelfListBean.topBookShelfBean = remoteShelf
                }
            } else {
                throw NullPointerException()
            }
        } catch (throwable: Exception) {
            AppLogger.logException(throwable)
        }
    }

    /**
     * Builds the recommendation list from data.recData and skips any id in bookIds, which holds
     * local shelf ids only on a first page without the ad-free key. A recData that is present but
     * empty sets an empty list, while a null recData leaves the previous list unchanged.
     */
    fun fillRecommendList(
        shelfListBean: BookShelfListBean,
        bookSelfServerBean: BookSelfServerBean?,
        bookIds: List<Int>?
    ) {
        try {
            if (bookSelfServerBean != null) {
                if (bookSelfServerBean.data.recData != null) {
                    val remoteShelf = ArrayList<BookShelfBean>()
                    val recDataBeanList = bookSelfServerBean.data.recData
                    if (recDataBeanList != null && recDataBeanList.isNotEmpty()) {
                        for (index in recDataBeanList.indices) {
                            val remoteBookShelf = BookShelfBean()
                            val book = recDataBeanList[index]
                            // books already on the local shelf are not recommended again
                            if (bookIds != null) {
                                if (bookIds.contains(book.book_id)) {
                                    continue
                                }
                            }

                            remoteBookShelf.bookId = book.book_id
                            // noteUrl is the book id as text, the same form fillShelfBooks uses
                            // when it saves book_type 2 books.
                            remoteBookShelf.noteUrl = book.book_id.toString()
                            remoteBookShelf.bookTitle = book.book_title
                            remoteBookShelf.bookType = book.book_type.toString()
                            remoteBookShelf.coverImg = book.cover_img
                            remoteBookShelf.serialStatus = book.serial_status
                            remoteBookShelf.abstract = book.bk_abstract

                            if (book.author != null) {
                                remoteBookShelf.bookAuthor = (book.author.author_name)
                            }
                            remoteBookShelf.tag = "recommend"
                            remoteBookShelf.code = (bookSelfServerBean.code)
                            // finalDate comes from the read history entry for this book id.
                            // Without such an entry it keeps whatever a new BookShelfBean starts
                            // with.
                            val history =
                                ReadHistoryStore.getInstance(context).getByNoteId(book.book_id)
                            if (history != null) {
                                remoteBookShelf.finalDate = history.finalDate
                            }
                            remoteShelf.add(remoteBookShelf)
                        }
                    }

                    shelfListBean.setRecommendBeanList(remoteShelf)
                }
            } else {
                throw NullPointerException()
            }
        } catch (throwable: Exception) {
            AppLogger.logException(throwable)
        }
    }

    /**
     * Builds guessLoveBeanList from rec.data. A present rec with null or empty data sets an empty
     * list, and a null rec leaves the field unchanged. An exception on any entry, such as a null
     * category, skips the assignment entirely.
     */
    fun fillGuessLoveList(
        shelfListBean: BookShelfListBean,
        bookSelfServerBean: BookSelfServerBean?
    ) {
        try {
            if (bookSelfServerBean != null) {
                if (bookSelfServerBean.rec != null) {
                    val guessList = ArrayList<BookShelfBean>()
                    if (bookSelfServerBean.rec.data != null && bookSelfServerBean.rec.data.size > 0) {
                        for (index in bookSelfServerBean.rec.data.indices) {
                            val bookShelfBean = BookShelfBean()
                            val dataBean = bookSelfServerBean.rec.data[index]
                            bookShelfBean.bookId = dataBean.book_id
                            bookShelfBean.bookTitle = dataBean.book_title
                            bookShelfBean.bookType = dataBean.book_type.toString()
                            bookShelfBean.coverImg = dataBean.cover_img
                            bookShelfBean.serialStatus = dataBean.serial_status
                            bookShelfBean.abstract = dataBean.bk_abstract
                            // The score and count values are carried in the two chapter-title
                            // fields of BookShelfBean.
                            bookShelfBean.newChapterTitle = dataBean.score
                            bookShelfBean.lastChapterTitle = dataBean.count
                            // This second assignment replaces serial_status, so serialStatus ends
                            // up holding the category's cat_l2_name.
                            bookShelfBean.serialStatus = dataBean.category.cat_l2_name
                            if (dataBean.author != null) {
                                bookShelfBean.bookAuthor = (dataBean.author.author_name)
                            }

                            guessList.add(bookShelfBean)
                        }
                    }
                    shelfListBean.guessLoveBeanList = guessList
                }
            } else {
                throw NullPointerException()
            }
        } catch (throwable: Exception) {
            AppLogger.logException(throwable)
        }

    }
}
