/*
 * Binds a mutable list of book records into a RecyclerView of book cards, with an optional header
 * and an optional loading footer. Row positions become list indices by subtracting headerCount,
 * both when binding and in ShelfItemClickListener, so the listener set through
 * setAdapterItemListener gets an index into bookList. The footer shows footerText and shows its
 * progress animation only while that text equals the loading string. headerCount and footerCount
 * start at 0 and nothing here changes them, so as written every row is a book card.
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
import com.pelritec.readbook.bean.BookMallInfo
import com.pelritec.readbook.widget.GifImageView

import java.lang.ref.WeakReference

class BookMallAdapter(context: Context, mList: MutableList<BookMallInfo.DataBean.BooksBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list object itself, not a copy, so the caller's changes show up after the
     * next notify call.
     */
    private var bookList: MutableList<BookMallInfo.DataBean.BooksBean>
    private var contextRef: WeakReference<Context>
    private var context: Context
    private var inflater: LayoutInflater? = null
    private val TYPE_ITEM = 2
    private val TYPE_HEADER = 1
    private val TYPE_FOOTER = 3
    //头部数量 0或1
    private var headerCount = 0
    //底部数量 0或1
    private var footerCount = 0

    //底部(动画+文字)文本
    private var footerText = ""
    //item点击事件监听
    private var adapterItemListener: ReadStateListener? = null

    /**
     * The context is read back through the weak reference once, then kept in context for
     * inflation, string lookup and image loading.
     */
    init {
        contextRef = WeakReference(context)
        this.context = contextRef.get()!!
        bookList = mList
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so neither header nor footer shows; otherwise, e.g. 8 books
        // with one header and one footer give 10 rows.
        return if (bookList.isEmpty()) bookList.size else headerCount + getDataCount() + footerCount
    }

    //设置点击事件
    private fun setItemClickListener(holder: RecommendViewHolder, position: Int) {
        val itemLayout = holder.wholeLayout
        // A new listener is built on every bind with the bound position, so a recycled row reports
        // its current position.
        itemLayout!!.setOnClickListener(ShelfItemClickListener(position))
    }

    fun setFooterText(footerText: String) {
        this.footerText = footerText
        // Rebinds every row because the footer holder reads footerText only when it is bound.
        notifyDataSetChanged()
    }

    fun setAdapterItemListener(adapterItemListener: ReadStateListener) {
        this.adapterItemListener = adapterItemListener
    }

    override fun getItemViewType(position: Int): Int {
        // The header check runs before the footer check; with both counts at 0 both are false, so
        // every position is TYPE_ITEM.
        return if (isHeaderPosition(position)) TYPE_HEADER else if (isFooterPosition(position)) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = LayoutInflater.from(context)
        if (viewType == TYPE_HEADER) {
            // The header type inflates the bottom-description layout into FooterViewHolder, which
            // onBindViewHolder leaves unbound.
            return FooterViewHolder(inflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false))
        } else if (viewType == TYPE_FOOTER) {
            return LoadingViewHolder(inflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false))
        }
        val view = inflater!!.inflate(LayoutRes.item_xiaobian_tuijian, parent, false)
        return RecommendViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is logged, not rethrown, so the row keeps whatever fields
        // were set before it.
        try {
            if (holder is BookMallAdapter.RecommendViewHolder) {
                // The row position minus headerCount gives the list index, e.g. position 3 with
                // one header reads bookList[2].
                val bean = bookList[position - headerCount]
                holder.nameView!!.text = bean.book_title
                holder.desView!!.text = bean.bk_abstract
                holder.authorView!!.text = bean.author.author_name
                holder.typeView!!.text = bean.category.cat_l2_name
                holder.countView!!.text = bean.count
                if (!TextUtils.isEmpty(bean.cover_img)) {
                    AppUtils.loadRoundImage(context, 10f, bean.cover_img, DrawableRes.default_book_icon, holder.iconView!!)
                }
                val itemLayout = holder.itemLayout
                itemLayout!!.visibility = View.GONE
                setItemClickListener(holder, position)
            } else if (holder is LoadingViewHolder) {
                holder.textView!!.text = footerText
                // Progress is visible only when the footer text matches the loading string
                // exactly; any other text, including the empty default, hides it.
                if (footerText?.contentEquals(context.getString(StringRes.loading)) == true) {
                    holder.progressView!!.visibility = View.VISIBLE
                } else {
                    holder.progressView!!.visibility = View.GONE
                }
            }
        } catch (t: Exception) {
            AppLogger.loge(t)
        }
    }

    //返回列表数量
    private fun getDataCount(): Int {
        return bookList.size
    }

    //底部位置
    private fun isFooterPosition(position: Int): Boolean {
        // Every position at or past the last book row counts as footer, e.g. with no header and 8
        // books, position 8 onward.
        return footerCount != 0 && position >= getDataCount() + headerCount
    }

    //头部位置
    private fun isHeaderPosition(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }

    //数据源
    class RecommendViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var wholeLayout: RelativeLayout?
        var itemLayout: RelativeLayout?
        var iconView: ImageView?
        var nameView: TextView?
        var desView: TextView?
        var authorView: TextView?
        var typeView: TextView?
        var countView: TextView?
        var recommendView: TextView?

        init {
            wholeLayout = view.findViewById(ViewIds.rv_item_lijian_whole)
            itemLayout = view.findViewById(ViewIds.rl_item_tuijian)
            iconView = view.findViewById(ViewIds.iv_item_lijian_icon)
            nameView = view.findViewById(ViewIds.tv_item_lijian_book_name)
            desView = view.findViewById(ViewIds.tv_item_lijian_book_des)
            authorView = view.findViewById(ViewIds.tv_item_lijian_book_author)
            typeView = view.findViewById(ViewIds.tv_item_lijian_book_type)
            countView = view.findViewById(ViewIds.tv_item_lijian_book_zishu)
            recommendView = view.findViewById(ViewIds.tv_xiaobian_tuijian)
        }
    }

    /**
     * Subtracts headerCount from the captured row position before calling onReadStart; if no
     * listener has been set, nothing happens.
     */
    internal inner class ShelfItemClickListener(private val int: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapterItemListener?.onReadStart(int - headerCount)
        }
    }

    internal class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView?
        var progressView: GifImageView?

        init {
            textView = itemView.findViewById(ViewIds.tv_next_load_data)
            progressView = itemView.findViewById(ViewIds.recom_gif_progress)
        }

    }

    companion object {
        @JvmStatic
        fun getAdapterItemListener(adapter: BookMallAdapter): ReadStateListener? = adapter.adapterItemListener
    }

}
