/*
 * Handles the book detail response for BookReadPdfPresenter. Code "1" shows the detail, copies
 * author, title, cover and abstract into the presenter, then starts loading the PDF from
 * book_content. Code "2" closes the view, and any other code does nothing.
 */
package app.presenter

import com.pelritec.readbook.bean.BookDeatilInfo
import app.util.AppLogger
import io.reactivex.functions.Consumer

class BookDetailCallback(private val owner: BookReadPdfPresenter) : Consumer<BookDeatilInfo> {

    override fun accept(deatilInfo: BookDeatilInfo) {
        try {
            if (deatilInfo.code.contentEquals(1.toString())) {
                AppLogger.logDebug("获取PDF书籍详情成功")
                owner.view.showBookDetail(deatilInfo)

                owner.setBookAuthor(deatilInfo.data.author.author_name)
                //标题
                owner.setBookName(deatilInfo.data.book_title)

                owner.setCoverImg(deatilInfo.data.cover_img)
                //简介
                owner.setBookDes(deatilInfo.data.bk_abstract)

                //加载
                owner.loadPdf(deatilInfo.data.book_content)
            } else if (deatilInfo.code.contentEquals(2.toString())) {
                owner.view.finishView()

            }
        } catch (e: Exception) {
            // An exception in any step above is only logged, so the steps after it, including
            // loadPdf, are skipped.
            AppLogger.logException(e)
        }
    }
}
