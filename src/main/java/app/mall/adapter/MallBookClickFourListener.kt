/*
 * Handles a book tap: passes the book held in bookRef and its position to onBookClick, then
 * reports a module click with dataRef's current element and the fixed values 3 and 4.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

internal class MallBookClickFourListener(val presenter: MallAdapter2, val bookRef: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>, val position: Int, val dataRef: Ref.ObjectRef<BookMallInfo.DataBean?>) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.onBookClick(bookRef.element!!,position)
        presenter.onModuleClick(3,dataRef.element,4)
    }

}
