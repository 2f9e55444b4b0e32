/*
 * Passes the newcomer task at the tapped row's position, captured when the row was bound, to the
 * owning NewcomerTaskAdapter's listener. With no listener set, the tap does nothing.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.NewcomerTaskListener;

import com.pelritec.readbook.bean.TaskBean;

import kotlin.jvm.internal.Intrinsics;
public final class NewcomerTaskClickListener implements View.OnClickListener {
    public final NewcomerTaskAdapter owner;
    public final int position;

    public NewcomerTaskClickListener(NewcomerTaskAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (NewcomerTaskAdapter.getItemListener(owner) != null) {
            NewcomerTaskListener listener= NewcomerTaskAdapter.getItemListener(owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            // The entry is cast to NewcomerBean, so the adapter's list must hold that type at this
            // position.
            listener.onNewcomerTaskClick((TaskBean.DataBean.NewcomerBean) NewcomerTaskAdapter.getNewcomers(owner).get(position));
        }
    }
}
