/*
 * Receives the lines of one chapter's text, stores them in contentBean and has the presenter split
 * them into pages. It then binds the page held in pageIndex, read at delivery time, to the view.
 * On error it shows the load error only if the view still carries viewTag, so a view reused for
 * other content is left alone.
 */
package app.presenter

import com.pelritec.readbook.bean.BookContentBean
import com.pelritec.readbook.widget.contentview.BookContentView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class SplitPagesConsumer(
    private val presenter: ReaderPresenter,
    private val contentBean: BookContentBean,
    private val contentView: BookContentView?,
    private val position: Int,
    private val viewTag: Long,
    private val pageIndex: Ref.IntRef
) : Observer<List<String>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: List<String>) {
        contentBean.lineContent.clear()
        contentBean.lineContent.addAll(value)
        presenter.splitPages(contentBean, contentView, position)
        presenter.bindContentView(contentView, viewTag, position, pageIndex.element)
    }

    override fun onError(e: Throwable) {
        if (contentView != null && viewTag == contentView.qTag)
            contentView.showLoadError()
    }

    override fun onComplete() {
    }
}
