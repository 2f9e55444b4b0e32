/*
 * Binds a list of RanksBean into RecyclerView cards: every position except the last shows one
 * ranking with up to five book titles, and the last position shows only a "more" card. Each bind
 * attaches eight click listeners that carry the adapter and the row position. The companion object
 * forwards to the list, entry-opening, rank-opening and reporting methods through static calls.
 * Navigation goes through openRankEntry, openBookDetail and openRankList, which start
 * BookDetailActivity or PaiHangBangActivity with the context given at construction. rankType, set
 * through updateRankType, only affects the analytics payload built by reportMoreRankClick.
 */
package app.mall.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.analytics.Analytics
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.BookMallInfo.DataBean.RanksBean
import com.pelritec.readbook.bean.BookMallInfo.DataBean.RanksBean.BooksBeanX
import com.pelritec.readbook.view.activity.BookDetailActivity
import com.pelritec.readbook.view.activity.PaiHangBangActivity
import java.lang.ref.WeakReference

/**
 * RankAdapter - 书城排行榜适配器
 *
 * 功能说明：
 * 1. 展示书城的排行榜列表（男频/女频/出版/飙升等）
 * 2. 支持排行榜分类点击跳转
 * 3. 支持书籍详情跳转
 * 4. 上报用户点击埋点
 */
class RankAdapter(
    context: Context,
    mList: List<RanksBean>
) : RecyclerView.Adapter<RankAdapter.RankViewHolder>() {

    /**
     * The context is read back from the weak reference right away, and the !! requires it to be
     * present at construction; every method uses the strong field below.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val context: Context = contextRef.get()!!
    /**
     * Nullable with a private setter, so it is replaced only through updateRankList; getItemCount,
     * binding and the click paths all read it.
     */
    var rankList: List<RanksBean>? = mList
        private set
    /**
     * With the default of 4, reports use type 3 until updateRankType is called.
     */
    private var rankType: Int = 4 // 频道类型：2-女频，4-精选，其余-男频

    override fun getItemCount(): Int {
        val list = rankList
        // A null list and an empty list both give zero rows.
        return if (list == null || list.isEmpty()) 0 else list.size
    }

    /**
     * 更新排行榜数据列表
     */
    fun updateRankList(updateList: List<RanksBean>) {
        // Only the reference is replaced; no change notification is sent here, so the caller must
        // trigger any redraw.
        rankList = updateList
    }

    /**
     * 打开排行榜列表页面或榜单中的书籍
     *
     * @param index 榜单中书籍的位置
     * @param listid 排行榜的位置
     */
    fun openRankEntry(index: Int, listid: Int) {
        // The lookup happens before the try, so a null list or an out-of-range listid throws to
        // the caller instead of being logged.
        val it = rankList!![listid]
        try {
            val rankName: String = it.rank_name

            // This sentinel name opens the ranking page with no extras, unlike openRankList, which
            // passes the category and rank ids; index is ignored in this case.
            if (rankName == "tag_mall_more_paihang") {
                // 打开更多排行榜页面
                val intent = Intent(context, PaiHangBangActivity::class.java)
                context.startActivity(intent)
            } else {
                // 打开对应书籍详情
                val book = it.books[index]
                // An index beyond this rank's books throws inside the try and is only logged.
                openBookDetail(book)
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        // Nothing is bound while the list is null.
        val list = rankList ?: return
        // 判断是否为最后一项（显示"更多"按钮）
        val lastIndex = list.size - 1
        if (position == lastIndex) {
            // 显示"更多"按钮
            holder.moreCard.visibility = View.VISIBLE
            holder.itemCard.visibility = View.GONE
        } else {
            // 显示排行榜内容
            holder.moreCard.visibility = View.GONE
            holder.itemCard.visibility = View.VISIBLE

            val it = list[position]
            val bookList = it.books

            // Only positions 0 to 3 set a background; any other position keeps the background the
            // recycled view already had.
            when (position) {
                0 -> { // 男频榜
                    holder.rankContainer.setBackgroundResource(DrawableRes.icon_mall_paihang_nanpin_bg)
                }
                1 -> { // 女频榜
                    holder.rankContainer.setBackgroundResource(DrawableRes.icon_mall_paihang_nvpin_bg)
                }
                2 -> { // 出版榜
                    holder.rankContainer.setBackgroundResource(DrawableRes.icon_mall_paihang_chuban_bg)
                }
                3 -> { // 飙升榜
                    holder.rankContainer.setBackgroundResource(DrawableRes.icon_mall_paihang_biaosheng_bg)
                }
            }

            // 设置排行榜名称
            if (it.rank_name != null) {
                holder.rankName.text = it.rank_name
            } else {
                // A null name hides the ranking card, but the book fields below are still filled.
                holder.itemCard.visibility = View.GONE
            }

            // 设置前5本书籍信息
            holder.bookIcon.setImageResource(DrawableRes.default_book_icon)
            // The slots are reset first because holders are recycled; otherwise a rank with two
            // books would show titles left from an earlier bind in slots 3–5.
            holder.bookName1.text = ""
            holder.bookName2.text = ""
            holder.bookName3.text = ""
            holder.bookName4.text = ""
            holder.bookName5.text = ""
            holder.bookAuthor.text = ""
            holder.bookType.text = ""
            if (bookList != null && bookList.isNotEmpty()) {
                // Only the first five books are shown; extra entries loop without effect, and
                // fewer than five leave the unused slots empty.
                for (i in bookList.indices) {
                    val book = bookList[i]
                    when (i) {
                        0 -> { // 第一名
                            // Only the first book gets a cover, author and second-level category.
                            // The cover load is skipped when cover_img is empty, which leaves the
                            // default icon set above.
                            if (!TextUtils.isEmpty(book.cover_img)) {
                                AppUtils.loadRoundImageSimple(
                                    context,
                                    10.0f,
                                    book.cover_img,
                                    DrawableRes.default_book_icon,
                                    holder.bookIcon
                                )
                            }
                            holder.bookName1.text = book.book_title
                            holder.bookAuthor.text = book.author.author_name
                            holder.bookType.text = book.category.cat_l2_name
                        }
                        1 -> holder.bookName2.text = book.book_title
                        2 -> holder.bookName3.text = book.book_title
                        3 -> holder.bookName4.text = book.book_title
                        4 -> holder.bookName5.text = book.book_title
                    }
                }
            }
        }

        // 绑定点击事件
        bindItemClickListeners(holder, position)
    }

    /**
     * 打开书籍详情
     */
    fun openBookDetail(book: BooksBeanX) {
        try {
            val intent = Intent(context, BookDetailActivity::class.java)
            // is_book_detail_video is true when the book's video field is non-empty; any failure
            // while building or starting the intent is logged, not thrown.
            intent.putExtra("book_id", book.book_id)
            intent.putExtra("is_book_detail_video", book.video.isNotEmpty())
            context.startActivity(intent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(context).inflate(LayoutRes.item_mall_paihangbang, parent, false)
        return RankViewHolder(itemView)
    }

    /**
     * 绑定所有点击事件
     */
    fun bindItemClickListeners(holder: RankViewHolder, listid: Int) {
        // 排名 1 点击
        holder.itemLayout1.setOnClickListener(SortFirstClickListener(this, listid))

        // 排名 2 点击
        holder.itemLayout2.setOnClickListener(SortSecondClickListener(this, listid))

        // 排名 3 点击
        holder.itemLayout3.setOnClickListener(SortThirdClickListener(this, listid))

        // 排名 4 点击
        holder.itemLayout4.setOnClickListener(RankFilterListener(this, listid))

        // 排名 5 点击
        holder.itemLayout5.setOnClickListener(RankSortListener(this, listid))

        // "更多"项点击
        holder.moreCard.setOnClickListener(RankCategoryListener(this, listid))

        // "更多"文字点击
        holder.moreText.setOnClickListener(RankItemClickListener(this, listid))

        // "更多"图标点击
        holder.moreIcon.setOnClickListener(RankLastItemListener(this, listid))
    }

    /**
     * 打开排行榜列表
     */
    fun openRankList(it: RanksBean?) {
        val intent = Intent(context, PaiHangBangActivity::class.java)
        // The !! makes a null rank throw before anything starts; rank_cat_id and rank_id travel as
        // tag_cat_id and tag_rank_id.
        intent.putExtra("tag_cat_id", it!!.rank_cat_id)
        intent.putExtra("tag_rank_id", it.rank_id)
        context.startActivity(intent)
    }

    /**
     * 上报用户点击更多排行榜的埋点
     */
    fun reportMoreRankClick(listid: Int) {
        // The mapping goes like this: rankType 2 reports type 2 with the nvpin string, 4 reports
        // type 3 with jingxuan, and any other value keeps type 1 with nanpin.
        var rankType0 = 1 // 默认排行榜类型
        try {
            var str = context.getString(StringRes.nanpin)
            when (rankType) {
                2 -> {
                    str = context.getString(StringRes.nvpin)
                    rankType0 = 2
                }
                4 -> {
                    rankType0 = 3
                    str = context.getString(StringRes.jingxuan)
                }
            }
            val hashMap = hashMapOf<String, Any>()
            hashMap["type"] = rankType0
            hashMap["name"] = str
            hashMap["listid"] = listid
            // The event carries type, name and the row position as listid; failures from the
            // string lookup or from analytics are logged.
            Analytics.getInstance(context).onEvent("mall_moreRank_click", hashMap)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * 设置频道类型，用于埋点上报
     */
    fun updateRankType(type: Int) {
        // The value is only stored; it takes effect at the next reportMoreRankClick.
        rankType = type
    }

    /**
     * 排行榜 ViewHolder
     */
    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up once per holder, so binding never searches the item tree again.
         */
        val rankContainer: LinearLayout = itemView.findViewById(ViewIds.ll_mall_paihangbang)

        // 排行榜项
        val itemLayout1: LinearLayout = itemView.findViewById(ViewIds.ll_item_mall_paihang_1)
        val itemLayout2: LinearLayout = itemView.findViewById(ViewIds.ll_item_mall_paihang_2)
        val itemLayout3: LinearLayout = itemView.findViewById(ViewIds.ll_item_mall_paihang_3)
        val itemLayout4: LinearLayout = itemView.findViewById(ViewIds.ll_item_mall_paihang_4)
        val itemLayout5: LinearLayout = itemView.findViewById(ViewIds.ll_item_mall_paihang_5)
        val itemCard: CardView = itemView.findViewById(ViewIds.cv_item_paihang)
        val moreCard: CardView = itemView.findViewById(ViewIds.cv_more_paihang)

        // 排行榜名称
        val rankName: TextView = itemView.findViewById(ViewIds.tv_mall_paihangbang_name)

        // 图书项
        val bookIcon: ImageView = itemView.findViewById(ViewIds.iv_paihang_book_icon)
        val bookName1: TextView = itemView.findViewById(ViewIds.tv_paihang_book_name1)
        val bookName2: TextView = itemView.findViewById(ViewIds.tv_paihang_book_name2)
        val bookName3: TextView = itemView.findViewById(ViewIds.tv_paihang_book_name3)
        val bookName4: TextView = itemView.findViewById(ViewIds.tv_paihang_book_name4)
        val bookName5: TextView = itemView.findViewById(ViewIds.tv_paihang_book_name5)
        val bookType: TextView = itemView.findViewById(ViewIds.tv_paihang_book_type)
        val bookAuthor: TextView = itemView.findViewById(ViewIds.tv_paihang_book_author)

        // "更多"
        val moreText: TextView = itemView.findViewById(ViewIds.tv_mall_paihangbang_more)
        val moreIcon: ImageView = itemView.findViewById(ViewIds.iv_mall_paihangbang_more)
    }

    companion object {
        @JvmStatic fun getRankList(adapter: RankAdapter): List<RanksBean>? = adapter.rankList
        @JvmStatic fun openRankItemFrom(adapter: RankAdapter, index: Int, listid: Int) = adapter.openRankEntry(index, listid)
        @JvmStatic fun openRankFrom(adapter: RankAdapter, rank: RanksBean?) = adapter.openRankList(rank)
        @JvmStatic fun forwardMoreRankClick(adapter: RankAdapter, listid: Int) = adapter.reportMoreRankClick(listid)
    }
}
