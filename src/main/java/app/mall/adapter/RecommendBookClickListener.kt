/*
 * Click handler for a recommended book, forwarding the tap to MallAdapter2.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

class RecommendBookClickListener(
    val adapter: MallAdapter2,
    val bookRef: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>,
    val position: Int,
    val bookDataRef: Ref.ObjectRef<BookMallInfo.DataBean?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reports the book first, then group type 2 at slot 1; the group data may be null and is
        // passed on as it is.
        adapter.onBookClicked(bookRef.element!!, position)
        adapter.onBookGroupClicked(
            2,
            bookDataRef.element,
            position = 1
        )
    }
}
