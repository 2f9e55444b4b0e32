/*
 * Takes a map holding one chapter index and its locally read content. On code 1 the content is
 * stored on that chapter and marked cached. It is bound to the content view unless it was a
 * prefetch, and reading starts if it is the current chapter and no view exists yet. The history
 * name is then updated and the preparing and prepare markers are cleared. Any other code falls
 * back to loadChapterContent for that index.
 */
package app.presenter

import app.util.AppLogger
import com.pelritec.readbook.bean.BookContentBean
import io.reactivex.functions.Consumer

class LocalContentConsumer(
    private val presenter: ReaderPresenter,
    private val chapterIndex: Int
) :
    Consumer<Map<Int, BookContentBean>> {
    @Throws(Exception::class)
    override fun accept(bookContent: Map<Int, BookContentBean>) {
        // Only the first key is used. An empty map makes next() throw NoSuchElementException.
        val index = bookContent.keys.iterator().next()
        val book = bookContent[index] as BookContentBean
        if (book!!.code == 1) {
            if (bookContent[index] != null) {
                AppLogger.logDebug("local loadLocalContent success $index")
                presenter.readHistory!!.bookInfoBean.chapterlist[index].setBookContentBean(
                    bookContent[index]
                )
                presenter.readHistory!!.bookInfoBean.chapterlist[index].setHasCache(true)
                // A prefetched chapter is only kept; it does not take over the shown page.
                if (presenter.contentView != null && !presenter.prepareChapters.contains(index)) {
                    presenter.bindContentView(
                        presenter.contentView!!,
                        presenter.contentTag,
                        index,
                        chapterIndex
                    )
                }
                // With no content view yet, arrival of the current chapter is what starts reading.
                if (index == presenter.chapterIndex && presenter.contentView == null) {
                    AppLogger.logDebug("start ")
                    presenter.callStartReading()
                }
                // The name comes from presenter.chapterIndex, not from the chapter just loaded.
                presenter.readHistory!!.setChapterName(presenter.readHistory!!.bookInfoBean.chapterlist[presenter.chapterIndex].durChapterName)
            }
            // These markers are cleared only on code 1; the fallback path leaves them set.
            presenter.preparingChapters.remove(index)
            if (presenter.prepareChapters.contains(index)) {
                AppLogger.logDebug("prepare next chapter local data success")
                presenter.prepareChapters.remove(index)
            }
        } else {
            presenter.loadChapterContent(index)
        }
    }
}
