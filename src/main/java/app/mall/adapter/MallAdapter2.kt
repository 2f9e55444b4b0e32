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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.listener.ReadStateListener
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.R
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.BookMallInfo
import com.pelritec.readbook.bean.SlideDataBean
import com.pelritec.readbook.view.activity.BookDetailActivity
import com.pelritec.readbook.view.activity.XiaoBianTuiJianActivity
import com.pelritec.readbook.widget.GifImageView
import com.pelritec.readbook.widget.LunBoView
import com.pelritec.readbook.widget.MyVideoPlayer
import com.pelritec.readbook.widget.VisibleLinearLayout
import kotlin.jvm.internal.Ref

/**
 * Feed of one mall channel: the banner and entry row first, then one row per mall section, then the
 * load-more footer. A section's row is chosen by mall_type ("rank", "last" for pulled pages, else
 * books, "video" for a trailer) and style (rank style 2 is the tabbed rank strip, books style 3 the grid).
 */
class MallAdapter2(context: Context, mList: MutableList<BookMallInfo.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = context
    private val bookList: MutableList<BookMallInfo.DataBean> = mList
    private var banners: List<SlideDataBean.DataBean>? = null
    private var footerText = ""
    private var mallId = 4
    private var adapterListener: ReadStateListener? = null

    fun setMallId(id: Int) {
        mallId = id
    }

    fun setAdapterListener(listener: ReadStateListener) {
        adapterListener = listener
    }

    fun setBanners(list: List<SlideDataBean.DataBean>) {
        banners = list
        notifyItemChanged(0)
    }

    fun setFooter(text: String) {
        footerText = text
        notifyItemChanged(itemCount - 1)
    }

    fun setFooterText(text: String) = setFooter(text)

    override fun getItemCount(): Int = bookList.size + 2

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_HEAD
        if (position == itemCount - 1) return TYPE_FOOTER
        val data = bookList[position - 1]
        return when (data.mall_type) {
            "rank" -> if (data.style == 2) TYPE_RANK2 else TYPE_RANK
            "last" -> TYPE_LAST
            "video" -> TYPE_VIDEO
            else -> if (data.style == 3) TYPE_BOOKS3 else TYPE_BOOKS1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_HEAD -> HeadHolder(inflater.inflate(R.layout.item_mall_head, parent, false))
            TYPE_RANK -> RankHolder(inflater.inflate(R.layout.item_mall_muban_rank, parent, false))
            TYPE_RANK2 -> RankSection(inflater.inflate(R.layout.item_mall_rank2, parent, false))
            TYPE_LAST -> LastHolder(inflater.inflate(R.layout.item_mall_last, parent, false))
            TYPE_BOOKS3 -> BookMallViewHolder(inflater.inflate(R.layout.item_mall_type3, parent, false))
            TYPE_BOOKS1 -> PicksHolder(inflater.inflate(R.layout.item_mall_muban1, parent, false))
            TYPE_VIDEO -> VideoHolder(inflater.inflate(R.layout.item_mall_video, parent, false))
            else -> FooterHolder(inflater.inflate(LayoutRes.include_list_bottom_des, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is HeadHolder -> bindHead(holder)
                is FooterHolder -> {
                    holder.textView?.text = footerText
                    holder.progressView?.visibility = if (footerText == context.getString(StringRes.loading)) View.VISIBLE else View.GONE
                }
                else -> bindSection(holder, position)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun bindHead(holder: HeadHolder) {
        val list = banners
        if (list == null || list.isEmpty()) {
            holder.bannerView?.visibility = View.GONE
        } else {
            holder.bannerView?.visibility = View.VISIBLE
            adapterListener?.let { holder.bannerView?.setAdapterItemListener(it) }
            holder.bannerView?.setData(list)
        }
        holder.categoryView?.setOnClickListener(SortCategoryClickListener(this))
        holder.rankView?.setOnClickListener(RankClickListener(this))
        holder.payView?.setOnClickListener(WebPayClickListener(this))
    }

    private fun bindSection(holder: RecyclerView.ViewHolder, position: Int) {
        val data = bookList[position - 1]
        val dataRef = Ref.ObjectRef<BookMallInfo.DataBean>()
        dataRef.element = data
        val books = data.books ?: ArrayList()
        when (holder) {
            is PicksHolder -> {
                holder.nameView?.text = data.mall_name
                holder.moreView?.setOnClickListener(MallItemClickListener2(this, position - 1))
                for (i in holder.slots.indices) {
                    val slot = holder.slots[i]
                    if (i >= books.size) {
                        slot.root?.visibility = View.GONE
                        continue
                    }
                    val bookRef = Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>()
                    bookRef.element = books[i]
                    bindBook(slot, books[i])
                    slot.root?.setOnClickListener(
                        when (i) {
                            0 -> BookSlot1ClickListener(this, bookRef, position, dataRef)
                            1 -> BookSlot2ClickListener(this, bookRef, position, dataRef)
                            else -> BookSlot3ClickListener(this, bookRef, position, dataRef)
                        }
                    )
                }
            }
            is BookMallViewHolder -> {
                holder.nameView?.text = data.mall_name
                holder.moreView?.setOnClickListener(MallItemClickListener2(this, position - 1))
                val nullableDataRef = Ref.ObjectRef<BookMallInfo.DataBean?>()
                nullableDataRef.element = data
                for (i in holder.slots.indices) {
                    val slot = holder.slots[i]
                    if (i >= books.size) {
                        slot.root?.visibility = View.GONE
                        continue
                    }
                    bindBook(slot, books[i])
                    val bookRef = Ref.ObjectRef<BookMallInfo.DataBean.BooksBean>()
                    bookRef.element = books[i]
                    val nullableBookRef = Ref.ObjectRef<BookMallInfo.DataBean.BooksBean?>()
                    nullableBookRef.element = books[i]
                    slot.root?.setOnClickListener(
                        when (i) {
                            0 -> BookMallClickOneListener(this, bookRef, position, dataRef)
                            1 -> BookMallClickTwoListener(this, bookRef, position, dataRef)
                            2 -> BookMallClickThreeListener(this, bookRef, position, dataRef)
                            3 -> MallBookClickFourListener(this, nullableBookRef, position, nullableDataRef)
                            else -> MallBookClickFiveListener(this, nullableBookRef, position, nullableDataRef)
                        }
                    )
                }
            }
            is RankHolder -> {
                holder.nameView?.text = data.mall_name
                val rankAdapter = RankAdapter(context, data.ranks ?: ArrayList())
                rankAdapter.updateRankType(mallId)
                holder.listView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                holder.listView?.adapter = rankAdapter
            }
            is RankSection -> {
                holder.nameView?.text = data.mall_name
                holder.moreView?.setOnClickListener(RankingEntryClickListener(this))
                val ranks = data.ranks ?: ArrayList()
                val ranksRef = Ref.ObjectRef<List<BookMallInfo.DataBean.RanksBean>>()
                ranksRef.element = ranks
                val tabListener = RankItemListener(this, holder, ranksRef, position)
                holder.tabsView?.removeAllViews()
                for (i in ranks.indices) {
                    val tab = TextView(context)
                    tab.text = ranks[i].rank_name
                    tab.setPadding(24, 12, 24, 12)
                    tab.setOnClickListener { tabListener.onReadStart(i) }
                    holder.tabsView?.addView(tab)
                }
                if (ranks.isNotEmpty()) {
                    bindRankItemClick(holder, ranks[0].books, position)
                }
            }
            is VideoHolder -> {
                // The section's first book brings the trailer; the player plays on WiFi while the
                // row is on screen and a tap on it opens the book's detail.
                holder.nameView?.text = data.mall_name
                if (books.isEmpty()) return
                val bookRef = Ref.ObjectRef<BookMallInfo.DataBean.BooksBean>()
                bookRef.element = books[0]
                holder.bookNameView?.text = books[0].book_title
                holder.bookDesView?.text = books[0].bk_abstract
                val cover = holder.bookCoverView
                if (cover != null && !TextUtils.isEmpty(books[0].cover_img)) {
                    AppUtils.loadRoundImageSimple(context, 10f, books[0].cover_img, DrawableRes.default_book_icon, cover)
                }
                holder.bookView?.setOnClickListener(BookVideoClickListener(this, bookRef, position))
                holder.player?.hideScreenButton()
                holder.player?.setBookInfo(books[0])
                holder.player?.playVideo(books[0].getVideo())
                (holder.itemView as? VisibleLinearLayout)?.setVisibilityListener(VideoPlayerCallback(this, holder))
            }
            is LastHolder -> {
                holder.nameView?.text = data.mall_name
                val lastAdapter = BookMallAdapter(context, books)
                lastAdapter.setAdapterItemListener(BookListItemListener(this, dataRef))
                holder.listView?.layoutManager = LinearLayoutManager(context)
                holder.listView?.isNestedScrollingEnabled = false
                holder.listView?.adapter = lastAdapter
            }
        }
    }

    private fun bindBook(slot: BookSlot, book: BookMallInfo.DataBean.BooksBean) {
        slot.root?.visibility = View.VISIBLE
        slot.nameView?.text = book.book_title
        slot.desView?.text = book.bk_abstract ?: book.author?.author_name
        val cover = slot.coverView
        if (cover != null && !TextUtils.isEmpty(book.cover_img)) {
            AppUtils.loadRoundImageSimple(context, 10f, book.cover_img, DrawableRes.default_book_icon, cover)
        }
    }

    /**
     * Fills the rank strip of a rank section with the books of the chosen rank.
     */
    fun bindRankItemClick(rankHolder: RankSection, books: List<BookMallInfo.DataBean.RanksBean.BooksBeanX>?, position: Int) {
        val list = books ?: ArrayList()
        val booksRef = Ref.ObjectRef<List<BookMallInfo.DataBean.RanksBean.BooksBeanX>>()
        booksRef.element = list
        val rankAdapter = BookMallRankAdapter(context, list)
        rankAdapter.setItemListener(RankBookClickListener(this, booksRef))
        rankHolder.contentView?.layoutManager = LinearLayoutManager(context)
        rankHolder.contentView?.adapter = rankAdapter
    }

    fun openBook(bookId: Int) {
        try {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun onBookClick(book: BookMallInfo.DataBean.BooksBean, position: Int) {
        try {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", book.book_id)
            intent.putExtra("is_book_detail_video", !TextUtils.isEmpty(book.video))
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun onBookClicked(book: BookMallInfo.DataBean.BooksBean, position: Int) = onBookClick(book, position)

    fun bindBookItemClick(book: BookMallInfo.DataBean.BooksBean, position: Int) = onBookClick(book, position)

    fun playVideo(book: BookMallInfo.DataBean.BooksBean, position: Int) = onBookClick(book, position)

    /**
     * Reports a tap on one slot of a section, with the channel, the section and the slot index.
     */
    fun onModuleClick(type: Int, data: BookMallInfo.DataBean?, slot: Int) {
        try {
            val params = hashMapOf<String, Any>()
            params["type"] = type
            params["mall"] = mallId
            params["listid"] = data?.mall_id ?: 0
            params["sort"] = slot
            Analytics.getInstance(context).onEvent("mall_book_click", params)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun onBookGroupClicked(type: Int, data: BookMallInfo.DataBean?, position: Int) = onModuleClick(type, data, position)

    fun bindRecommendItemClick(type: Int, data: BookMallInfo.DataBean?, slot: Int) = onModuleClick(type, data, slot)

    /**
     * Opens the editors' picks list of one section ("more").
     */
    fun startMallBooks(name: String, id: Int) {
        try {
            val intent = Intent(context, XiaoBianTuiJianActivity::class.java)
            intent.putExtra("tag_tuijian_activity", id)
            intent.putExtra("tag_tuijian_name", name)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun reportMallClick(id: Int) {
        try {
            val params = hashMapOf<String, Any>()
            params["mall"] = mallId
            params["listid"] = id
            Analytics.getInstance(context).onEvent("mall_more_click", params)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    class HeadHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: LunBoView? = view.findViewById(ViewIds.lbv_jingxuan_bo)
        val categoryView: LinearLayout? = view.findViewById(ViewIds.ll_mall_category)
        val rankView: LinearLayout? = view.findViewById(ViewIds.ll_mall_category_rank)
        val payView: LinearLayout? = view.findViewById(ViewIds.ll_mall_member)
    }

    class BookSlot(val root: View?, val coverView: ImageView?, val nameView: TextView?, val desView: TextView?)

    class PicksHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_name)
        val moreView: View? = view.findViewById(ViewIds.ll_mall_more)
        val slots = listOf(
            BookSlot(view.findViewById(ViewIds.ll_item_mall_1_book), view.findViewById(ViewIds.iv_item_mall_1_book_icon), view.findViewById(ViewIds.tv_item_mall_1_book_name), view.findViewById(ViewIds.tv_item_mall_1_book_des)),
            BookSlot(view.findViewById(ViewIds.ll_item_mall_1_book2), view.findViewById(ViewIds.iv_item_mall_1_book2_icon), view.findViewById(ViewIds.tv_item_mall_1_book2_name), view.findViewById(ViewIds.tv_item_mall_1_book2_des)),
            BookSlot(view.findViewById(ViewIds.ll_item_mall_1_book3), view.findViewById(ViewIds.iv_item_mall_1_book3_icon), view.findViewById(ViewIds.tv_item_mall_1_book3_name), view.findViewById(ViewIds.tv_item_mall_1_book3_des))
        )
    }

    class BookMallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_name)
        val moreView: View? = view.findViewById(ViewIds.ll_mall_more)
        val firstCover: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book1_icon)
        val secondCover: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book2_icon)
        val thirdCover: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book3_icon)
        val fourthCover: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book4_icon)
        val fifthCover: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book5_icon)
        val sixthCover: ImageView? = view.findViewById(ViewIds.iv_item_mall_3_book6_icon)
        val slots = listOf(
            BookSlot(view.findViewById(ViewIds.ll_mall3_book_item), firstCover, view.findViewById(ViewIds.tv_item_mall_3_book1_name), view.findViewById(ViewIds.tv_item_mall_3_book1_author)),
            BookSlot(view.findViewById(ViewIds.ll_mall3_book2_item), secondCover, view.findViewById(ViewIds.tv_item_mall_3_book2_name), view.findViewById(ViewIds.tv_item_mall_3_book2_author)),
            BookSlot(view.findViewById(ViewIds.ll_mall3_book3_item), thirdCover, view.findViewById(ViewIds.tv_item_mall_3_book3_name), view.findViewById(ViewIds.tv_item_mall_3_book3_author)),
            BookSlot(view.findViewById(ViewIds.ll_mall3_book4_item), fourthCover, view.findViewById(ViewIds.tv_item_mall_3_book4_name), view.findViewById(ViewIds.tv_item_mall_3_book4_author)),
            BookSlot(view.findViewById(ViewIds.ll_mall3_book5_item), fifthCover, view.findViewById(ViewIds.tv_item_mall_3_book5_name), view.findViewById(ViewIds.tv_item_mall_3_book5_author))
        )
    }

    class RankHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_name)
        val listView: RecyclerView? = view.findViewById(ViewIds.rcv_mall_muban_rank)
    }

    class RankSection(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_name)
        val moreView: View? = view.findViewById(ViewIds.ll_mall_more)
        val tabsView: LinearLayout? = view.findViewById(ViewIds.ll_mall_rank2)
        val contentView: RecyclerView? = view.findViewById(ViewIds.rcv_mall_rank2_content)
    }

    class LastHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_last_name)
        val listView: RecyclerView? = view.findViewById(ViewIds.rcv_mall_last)
    }

    /** A video section: its name, the trailer player and the book it belongs to. */
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView? = view.findViewById(ViewIds.tv_mall_name)
        val player: MyVideoPlayer? = view.findViewById(ViewIds.myVideoPlayer_jingxuan)
        val bookView: View? = view.findViewById(R.id.ll_mall_video_book)
        val bookCoverView: ImageView? = view.findViewById(ViewIds.iv_jingxuan_video_book_icon)
        val bookNameView: TextView? = view.findViewById(ViewIds.tv_jingxuan_video_book_name)
        val bookDesView: TextView? = view.findViewById(ViewIds.tv_jingxuan_video_book_des)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView? = view.findViewById(ViewIds.tv_next_load_data)
        val progressView: GifImageView? = view.findViewById(ViewIds.recom_gif_progress)
    }

    companion object {
        private const val TYPE_HEAD = 0
        private const val TYPE_BOOKS1 = 1
        private const val TYPE_RANK2 = 2
        private const val TYPE_BOOKS3 = 3
        private const val TYPE_RANK = 4
        private const val TYPE_LAST = 5
        private const val TYPE_FOOTER = 6
        private const val TYPE_VIDEO = 7

        @JvmStatic fun getContext(adapter: MallAdapter2): Context = adapter.context
        @JvmStatic fun getAdapterContext(adapter: MallAdapter2): Context = adapter.context
        @JvmStatic fun getBookList(adapter: MallAdapter2): MutableList<BookMallInfo.DataBean> = adapter.bookList
        @JvmStatic fun getMalls(adapter: MallAdapter2): MutableList<BookMallInfo.DataBean> = adapter.bookList
        @JvmStatic fun getMallList(adapter: MallAdapter2): MutableList<BookMallInfo.DataBean> = adapter.bookList
        @JvmStatic fun getItems(adapter: MallAdapter2): MutableList<BookMallInfo.DataBean> = adapter.bookList
        @JvmStatic fun getItemListener(adapter: MallAdapter2): ReadStateListener? = adapter.adapterListener
        @JvmStatic fun getAdapterItemListener(adapter: MallAdapter2): ReadStateListener? = adapter.adapterListener
        @JvmStatic fun startMallBooks(adapter: MallAdapter2, name: String, id: Int) = adapter.startMallBooks(name, id)
        @JvmStatic fun selectMall(adapter: MallAdapter2, name: String, id: Int) = adapter.startMallBooks(name, id)
        @JvmStatic fun openMall(adapter: MallAdapter2, id: Int) = adapter.bookList.firstOrNull { it.mall_id == id }?.let { adapter.startMallBooks(it.mall_name, id) }
        @JvmStatic fun setSelectedMall(adapter: MallAdapter2, id: Int) = adapter.reportMallClick(id)
        @JvmStatic fun loadMall(adapter: MallAdapter2, id: Int) = adapter.reportMallClick(id)
        @JvmStatic fun reportMallClick(adapter: MallAdapter2, id: Int) = adapter.reportMallClick(id)
        @JvmStatic fun reportMallClick(adapter: MallAdapter2, name: String, id: Int) = adapter.reportMallClick(id)
        @JvmStatic fun onBookIdClick(adapter: MallAdapter2, bookId: Int) = adapter.openBook(bookId)
        @JvmStatic fun onBookClick(adapter: MallAdapter2, book: BookMallInfo.DataBean.BooksBean, position: Int) = adapter.onBookClick(book, position)
        @JvmStatic fun onBookItemClick(adapter: MallAdapter2, book: BookMallInfo.DataBean.BooksBean, position: Int) = adapter.onBookClick(book, position)
        @JvmStatic fun reportBookClick(adapter: MallAdapter2, book: BookMallInfo.DataBean.BooksBean, position: Int) = adapter.onBookClick(book, position)
        @JvmStatic fun reportBookClick(adapter: MallAdapter2, type: Int, data: BookMallInfo.DataBean?, slot: Int) = adapter.onModuleClick(type, data, slot)
        @JvmStatic fun onSlotClick(adapter: MallAdapter2, type: Int, data: BookMallInfo.DataBean?, slot: Int) = adapter.onModuleClick(type, data, slot)
        @JvmStatic fun reportPageClick(adapter: MallAdapter2, type: Int, data: BookMallInfo.DataBean?, slot: Int) = adapter.onModuleClick(type, data, slot)
    }
}
