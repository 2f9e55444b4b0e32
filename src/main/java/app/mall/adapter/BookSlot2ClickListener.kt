/*
 * On click, reports the book held in the shared reference, with its position, to
 * MallAdapter2.onBookClick, then reports a type 4 slot click for slot 1 with the current mall
 * data.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo.DataBean
import com.pelritec.readbook.bean.BookMallInfo.DataBean.BooksBean
import kotlin.jvm.internal.Ref

class BookSlot2ClickListener(
    private val adapter: MallAdapter2,
    private val book: Ref.ObjectRef<BooksBean?>,
    private val position: Int,
    private val bookMallData: Ref.ObjectRef<DataBean>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws when the reference holds null at click time.
        val book = book.element!!
        MallAdapter2.onBookClick(adapter, book, position)
        val type = 4
        MallAdapter2.onSlotClick(adapter, type, bookMallData.element, 1)
    }
}
