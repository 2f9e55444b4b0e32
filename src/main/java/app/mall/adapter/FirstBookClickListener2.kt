/*
 * On click, passes the book and parentPosition to MallAdapter2.reportBookClick, then calls
 * MallAdapter2.reportPageClick with 3, the row's data bean and 0.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

class FirstBookClickListener2(
    private val adapter: MallAdapter2,
    private val book: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>,
    private val parentPosition: Int,
    private val dataBean: Ref.ObjectRef<BookMallInfo.DataBean?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both refs are read at click time rather than at construction; a null book throws here,
        // before either call is made.
        val bookVal = book.element!!
        MallAdapter2.reportBookClick(adapter, bookVal, parentPosition)

        MallAdapter2.reportPageClick(adapter, 3,
            dataBean.element, 0
        )
    }
}
