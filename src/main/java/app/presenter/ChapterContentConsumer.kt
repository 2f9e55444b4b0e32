/*
 * Consumes a map of server chapter responses keyed by position and acts on each one by its code,
 * removing the position from presenter.preparingChapters in every branch.
 */
package app.presenter

import com.pelritec.readbook.bean.BookContentServerBean
import io.reactivex.functions.Consumer

internal class ChapterContentConsumer (private val presenter: ReaderPresenter) : Consumer<Map<Int, BookContentServerBean>> {
    override fun accept(chapters: Map<Int, BookContentServerBean>) {
        for (position in chapters.keys) {
            val requestIndex = position
            val chapter = chapters[requestIndex]
            // Code "1" marks a usable chapter, which is handed to callSaveServerChapter; a null
            // code throws here.
            if (chapter!!.code!!.contentEquals("1")) {
                callSaveServerChapter(presenter, chapter, requestIndex)
                presenter.preparingChapters.remove(requestIndex)
            } else if (chapter.code!!.contentEquals("BOOKOFF")) {
                // 该书已下架
                presenter.view.showAuthor(chapter.msg!!)
                callSendRemoveBook(presenter, presenter.bookId)
                presenter.preparingChapters.remove(requestIndex)
            } else {
                // Any other code also drops the position from prepareChapters, which the first two
                // branches keep.
                presenter.contentView?.showLoadFailed()
                presenter.preparingChapters.remove(requestIndex)
                presenter.prepareChapters.remove(requestIndex)
            }
        }
    }
}
