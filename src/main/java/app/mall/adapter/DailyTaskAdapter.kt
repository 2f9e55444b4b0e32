/*
 * Shows daily task rows in a RecyclerView, each with an icon, name, description, reward text, a
 * progress count and a status button. onBindViewHolder fills the texts from a DailyBean and
 * derives count visibility and status from achived_num and num, then bindTaskIcon sets icon, badge
 * and, for invitation tasks, the reward text by task type. Clicks on the status view go to a
 * TaskClickListener built with the adapter and row position, and the companion getters give it the
 * listener set by setDailyTaskItemListener and the item list.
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.DailyTaskListener
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger.ErrorLogger
import com.pelritec.readbook.bean.TaskBean
import java.lang.ref.WeakReference

class DailyTaskAdapter(context: Context, mList: MutableList<TaskBean.DataBean.DailyBean>) : RecyclerView.Adapter<DailyTaskAdapter.DailyTaskViewHolder>() {
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val context: Context = contextRef.get()!!
    private var items: MutableList<TaskBean.DataBean.DailyBean>? = mList;
    private var listener: DailyTaskListener? = null

    override fun onBindViewHolder(holder: DailyTaskViewHolder, i: Int) {
        // A null item list binds nothing; getItemCount reports 0 in that case.
        val list = items ?: return
        val bean: TaskBean.DataBean.DailyBean = list[i]
        // Default icon; bindTaskIcon replaces it for read30, video and invitation tasks.
        holder.iconView!!.setImageResource(DrawableRes.icon_new_task_read)
        holder.nameView!!.setText(bean.name)
        holder.contentView!!.setText(bean.content)
        holder.pointsView!!.setText(context.getString(StringRes.add_haidou, bean.points))
        // Both counts must be non-null; the !! throws otherwise.
        val achivedNum = bean.achived_num!!
        val num = bean.num!!

        val count = context.getString(StringRes.finish_count, achivedNum.toString(), num.toString())
        if (achivedNum < num) {
            //需要标记颜色
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(count)
            // Only the text between the first "(" and the first "/" is colored: for "(2/5)" start
            // is 0 and end is 2, so the span covers "2".
            val start = count.indexOf("(")
            val end = count.indexOf("/")
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF0039")), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.countView!!.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } else {
            holder.countView!!.setText(count)
        }
        // A row never shows its count when num is -1 or the type is "read30". Other rows set
        // visibility back to VISIBLE, so a recycled holder that was hidden shows its count again.
        if (num == -1 || bean.type.contentEquals("read30")) {
            holder.countView!!.visibility = View.GONE
        } else {
            holder.countView!!.visibility = View.VISIBLE
        }
        // With num -1 a row never shows finished: achived 3 of num 3 shows finished, while achived
        // 5 with num -1 shows go_finish.
        if (achivedNum >= num && num != -1) {
            holder.statusView!!.setText(context.getString(StringRes.finished))
        } else {
            holder.statusView!!.setText(context.getString(StringRes.go_finish))
        }
        bindClickListener(holder, i)
        bindTaskIcon(holder, bean)
    }

    /**
     * 对任务绑定对应的图片
     */
    fun bindTaskIcon(holder: DailyTaskViewHolder, bean: TaskBean.DataBean.DailyBean) {
        // Exceptions, including a null view hit by !!, are logged instead of failing the bind.
        try {
            // Types other than the three listed keep the default icon and leave badgeView and
            // pointsView as they are.
            when (bean.type) {
                "read30" ->{
                    holder.iconView!!.setImageResource(DrawableRes.icon_daily_task_read30)
                    holder.badgeView!!.setImageResource(DrawableRes.icon_haidou_left)
                }
                "video" -> {
                    holder.iconView!!.setImageResource(DrawableRes.icon_daily_task_video)
                    holder.badgeView!!.setImageResource(DrawableRes.icon_haidou_left)
                }
                "invitation" -> {
                    holder.iconView!!.setImageResource(DrawableRes.icon_daily_task_invit)
                    holder.badgeView!!.setImageResource(DrawableRes.icon_every_task_jinbi)
                    // Invitation rows replace the add_haidou text set in onBindViewHolder with
                    // add_yuan for the same points.
                    holder.pointsView!!.setText(context.getString(StringRes.add_yuan, bean.points))
                }
                else -> {
                    //暂时不处理
                }
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * 设置每日任务的点击监听
     */
    companion object {
        // Static forms TaskClickListener calls.
        @JvmStatic fun getListener(adapter: DailyTaskAdapter): DailyTaskListener? = adapter.listener
        @JvmStatic fun getItems(adapter: DailyTaskAdapter): MutableList<TaskBean.DataBean.DailyBean>? = adapter.items
    }

    fun setDailyTaskItemListener(dailyTaskItemListener: DailyTaskListener) {
        listener = dailyTaskItemListener
    }

    /**
     * 绑定每一个item的点击事件
     */
    fun bindClickListener(holder: DailyTaskViewHolder, i: Int) {
        // A new listener is created on every bind, carrying position i as it was at bind time.
        holder.statusView!!.setOnClickListener(TaskClickListener(this, i))
    }

    override fun getItemCount(): Int {
        if (items != null && items!!.isNotEmpty()) {
            return items!!.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTaskViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies layout params.
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_task_muban1, parent, false)
        return DailyTaskViewHolder(view)
    }


    /**
     * Each view is looked up once per holder; the fields are nullable, yet bind code dereferences
     * them with !!, so item_task_muban1 must contain these ids.
     */
    class DailyTaskViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView? = view.findViewById(ViewIds.iv_item_icon)   //左上角图标
        val badgeView: ImageView? = view.findViewById(ViewIds.iv_item_task_right_bottom) //右下角角标
        val nameView: TextView? = view.findViewById(ViewIds.tv_item_name)    //任务name
        val statusView: TextView? = view.findViewById(ViewIds.tv_item_finish_status) //是否完成
        val contentView: TextView? = view.findViewById(ViewIds.tv_item_content)  //任务内容
        val pointsView: TextView? = view.findViewById(ViewIds.tv_item_add_haidou)    //任务赠送的海豆
        val countView: TextView? = view.findViewById(ViewIds.tv_finish_count)    //任务完成的次数
    }
}
