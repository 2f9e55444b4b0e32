/*
 * Click handler that reads the item in the shared Ref when clicked, casts it to a BooksBean, and
 * asks MallAdapter2 to play its video at the stored position.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

/**
 * BookVideoClickListener - 书籍视频点击监听器
 *
 * 当用户点击书籍视频时触发
 */
class BookVideoClickListener(
    private val adapter: MallAdapter2,
    private val itemRef: Ref.ObjectRef<*>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dataBean = itemRef.element as BookMallInfo.DataBean.BooksBean
        adapter.playVideo(dataBean, position)
    }
}
