/*
 * Click handler for the first book of a group, forwarding the tap to MallAdapter2 in two steps.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

class FirstBookClickListener(
    val adapter: MallAdapter2,
    val bookRef: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>,
    val position: Int,
    val bookDataRef: Ref.ObjectRef<BookMallInfo.DataBean?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The ref is read at click time, and a null book throws before the group call.
        adapter.onBookClicked(bookRef.element!!, position)
        adapter.onBookGroupClicked(1, bookDataRef.element, position = 1)
    }
}
