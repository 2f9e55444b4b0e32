/*
 * Callback for a click on one daily task item.
 */
package app.listener;

import com.pelritec.readbook.bean.TaskBean;

public interface DailyTaskListener {
    void onDailyTaskClick(TaskBean.DataBean.DailyBean item);
}
