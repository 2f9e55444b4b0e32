/*
 * Shows book search results in a RecyclerView as optional header rows, then one row per book, then
 * one footer row that holds a nested recommendation list. getItemCount and getItemViewType use
 * headerCount and the fixed footerCount to split positions into these three zones.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. A tapped book
 * row reports its header-adjusted index to the ReadStateListener given to setItemListener. The
 * footer builds a SearchResultAdapter2 from the recommendations on its first successful bind and
 * only refreshes it after that.
 */
package app.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReadStateListener
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.SearchResultBean.DataBeanX
import com.pelritec.readbook.bean.SearchResultBean.RecommendBean
import com.pelritec.readbook.widget.GifImageView
import java.lang.ref.WeakReference

class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val contextRef: WeakReference<Context>
    private val context: Context
    /**
     * Number of leading header rows. They take positions 0 until headerCount and shift every book
     * index down by this amount.
     */
    var headerCount = 0
    private var keyword = ""
    var layoutInflater: LayoutInflater? = null
    var recommendAdapter: SearchResultAdapter2? = null
    var books: List<DataBeanX.DataBean>
    /**
     * Always 1, so a non-empty result list is followed by exactly one footer row.
     */
    val footerCount = 1
    val typeItem = 2
    /**
     * Header rows get this type (1) and a BottomViewHolder. Book rows use typeItem, and the footer
     * uses typeSearchFooter.
     */
    val typeBottom = 1
    val typeSearchFooter = 3
    private var itemListener: ReadStateListener? = null // 条目点击监听
    /**
     * Starts empty. While it stays empty, the footer shows no recommendation list.
     */
    private var recommendations: List<RecommendBean.DataBeanXX> // 底部推荐

    constructor(context: Context, mList: List<DataBeanX.DataBean>) {
        contextRef = WeakReference<Context>(context)
        this.context = contextRef.get()!!
        recommendations = ArrayList<RecommendBean.DataBeanXX>()
        books = mList
    }

    fun  setItemListener(
        adapterItemListener: ReadStateListener
    ) {
        this.itemListener = adapterItemListener
    }


    fun  setKeyword(value: String) {
        this.keyword = value
        // A full refresh rebinds the footer, which passes the new keyword on to the recommendation
        // adapter.
        this.notifyDataSetChanged()
    }

    fun  setRecommendations(mList: List<RecommendBean.DataBeanXX>) {
        // Does not refresh the list. The value is read only when bindFooter creates the
        // recommendation adapter.
        recommendations = mList
    }

    val bookCount: Int
        get() = books.size

    override fun getItemCount(): Int {
        // An empty result list shows nothing, not even the footer. For example, headerCount 0 and
        // 5 books give 6 rows, with the footer at position 5.
        return if (books.isNotEmpty()) headerCount + bookCount + footerCount else 0
    }

    override  fun getItemViewType(position: Int): Int {
        // The header test runs first, so a position is never treated as both header and footer.
        return if (isHeaderPosition(position)) typeBottom else if (isFooterPosition(position)) typeSearchFooter else typeItem
    }

    fun  isFooterPosition(position: Int): Boolean {
        // Because footerCount is fixed at 1, every position from bookCount + headerCount onward
        // counts as footer.
        return footerCount != 0 && position >= bookCount + headerCount
    }

    fun  isHeaderPosition(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }

    override  fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        layoutInflater = LayoutInflater.from(context)
        if (viewType == typeBottom) {
            val v =
                layoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
            return BottomViewHolder(v)
        }
        if (viewType == typeSearchFooter) {
            val v =
                layoutInflater!!.inflate(LayoutRes.include_list_search_bottom_des, parent, false)
            return FooterViewHolder(v)
        }
        val v =
            layoutInflater!!.inflate(LayoutRes.item_search_result, parent, false)
        return ResultViewHolder(v)
    }

    override  fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Any exception thrown while binding is swallowed here, so a row can be left partly
        // filled.
        try {
            if (holder is ResultViewHolder) {
                // Subtracting headerCount maps the adapter position to a books index. With
                // headerCount 2, position 2 reads books[0].
                val bean = books[position - headerCount]

                // The cover is loaded only when cover_img is non-empty.
                if (!TextUtils.isEmpty(bean.cover_img)) {
                    val image_url: String = bean.cover_img
                    AppUtils.loadRgbImage(context, 10f, image_url, DrawableRes.default_book_icon,
                        holder.cover!!
                    )
                }

                holder.title!!.text=bean.book_title
                // The description view shows the serial_status field.
                holder.description!!.text=bean.serial_status
                holder.author!!.text=bean.author.author_name
                // 条目点击事件
                bindItemClick(holder, position - headerCount)
            } else if (holder is FooterViewHolder) {
                // The load-more text is always hidden in this list's footer.
                holder.loadMoreText!!.visibility = View.GONE
                // 数据绑定
                bindFooter(holder)
                // Runs after bindFooter, so a recommendation adapter created during this bind also
                // receives the current keyword.
                if (recommendAdapter != null) {
                    recommendAdapter!!.setLoadingText(keyword)
                }
            }
        } catch (ex: Exception) {
        }
    }

    // 条目点击事件
    fun bindItemClick(holder: ResultViewHolder, position: Int) {
        // Each rebind replaces the earlier listener, which captures the books index used for this
        // bind.
        holder.itemLayout!!.setOnClickListener(ChapterItemClickListener(this, position))
    }

    /**
     *
     *[点击搜索结果]
     */
    internal class ChapterItemClickListener(
        private val adapter: SearchResultAdapter,
        private val position: Int
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Does nothing if no item listener has been set.
            if (null==getItemListener(adapter)) return
            getItemListener(adapter)?.onReadStart(position)
        }
    }

    // 设置点击事件的监听器
    // 底部点击
    private var footListener: ReadStateListener? =null

    fun  setFootListener(adapterItemListener: ReadStateListener) {
        this.footListener = adapterItemListener
    }

    fun  bindFooter(holder: RecyclerView.ViewHolder) {
        try {
            // Once created, the nested adapter is reused and only refreshed on later binds.
            if (recommendAdapter != null) {
                recommendAdapter!!.notifyDataSetChanged()
                return
            }
            // With no recommendations, no adapter is created, so the next footer bind tries again.
            if (recommendations.size <= 0) return
            recommendAdapter = SearchResultAdapter2(context, recommendations)
            recommendAdapter!!.clearHeader()
            // footListener must already be set. Otherwise the !! throws, and the exception is
            // logged below.
            recommendAdapter!!.setAdapterItemListener(footListener!!)

            val llm = LinearLayoutManager(context)
            llm.orientation = LinearLayoutManager.VERTICAL
            val viewHolder = holder as FooterViewHolder
            viewHolder.recommendList!!.adapter = recommendAdapter
            viewHolder.recommendList!!.layoutManager = llm
            // The recommendation section is made visible only after its list has its adapter and
            // layout manager.
            viewHolder.recommendLayout!!.visibility = View.VISIBLE
            //点击监听
            viewHolder.networkErrorText!!.setOnClickListener(DefaultClickListener(this))
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cover: ImageView? =null
        var title: TextView? =null
        var author //  作者
        : TextView? =null
        var description //  描述
        : TextView? =null
        var itemLayout //  item
        : RelativeLayout? =null

        init {
            bindViews(view)
        }

        /**
         * View lookups run once per holder. A missing id leaves its field null, and the resulting
         * exception is absorbed by onBindViewHolder's catch.
         */
        fun  bindViews(view: View) {
            cover = view.findViewById<ImageView>(ViewIds.iv_search_result_book_icon)
            title = view.findViewById<TextView>(ViewIds.tv_search_result_book_title)
            author = view.findViewById<TextView>(ViewIds.tv_search_result_item_zuozhe)
            description = view.findViewById<TextView>(ViewIds.tv_search_result_item_des)
            itemLayout = view.findViewById<RelativeLayout>(ViewIds.rl_search_result_item)
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recommendList
        : RecyclerView? = null
        var loadMoreText //  加载更多
        : TextView? = null
        var progressView //  进度条
        : GifImageView? = null
        var networkErrorText //  失败
        : TextView? = null
        var recommendLayout //  猜你喜欢
        : LinearLayout? = null

        init {
            loadMoreText = itemView.findViewById<TextView>(ViewIds.tv_next_load_data)
            progressView = itemView.findViewById<GifImageView>(ViewIds.recom_gif_progress)
            recommendList = itemView.findViewById<RecyclerView>(ViewIds.rcv_search_result_recommend_list)
            recommendLayout = itemView.findViewById<LinearLayout>(ViewIds.ll_search_result_recommend)
            networkErrorText = itemView.findViewById<TextView>(ViewIds.tv_search_list_click_network_result)
        }
    }

    class BottomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Lets the nested click listener read the private itemListener. Returns null when none has
         * been set.
         */
        @JvmStatic fun getItemListener(adapter: SearchResultAdapter): ReadStateListener? {
            return adapter.itemListener
        }
    }
}
