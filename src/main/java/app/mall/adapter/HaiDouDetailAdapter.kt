/*
 * Shows a list of points-detail records as rows of description, time and points, with a loading
 * footer after them whenever the list is not empty. hasFooter is fixed at 1 and headerCount stays
 * 0 here, so rows 0 to size-1 are records and the last row is the footer. The footer text comes
 * from setFooterText, and its progress animation shows only while that text equals the loading
 * string.
 */
package app.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.pelritec.readbook.bean.HaiDouBean
import com.pelritec.readbook.widget.GifImageView

class HaiDouDetailAdapter(private var context: Context, mList: MutableList<HaiDouBean.DataBeanX.DetailBean.DataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same list object the caller passed in, not a copy.
     */
    private var dataList: MutableList<HaiDouBean.DataBeanX.DetailBean.DataBean>
    private var inflater: LayoutInflater? = null
    private val TYPE_ITEM = 2
    private val TYPE_HEADER = 1
    private val TYPE_FOOTER = 3

    //是否有底部加载更多
    private val hasFooter = 1
    //头部数量 0或1
    private var headerCount = 0
    //底部(动画+文字)文本
    private var footerText = ""

    init {
        dataList = mList
    }

    override fun getItemCount(): Int {
        // An empty list yields 0 rows, which hides the footer as well; e.g. 5 records give 0 + 5 +
        // 1 = 6 rows.
        return if (dataList.isEmpty()) dataList.size else headerCount + getDataCount() + hasFooter
    }

    fun setFooterText(value: String) {
        this.footerText = value
        // Rebinds all rows so the footer picks up the new text.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) TYPE_HEADER else if (isFooterPosition(position)) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = LayoutInflater.from(context)
        if (viewType == TYPE_HEADER) {
            // The header type reuses the bottom-description layout in a FooterViewHolder, which
            // onBindViewHolder leaves unbound.
            return FooterViewHolder(inflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false))
        } else if (viewType == TYPE_FOOTER) {
            return LoadingViewHolder(inflater!!.inflate(LayoutRes.include_list_bottom_des, parent, false))
        }
        val view = inflater!!.inflate(LayoutRes.item_haidou_mingxi, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // The list index is the row position minus headerCount, which equals the position
            // while headerCount is 0.
            val bean = dataList[position - headerCount]
            holder.nameView!!.text = bean.description
            holder.timeView!!.text = bean.time
            holder.pointsView!!.text = bean.points
        } else if (holder is LoadingViewHolder) {
            holder.textView!!.text = footerText
            // This is an exact match against the loading string; any other text, including the
            // initial empty one, hides the progress view.
            if (footerText?.contentEquals(context.getString(StringRes.loading)) == true) {
                holder.progressView!!.visibility = View.VISIBLE
            } else {
                holder.progressView!!.visibility = View.GONE
            }
        }
    }

    //返回列表数量
    private fun getDataCount(): Int {
        return dataList.size
    }

    //底部位置
    private fun isFooterPosition(position: Int): Boolean {
        // With 5 records and headerCount 0, position 5 is the first one at or past the data, so it
        // is the footer.
        return hasFooter != 0 && position >= getDataCount() + headerCount
    }

    //头部位置
    private fun isHeaderPosition(position: Int): Boolean {
        return headerCount != 0 && position < headerCount
    }

    class ItemViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView?
        var timeView: TextView?
        var pointsView: TextView?

        init {
            nameView = view.findViewById(ViewIds.tv_item_name)
            timeView = view.findViewById(ViewIds.tv_item_time)
            pointsView = view.findViewById(ViewIds.tv_item_points)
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

}
