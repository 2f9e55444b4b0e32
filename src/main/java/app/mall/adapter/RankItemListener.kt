/*
 * Adapts ReadStateListener callbacks for a ranking section. onReadStart takes an item index, picks
 * that RanksBean out of the list held by bookListRef, and passes its books, the section holder and
 * the stored position to bindRankItemClick. onReadStop does nothing.
 */
package app.mall.adapter

import app.listener.ReadStateListener
import com.pelritec.readbook.bean.BookMallInfo
import kotlin.jvm.internal.Ref

/**
 *排行榜条目监听
 */
class RankItemListener(adapter: MallAdapter2, rankHolder: MallAdapter2.RankSection, bookListRef: Ref.ObjectRef<*>, position: Int) : ReadStateListener {
    private lateinit var adapter : MallAdapter2
    private lateinit var rankHolder : MallAdapter2.RankSection
    private lateinit var bookListRef : Ref.ObjectRef<*>
    private var position = 0

    init {
        this.adapter = adapter
        this.rankHolder = rankHolder
        this.bookListRef = bookListRef
        this.position = position
    }

    override fun onReadStart(item: Int) {
        // The list is read at call time, and item must be a valid index into it.
        val rankBooksBean = (bookListRef.element as List<*>)[item] as BookMallInfo.DataBean.RanksBean
        val books = rankBooksBean.books
        adapter.bindRankItemClick(rankHolder, books, position)
    }

    override fun onReadStop(item: Int) {
    }
}
