/*
 * Turns a fetched chapter list into reader state on the presenter. A list of exactly one element
 * is read only as a status reply: code "2" saves progress when the list was being replaced,
 * "BOOKOFF" shows the message and removes the book, and any other code is ignored. A longer list
 * is installed as the chapter list. It then moves to the chapter matching newChapterId. After that
 * it either prefetches neighbours or starts reading, and may finally sync chapter status to the
 * shelf.
 */
package app.presenter

import app.util.AppLogger
import com.pelritec.readbook.bean.ChapterListBean
import io.reactivex.functions.Consumer

class BookChaptersConsumer(
    private val presenter: ReaderPresenter,
    private val replaceList: Boolean,
    private val chapterIndex: Int
) :
    Consumer<List<ChapterListBean>> {
    @Throws(Exception::class)
    override fun accept(chaptersList: List<ChapterListBean>) {
        if (chaptersList.size == 1) {
            if (chaptersList[0].code!! == "2") {
                if (replaceList)
                    presenter.getView().saveProgress()
            } else if (chaptersList[0].code!! == "BOOKOFF") {
                presenter.getView().showAuthor(chaptersList[0].msg)
                presenter.callSendRemoveBook(chapterIndex)
            }
        } else if (chaptersList.isNotEmpty()) {
            AppLogger.logDebug("catalog list size " + chaptersList.size)
            presenter.setChapterList(chaptersList)
            presenter.readHistory!!.bookInfoBean.chapterlist = chaptersList
            // A newChapterId of 0 means no target. Otherwise the first chapter whose
            // durChapterIndex equals it becomes presenter.chapterIndex, and if none matches the
            // index stays as it was.
            if (presenter.newChapterId != 0) {
                val size = chaptersList.size
                run {
                    var i = 0
                    while (i < size) {
                        if (chaptersList[i].durChapterIndex == presenter.newChapterId) {
                            presenter.chapterIndex = i
                            break
                        }
                        i++
                    }
                }
            }
            if (replaceList) {
                presenter.callPrefetchNeighbors()
            } else {
                presenter.callStartReading()
            }
            if (presenter.callCanSyncShelf())
                // This passes the constructor's chapterIndex, not presenter.chapterIndex, which
                // the search above may have changed.
                presenter.callUpdateChapterStatus(chapterIndex, presenter.chapterList)
        }
    }
}
