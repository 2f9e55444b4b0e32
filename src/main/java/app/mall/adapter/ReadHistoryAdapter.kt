/*
 * Shows reading-history entries as rows with a title, progress text, last-read time and cover
 * image, and sets each row's tap to ReadHistoryClickListener with that row's position. Progress is
 * the chapter name, except for entries tagged loc_pdf_book or with bookType 2, which show a page
 * number instead. setItemListener stores listener, but the binding code here never calls it.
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
import com.pelritec.readbook.bean.ReadHistoryBean
import java.lang.ref.WeakReference

/**
 * 阅读记录adapter
 */
class ReadHistoryAdapter(context: Context, mList: List<ReadHistoryBean>) : RecyclerView.Adapter<ReadHistoryAdapter.ReadHistoryHolder>() {
    private var weakRef = WeakReference(context)
    private val context = weakRef.get()!!

    /**
     * The list is held as passed in, and getItemCount and binding read it directly.
     */
    private var historyList = mList
    var listener : ReadStateListener? = null

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: ReadHistoryHolder, i: Int) {
        try {
            val x = historyList[i]
            holder.titleView.text = x.bookName
            var chapterName = x.chapterName
            // Set from the chapter name first; page-based entries overwrite it below.
            holder.chapterView.text = context.getString(StringRes.yuedu_dao, chapterName)
            if (x.tag.contentEquals("loc_pdf_book") || x.bookType == 2) {
                // A page below 1 is raised to 1 and written back into the entry itself, so a
                // stored 0 is both shown and kept as 1.
                if (x.durChapterPage < 1) {
                    x.durChapterPage = 1;
                }
                // Example: page 5 gives 第5页, which is then formatted with the same yuedu_dao
                // string.
                chapterName = "第" +x.durChapterPage + "页";
                holder.chapterView.text = context.getString(StringRes.yuedu_dao, chapterName);
            }
            val timeStr = AppUtils.formatDateTime(x.finalDate)
            holder.timeView.text = context.getString(StringRes.last_yuedu_time, timeStr)
            // When there is no cover URL, nothing is loaded and the default icon is shown.
            if (!TextUtils.isEmpty(x.coverImg)) {
                AppUtils.loadRoundImageSimple(context, 10f, x.coverImg, DrawableRes.default_book_icon, holder.iconView)
            } else {
                holder.iconView.setImageResource(DrawableRes.default_book_icon)
            }
            // The listener is set again on every bind, so a recycled holder reports its current
            // position.
            bindItemClick(holder, i)
        } catch (e : Exception) {
            // Any failure is logged, and the row may be left partly bound.
            AppLogger.logException(e)
        }
    }

    fun setItemListener( adapterItemListener : ReadStateListener) {
        this.listener = adapterItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadHistoryHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_read_history, parent, false)
        return ReadHistoryHolder(view)

    }

    class ReadHistoryHolder : RecyclerView.ViewHolder {
        lateinit var titleView : TextView
        lateinit var chapterView : TextView
        lateinit var timeView : TextView
        lateinit var iconView: ImageView
        lateinit var itemLayout: RelativeLayout

        /**
         * Looks up all five views once per holder, so each bind reuses them instead of searching
         * again.
         */
        constructor(itemView: View) : super(itemView) {
            bindViews(itemView)
        }

        /**
         * 绑定view
         */
        fun bindViews(itemView: View) {
            titleView = itemView.findViewById(ViewIds.tv_read_history_book_title)
            chapterView = itemView.findViewById(ViewIds.tv_read_history_item_yuedu_dao)
            timeView = itemView.findViewById(ViewIds.tv_read_history_item_time)
            iconView = itemView.findViewById(ViewIds.iv_read_history_book_icon)
            itemLayout = itemView.findViewById(ViewIds.rl_read_history_item)
        }
    }

    /**
     * 绑定点击事件
     */
    fun bindItemClick(holder: ReadHistoryHolder, position : Int) {
        // Passes the adapter itself and the position to ReadHistoryClickListener.
        holder.itemLayout.setOnClickListener(ReadHistoryClickListener(this, position))
    }

}
