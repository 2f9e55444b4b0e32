/*
 * Feeds a RecyclerView with a list of album entries followed by one footer row that shows load
 * status. getItemCount adds the footer only when the list has entries, getItemViewType maps
 * positions past the data to the loading type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills album rows or the footer. The footer text comes from setStatusText, which
 * rebinds everything; the progress animation shows only when that text equals the loading string.
 * Item clicks go to BannerClickListener with this adapter and the row position, and the stored
 * ReadStateListener is reachable through getItemListener.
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
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppUtils
import app.util.AppLogger
import com.pelritec.readbook.bean.BrowseColumnBean
import com.pelritec.readbook.widget.GifImageView
import java.lang.ref.WeakReference

/**
 * 浏览频道的适配器
 */
class BrowseColumnAdapter2(context: Context, mList:MutableList<BrowseColumnBean.ValuesBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the bottom
     * and loading types inflate the same footer layout but get different holders.
     */
    private val TYPE_BOTTOM = 1 //底部view，加载更多
    private val TYPE_ITEM = 2 //书籍ITEM
    private val TYPE_LOADING = 3 //底部view，加载中
    /**
     * The context is read out of the weak reference once in init and kept in mContext for
     * inflating, strings, colors and image loading.
     */
    private val contextRef: WeakReference<Context>
    private val mContext: Context
    private val data:MutableList<BrowseColumnBean.ValuesBean>?
    private var statusText:String = ""
    private var mLayoutInflater: LayoutInflater?= null
    private var itemListener: ReadStateListener?= null
    /**
     * One footer row and no header rows, so a data index equals its adapter position.
     */
    private val hasFooter = 1
    private val headerCount = 0

    init {
        contextRef = WeakReference(context)
        // get() runs while the constructor argument still holds the context, so it returns that
        // same object.
        this.mContext = contextRef.get()!!
        this.data = mList
    }


    fun setItemListener(adapterItemListener: ReadStateListener) {
        itemListener = adapterItemListener
    }

    /**
     * Changes the footer text and rebinds all rows so the footer picks it up.
     */
    fun setStatusText(value:String){
        statusText = value
        notifyDataSetChanged()
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }

    private fun isFooterPosition(position: Int): Boolean {
        // With 3 entries and no header, positions 3 and above count as footer; position 3 is the
        // only one getItemCount exposes.
        return hasFooter != 0 && position >= getDataCount() + headerCount
    }

    //item类型
    override fun getItemViewType(position: Int): Int {
        // headerCount is 0, so the first branch is never taken and positions split only into album
        // rows and the single footer.
        return if (isHeaderPosition(position)) {
            TYPE_BOTTOM
        } else if (isFooterPosition(position)) {
            TYPE_LOADING
        } else  {
            TYPE_ITEM
        }
    }




    /** [Callback] 创建 ViewHolder
     *
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is rebuilt from mContext on each call and kept in mLayoutInflater.
        mLayoutInflater = LayoutInflater.from(mContext)
        if (viewType == TYPE_BOTTOM) {
            val view = mLayoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
            return BottomViewHolder(view)

        } else if (viewType == TYPE_LOADING) {
            val view = mLayoutInflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false)
            return LoadMoreViewHolder(view)

        }else {
            val view = mLayoutInflater!!.inflate(LayoutRes.item_tingbook_more, parent, false)
            return BookViewHolder(view)
        }
    }

    /**[Callback] 绑定 ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception during binding, such as an index or null-assertion failure, is logged and
        // the remaining views of that row are left as they were.
        try {
            // A null list leaves the row unbound.
            data?:return
            val rawPos = position - headerCount
            if (holder is BookViewHolder){
                val tempData:BrowseColumnBean.ValuesBean = data[rawPos]
                holder.nameView!!.text = tempData.album_title
                holder.descView!!.text = tempData.album_intro
                holder.authorView!!.text = tempData.announcer.nickname
                // The word-count view is hidden on every album row.
                holder.countView!!.visibility = View.GONE
                //介绍内容
                if (TextUtils.isEmpty(tempData.album_intro)){
                    holder.descView!!.visibility = View.GONE
                }else{
                    holder.descView!!.visibility = View.VISIBLE
                }
                //大于0-完结，否则-连载
                val imgId = if (tempData.is_finished>0){
                    holder.statusView!!.text = mContext.getString(StringRes.wanjie)
                    holder.statusView!!.setTextColor(mContext.resources.getColor(ColorRes.ting_finish))
                    DrawableRes.shape_rectangle_ting_finish_bg
                }else{
                    holder.statusView!!.text = mContext.getString(StringRes.lianzai)
                    holder.statusView!!.setTextColor(mContext.resources.getColor(ColorRes.ting_update))
                    DrawableRes.shape_rectangle_ting_update_bg
                }
                holder.statusView!!.setBackgroundResource(imgId)
                //封面
                tempData.cover_url_large.takeUnless { TextUtils.isEmpty(it) }?.also { AppUtils.loadRoundImageSimple(mContext, 5f, it, DrawableRes.default_book_icon, holder.iconView!!) }
                    ?: holder.iconView!!.setImageResource(DrawableRes.default_book_icon)
                //点击item事件监听
                bindItemClick(holder,position)

            }else if (holder is LoadMoreViewHolder){
                holder.loadTextView!!.text = statusText
                val status = mContext.getString(StringRes.loading)
                // The progress view shows only when the status text matches the loading string
                // exactly.
                if (statusText.contentEquals(status)){
                    //显示loading
                    holder.progressView!!.visibility = View.VISIBLE
                }else{
                    //隐藏loading
                    holder.progressView!!.visibility = View.GONE
                }
            }

        }catch (e:Exception){
            AppLogger.logException(e)
        }

    }


    /**
     * 返回条目数量
     */
    override fun getItemCount(): Int {
        // An empty or null list yields 0, so no footer appears; otherwise 3 entries give 3 + 1
        // footer + 0 header = 4.
        return if (data==null || data.isEmpty()) 0 else getDataCount() + hasFooter+(headerCount)
    }

    /**
     * 绑定每条书籍的点击事件
     */
    private fun bindItemClick(holder: BookViewHolder, position: Int) {
        // A new listener is set on each bind, so a recycled row reports the position it was last
        // bound to.
        holder.wholeLayout!!.setOnClickListener(BannerClickListener(this@BrowseColumnAdapter2, position))
    }

    private fun getDataCount(): Int {
        // data comes from a non-null constructor argument and is never reassigned, so the
        // assertion holds.
        return data!!.size
    }

    /**
     * Album-row views are looked up once per inflated view; a missing id yields null, which the !!
     * uses in binding turn into a logged exception.
     */
    class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //整个item
        val wholeLayout: RelativeLayout? = view.findViewById(ViewIds.rv_item_lijian_whole)
        //封面
        val iconView : ImageView? = view.findViewById(ViewIds.iv_item_lijian_icon)
        //名字
        val nameView : TextView? = view.findViewById(ViewIds.tv_item_lijian_book_name)
        //简介
        val descView :TextView? = view.findViewById(ViewIds.tv_item_lijian_book_des)
        //作者
        val authorView  :TextView? = view.findViewById(ViewIds.tv_item_lijian_book_author)
        //状态
        val statusView : TextView? = view.findViewById(ViewIds.tv_item_lijian_book_status)
        //字数
        val countView :TextView? = view.findViewById(ViewIds.tv_item_lijian_book_zishu)

    }

    // 底部视图ViewHolder
    class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Footer holder for the loading type: a GIF progress view and the status text.
     */
    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //加载中
        val progressView: GifImageView? = itemView.findViewById(ViewIds.recom_gif_progress)
        //加载状态文字
        val loadTextView : TextView? = itemView.findViewById(ViewIds.tv_next_load_data)
    }

    companion object {
        @JvmStatic
        fun getItemListener(adapter: BrowseColumnAdapter2): ReadStateListener? = adapter.itemListener
    }
}
