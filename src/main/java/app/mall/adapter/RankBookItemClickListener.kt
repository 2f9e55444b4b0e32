/*
 * Handles a tap on a ranking book. It reads the book and the data out of the two Ref holders at
 * click time, reports the tap through bindBookItemClick with the stored position, then calls
 * bindRecommendItemClick with 1 and 0.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

//排行榜书籍点击
class RankBookItemClickListener : View.OnClickListener {
    private lateinit var adapter: MallAdapter2
    /**
     * Read only inside onClick, so the element the holder contains at that moment is used.
     */
    private lateinit var bookRef : Ref.ObjectRef<*>
    private var position = 0
    private lateinit var dataRef : Ref.ObjectRef<*>

    constructor(adapter: MallAdapter2, bookRef : Ref.ObjectRef<*>, position: Int, dataRef : Ref.ObjectRef<*>){
        this.adapter = adapter
        this.bookRef = bookRef
        this.position = position
        this.dataRef = dataRef
    }

    override fun onClick(v: View?) {
        val book = bookRef.element as BookMallInfo.DataBean.BooksBean
        adapter.bindBookItemClick(book, position)
        adapter.bindRecommendItemClick(1, dataRef.element as BookMallInfo.DataBean, 0)
    }
}
