/*
 * Read-state listener that, on start, treats the shared Ref's current value as a list of ranked
 * books and opens the book at the given position through MallAdapter2; stop does nothing.
 */
package app.mall.adapter

import app.listener.ReadStateListener
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

/**
 * RankBookClickListener - 榜单书籍点击监听器
 *
 * 当用户点击榜单中的书籍时触发
 */
class RankBookClickListener(
    private val adapter: MallAdapter2,
    private val bookListRef: Ref.ObjectRef<*>
) : ReadStateListener {

    override fun onReadStart(position: Int) {
        val book = bookListRef.element as List<BookMallInfo.DataBean.RanksBean.BooksBeanX>
        adapter.openBook(book[position].book_id)
    }

    override fun onReadStop(position: Int) {
    }
}
