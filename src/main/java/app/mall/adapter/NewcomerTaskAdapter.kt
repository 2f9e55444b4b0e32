/*
 * Shows one row per newcomer task in a RecyclerView. onCreateViewHolder inflates the row,
 * TaskViewHolder looks up its views once, and onBindViewHolder writes the task's name, content,
 * points, progress and status into them. The row's look depends on the task's type string and on
 * how achived_num compares with num. A tap on the status view goes to a NewcomerTaskClickListener
 * built from this adapter and the bound position. The companion accessors give that listener the
 * list and the listener stored by setItemListener.
 */
package app.mall.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.listener.NewcomerTaskListener
import app.util.AppLogger
import com.pelritec.readbook.bean.TaskBean
import com.pelritec.readbook.bean.TaskBean.DataBean.NewcomerBean
import java.lang.ref.WeakReference

/**
 * 新手任务
 */
class NewcomerTaskAdapter(context: Context, mList: List<TaskBean.DataBean.NewcomerBean>) : RecyclerView.Adapter<NewcomerTaskAdapter.TaskViewHolder>() {
    private var newcomers: List<NewcomerBean>? = mList
    private var itemListener: NewcomerTaskListener? = null
    private val contextRef:WeakReference<Context> = WeakReference(context)
    private val mContext = contextRef.get()!!


    override fun onBindViewHolder(holder: TaskViewHolder, pos: Int) {
        // The row is left untouched when the list or the entry is null. An index outside the list
        // still throws from get.
        val tempData = newcomers?.get(pos) ?: return

        // This is the default icon. setTaskIcon replaces it only for the types phone, wx, qq and
        // shelf, so every other type keeps it.
        holder.iconView!!.setImageResource(R.drawable.icon_new_task_read)
        holder.nameView!!.text = tempData.name
        holder.contentView!!.text = tempData.content
        if (tempData.type.contentEquals("signup")) {
            holder.statusView!!.text = mContext.getString(R.string.go_tixian)
        } else {
            holder.statusView!!.text = mContext.getString(R.string.go_finish)
        }
        holder.addHaidouView!!.text = mContext.getString(R.string.add_haidou, tempData.points)
        val finishCount = tempData.achived_num
        val totalCount = tempData.num
        // The progress line is built only for firstread tasks. Every other type gets empty text.
        if (tempData.type.contentEquals("firstread")) {
            val finishCountStr = mContext.getString(R.string.finish_count, finishCount.toString() ,totalCount.toString())
            if(finishCount < totalCount){
                val ssb = SpannableStringBuilder()
                ssb.append(finishCountStr)
                // highlight the character right after "("
                val startPos = finishCountStr.indexOf("(")
                // Exactly one character is colored. If the text has no "(", indexOf returns -1 and
                // the span falls on the first character instead.
                ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF0039")), startPos+1, startPos+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.finishCountView!!.setText(ssb, TextView.BufferType.SPANNABLE)
            }else{
                holder.finishCountView!!.text = finishCountStr
            }
        } else {
            holder.finishCountView!!.text = ""
        }
        // A total of -1 hides the progress view, whatever text was written above.
        if(totalCount == -1){
            holder.finishCountView!!.visibility = View.GONE
        }
        // This comparison sets the final status text. A reached or passed total marks firstread as
        // finished; any other type gets the claim background and white text. With num -1, any
        // count of 0 or more counts as reached.
        if (finishCount >= totalCount) {
            if(tempData.type  == "firstread"){
                holder.statusView!!.text = mContext.getString(R.string.finished)
            }else{
                holder.statusView!!.setBackgroundResource(R.drawable.shape_rectangle_task_go_liqu_bg)
                holder.statusView!!.text = mContext.getString(R.string.go_lingqu)
                holder.statusView!!.setTextColor(mContext.resources.getColor(R.color.white))
            }
        } else {
            holder.statusView!!.text = mContext.getString(R.string.go_finish)
        }

        setTaskIcon(holder, tempData)

        bindItemClick(holder, pos)
    }

    private fun setTaskIcon(holder: TaskViewHolder, newcomerBean: NewcomerBean) {
        try {
            // Any type not listed here falls through the when, and the icon stays unchanged.
            when (newcomerBean.type) {
                "phone" -> holder.iconView!!.setImageResource(R.drawable.icon_new_task_phone)
                "wx" -> holder.iconView!!.setImageResource(R.drawable.icon_new_task_wx)
                "qq" -> holder.iconView!!.setImageResource(R.drawable.icon_new_task_qq)
                "shelf" -> holder.iconView!!.setImageResource(R.drawable.icon_new_task_shelf)
            }
        }catch (ex:Exception){
            // A failure is logged rather than thrown, so the row still shows with the icon it
            // already had.
            AppLogger.logException(ex)
        }
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows.
        return if (newcomers == null || newcomers!!.isEmpty()) {
            0
        } else newcomers!!.size
    }

    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is found once, when the holder is created. A missing id gives null, and the !!
         * calls in onBindViewHolder then throw.
         */
        var iconView = view.findViewById(R.id.iv_item_icon) as ImageView?
        var nameView = view.findViewById(R.id.tv_item_name) as TextView?
        var statusView = view.findViewById(R.id.tv_item_finish_status) as TextView?
        var contentView = view.findViewById(R.id.tv_item_content) as TextView?
        var addHaidouView = view.findViewById(R.id.tv_item_add_haidou) as TextView?
        var finishCountView = view.findViewById(R.id.tv_finish_count) as TextView?
        var itemLayout = view.findViewById(R.id.ll_task_item) as LinearLayout?

    }

    companion object {
        // Static forms NewcomerTaskClickListener calls.
        @JvmStatic fun getItemListener(adapter: NewcomerTaskAdapter): NewcomerTaskListener? = adapter.itemListener
        @JvmStatic fun getNewcomers(adapter: NewcomerTaskAdapter): List<NewcomerBean>? = adapter.newcomers
    }

    fun setItemListener(newComerItemListener: NewcomerTaskListener) {
        this.itemListener = newComerItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // The row is inflated against parent for its layout params, with attachToRoot false,
        // because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_task_muban1, parent, false)
        return TaskViewHolder(view)
    }

    private fun bindItemClick(holder: TaskViewHolder, pos: Int) {
        // A new listener is set on every bind and holds the position the row had at that bind.
        holder.statusView!!.setOnClickListener(NewcomerTaskClickListener(this, pos))
    }
}
