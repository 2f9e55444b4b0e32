/*
 * Click handler that forwards the tap to MallAdapter2 as a book click plus a group click.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

class MoreBooksClickListener(
    val adapter: MallAdapter2,
    val bookRef: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean>,
    val position: Int,
    val bookDataRef: Ref.ObjectRef<BookMallInfo.DataBean?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The book ref is non-nullable here, so there is no null check; the group call uses type 2
        // and slot 0.
        adapter.onBookClicked(bookRef.element, position)
        adapter.onBookGroupClicked(2, bookDataRef.element, position = 0)
    }
}
