/*
 * Passes the daily task at the tapped row's position to the owning DailyTaskAdapter's listener,
 * and does nothing when no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.DailyTaskListener;

import com.pelritec.readbook.bean.TaskBean;

import kotlin.jvm.internal.Intrinsics;
public final class TaskClickListener implements View.OnClickListener {
    public final DailyTaskAdapter owner;
    public final int position;

    public TaskClickListener(DailyTaskAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (DailyTaskAdapter.getListener(owner) != null) {
            DailyTaskListener listener= DailyTaskAdapter.getListener(owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            // The entry is cast to DailyBean, so the adapter's list must hold that type at the
            // position captured when the row was bound.
            listener.onDailyTaskClick((TaskBean.DataBean.DailyBean) DailyTaskAdapter.getItems(owner).get(position));
        }
    }
}
