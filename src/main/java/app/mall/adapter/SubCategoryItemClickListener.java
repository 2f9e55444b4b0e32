/*
 * Turns a tap anywhere on a sub-category row into the same onReadStart call the icon tap makes,
 * using the position from the last bind; the tap is ignored when no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

public final class SubCategoryItemClickListener implements View.OnClickListener {

    public final SubCategoryAdapter owner;

    public final int position;

    public SubCategoryItemClickListener(SubCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is looked up when the tap happens, not when the row was bound.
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
