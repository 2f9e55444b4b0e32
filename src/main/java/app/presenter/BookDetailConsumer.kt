/*
 * Hands a book-detail reply to the reader presenter only when its code is "1". Other codes are
 * dropped, and an exception while storing is logged rather than rethrown.
 */
package app.presenter

import app.util.AppLogger
import com.pelritec.readbook.bean.BookDeatilInfo
import io.reactivex.functions.Consumer

class BookDetailConsumer(val presenter: ReaderPresenter) : Consumer<BookDeatilInfo> {
    @Throws(Exception::class)
    override fun accept(bookDetailInfo: BookDeatilInfo) {
        try {
            if (bookDetailInfo.code == "1") {
                AppLogger.logDebug("获取书籍详情成功")
                presenter.setBookDetailInfo(bookDetailInfo)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
