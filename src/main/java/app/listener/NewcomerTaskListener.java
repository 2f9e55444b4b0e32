/*
 * Callback for a click on one newcomer task item.
 */
package app.listener;

import com.pelritec.readbook.bean.TaskBean;

public interface NewcomerTaskListener {
    void onNewcomerTaskClick(TaskBean.DataBean.NewcomerBean item);
}
