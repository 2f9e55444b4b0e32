/*
 * Handles a book-detail response by storing it on the presenter and branching on its string code:
 * "1" shows the detail and refreshes shelf and history, "2" shows not-found, "BOOKOFF" shows the
 * message and reports status, any other code only shows the message.
 */
package app.presenter

import app.util.AppLogger
import com.pelritec.readbook.bean.BookDeatilInfo
import io.reactivex.functions.Consumer

class BookDetailConsumer2<T>(
        private val presenter: BookDetailPresenter) : Consumer<BookDeatilInfo> {

    override fun accept(bookDeatilInfo: BookDeatilInfo) {
        try {
            // Stored before the code check, so the presenter keeps the response whatever its code.
            presenter.bookDetailInfo = bookDeatilInfo
            if (bookDeatilInfo.code.contentEquals(1.toString())) {
                AppLogger.logDebug("获取书籍详情成功");
                presenter.view.showBookDetail(bookDeatilInfo.data)
                presenter.removeShelfBook(presenter.bookId)
                presenter.loadBookShelf()
                presenter.loadReadHistory()
            } else if (bookDeatilInfo.code.contentEquals(2.toString())) {
                presenter.view.showBookNotFound()
            } else if(bookDeatilInfo.code.contentEquals("BOOKOFF")) {
                presenter.view.showShareResult(bookDeatilInfo.msg);
                presenter.reportServerStatus(presenter.bookId);
            } else {
                presenter.view.showShareResult(bookDeatilInfo.msg);
            }
        } catch (e: Exception) {
            // Any exception from the view or presenter calls is logged here and not rethrown.
            AppLogger.logException(e);
        }
    }
}
