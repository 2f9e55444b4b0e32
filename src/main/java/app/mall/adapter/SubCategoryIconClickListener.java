/*
 * Turns a tap on a sub-category icon into onReadStart on the adapter's listener, using the
 * position captured at bind time; with no listener set, the tap is ignored.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

public final class SubCategoryIconClickListener implements View.OnClickListener {

    public final SubCategoryAdapter owner;

    public final int position;

    public SubCategoryIconClickListener(SubCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after the row was bound is still used.
        if (SubCategoryAdapter.getItemListener(owner) != null) {
            ReadStateListener listener = SubCategoryAdapter.getItemListener(owner);
            if (listener != null) {
                listener.onReadStart(position);
            } else {
                throw new NullPointerException();
            }
        }
    }
}
