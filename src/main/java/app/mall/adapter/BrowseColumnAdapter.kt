/*
 * Feeds a RecyclerView from a list of BrowseColumnBean.ValuesBean, with headerCount slots before
 * the data rows and footerCount slots after them. getItemViewType sorts each position with
 * isHeaderPosition and isFooterPosition. onCreateViewHolder then inflates one holder type per view
 * type. onBindViewHolder fills data rows from dataList[position - headerCount] and the footer from
 * footerText. Each data row's root layout gets a TicketItemClickListener built from this adapter
 * and the row's position.
 */
package app.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReadStateListener
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.bean.BrowseColumnBean
import com.pelritec.readbook.widget.GifImageView
import java.lang.ref.WeakReference

/**
 * BrowseColumnBean.ValuesBean 列表的适配器，带 Header 和 Footer
 *
 */
class BrowseColumnAdapter(context: Context, mList: MutableList<BrowseColumnBean.ValuesBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var inflater: LayoutInflater
    /**
     * Distinct view-type codes returned by getItemViewType and matched in onCreateViewHolder; only
     * their being different matters.
     */
    private val TYPE_HEADER = 0x0001
    private val TYPE_ITEM = 0x0002
    private val TYPE_FOOTER = 0x0003

    private val contextRef: WeakReference<Context>
    private val context: Context
    /**
     * 数据列表
     */
    private var dataList: MutableList<BrowseColumnBean.ValuesBean>
    /**
     * 头 Header 的数目
     */
    var headerCount: Int = 0

    /**
     * 尾 Footer 的数目
     */
    var footerCount: Int = 0

    /**
     * Footer 内容
     */
    private var footerText = ""

    init {
        contextRef = WeakReference(context)
        this.context = contextRef.get()!!
        // Keeps the caller's list itself, not a copy, so later changes to that list appear once
        // the adapter is notified.
        dataList = mList
    }

    var itemListener: ReadStateListener? = null
        private set

    fun getDataCount(): Int {
        return dataList.size
    }

    override fun getItemCount(): Int {
        // An empty data list yields zero rows, so headers and footer vanish too; for example
        // headerCount 1, 3 items and footerCount 1 give 5 rows.
        return if (dataList.isNotEmpty()) headerCount + getDataCount() + footerCount else 0
    }

    fun isFooterPosition(position: Int): Boolean {
        // Any position at or past the last data row counts as footer; with headerCount 1 and 3
        // items, position 4 is the footer.
        return footerCount != 0 && position >= getDataCount() + headerCount
    }

    fun isHeaderPosition(position: Int): Boolean {
        //哪里有Header 做个判断
        return headerCount != 0 && position < headerCount
    }

    /**
     * Positions that are neither header nor footer are data rows, the only type onBindViewHolder
     * maps into dataList.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            TYPE_HEADER
        } else {
            if (isFooterPosition(position)) {
                TYPE_FOOTER
            } else TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = LayoutInflater.from(context)
        // 有Header
        if (viewType == TYPE_HEADER) {
            // Header rows reuse the same bottom layout as the footer but get a BottomDesHolder,
            // which onBindViewHolder never fills.
            val bottomView = inflater.inflate(LayoutRes.include_list_bottom_des, parent, false)
            return BottomDesHolder(bottomView)
        }
        // 有Footer
        if (viewType == TYPE_FOOTER) {
            val loadingView = inflater.inflate(LayoutRes.include_list_bottom_des, parent, false)
            return LoadingFooterHolder(loadingView)
        }
        val view = inflater.inflate(LayoutRes.item_ting_type3, parent, false)
        return BookItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, including a null view hit by !!, is logged and swallowed,
        // leaving the row with whatever it showed before.
        try {
            if(holder is BookItemHolder) {
                // Subtracting headerCount turns the adapter position into a data index; with one
                // header, position 1 reads dataList[0].
                val itemChapterBean = dataList[position - headerCount]
                holder.titleView!!.text = itemChapterBean.album_title
                holder.descView!!.text = itemChapterBean.album_intro
                holder.authorView!!.text = itemChapterBean.announcer.nickname
                holder.countView!!.text = "${itemChapterBean.include_track_count}章"
                // The cover is only requested when a URL is present; otherwise the image view is
                // left unchanged.
                if(!(TextUtils.isEmpty(itemChapterBean.cover_url_large))){
                    AppUtils.loadRoundImage(context, 5.0f, itemChapterBean.cover_url_large, DrawableRes.default_book_icon, holder.coverView!!)
                }
                // Passes the adapter position, which still includes the header offset, not the
                // data index.
                bindItemClickListener(holder, position)
            }else if(holder is LoadingFooterHolder){
                holder.loadingText!!.text = footerText
                // The spinner shows only while the footer text equals the loading string; any
                // other text hides it.
                when (footerText) {
                    context.getString(StringRes.loading) -> {
                        //正在加载
                        holder.loadingProgress!!.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.loadingProgress!!.visibility = View.GONE
                    }
                }
            }
        }catch (e: Exception){
            AppLogger.logException(e)
        }
    }

    fun bindItemClickListener(holder: BookItemHolder, position: Int) {
        holder.rootLayout!!.setOnClickListener(TicketItemClickListener(this, position))
    }

    fun setItemListener(adapterItemListener: ReadStateListener) {
        itemListener = adapterItemListener
    }

    /**
     * 加载底部尾布局
     */
    class LoadingFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the inflated layout lacks the id;
         * onBindViewHolder dereferences them with !!.
         */
        var loadingText: TextView?
        var loadingProgress: GifImageView?
        init {
            loadingText = itemView.findViewById(ViewIds.tv_next_load_data)
            loadingProgress = itemView.findViewById(ViewIds.recom_gif_progress)
        }
    }

    class BookItemHolder(view: View) : RecyclerView.ViewHolder(view) {

        var rootLayout: RelativeLayout?
        var recommendLayout: RelativeLayout?
        var coverView: ImageView?
        var titleView: TextView?
        var descView: TextView?
        var authorView: TextView?
        var typeView: TextView?
        var countView: TextView?
        var recommendView: TextView?

        init {
            rootLayout = view.findViewById<RelativeLayout>(ViewIds.rv_item_lijian_whole)
            recommendLayout = itemView.findViewById<RelativeLayout>(ViewIds.rl_item_tuijian)
            coverView = itemView.findViewById(ViewIds.iv_item_lijian_icon)
            titleView = itemView.findViewById(ViewIds.tv_item_lijian_book_name)
            descView = itemView.findViewById(ViewIds.tv_item_lijian_book_des)
            authorView = itemView.findViewById(ViewIds.tv_item_lijian_book_author)
            typeView = itemView.findViewById(ViewIds.tv_item_lijian_book_type)
            countView = itemView.findViewById(ViewIds.tv_item_lijian_book_zishu)
            recommendView = itemView.findViewById(ViewIds.tv_xiaobian_tuijian)
        }
    }

    class BottomDesHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
