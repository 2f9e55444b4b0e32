/*
 * Click handler for the fourth book of a group, forwarding the tap to MallAdapter2.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

class FourthBookClickListener(
    val adapter: MallAdapter2,
    val bookRef: Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>,
    val position: Int,
    val bookDataRef: Ref.ObjectRef<BookMallInfo.DataBean?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onBookClicked(bookRef.element!!, position)
        // Group type 1 with slot 4, while the first, second and third listeners pass slots 1 to 3.
        adapter.onBookGroupClicked(1, bookDataRef.element, position = 4)
    }
}
