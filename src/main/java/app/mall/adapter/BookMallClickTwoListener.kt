/*
 * Handles a tap on a book item by passing the tapped book and its position to
 * MallAdapter2.onBookItemClick, then calling reportBookClick with 2, the current data bean and 3.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

class BookMallClickTwoListener(
    private val adapter: MallAdapter2,
    private val book: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean>,
    private val position: Int,
    private val data: Ref.ObjectRef<BookMallInfo.DataBean>
) : View.OnClickListener {
    override fun onClick(v: View) {
        MallAdapter2.onBookItemClick(adapter, book.element,position)
        MallAdapter2.reportBookClick(
            adapter,
            2, data.element, 3
        )
    }
}
