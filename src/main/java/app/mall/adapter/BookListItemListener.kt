/*
 * On read start, passes the id of the book at that position in the current mall data to
 * MallAdapter2.onBookIdClick; read stop does nothing.
 */
package app.mall.adapter

import app.listener.ReadStateListener
import com.pelritec.readbook.bean.BookMallInfo.DataBean
import kotlin.jvm.internal.Ref

class BookListItemListener(
    private val adapter: MallAdapter2,
    private val bookMallData: Ref.ObjectRef<DataBean>
) : ReadStateListener {
    override fun onReadStart(position: Int) {
        val booksBean = bookMallData.element.getBooks().get(position)
        MallAdapter2.onBookIdClick(adapter, booksBean.getBook_id())
    }

    override fun onReadStop(position: Int) {

    }
}
