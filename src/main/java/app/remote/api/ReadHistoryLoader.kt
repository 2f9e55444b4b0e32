/*
 * Builds the read-history list from server records. For a record the server marks as on the shelf,
 * it uses the local bookshelf entry when that entry has a cover and a later final date than the
 * server's read time. Every other record goes to host.addServerBook along with the running list.
 * The whole list is emitted once, after all records are processed. Any exception, including a
 * failed cast, logs and emits nothing.
 */
package app.remote.api

import app.db.BookShelfStore
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.ReadHistoryBean
import com.pelritec.readbook.bean.ReadHistoryServerBean
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList

class ReadHistoryLoader(private val host: ReadHistoryRepository, private val records: List<*>) : ObservableOnSubscribe<MutableList<ReadHistoryBean>> {
    override fun subscribe(e: ObservableEmitter<MutableList<ReadHistoryBean>>) {
        try {
            val readhistoryList = ArrayList<ReadHistoryBean>()
            records.indices.forEach { i ->
                val dataBean = records[i] as ReadHistoryServerBean.DataBean
                val readTime = dataBean.getReadtime()
                val finalDate = AppUtils.parseDateTime(readTime)
                val shelf = dataBean.getShelf()
                if (shelf.contentEquals( "yes")) {//在书架中，的阅读历史，获取书架上的书
                    var bookShelfBean: BookShelfBean? = null
                    bookShelfBean = BookShelfStore.getInstance(host.getContext())
                            .findBookShelf(dataBean.getBook_id())
                    // For example, a shelf final date of 2000 against a parsed read time of 1500
                    // uses the local entry. An equal or earlier shelf date falls back to the
                    // server record.
                    if (bookShelfBean != null
                            && !android.text.TextUtils.isEmpty(bookShelfBean.getCoverImg())
                            && bookShelfBean.getFinalDate() > finalDate
                    ) {
                        val bookSelfReadHistoryBean = ReadHistoryBean(dataBean)
                        // The shelf chapter name overrides the one from dataBean only when it is
                        // non-empty.
                        if (bookShelfBean.getDurChapterName() != null
                                && bookShelfBean.getDurChapterName().isNotEmpty()
                        ) {
                            bookSelfReadHistoryBean.chapterName=
                                    bookShelfBean.getDurChapterName()
                        }
                        bookSelfReadHistoryBean.bookShelfBean = bookShelfBean
                        // The date comes from the shelf entry, not from the server's read time.
                        bookSelfReadHistoryBean.finalDate = bookShelfBean.getFinalDate()
                        bookSelfReadHistoryBean.tag="loc_ser_book"
                        // Book type 2 switches the tag to the PDF tag and copies the type and the
                        // saved page position.
                        if (dataBean.getBook_type() == 2) {
                            bookSelfReadHistoryBean.tag="loc_pdf_book"
                            bookSelfReadHistoryBean.bookType = dataBean.getBook_type()
                            bookSelfReadHistoryBean.durChapterPage = bookShelfBean.getDurChapterPage()
                        }
                        readhistoryList.add(bookSelfReadHistoryBean)
                    } else {
                        host.addServerBook(dataBean, finalDate, readhistoryList)
                    }
                } else {
                    host.addServerBook(dataBean, finalDate, readhistoryList)
                }
            }
            e.onNext(readhistoryList)
        } catch (exception: Exception) {
            AppLogger.logException(exception)
        }

    }
}
